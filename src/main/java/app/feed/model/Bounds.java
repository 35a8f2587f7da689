/*
 * Wraps a nested width, height and depth triple, and the size field stays null until assigned.
 */
package app.feed.model;

public class Bounds {
    public Dimensions size;

    public static class Dimensions {
        public int width;
        public int height;
        public int depth;
    }
}
