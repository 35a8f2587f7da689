/*
 * Binds each TextEntry to a report row with a radio button and tracks the checked row in
 * selectedPosition. A click updates the report fragment reached through listener, unchecks the
 * previously selected row and checks the clicked one.
 */
package report.ui;

import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.R;

import java.util.Objects;

import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.model.TextEntry;

public class ReportItemDelegate extends ItemBinder {
    public ReportPage.ReportListener listener;

    /**
     * Adapter position of the checked row; it is -1 before any click, so the first lookup finds no
     * old holder.
     */
    public int selectedPosition = -1;

    @Override
    public boolean matchesType(Object data, int position) {
        return data instanceof TextEntry;
    }

    @Override
    public Object createData() {
        // Returns the row layout resource id for this binder.
        return R.layout.ttdp_item_report_list;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int position) {
        if (holder != null && data instanceof TextEntry) {
            TextEntry bean = (TextEntry) data;
            holder.setText(R.id.ttdp_item_radio_btn, bean.message);

            holder.setOnClickListener(R.id.ttdp_item_radio_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 321 is the choice that needs a link: its layout is shown, and commit is
                    // enabled only when the link input holds text.
                    boolean isOtherChoose = bean.code == 321;
                    // update the report fragment through its listener
                    ReportPage.ReportListener listener = ReportItemDelegate.this.listener;
                    int oldSelectedPosition = selectedPosition;
                    ReportFragment.Listener fragmentListener = (ReportFragment.Listener) listener;
                    // listener must be set and be a ReportFragment.Listener, or the click fails
                    // here.
                    Objects.requireNonNull(fragmentListener);

                    if (bean != null) {
                        if (isOtherChoose) {
                            fragmentListener.fragment.linkLayout.setVisibility(View.VISIBLE);
                            fragmentListener.fragment.commitButton.setEnabled(fragmentListener.fragment.linkInput.getText() != null &&
                                    !"".equals(fragmentListener.fragment.linkInput.getText().toString()));
                        } else {
                            fragmentListener.fragment.linkLayout.setVisibility(View.GONE);
                            fragmentListener.fragment.commitButton.setEnabled(true);
                        }

                        fragmentListener.fragment.presenterState = bean;
                        // The old holder is null when that row is off screen or nothing was
                        // selected yet, and then there is nothing to uncheck.
                        ItemViewHolder oldHolder = (ItemViewHolder) fragmentListener.fragment.recyclerView.findViewHolderForAdapterPosition(oldSelectedPosition);
                        if (oldHolder != null) {
                            RadioButton oldRb = (RadioButton) oldHolder.findView(R.id.ttdp_item_radio_btn);
                            oldRb.setChecked(false);
                        }
                    }

                    // position is the one captured when this row was bound.
                    selectedPosition = position;
                    RadioButton rb = (RadioButton) holder.findView(R.id.ttdp_item_radio_btn);
                    rb.setChecked(true);
                }
            });
        }
    }
}
