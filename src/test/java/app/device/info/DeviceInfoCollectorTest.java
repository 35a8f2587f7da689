/*
 * Checks that collectDeviceInfo(true) merges Build fields, LoggerConfig params and the device
 * config from the RequestParams held by ConfigManager into one map keyed by literal strings.
 */
package app.device.info;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.activity.tracker.ConfigManager;
import app.activity.tracker.request.RequestParams;
import app.logger.LoggerConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoCollectorTest {

    @Test
    public void collectDeviceInfo_joinsBuildLoggerParamsAndSessionConfig() {
        // Installed on the ConfigManager singleton. Only getConfig's device id "dev-7" is
        // asserted; the other values only fill the interface.
        ConfigManager.getInstance().setRequestParams(new RequestParams() {
            @Override public String getAppKey() { return "key"; }
            @Override public String getVersion() { return "1"; }
            @Override public String getToken() { return ""; }
            @Override public String getChannel() { return "test"; }
            @Override public String getAppId() { return "app"; }
            @Override public DeviceConfig getConfig() { return new DeviceConfig("dev-7"); }
        });
        // A logger param shows up in the map under its own key and with its own value.
        LoggerConfig.getInstance().addParam("ch", "store");

        HashMap<String, String> info = DeviceInfoCollector.INSTANCE.collectDeviceInfo(true);

        assertEquals(Build.MODEL, info.get("StringDecoder_58"));
        // SDK_INT is stored as decimal text, not as a number.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.get("StringDecoder_39"));
        assertEquals("store", info.get("ch"));
        assertEquals("dev-7", info.get("NativeStringDecoder_151"));
        // network info is not collected unless the session allows it
        assertEquals("", info.get("StringDecoder_63"));
    }
}
