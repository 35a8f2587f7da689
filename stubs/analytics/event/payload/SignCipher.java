// Stand-in for the tracker SDK's (SolarEngine) request signer, which the project does not hold:
// an HMAC-SHA256 of the text, in lower-case hex, keyed with the app key the SDK was started with
// (the SDK's own secret is not in the project).
package analytics.event.payload;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.tracking.SolarEngineInitializer;

public final class SignCipher {

    private SignCipher() {
    }

    public static String secretKey() {
        String appId = SolarEngineInitializer.InstanceHolder.INSTANCE.appId;
        return appId == null ? "" : appId;
    }

    public static String getKey() {
        return secretKey();
    }

    public static String sign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key == null || key.isEmpty() ? " " : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
