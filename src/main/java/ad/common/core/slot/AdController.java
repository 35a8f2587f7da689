package ad.common.core.slot;

import java.util.HashSet;
import java.util.Set;

/** The ad slots the user chose "dislike" on, by code id. */
public class AdController {
    private static final AdController CONTROLLER = new AdController();
    private final Set<String> disliked = new HashSet<>();

    public static AdController getController() {
        return CONTROLLER;
    }

    public synchronized void markDisliked(String codeId) {
        disliked.add(codeId);
    }
}
