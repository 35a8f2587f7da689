package report.ui;

import app.dp.core.module.feed.holder.Bindable;
import feed.fragment.BindableHolder;

public class ReportListAdapter extends BindableHolder<Object> implements Bindable {
}
