/*
 * Click handler that, without closing any dialog, either opens the target through DeviceInfo or
 * calls the owner's startSubmit with the title, text and progress views. The settings' open type
 * chooses between them, and the flag stored for the URL is passed to startSubmit.
 */
package app.settings2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.text.codec.StringDecoder;

public class ProgressSubmitListener implements View.OnClickListener {
    public final DialogRunnable outer;
    public final TextView titleView;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final int requestCode;

    public ProgressSubmitListener(DialogRunnable o, TextView t, TextView x, ProgressBar p, int s) {
        this.outer = o;
        this.titleView = t;
        this.textView = x;
        this.progressBar = p;
        this.requestCode = s;
    }

    @Override
    public void onClick(View v) {
        String url = outer.settings.getUrl();
        // Looks up a per-URL preference value, giving an empty string if none is stored.
        String flag = PrefsStore.getString(NativeStringDecoder.decode(new byte[]{}, 107), url, "");
        // Type 0 submits directly, type 1 tries opening by this app's package name, and type 2
        // tries the URL; other types return and do nothing.
        if (outer.settings.getOpenType() != 0) {
            if (outer.settings.getOpenType() == 1) {
                LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 128));
                String pn = outer.activity.getPackageName();
                DeviceInfo.init(outer.activity);
                boolean installed = DeviceInfo.tryOpenInApp(pn);
                // Only a successful open ends the click here; otherwise the submit below runs.
                if (installed) return;
            } else if (outer.settings.getOpenType() != 2) {
                return;
            } else {
                LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 70), NativeStringDecoder.decode(new byte[]{}, 108));
                boolean opened = DeviceInfo.openUri(outer.settings.getUrl());
                if (opened) return;
            }
        }

        DialogRunnable o = outer;
        o.owner.startSubmit(o.activity, flag, o.settings, titleView, textView, progressBar, requestCode);
    }
}
