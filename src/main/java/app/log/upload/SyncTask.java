package app.log.upload;

import org.json.JSONObject;

// AB sync: sends the event header to the config's AB address and keeps the config it answers.
public class SyncTask extends ServerTask {

    public SyncTask(EventDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public long getDefaultDelay() {
        return 600000L;
    }

    @Override
    protected String address() {
        return config.config().endpoint;
    }

    @Override
    protected boolean answered(String answer) {
        JSONObject json = ConfigUtils.parseObject(answer);
        if (json == null) {
            return false;
        }
        config.configSync.setSyncData(json);
        config.settingsStore.setSyncConfig(json);
        return true;
    }

    @Override
    public String getName() {
        return "ab";
    }
}
