/*
 * Checks how OutlineTextView sets up the stroked TextView it keeps in its private outlineView
 * field, which the test reads and replaces by reflection. The stroke width and colour come from
 * two custom attributes, with defaults of 2 and black when neither is given. The outline shows the
 * same text as the view, and each draw of the view draws the outline once.
 */
package com.dorvinor.outline;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutlineTextViewTest {

    @Test
    public void strokeWidthAndColourComeFromTheAttributesAndTheOutlineFollowsTheText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The value "5" is expected back as a stroke width of 5, and "#FFFF0000" as the outline's
        // text colour Color.RED.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tbl, "5")
                .addAttribute(R.attr.eze, "#FFFF0000")
                .build();
        OutlineTextView view = new OutlineTextView(app, attrs);
        view.setText("Hello");
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));

        Field field = OutlineTextView.class.getDeclaredField("outlineView");
        field.setAccessible(true);
        TextView outline = (TextView) field.get(view);
        assertEquals(5f, outline.getPaint().getStrokeWidth(), 0f);
        assertEquals(Paint.Style.STROKE, outline.getPaint().getStyle());
        assertEquals(Color.RED, outline.getCurrentTextColor());
        assertEquals("Hello", outline.getText().toString());

        // the outline is drawn with the text
        List<Canvas> drawn = new ArrayList<>();
        // A TextView whose draw only records its canvas counts outline draws without rendering
        // anything, and one draw of the view must give exactly one.
        field.set(view, new TextView(app) {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(canvas);
            }
        });
        view.draw(new Canvas());
        assertEquals(1, drawn.size());
    }

    @Test
    public void withoutAttributesTheOutlineIsBlackAndTwoWide() throws Exception {
        OutlineTextView view = new OutlineTextView(RuntimeEnvironment.getApplication());

        Field field = OutlineTextView.class.getDeclaredField("outlineView");
        field.setAccessible(true);
        TextView outline = (TextView) field.get(view);
        assertEquals(2f, outline.getPaint().getStrokeWidth(), 0f);
        assertEquals(Color.BLACK, outline.getCurrentTextColor());
    }
}
