/*
 * Handles an entry picked from the draw feed's share menu by routing it to one of four actions on
 * the page in view: opening the report screen, copying a text field of the current item, opening
 * privacy settings, or disliking the item. Every action reads fragment state through the
 * PageHandler given at construction, finding the current item through the pager adapter and view
 * pager. Disliking a section item removes it locally, records a statistics event, drops it from
 * the preload list and posts a signed request; live items and some other item types open a dislike
 * dialog instead.
 */
package app.draw.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPReportActivity;
import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.feed.core.AppContextHolder;
import app.feed.core.AppInfoHolder;
import app.feed.core.SdkSettings;
import app.feed.core.ServerClock;
import app.feed.model.FeedItem;
import app.bitmap.util.AppInfo;
import app.bitmap.util.HashUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ToastUtils;
import app.callbacks.ResultCallback;
import app.callbacks.UrlUtils;
import app.ads.parse.json.StringCallback;
import app.config.remote2.SettingsManager;
import app.net.client.ApiRequest;
import app.net.response.JsonObjectResponse;
import app.position.event.AdReportHelper;
import sdk.event.EventBuilder;
import draw.share.dialog.ShareDialog.ActionHandler;
import thread.pool.ThreadPoolManager;
import util.codec.StringDecoder;
import util.text.StringAppender;

/**
 * Acts as the share dialog's action handler, holding no state of its own beyond the page handler,
 * so each call works only on what the fragment currently holds.
 */
public class MenuActionListener implements ActionHandler {

    /**
     * Gives access to the DrawFragment whose pager, adapter, parameters and statistics fields
     * every action reads.
     */
    public final PageHandler pageHandler;

    public MenuActionListener(PageHandler pageHandler) {
        this.pageHandler = pageHandler;
    }

    @Override
    public void onShareSelected(String action) {
        // Map the selected menu action to its index: 0 report, 1 copy, 2 privacy, 3 dislike
        char c = 65535;
        // Switching on hashCode and then confirming with equals keeps a hash collision from
        // picking the wrong action; if nothing matches, c stays 65535 and the method returns at
        // the c != 3 check without doing anything.
        switch (action.hashCode()) {
            case -934521548:
                if (action.equals(NativeStringDecoder.decodeString(new byte[]{}, 200))) {
                    c = 0;
                }
                break;
            case 1052233881:
                if (action.equals(StringDecoder.decode(new byte[]{}, 51))) {
                    c = 2;
                }
                break;
            case 1505434244:
                if (action.equals(StringDecoder.decode(new byte[]{}, 122))) {
                    c = 1;
                }
                break;
            case 1671642405:
                if (action.equals(NativeStringDecoder.decodeString(new byte[]{}, 29))) {
                    c = 3;
                }
                break;
            default:
                break;
        }
        if (c == 0) {
            DrawFragment drawFragment = pageHandler.drawFragment;
            DPWidgetDrawParams dPWidgetDrawParams = drawFragment.drawParams;
            // The index passed to the report screen comes from the view pager, while the item
            // itself is looked up by the fragment's currentPosition field, so the two come from
            // different sources.
            int currentIndex = drawFragment.viewPager.getCurrentItem();
            DrawFragment currentFragment = pageHandler.drawFragment;
            String categoryId = currentFragment.categoryId;
            FeedAdapter pagerAdapter = currentFragment.pagerAdapter;
            FeedItem feedItem;
            // When there is no adapter or the entry at currentPosition is not a FeedItem, the
            // report screen still opens, with a null item.
            if (pagerAdapter != null && pagerAdapter.getItem(currentFragment.currentPosition) instanceof FeedItem) {
                DrawFragment positionFragment = pageHandler.drawFragment;
                feedItem = (FeedItem) positionFragment.pagerAdapter.getItem(positionFragment.currentPosition);
            } else {
                feedItem = null;
            }
            ReportSheetListener reportLauncherCallback = new ReportSheetListener(this);
            Context context = AppContextHolder.appContext;
            DPWidgetDrawParams reportDrawParams = DPReportActivity.o0O0OoOo;
            Intent intent = new Intent(context, DPReportActivity.class);
            // This is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
            // started from an application context rather than an activity.
            intent.addFlags(0x10000000);
            context.startActivity(intent);
            // The report activity's static fields receive the draw parameters, index, category id,
            // item and the ReportSheetListener callback tied to this listener.
            DPReportActivity.o0O0OoOo = dPWidgetDrawParams;
            DPReportActivity.oO000oO = currentIndex;
            DPReportActivity.oOOOOoo = categoryId;
            DPReportActivity.oo0Oo0oO = feedItem;
            DPReportActivity.oO0O0ooo = reportLauncherCallback;
            return;
        }
        if (c == 1) {
            // Any Throwable raised while looking up the item or copying is caught here, so this
            // action ends quietly instead of propagating.
            try {
                DrawFragment drawFragment = pageHandler.drawFragment;
                Object item = drawFragment.pagerAdapter.getItem(drawFragment.viewPager.getCurrentItem());
                if (item instanceof FeedItem) {
                    String shareUrl = ((FeedItem) item).region;
                    // An empty or null value copies nothing and shows no toast.
                    if (TextUtils.isEmpty(shareUrl)) {
                        return;
                    }
                    AppInfo.copyToClipboard(AppContextHolder.appContext, shareUrl);
                    Context context = AppContextHolder.appContext;
                    ToastUtils.showToast(pageHandler.drawFragment.getHostActivity(),
                            context.getResources().getString(R.string.ttdp_str_copy_success), DPToastType.NONE);
                }
            } catch (Throwable th) {
            }
            return;
        }
        if (c == 2) {
            // Stores the current privacy setting from the settings manager in the fragment's
            // lastAdMode before the privacy settings activity is invoked.
            pageHandler.drawFragment.lastAdMode = SettingsManager.getInstance().settings.privacySetting;
            DPPrivacySettingActivity.o0O000O0();
            return;
        }
        if (c != 3) {
            return;
        }
        // The no-network toast does not end the method; the dislike flow below still runs.
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.appContext)) {
            ToastUtils.showToast(pageHandler.drawFragment.getHostActivity() == null ? AppContextHolder.appContext : pageHandler.drawFragment.getHostActivity(), AppContextHolder.appContext.getString(R.string.ttdp_report_no_network_tip), DPToastType.NONE);
        }
        DrawFragment drawFragment = pageHandler.drawFragment;
        Object item = drawFragment.pagerAdapter.getItem(drawFragment.viewPager.getCurrentItem());
        // Only FeedItem, PackageMarker and LiveConfig entries react; any other adapter entry
        // leaves the dislike action with no effect.
        if (item instanceof FeedItem) {
            FeedItem currentItem = (FeedItem) item;
            if (currentItem.isLive()) {
                DrawFragment.showDislikeDialog(pageHandler.drawFragment);
            } else if (currentItem.isSection()) {
                // The item is removed from the page and the toast shown before the statistics
                // check, so a null statParams throws only after the local removal has happened.
                DrawFragment.removeCurrentItem(pageHandler.drawFragment);
                ToastUtils.showToast(pageHandler.drawFragment.getHostActivity() == null ? AppContextHolder.appContext : pageHandler.drawFragment.getHostActivity(), AppContextHolder.appContext.getString(R.string.ttdp_dislike_video), DPToastType.NONE);
                DrawFragment statFragment = pageHandler.drawFragment;
                AdClickData adClickData = statFragment.statParams;
                int pageMode = statFragment.pageMode;
                int scene = statFragment.sceneType;
                Objects.requireNonNull(adClickData);
                // The position, ad type and subtype labels are all derived from the fragment's
                // page mode and scene, and the ad type also from the item.
                String positionLabel = AdReportHelper.getPositionLabel(pageMode, scene);
                String adTypeLabel = AdReportHelper.getAdTypeLabel(currentItem, pageMode, scene);
                String subtypeLabel = AdReportHelper.getSubtypeLabel(pageMode, scene);
                // The event carries the item's description, both time fields, rating, the three
                // labels and the channel name for the page mode, then is reported with that page
                // mode.
                EventBuilder eventBuilder = new EventBuilder(adClickData.category, StringDecoder.decode(new byte[]{}, 138), adClickData.scene, adClickData.extraParams);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 13), currentItem.description);
                eventBuilder.putLong(StringDecoder.decode(new byte[]{}, 178), currentItem.createdAt);
                eventBuilder.putLong(StringDecoder.decode(new byte[]{}, 5), currentItem.timestamp);
                eventBuilder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 69), currentItem.rating);
                eventBuilder.putString(StringDecoder.decode(new byte[]{}, 20), positionLabel);
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 18));
                eventBuilder.putString(NativeStringDecoder.decodeString(new byte[]{}, 10), adTypeLabel);
                eventBuilder.putString(StringDecoder.decode(new byte[]{}, 81), subtypeLabel);
                eventBuilder.putString(StringDecoder.decode(new byte[]{}, 154), AdReportHelper.getChannelName(pageMode));
                StringAppender.reportEvent(pageMode, eventBuilder, NativeStringDecoder.decodeString(new byte[]{}, 87));
                // The preload list is touched only after the fragment has refreshed at least once.
                if (pageHandler.drawFragment.hasRefreshed) {
                    VodPreloadManager instance = VodPreloadManager.getInstance();
                    Objects.requireNonNull(instance);
                    List<FeedItem> list = instance.preloadList;
                    boolean removed = false;
                    if (list != null && !list.isEmpty()) {
                        int index = 0;
                        // Matching is by createdAt, so with items whose createdAt values are 5 and
                        // 7 and a current item at 7, index reaches 1 and that entry is removed;
                        // the loop breaks right after the removal because continuing the for-each
                        // over a modified list would throw ConcurrentModificationException.
                        for (FeedItem next : instance.preloadList) {
                            if (next != null && next.createdAt == currentItem.createdAt) {
                                instance.preloadList.remove(index);
                                removed = true;
                                break;
                            }
                            index++;
                        }
                    }
                    if (removed) {
                        // The follow-up work on the preload manager runs on the shared thread
                        // pool, and only when an entry was actually removed.
                        ThreadPoolManager.getInstance().execute(new RemovePreloadTask(instance, currentItem));
                    }
                }
                String categoryId = pageHandler.drawFragment.categoryId;
                long createdAt = currentItem.createdAt;
                long timestamp = currentItem.timestamp;
                // Both outcomes are ignored, so the server request neither retries nor updates the
                // page; the local removal above stands either way.
                ResultCallback<JsonObjectResponse> resultCallback = new ResultCallback<JsonObjectResponse>() {
                    @Override
                    public void onSuccess(JsonObjectResponse jsonObjectResponse) {
                    }

                    @Override
                    public void onFailure(int code, String message, @Nullable JsonObjectResponse jsonObjectResponse) {
                    }
                };
                ApiRequest apiRequest = new ApiRequest();
                StringBuilder urlBuilder = new StringBuilder().append(UrlUtils.getStoredId());
                // The request URL is built by appending to a StringBuilder that starts with the
                // stored id.
                apiRequest.url = StringAppender.decodeAndAppend(new byte[]{}, 242, urlBuilder);
                apiRequest.addHeader(StringDecoder.decode(new byte[]{}, 100), NativeStringDecoder.decodeString(new byte[]{}, 39));
                // This header uses the same key expression as the parameter at 206, but its value
                // comes from randomToken rather than the short id.
                apiRequest.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 3), HashUtils.randomToken());
                String randomShortId = HashUtils.randomShortId();
                // The server clock value is divided by 1000 and formatted as text, so a clock
                // value of 12345000 becomes 12345.
                String serverTime = StringAppender.formatDivided(ServerClock.instance, 1000L);
                // The hash combines the random short id, the SDK secret key and that time; the
                // same id and time are also placed in the parameters beside it.
                String sortAndHash = HashUtils.sortAndHash(randomShortId, SdkSettings.secretKey, serverTime);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[]{}, 25), sortAndHash);
                hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 112), serverTime);
                hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 3), randomShortId);
                hashMap.put(StringDecoder.decode(new byte[]{}, 157), SdkSettings.channel);
                hashMap.put(StringDecoder.decode(new byte[]{}, 132), AppInfoHolder.getInstance().getSessionId());
                hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 44));
                hashMap.put(StringDecoder.decode(new byte[]{}, 216), NativeStringDecoder.decodeString(new byte[]{}, 49));
                // The category id, createdAt and timestamp tie the request to the disliked item;
                // the two numbers are sent as decimal strings.
                hashMap.put(StringDecoder.decode(new byte[]{}, 205), categoryId);
                hashMap.put(StringDecoder.decode(new byte[]{}, 29), NativeStringDecoder.decodeString(new byte[]{}, 176));
                hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 193), String.valueOf(createdAt));
                hashMap.put(StringDecoder.decode(new byte[]{}, 242), String.valueOf(timestamp));
                apiRequest.params = hashMap;
                // The StringCallback wraps the result callback, which receives a
                // JsonObjectResponse once the request completes.
                apiRequest.execute(new StringCallback(resultCallback));
            }
        } else if (item instanceof PackageMarker || item instanceof LiveConfig) {
            // For these entry types the dislike dialog opens instead of the local removal and
            // server request used for section items.
            DrawFragment.showDislikeDialog(pageHandler.drawFragment);
        }
    }
}
