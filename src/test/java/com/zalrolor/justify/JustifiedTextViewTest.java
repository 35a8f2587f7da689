/*
 * Checks that JustifiedTextView stretches each wrapped line except the last to the view's width.
 * The view is laid out at 200 pixels and drawn onto a canvas that records every drawText call
 * instead of painting. The recorded calls are grouped by baseline y. The last piece on the first
 * baseline must end at the right edge, the final piece must end well short of it, and the number
 * of distinct baselines must equal the layout's line count.
 */
package com.zalrolor.justify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JustifiedTextViewTest {

    /** Records where each piece of text is drawn. */
    private static final class RecordingCanvas extends Canvas {
        /**
         * The three lists run in parallel: index i holds the string, the x and the baseline y of
         * the i-th drawText call, in drawing order.
         */
        final List<String> texts = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();
        final List<Float> ys = new ArrayList<>();

        RecordingCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        /**
         * No call to super, so nothing is rasterised. Only this four-argument overload is
         * recorded; text drawn through any other overload would not appear in the lists.
         */
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            xs.add(x);
            ys.add(y);
        }
    }

    @Test
    public void innerLinesAreSpreadToTheFullWidthAndTheLastLineIsNot() {
        JustifiedTextView view = new JustifiedTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(14f);
        view.setText("abc defgh ij klmnop qrs tuvw xyz abcd efg hijkl mnopq rst uvwxyz abc de fghij klm nop qr stuv wx yz abc defg hi jklm nopqrs tu vwx yz");
        int width = 200;
        // EXACTLY fixes the width at 200, while UNSPECIFIED lets the height grow to fit every
        // wrapped line. getMeasuredHeight then gives the full text height for both the layout and
        // the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        // More than two lines are needed so that at least one inner line comes before the last
        // one.
        assertTrue(view.getLayout().getLineCount() > 2);

        RecordingCanvas canvas = new RecordingCanvas(
                Bitmap.createBitmap(width, view.getMeasuredHeight() + 50, Bitmap.Config.ARGB_8888));
        view.onDraw(canvas);

        // The first line ends at the right edge: its last glyph starts one glyph width before it.
        float firstY = canvas.ys.get(0);
        // Pieces are recorded in drawing order, so lastIndexOf on the first baseline gives the
        // last piece drawn on line one.
        int lastOfFirst = canvas.ys.lastIndexOf(firstY);
        String lastGlyph = canvas.texts.get(lastOfFirst);
        float end = canvas.xs.get(lastOfFirst) + view.getPaint().measureText(lastGlyph);
        // The expected end is 200 within 1.5 pixels; the recorded x plus the glyph's measured
        // width is compared with it.
        assertEquals(width, end, 1.5f);
        // The last line keeps its natural spacing and stops short of the edge.
        int lastIndex = canvas.texts.size() - 1;
        float lastEnd = canvas.xs.get(lastIndex) + view.getPaint().measureText(canvas.texts.get(lastIndex));
        // A gap of more than 10 pixels tells natural spacing from a stretched line: an end at 150
        // passes, one at 195 fails.
        assertTrue(lastEnd < width - 10);
        // each line of the layout goes on a line of its own
        assertEquals(view.getLayout().getLineCount(), new HashSet<>(canvas.ys).size());
    }
}
