/*
 * Links a report screen callback to its menu action listener; it adds no method bodies here.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.act.DPReportActivity;

public class ReportSheetListener implements DPReportActivity.ooOOOoOo {

    public final MenuActionListener menuActionListener;

    public ReportSheetListener(MenuActionListener menuActionListener) {
        this.menuActionListener = menuActionListener;
    }

}
