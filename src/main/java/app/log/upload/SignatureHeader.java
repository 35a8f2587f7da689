/*
 * Adds a hex digest of the app's first signing certificate to the JSON header. parseJson loads
 * this package's own PackageInfo with signatures and walks a chain of null and empty checks. It
 * then hashes the first signature's bytes with a MessageDigest whose algorithm name is decoded,
 * and hex-encodes the result through DeviceInfoUtil.bytesToHex. If any step is missing or throws,
 * the key is simply omitted; parseJson returns true either way.
 */
package app.log.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.vg.nativecodec.NativeStringDecoder;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取签名摘要
 */
public class SignatureHeader extends EventBase {

    public final Context context;

    public SignatureHeader(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean parseJson(JSONObject value) throws JSONException {
        String signatureHash = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is only logged, which leaves packageInfo null and skips the
            // digest.
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 237), e);
        }
        if (packageInfo == null) {
        } else if (packageInfo.signatures == null) {
        } else if (packageInfo.signatures.length <= 0) {
        } else {
            // Only the first signature is hashed; further signers are ignored.
            Signature signature = packageInfo.signatures[0];
            if (signature == null) {
            } else {
                byte[] signatureByte = signature.toByteArray();
                if (signatureByte == null) {
                } else if (signatureByte.length == 0) {
                } else {
                    try {
                        MessageDigest digest = MessageDigest.getInstance(NativeStringDecoder.decode(new byte[]{}, 75));
                        digest.update(signatureByte);
                        signatureHash = DeviceInfoUtil.bytesToHex(digest.digest());
                    } catch (Exception e) {
                        signatureHash = null;
                    }
                }
            }
        }
        if (signatureHash != null) {
            value.put(NativeStringDecoder.decode(new byte[]{}, 217), signatureHash);
        }
        return true;
    }

}
