package app.feed.ad.loader;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.ads.parse.json.LoggingStringCallback;
import app.callbacks.ResultCallback;
import app.callbacks.UrlUtils;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;
import app.net.client.ApiRequest;
import app.net.response.ListResponse;
import feed.fragment.Binder2;
import feed.fragment.WidgetHost;

/**
 * Presenter of a news detail page (video or text): loads the news related to the page's item from the content API
 * (host {@link UrlUtils#getStoredId()}) and hands them to the page, with the related ad's placeholder
 * after them when an ad for it is ready. The SDK's path is not in the sources: "news/related".
 */
public class NewsDetailPresenter implements Binder2 {
    public NewsDetailInfo detailParams;
    public String relatedAdCodeId;
    public EventInfo relatedAdRequest;
    public WidgetHost widgetHost;

    @Override
    public void bind(WidgetHost target) {
        widgetHost = target;
    }

    @Override
    public void unbind() {
        widgetHost = null;
    }

    public void loadRelated() {
        if (detailParams == null || detailParams.feedItem == null) {
            return;
        }
        ApiRequest request = new ApiRequest();
        request.url = UrlUtils.getStoredId() + "news/related";
        request.addParam("item", String.valueOf(detailParams.feedItem.createdAt));
        request.execute(new LoggingStringCallback(new ResultCallback<ListResponse>() {
            @Override
            public void onSuccess(ListResponse response) {
                onRelated(response.getItems());
            }

            @Override
            public void onFailure(int code, String message, @Nullable ListResponse response) {
                onRelated(null);
            }
        }));
    }

    public final void onRelated(@Nullable List<FeedItem> items) {
        if (!(widgetHost instanceof DetailVideoView) && !(widgetHost instanceof NewsDetailContract)) {
            return;
        }
        List<Object> list = null;
        if (items != null) {
            list = new ArrayList<>(items);
            if (!list.isEmpty() && relatedAdRequest != null && AdCacheManager.getInstance().hasAd(relatedAdRequest, 0)) {
                list.add(new Subtitle());
            }
        }
        if (widgetHost instanceof DetailVideoView) {
            ((DetailVideoView) widgetHost).onRelatedLoaded(list);
        } else {
            ((NewsDetailContract) widgetHost).onRelatedNewsLoaded(list);
        }
    }
}
