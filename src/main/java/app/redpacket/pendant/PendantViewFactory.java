/*
 * Builds red-packet pendant views through RedPackageSDK by passing the numeric type as its decimal
 * string and attaching an empty window-focus listener.
 */
package app.redpacket.pendant;

import android.content.Context;
import android.view.View;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantWindowFocusListener;

public class PendantViewFactory {

    public PendantViewFactory(PendantHost host) {
       
    }

    public View createPendantView(Context context, int type) {
        final IRedPackagePendantView packagePendantView = RedPackageSDK.createPendantView(context, String.valueOf(type));
        packagePendantView.setWindowFocusChangedListener(new IRedPackagePendantWindowFocusListener(){});
        // The cast requires the SDK's pendant object to be an Android View, otherwise
        // ClassCastException is thrown.
        return (View) packagePendantView;
    }

}
