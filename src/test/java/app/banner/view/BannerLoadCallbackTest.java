/*
 * Checks how BannerLoadCallback handles a loaded ListResponse. When an item has typeId 49, the
 * first such item becomes a BannerItemView handed to the factory callback, the state's loaded flag
 * is cleared and every item is reported to the draw listener. With no such item, the callback
 * fails with code -3. Answer records whichever callback method fires.
 */
package app.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerLoadCallbackTest {

    /**
     * Keeps the last element or error code it receives; the fields stay null and 0 until a
     * callback runs.
     */
    static class Answer implements IDPWidgetFactory.Callback {
        IDPElement element;
        int errorCode;

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
        }

        @Override
        public void onSuccess(IDPElement element) {
            this.element = element;
        }
    }

    /**
     * Builds a feed item from a typeId and a text kept in the format field, which the banner shows
     * as its title.
     */
    static FeedItem item(int typeId, String title) {
        FeedItem item = new FeedItem();
        item.typeId = typeId;
        item.format = title;
        return item;
    }

    @Test
    public void loadedListGivesABannerOfItsFirstVideoAndReportsEveryItem() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        final List<List<Map<String, Object>>> requests = new ArrayList<>();
        BannerState state = new BannerState();
        // loaded starts true so the assertion below can show that the callback resets it.
        state.loaded = true;
        state.title = "scene";
        state.params = DPWidgetBannerParams.obtain().listener(new IDPDrawListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                requests.add(list);
            }
        });
        ListResponse response = new ListResponse();
        // Only the second and third items have typeId 49; the banner must take the first of them,
        // response.data.get(1).
        response.data = Arrays.asList(item(0, "article"), item(49, "first video"), item(49, "second video"));
        Answer answer = new Answer();

        new BannerLoadCallback(state, answer).onSuccess(response);

        assertEquals(false, state.loaded);
        BannerItemView banner = (BannerItemView) answer.element;
        assertSame(response.data.get(1), banner.item);
        TextView title = banner.getView().findViewById(R.id.ttdp_banner_title);
        assertEquals("first video", title.getText().toString());
        // One report holds all three items, the article included, in list order, so index 2 is the
        // second video.
        assertEquals(1, requests.size());
        assertEquals(3, requests.get(0).size());
        assertEquals("second video", requests.get(0).get(2).get("StringDecoder_210"));
    }

    @Test
    public void listWithoutVideosFailsWithNoData() {
        BannerState state = new BannerState();
        state.params = DPWidgetBannerParams.obtain();
        ListResponse response = new ListResponse();
        response.data = Arrays.asList(item(0, "article"));
        Answer answer = new Answer();

        new BannerLoadCallback(state, answer).onSuccess(response);

        // No item has typeId 49, so onError gets -3 and no element is delivered.
        assertEquals(-3, answer.errorCode);
        assertNull(answer.element);
    }
}
