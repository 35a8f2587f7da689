/*
 * Draws outlined text by keeping a second, never-attached TextView whose paint strokes the glyphs
 * in strokeColor. onDraw paints that view first and this view's normal text on top of it. Layout,
 * measure and layout-params changes are mirrored to the inner view so both render in the same box.
 * onMeasure copies this view's text across whenever the two differ.
 */
package com.dorvinor.outline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yzs.dorsalin.R;

public class OutlineTextView extends TextView {

    /**
     * Only ever drawn by hand in onDraw, so it depends on the mirrored measure and layout calls to
     * size itself.
     */
    private TextView outlineView;
    private int strokeColor = Color.BLACK;
    private int strokeWidth = 10;

    public OutlineTextView(Context context) {
        super(context);
        outlineView = new TextView(context);
        init(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineView = new TextView(context, attrs);
        init(attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineView = new TextView(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrSet) {
        // Index 0 of this array (tbl) is read as the stroke width and index 1 (eze) as the stroke
        // colour, so reordering the array breaks the getInt and getColor indices.
        TypedArray a = getContext().obtainStyledAttributes(attrSet, new int[]{
            R.attr.tbl, R.attr.eze});
        if (null != a) {
            strokeColor = a.getColor(1, Color.BLACK);
            // A missing attribute gives width 2, so the field's initial 10 survives only if no
            // TypedArray comes back.
            strokeWidth = a.getInt(0, 2);
            a.recycle();
        }

        TextPaint p = outlineView.getPaint();
        p.setStrokeWidth(strokeWidth);
        p.setStyle(Paint.Style.STROKE);
        outlineView.setTextColor(strokeColor);
        // Gravity is copied once, at construction.
        outlineView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is painted first and the fill over it, so only the part of the stroke outside
        // the glyphs stays visible as an outline.
        outlineView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = outlineView.getText();
        // Text is synced only here, so a new text shows in the outline only after the next measure
        // pass; postInvalidate then redraws both layers.
        if (text == null || !text.equals(getText())) {
            outlineView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        outlineView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineView.setLayoutParams(params);
    }
}
