// Stand-in for the content SDK's title layer of a player view (relocated as
// dpsdk.lib.core.main.ui.player.layer.TitleLayer): the video's title with a back button, shown in full
// screen (bus actions 31 entered, 32 left); the back button sends action 5001 (leave full screen).
package dpsdk.lib.core.main.ui.player.layer;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.R;

import app.video.controls.layer.LayerClickListener;
import news.detail.message.Action;

public class TitleLayer extends PlayerLayer {

    public final ImageView backView;
    public final TextView titleView;

    public TitleLayer(@NonNull Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.ttdp_close);
        backView.setOnClickListener(new LayerClickListener(this));
        bar.addView(backView);
        titleView = new TextView(context);
        bar.addView(titleView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onAction(Action action) {
        if (action.what == 31) {
            setVisibility(VISIBLE);
        } else if (action.what == 32) {
            setVisibility(GONE);
        }
    }
}
