package app.log.upload;

import org.json.JSONObject;

import app.log.callback.UrlType;
import app.tracking.callback.Config;

// Where event batches go: the config's send addresses (tags), or the server root (the app.server.url
// setting, Config.getBaseUrl) when the config names none; each with the header's values, and the
// query encrypted when asked.
public final class UploadUrls {

    private UploadUrls() {
    }

    public static String[] build(EventDispatcher dispatcher, JSONObject header, boolean encrypt) {
        Config config = dispatcher.config();
        String[] bases = config.tags != null && config.tags.length > 0 ? config.tags : new String[]{config.getBaseUrl()};
        String[] urls = new String[bases.length];
        for (int i = 0; i < bases.length; i++) {
            String url = UrlBuilder.buildUrl(bases[i], header, config.appKey, true, UrlType.SEND);
            urls[i] = encrypt ? NetworkUtils.encryptUrlQuery(url) : url;
        }
        return urls;
    }
}
