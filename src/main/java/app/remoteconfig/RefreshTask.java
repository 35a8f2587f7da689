/*
 * Timer task that lets ConfigFetcher.scheduleRetry re-run fetch() after its delay.
 */
package app.remoteconfig;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {

    public final ConfigFetcher owner;

    public RefreshTask(ConfigFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fetch();
    }
}
