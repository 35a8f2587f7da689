/*
 * Treats a key as matched or blocked only when it is exactly in keysToRemove, and passes the
 * conditional-removal map on to JsonFilter without using it here.
 */
package app.log.upload;

import java.util.HashMap;
import java.util.HashSet;

public class ListFilter extends JsonFilter {
    public ListFilter(
            HashSet<String> keysToRemove,
            HashMap<String, HashSet<String>> conditionalRemoval
    ) {
        super(keysToRemove, conditionalRemoval);
    }

    @Override
    public boolean matchesKey(HashSet<String> keysToRemove, String key) {
        return keysToRemove.contains(key);
    }

    @Override
    public boolean isBlocked(String key) {
        return keysToRemove.contains(key);
    }
}
