/*
 * Runnable that, when run, makes its owning SessionPoller try hosts for the configured formats,
 * starting at index zero.
 */
package app.net.session;

public class ConfigRefreshTask implements Runnable {
    public final SessionPoller owner;

    public ConfigRefreshTask(SessionPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SessionPoller poller = owner;
        poller.tryHosts(poller.settings.getFormats(), 0);
    }
}
