// Stand-in for the content SDK's report page activity com.bytedance.sdk.dp.act.DPReportActivity. The draw
// feed hands it the launch arguments through static fields (obfuscated names kept) and starts it; the
// stand-in hosts the project's own report page (report.ui.ReportFragment) for the video it was given.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import app.feed.model.FeedItem;
import feed.fragment.BaseWidget;
import report.ui.ReportFragment;

public class DPReportActivity extends Activity {

    /** Told by the report page (the feed's listener). */
    public interface ooOOOoOo {
    }

    /** Widget parameters. */
    public static DPWidgetDrawParams o0O0OoOo;
    /** Position of the reported video. */
    public static int oO000oO;
    /** Category. */
    public static String oOOOOoo;
    /** The reported video. */
    public static FeedItem oo0Oo0oO;
    /** The feed's listener. */
    public static ooOOOoOo oO0O0ooo;

    public ReportFragment reportFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        reportFragment = new ReportFragment();
        reportFragment.drawParams = o0O0OoOo == null ? DPWidgetDrawParams.obtain() : o0O0OoOo;
        reportFragment.scene = oO000oO;
        reportFragment.sourceId = oOOOOoo;
        reportFragment.reportData = oo0Oo0oO;
        reportFragment.callback = new ReportFragment.ReportCallback() {
            @Override
            public void register(BaseWidget fragment) {
            }

            @Override
            public void unregister(BaseWidget fragment) {
            }

            @Override
            public void onReportResult(boolean success) {
                finish();
            }
        };
        getFragmentManager().beginTransaction().add(container.getId(), reportFragment.getFragment2()).commit();
    }
}
