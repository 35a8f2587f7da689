package app.log.upload;

import android.net.Uri;

import org.json.JSONObject;

import app.log.callback.UrlType;
import app.tracking.callback.Config;

// Where the engine's requests go. Each address the config names is put on the server of the
// app.server.url setting (Config.getBaseUrl), keeping its path; event batches go to the config's send
// addresses (tags), or the server root when it names none, each with the header's values and the query
// encrypted when asked.
public final class UploadUrls {

    private UploadUrls() {
    }

    public static String[] build(EventDispatcher dispatcher, JSONObject header, boolean encrypt) {
        Config config = dispatcher.config();
        String[] bases = config.tags != null && config.tags.length > 0 ? config.tags : new String[]{""};
        String[] urls = new String[bases.length];
        for (int i = 0; i < bases.length; i++) {
            String url = UrlBuilder.buildUrl(onServer(config, bases[i]), header, config.appKey, true, UrlType.SEND);
            urls[i] = encrypt ? NetworkUtils.encryptUrlQuery(url) : url;
        }
        return urls;
    }

    public static String onServer(Config config, String address) {
        if (address == null) {
            return null;
        }
        Uri uri = Uri.parse(address);
        String path = uri.getScheme() != null ? uri.getEncodedPath() : address;
        if (path == null) {
            path = "";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return config.getBaseUrl() + path;
    }
}
