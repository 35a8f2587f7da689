/*
 * Holds edge offsets, mode defaults and selection indices, plus a nullable Frame grouping optional
 * offset, gap, border, padding, margin, radius and insets records. Every nested type is a plain
 * public-field holder with no behaviour.
 */
package app.feed.model;

public class Options {
    public Frame frame;
    public int top;
    public int left;
    public int bottom;
    public int right;
    /**
     * These defaults apply to every new instance: alignMode and anchorMode are 2, fillMode is 1
     * and gravity is 0.
     */
    public int alignMode = 2;
    public int fillMode = 1;
    public int gravity = 0;
    public int anchorMode = 2;
    /**
     * Both indices start at -1, which lies outside any zero-based index range.
     */
    public int selectedIndex = -1;
    public int pendingIndex = -1;
    /**
     * All Frame fields start null, so each sub-record must be created before its values are set.
     */
    public static class Frame {
        public Offset offset;
        public Gap gap;
        public Border border;
        public Padding padding;
        public Margin margin;

        public Radius radius;
        public Insets insets;
    }

    public static class Offset {
        public int x;
        public int y;
        public int depth;
    }

    public static class Gap {
        public int horizontal;
        public int vertical;
        public int spacing;
    }

    public static class Border {
        public int width;
        public int style;
        public int color;
    }

    public static class Padding {
        public int all;
        public int horizontal;
        public int vertical;
    }

    public static class Margin {
        public int horizontal;
        public int vertical;
        public int all;
    }

    public static class Radius {
        public int topLeft;
        public int topRight;
        public int bottomRight;
    }

    public static class Insets {
        public int left;
        public int top;
        public int right;
    }
}
