package app.event.bus;

/**
 * Bus event posted when ads of a code id have landed in the ad cache: loaders waiting for their
 * first ad may go on, whichever of the two names of this event they look for.
 */
public class AdRecord extends app.content.sdk.core.internal.busevent.AdRecord {
    public final String adId;

    public AdRecord(String adId) {
        super(adId);
        this.adId = adId;
    }
}
