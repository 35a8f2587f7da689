package app.feed.model;

public class Options {
    public Frame frame;
    public int top;
    public int left;
    public int bottom;
    public int right;
    public int alignMode = 2;
    public int fillMode = 1;
    public int gravity = 0;
    public int anchorMode = 2;
    public int selectedIndex = -1;
    public int pendingIndex = -1;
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
        public int first;
        public int second;
        public int third;
    }

    public static class Gap {
        public int first;
        public int second;
        public int third;
    }

    public static class Border {
        public int first;
        public int second;
        public int third;
    }

    public static class Padding {
        public int first;
        public int second;
        public int third;
    }

    public static class Margin {
        public int first;
        public int second;
        public int third;
    }

    public static class Radius {
        public int first;
        public int second;
        public int third;
    }

    public static class Insets {
        public int first;
        public int second;
        public int third;
    }
}
