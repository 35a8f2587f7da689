/*
 * Builds one tab item: a LinearLayout that centres a single-line TextView whose text size and
 * colour come from resources and whose paint both fills and strokes glyphs. The constructor stores
 * margin and itemWidth before calling init, because init reads both when it sizes and spaces the
 * child. The setters then forward text, colour, size and stroke width to that one child TextView.
 */
package news.tab.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.bytedance.sdk.dp.R;

import sdk.dp.core.ui.common.utils.ScreenUtils;

public class TabItemView extends LinearLayout {

    public int itemWidth = LayoutParams.WRAP_CONTENT;
    public int margin = 10;
    public TextView textView;

    public TabItemView(Context context, int margin, int itemWidth) {
        super(context);
        this.margin = margin;
        this.itemWidth = itemWidth;
        init();
    }

    private void init() {
        Context context = getContext();

        setGravity(Gravity.CENTER);

        TextView itemTextView = new TextView(context);
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ttdp_news_channel_text_size));
        itemTextView.setFocusable(true);
        itemTextView.setGravity(Gravity.CENTER);
        itemTextView.setSingleLine();
        itemTextView.setTextColor(context.getResources().getColor(R.color.ttdp_news_tab_text_color));
        itemTextView.setIncludeFontPadding(false);
        // FILL_AND_STROKE makes later setStrokeWidth calls thicken the drawn glyphs; with plain
        // FILL the stroke width would have no visible effect.
        itemTextView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        // horizontal margin only applies when the item wraps its content
        int dpValue = (int) (ScreenUtils.dpToPx(margin) + 0.5f);
        // Adding 0.5 before the int cast rounds to the nearest pixel: a 10 dp margin at density
        // 2.75 is 27.5 px, plus 0.5 is 28.0, cast to 28.
        if (itemWidth != LayoutParams.WRAP_CONTENT) {
            dpValue = 0;
        }
        LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        params.setMargins(dpValue, 0, dpValue, 0);
        params.gravity = Gravity.CENTER;

        textView = itemTextView;
        addView(textView, params);
    }

    public void setStrokeWidth(float strokeWidth) {
        textView.getPaint().setStrokeWidth(strokeWidth);
        // Stroke width lives on the Paint rather than a view property, so invalidate is needed to
        // redraw with the new width.
        textView.invalidate();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    /**
     * This overload takes the size in sp, unlike init, which sets a pixel dimension with
     * COMPLEX_UNIT_PX.
     */
    public void setTextSize(int sp) {
        textView.setTextSize(sp);
    }

    public void setTextColor(ColorStateList colors) {
        textView.setTextColor(colors);
    }
}
