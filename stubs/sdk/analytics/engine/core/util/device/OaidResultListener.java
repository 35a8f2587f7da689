// Stand-in for the tracker SDK's (SolarEngine) OAID result listener, which the project does not
// hold: records on the device identity whether an OAID came back.
package sdk.analytics.engine.core.util.device;

import android.text.TextUtils;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.model.DeviceIdentity;

public class OaidResultListener {

    public void onResult(String oaid) {
        DeviceIdentity identity = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceIdentity();
        if (TextUtils.isEmpty(oaid)) {
            identity.oaidStatus = "fail";
        } else {
            identity.oaid = oaid;
            identity.oaidStatus = "success";
        }
    }
}
