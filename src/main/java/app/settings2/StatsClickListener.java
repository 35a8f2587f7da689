/*
 * Click handler for closing the dialog: it reports an analytics event, cancels any scheduled work
 * for the settings URL and dismisses the dialog, leaving the activity running.
 */
package app.settings2;

import android.app.Dialog;
import android.view.View;

import com.zalrolor.analytics.EventReporter;
import com.vg.nativecodec.NativeStringDecoder;

import app.download.worker.WorkScheduler;
import app.text.codec.StringDecoder;

import java.util.HashMap;

public class StatsClickListener implements View.OnClickListener {
    public final DialogRunnable outer;
    public final int requestCode;
    public final Dialog dialog;

    public StatsClickListener(DialogRunnable o, int s, Dialog d) {
        this.outer = o;
        this.requestCode = s;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params;
        String event;
        // The event name and the key holding the request code differ between mandatory and
        // optional settings.
        if (outer.settings.isMandatory()) {
            params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 59), requestCode);
            event = StringDecoder.decode(new byte[]{}, 195);
        } else {
            params = new HashMap<>();
            params.put(NativeStringDecoder.decode(new byte[]{}, 231), requestCode);
            event = StringDecoder.decode(new byte[]{}, 139);
        }
        EventReporter.reportEventWithMap(event, params);
        WorkScheduler q = outer.owner.scheduler;
        // With no scheduler there is nothing to cancel, but the dialog is still dismissed
        // afterward.
        if (q != null) q.cancel(outer.settings.getUrl());
        dialog.dismiss();
    }
}
