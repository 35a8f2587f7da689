/*
 * Checks the JSON body and the address of the request object b. A stub f registered in
 * ServiceProvider supplies a version name and code, and the test reads each back from the body,
 * along with the id and the two-item list passed to the constructor.
 */
package com.kwad.components.ad.a;

import static org.junit.Assert.assertEquals;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.a.f;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestBodyTest {

    @Test
    public void configRequestCarriesTheVersionTheEntryListAndTheSdkApiVersion() throws Exception {
        // The body's version fields are expected to come from this stub, so its two values
        // reappear in the assertions below.
        ServiceProvider.put(f.class, new f() {
            @Override
            public String getApiVersion() {
                return "3.3.63";
            }

            @Override
            public int getApiVersionCode() {
                return 3036300;
            }
        });
        b request = new b("12", Arrays.asList("a", "b"));
        JSONObject body = request.getBody();
        assertEquals("12", body.getString(NativeStringDecoder.decodeString(new byte[]{}, 139)));
        assertEquals(3036300, body.getInt(NativeStringDecoder.decodeString(new byte[]{}, 227)));
        assertEquals("3.3.63", body.getString(lib.strings.codec.internal.text.StringDecoder.decode(new byte[]{}, 41)));
        JSONArray entries = body.getJSONArray(lib.strings.codec.internal.text.StringDecoder.decode(new byte[]{}, 250));
        assertEquals(2, entries.length());
        assertEquals("b", entries.getString(1));
        // The base address is the kwad.server system property, or the localhost default when it is
        // unset, followed by the path.
        assertEquals(System.getProperty("kwad.server", "http://localhost:8080") + "/yE", request.getUrl());
    }
}
