package app.event.bus;

/**
 * Bus event posted when ads of a code id have landed in the ad cache: loaders waiting for their
 * first ad may go on.
 */
public class AdRecord extends BusEvent {
    public final String adId;

    public AdRecord(String adId) {
        this.adId = adId;
    }
}
