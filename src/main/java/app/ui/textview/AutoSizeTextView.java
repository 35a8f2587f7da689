/*
 * A TextView that fits its text on one line by scaling the font size down to the measured width.
 * onMeasure stores the available width minus a margin. onDraw sums the glyph widths, scales the
 * size proportionally if the text is too wide, clamps the result between a minimum and a maximum,
 * applies it and then draws. The bounds come from dp defaults that layout attributes can override.
 */
package app.ui.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.asset.loader.Logger5;
import app.toast.DimensionUtil;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;
import common.codec.StringDecoder;

@SuppressLint({"AppCompatCustomView"})
public class AutoSizeTextView extends TextView {
    private int availableWidth;
    // These initial values are always replaced in initAttributes by dp-based defaults of 8, 14 and
    // 6.
    private float minTextSize = 4.0f;
    private float maxTextSize = 10.0f;
    private float margin = 6.0f;

    public float getmMargin() {
        return this.margin;
    }

    public float getmMaxTextSize() {
        return this.maxTextSize;
    }

    public float getmMinTextSize() {
        return this.minTextSize;
    }

    public void setmMargin(float f) {
        this.margin = f;
    }

    public void setmMaxTextSize(float f) {
        this.maxTextSize = f;
    }

    public void setmMinTextSize(float f) {
        this.minTextSize = f;
    }

    public AutoSizeTextView(Context context) {
        // Chaining means initAttributes runs once per constructor in the chain, up to three times.
        // Each run just resets the same three values.
        this(context, null);
        initAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        initAttributes(context, attributeSet);
    }

    public AutoSizeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        this.minTextSize = DimensionUtil.dpToPx(context, 8.0f);
        this.maxTextSize = DimensionUtil.dpToPx(context, 14.0f);
        this.margin = DimensionUtil.dpToPx(context, 6.0f);
        if (attributeSet != null) {
            // TypedArray indices follow this array's order, so index 2 gives the minimum, index 1
            // the maximum and index 0 the margin.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.d1, R.attr.xrg, R.attr.ppw});
            this.minTextSize = obtainStyledAttributes.getDimension(2, this.minTextSize);
            this.maxTextSize = obtainStyledAttributes.getDimension(1, this.maxTextSize);
            this.margin = obtainStyledAttributes.getDimension(0, this.margin);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        float measureTextWidth = (float) measureTextWidth(getPaint(), getText().toString());
        int i = this.availableWidth;
        // The size is scaled by the ratio of available width to text width. For example, a 30 px
        // size with a 600 px text width and 400 px available gives 400/(600/30) = 20 px.
        if (measureTextWidth > ((float) i)) {
            textSize = ((float) (i * 1)) / (measureTextWidth / textSize);
        }
        float f = this.minTextSize;
        if (textSize < f) {
            textSize = f;
        }
        float f2 = this.maxTextSize;
        // The maximum clamp applies even when the text already fits, so larger configured text is
        // reduced to the maximum.
        if (textSize > f2) {
            textSize = f2;
        }
        String str = StringDecoder.decode(new byte[]{}, 33) + textSize;
        Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 181), str);
        String str2 = NativeStringDecoder.decodeString(new byte[]{}, 135) + this.maxTextSize;
        Logger5.logDebug(StringDecoder.decode(new byte[]{}, 138), str2);
        // Unit 0 means pixels, which matches the pixel values computed above.
        setTextSize(0, textSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // availableWidth is only set here, so onDraw relies on a measure pass having run first.
        this.availableWidth = (int) (((float) View.MeasureSpec.getSize(widthMeasureSpec)) - this.margin);
    }

    public int measureTextWidth(Paint paint, String str) {
        if (str == null || str.length() <= 0) {
            return 0;
        }
        int length = str.length();
        float[] fArr = new float[length];
        paint.getTextWidths(str, fArr);
        int width = 0;
        for (int i = 0; i < length; i++) {
            // Each glyph width is rounded up before summing, so the total can slightly exceed the
            // paint's real width and shrinks text a little sooner.
            width += (int) Math.ceil((double) fArr[i]);
        }
        return width;
    }
}
