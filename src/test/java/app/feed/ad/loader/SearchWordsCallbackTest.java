/*
 * Checks how the search-words callback turns a JSON response into the page's word list. It reports
 * through a NewsDetailPresenter bound to a fake page, which receives each onSearchWordsLoaded
 * call. A success pairs words with hints by index, and a failure delivers null.
 */
package app.feed.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.net.response.JsonResponse;

/** A text detail page's search words: each word with its hint (up to the shorter list), none on a failed request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchWordsCallbackTest {

    /**
     * Fake detail page that keeps the last list it was given and counts the calls, so the test can
     * tell a null delivery apart from no delivery.
     */
    static class Page implements NewsDetailContract {
        List words;
        int calls;

        @Override
        public void onRelatedNewsLoaded(List relatedNews) {
        }

        @Override
        public void onSearchWordsLoaded(List words) {
            this.words = words;
            calls++;
        }

        @Override
        public void onPresenterPause() {
        }
    }

    @Test
    public void pairsWordsWithHintsAndReportsNoneOnFailure() throws Exception {
        Page page = new Page();
        NewsDetailPresenter presenter = new NewsDetailPresenter();
        // The page is bound before the callback is built, since the callback reports through the
        // presenter.
        presenter.bind(page);
        SearchWordsCallback callback = new SearchWordsCallback(presenter);

        JsonResponse response = new JsonResponse();
        // the lists' keys are hidden: the stand-in decoders answer their markers
        response.data = new JSONObject()
                .put("StringDecoder_131", new JSONArray().put("weather").put("news").put("sport"))
                .put("NativeStringDecoder_26", new JSONArray().put("today").put("latest"));
        // Three words meet two hints, so two pairs come out and "sport" is dropped for lack of a
        // hint.
        callback.onSuccess(response);

        assertEquals(2, page.words.size());
        WordPair first = (WordPair) page.words.get(0);
        assertEquals("weather", first.word);
        assertEquals("today", first.hint);
        WordPair second = (WordPair) page.words.get(1);
        assertEquals("news", second.word);
        assertEquals("latest", second.hint);

        callback.onFailure(-4, "no network", null);
        assertNull(page.words);
        // Two calls in all: the success, then the failure, which replaced the list with null.
        assertEquals(2, page.calls);
    }
}
