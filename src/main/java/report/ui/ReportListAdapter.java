/*
 * A BindableHolder over WidgetHost that adds no members of its own.
 */
package report.ui;

import feed.fragment.BindableHolder;
import feed.fragment.WidgetHost;

public class ReportListAdapter extends BindableHolder<WidgetHost> {
}
