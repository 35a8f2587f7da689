package ad.sdk.view.nativeview.stats;

import sdk.core.ads.engine.HandlerRegistry;

/** Counts of the ads the engine holds. */
public final class AdStats {
    private AdStats() {
    }

    /** The ads loaded and not yet shown or closed. */
    public static int loadCount() {
        return HandlerRegistry.getInstance().size();
    }
}
