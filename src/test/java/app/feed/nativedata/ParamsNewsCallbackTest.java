/*
 * Tests the callbacks that finish a native news load. On a page with items, ParamsNewsCallback
 * clears the loading flag and hands the caller one IDPNativeData per item, titled from the item's
 * format. An empty page or a failed request also clears the flag but reports an error code to the
 * listener instead.
 */
package app.feed.nativedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamsNewsCallbackTest {
    private DPWidgetNewsParams params;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        params = DPWidgetNewsParams.obtain();
        // The items built below carry this same channel category.
        params.mChannelCategory = "news_hot";
    }

    private static FeedItem news(String title) {
        FeedItem item = new FeedItem();
        // Only format carries the text here, and the test expects it back from getTitle.
        item.typeId = 0;
        item.format = title;
        item.category = "news_hot";
        return item;
    }

    /**
     * Errors and items go into the same list, so the order of outcomes across calls can be checked
     * at the end.
     */
    private final List<Object> loaded = new ArrayList<>();
    private final IDPNativeData.DPNativeDataListener listener = new IDPNativeData.DPNativeDataListener() {
        @Override
        public void onDPError(int code, String msg) {
            loaded.add(code);
        }

        @Override
        public void onDPNativeDataLoad(List<IDPNativeData> list) {
            loaded.addAll(list);
        }
    };

    @Test
    public void aLoadedNewsPageBecomesNativeItemsForTheCaller() {
        ListResponse page = new ListResponse();
        page.data = List.of(news("Headline"), news("Second"));
        LoadState state = new LoadState();
        state.loading = true;

        new ParamsNewsCallback(state, listener, params).onSuccess(page);

        assertTrue(!state.loading);
        assertEquals(2, loaded.size());
        IDPNativeData first = (IDPNativeData) loaded.get(0);
        assertEquals("Headline", first.getTitle());
        assertEquals("Second", ((IDPNativeData) loaded.get(1)).getTitle());

        // opening the detail (first.enterDetail()) stops at NewsDetailInfo's date format, whose pattern is hidden
    }

    @Test
    public void anEmptyOrFailedPageIsAnErrorForTheCaller() {
        LoadState state = new LoadState();
        ParamsNewsCallback callback = new ParamsNewsCallback(state, listener, params);

        state.loading = true;
        // A response whose data was never set counts as an empty page, giving -3 with both
        // ParamsNewsCallback and NewsLoadCallback.
        callback.onSuccess(new ListResponse());
        assertTrue(!state.loading);
        state.loading = true;
        new NewsLoadCallback(state, listener).onSuccess(new ListResponse());
        assertTrue(!state.loading);
        state.loading = true;
        // The failure code -4 is passed on unchanged, so the list ends as -3, -3, -4.
        callback.onFailure(-4, "no network", null);

        assertEquals(List.of(-3, -3, -4), loaded);
        assertTrue(!state.loading);
    }
}
