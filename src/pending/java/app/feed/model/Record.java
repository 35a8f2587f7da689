package app.feed.model;

public class Record {
    public Bounds bounds;
    public long startTime;
    public BackgroundOptions background;
    public Counter padding;
    public ComponentMatcher scale;
    public Metrics meta;

    public Options margin;
}
