/*
 * Checks RequestSigner against a sign computed independently. Parameters are sorted by name and
 * empty values are dropped. The rest are joined as name=value with a decoded separator, and a
 * decoded suffix plus the app key are appended before the MD5 hash is taken as lower-case hex.
 * signAndEncode appends that sign as one more parameter and Base64url-encodes the whole string.
 * AppResources gets the application before the app key is read.
 */
package app.sign.params;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.deviceinfo.AppSdk;
import app.di.ApplicationProvider;
import app.di.provider.AppResources;
import com.vg.nativecodec.NativeStringDecoder;
import app.util.codec.strings.StringDecoder;
import kotlin.Pair;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestSignerTest {

    @Test
    public void signsTheSortedNonEmptyParametersWithTheAppKey() {
        final Application application = RuntimeEnvironment.getApplication();
        AppResources.INSTANCE.setProvider(new ApplicationProvider() {
            @Override
            public Application getApplication() {
                return application;
            }
        });
        String appKey = AppSdk.getDelegate().getConfig().getAppKey();
        String sep = NativeStringDecoder.decodeString(new byte[]{}, 128);

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("b", "2"));
        params.add(new Pair<>("empty", ""));
        params.add(new Pair<>("a", "1"));
        String sign = RequestSigner.INSTANCE.computeSign(params);

        // computeSign sorts the caller's list in place, so "a" has moved to the front.
        assertEquals("a", params.get(0).getFirst());
        // "empty" is left out because its value is empty: from b=2, empty="", a=1 the payload
        // becomes "a=1" + sep + "b=2".
        String payload = "a=1" + sep + "b=2";
        assertEquals(ByteString.encodeUtf8(payload + NativeStringDecoder.decodeString(new byte[]{}, 139) + appKey).md5().hex(), sign);

        List<Pair<String, String>> request = new ArrayList<>();
        request.add(new Pair<>("b", "2"));
        request.add(new Pair<>("a", "1"));
        String encoded = RequestSigner.INSTANCE.signAndEncode(request);
        // The expected hash for signAndEncode is built with its own decoded suffix, separate from
        // the one used to check computeSign.
        String md5 = ByteString.encodeUtf8(payload + NativeStringDecoder.decodeString(new byte[]{}, 47) + appKey).md5().hex();
        // The signed string is the payload, the separator, a decoded parameter name, '=' and the
        // hash.
        String signed = payload + sep + StringDecoder.decode(new byte[]{}, 86) + "=" + md5;
        assertEquals(ByteString.encodeUtf8(signed).base64Url(), encoded);
    }
}
