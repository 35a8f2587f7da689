/*
 * Checks that JsonResponseParser.parse turns a JSON object into a ListResponse, taking the next
 * page token from a nested object and the items from the data array.
 */
package app.ads.parse.json;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.net.response.ListResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonResponseParserTest {

    @Test
    public void aListResponseHandsOnThePagingCursorAsTheNextPageTokenAndReadsItsItems() throws Exception {
        // The token sits one level down: the outer key maps to an object whose own key holds
        // page-2. The items are plain objects read by their title field.
        JSONObject json = new JSONObject()
                .put("NativeStringDecoder_89", new JSONObject().put("NativeStringDecoder_56", "page-2"))
                .put("data", new JSONArray().put(new JSONObject().put("title", "first")));
        ListResponse response = JsonResponseParser.parse(json);
        assertEquals("page-2", response.nextPageToken);
        assertEquals("first", response.getItems().get(0).title);
    }
}
