/*
 * A feed page response: the items sit in the base data field, and getItems returns a new empty
 * list when data is null.
 */
package app.net.response;

import app.feed.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ListResponse extends BaseResponse<List<FeedItem>> {
    public JSONArray rawItems;
    public boolean hasMore = true;
    public String nextPageToken;

    public List<FeedItem> getItems() {
        List<FeedItem> result = this.data;
        return result != null ? result : new ArrayList<>();
    }
}
