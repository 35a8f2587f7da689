package app.log.upload;

// Activation: once the session has shown a page, sends the event header to the config's activation
// address; it stops once the server took it.
public class StartTask extends ServerTask {

    public StartTask(EventDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public long getDefaultDelay() {
        return 86400000L;
    }

    @Override
    protected String address() {
        return config.config().appKey;
    }

    @Override
    protected boolean answered(String answer) {
        stopped = true;
        return true;
    }

    @Override
    public String getName() {
        return "activate";
    }
}
