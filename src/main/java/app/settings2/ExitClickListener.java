/*
 * Click handler for a quit button: it reports an analytics event, cancels scheduled work for the
 * settings URL and then ends the whole process.
 */
package app.settings2;

import android.view.View;

import com.zalrolor.analytics.EventReporter;

import app.download.worker.WorkScheduler;
import app.text.codec.StringDecoder;

import java.util.HashMap;

public class ExitClickListener implements View.OnClickListener {
    public final DialogRunnable outer;
    public final int requestCode;

    public ExitClickListener(DialogRunnable o, int s) {
        this.outer = o;
        this.requestCode = s;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params;
        String event;
        // Mandatory and optional settings send the request code under different decoded keys and
        // event names, so the two cases can be told apart in reports.
        if (outer.settings.isMandatory()) {
            params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 198), requestCode);
            event = StringDecoder.decode(new byte[]{}, 19);
        } else {
            params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 53), requestCode);
            event = StringDecoder.decode(new byte[]{}, 47);
        }
        EventReporter.reportEventWithMap(event, params);
        WorkScheduler q = outer.owner.scheduler;
        // The owner's scheduler may be null, in which case the cancel is skipped.
        if (q != null) q.cancel(outer.settings.getUrl());
        outer.activity.finish();
        System.exit(0);
    }
}
