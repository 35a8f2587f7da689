/*
 * Click handler that dismisses its dialog and then either opens the target through DeviceInfo or
 * starts a download shown in the given TextView and ProgressBar. The settings' open type picks the
 * path, and the flag stored for the URL is passed to the owner's startDownload.
 */
package app.settings2;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.text.codec.StringDecoder;

public class ProgressClickListener implements View.OnClickListener {
    public final DialogRunnable outer;
    public final Dialog dialog;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final int requestCode;

    public ProgressClickListener(DialogRunnable o, Dialog d, TextView t, ProgressBar p, int s) {
        this.outer = o;
        this.dialog = d;
        this.textView = t;
        this.progressBar = p;
        this.requestCode = s;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        String url = outer.settings.getUrl();
        // The flag is read per URL from the preference store and defaults to an empty string when
        // nothing is saved.
        String flag = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 16), url, "");
        // Open type 0 goes straight to the download, 1 tries opening by this app's package name, 2
        // tries opening the URL, and any other value returns without downloading.
        if (outer.settings.getOpenType() != 0) {
            if (outer.settings.getOpenType() == 1) {
                LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 122), NativeStringDecoder.decode(new byte[]{}, 82));
                DeviceInfo.init(outer.activity);
                boolean installed = DeviceInfo.tryOpenInApp(outer.activity.getPackageName());
                if (installed) return;
            } else if (outer.settings.getOpenType() != 2) {
                return;
            } else {
                LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 182));
                // A failed open attempt, here or for type 1, falls through to the download below.
                boolean opened = DeviceInfo.openUri(outer.settings.getUrl());
                if (opened) return;
            }
        }

        DialogRunnable o = outer;
        o.owner.startDownload(o.activity, flag, o.settings, textView, progressBar, requestCode);
    }
}
