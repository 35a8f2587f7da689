// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.KsAdLoadManager: sends an ad request for the
// scene to the SDK's ad server (the one setting "kwad.server", a system property pointing at this machine unless
// set otherwise; the path is the SDK's own, unknown here, so it is named after the method) as a JSON POST on a worker thread,
// parses the response into AdResultData (whose templates the JSON adapters read) and tells the request's listener;
// it keeps the ads handed to addAds.
package com.kwad.components.ad;

import com.kwad.components.core.request.model.AdLoadRequest;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.model.AdResultData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class KsAdLoadManager {
    private static final KsAdLoadManager INSTANCE = new KsAdLoadManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final List<Object> mAds = new ArrayList<>();

    public static KsAdLoadManager getInstance() {
        return INSTANCE;
    }

    // The obfuscated names the SDK's interstitial loader calls: M() is getInstance, a(...) loadAd, b(...) addAds.
    public static KsAdLoadManager M() {
        return INSTANCE;
    }

    public static void a(AdLoadRequest request) {
        INSTANCE.loadAd(request);
    }

    public void b(List<?> ads) {
        addAds(ads);
    }

    public static String loadAdUrl() {
        return System.getProperty("kwad.server", "http://localhost:8080") + "/loadAd";
    }

    public void loadAd(final AdLoadRequest request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.impInfo == null || request.impInfo.adScene.getPosId() <= 0) {
                    request.loadListener.onError(NetworkError.PARAM_ERROR.errorCode, NetworkError.PARAM_ERROR.msg);
                    return;
                }
                if (request.requestStartListener != null) {
                    request.requestStartListener.onStartRequest();
                }
                String body = post(loadAdUrl(), request.impInfo.toJson());
                if (body == null) {
                    request.loadListener.onError(NetworkError.NETWORK_ERROR.errorCode, NetworkError.NETWORK_ERROR.msg);
                    return;
                }
                AdResultData data = new AdResultData();
                try {
                    data.parseJson(new JSONObject(body));
                } catch (Exception e) {
                    request.loadListener.onError(NetworkError.PARSE_ERROR.errorCode, NetworkError.PARSE_ERROR.msg);
                    return;
                }
                if (!data.isSuccess()) {
                    request.loadListener.onError(data.result, data.errorMsg);
                    return;
                }
                request.loadListener.onAdLoaded(data, false);
            }
        });
    }

    // The response body of a JSON POST, or null when the request fails.
    private static String post(String url, JSONObject json) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                in.transferTo(buffer);
                return buffer.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public synchronized void addAds(List<?> ads) {
        if (ads != null) {
            mAds.addAll(ads);
        }
    }

    public synchronized List<Object> getAds() {
        return new ArrayList<>(mAds);
    }
}
