/*
 * Wraps an interaction express ad. attach shows the ad over an Activity, and destroy searches the
 * ad object's fields by reflection for a dialog and dismisses it.
 */
package ad.express.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Field;

import app.bitmap.util.Reflector;

public class InteractionAdWrapper extends AdLoadRecord {

    public InteractionAdWrapper(TTNativeExpressAd ad, long loadTime) {
        super(ad,loadTime);
    }

    @Override
    public void attach(Context context) {
        // Any other kind of context is ignored, because showInteractionExpressAd takes an
        // Activity.
        if (context instanceof Activity && ad != null) {
            ad.showInteractionExpressAd((Activity) context);
        }
    }

    @Override
    public void destroy() {
        if (ad == null) {
            return;
        }
        try {
            // Only fields declared on the ad's own class are scanned; the first whose generic type
            // string contains the decoded name is used, and the method returns after it.
            Field[] fields = ad.getClass().getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    String type = field.getGenericType().toString();
                    if (type.contains(NativeStringDecoder.decodeString(new byte[]{},89))) {
                        Reflector reflector = Reflector.forClass(ad.getClass());
                        reflector.checkInstance(ad);
                        reflector.findField(field.getName());
                        // The matched field is cast to Dialog; a failed cast, like any reflection
                        // error, ends in the catch and leaves the dialog open.
                        Dialog dialog = (Dialog) reflector.getFieldValue(ad);
                        if (dialog != null){
                            dialog.dismiss();
                        }
                        return;
                    }
                }
            }
        } catch (Throwable t) {
            // reflection failures are ignored
        }
    }
}
