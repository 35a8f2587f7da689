/*
 * Turns a JSON search-words response into WordPair entries and hands them to the presenter's
 * widgetHost through NewsDetailContract.onSearchWordsLoaded. On success it reads two string arrays
 * from the response data under two decoded keys, one into words and one into hints, and pairs them
 * by index. On failure it reports null, so the host sees null for a failed load and an empty list
 * when the arrays are missing, empty or unreadable.
 */
package app.feed.ad.loader;

import androidx.annotation.Nullable;

import com.vg.nativecodec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.net.response.BaseResponse;
import app.net.response.JsonResponse;
import app.bitmap.util.JsonHelper;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ResultCallback;

public class SearchWordsCallback implements ResultCallback {

    public final NewsDetailPresenter holder;

    public SearchWordsCallback(NewsDetailPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResponse response = (JsonResponse) obj;
        // A null response returns without notifying the host at all, unlike onFailure, which
        // always reports null when a host is set.
        if (response != null) {
            List<String> words = new ArrayList<>();
            if (response.data != null) {
                // A missing array leaves words empty, which makes the paired list empty whatever
                // the hints hold.
                JSONArray array = JsonHelper.getJSONArray((JSONObject) response.data, StringDecoder.decodeString(new byte[]{}, 131));
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // An entry that getString cannot read is skipped, which shifts later
                            // entries down one index and can pair them with a different hint.
                            words.add(array.getString(i));
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
            List<String> hints = new ArrayList<>();
            if (response.data != null) {
                JSONArray array = JsonHelper.getJSONArray((JSONObject) response.data, NativeStringDecoder.decodeString(new byte[]{}, 26));
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            hints.add(array.getString(i));
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
            // Pair words and hints by index, up to the shorter list
            List<WordPair> pairs = new ArrayList<>();
            // Example: 3 words and 2 hints give 2 pairs, and the third word is dropped.
            for (int i = 0; i < words.size() && i < hints.size(); i++) {
                pairs.add(new WordPair(words.get(i), hints.get(i)));
            }
            if (holder.widgetHost != null) {
                ((NewsDetailContract) holder.widgetHost).onSearchWordsLoaded(pairs);
            }
        }
    }

    @Override
    public void onFailure(int code, String message, @Nullable Object obj) {
        JsonResponse response = (JsonResponse) obj;
        if (holder.widgetHost != null) {
            ((NewsDetailContract) holder.widgetHost).onSearchWordsLoaded(null);
        }
    }
}
