/*
 * Bundles bounds, a start time, player options, a counter, video info, metrics and options, each
 * starting null or zero.
 */
package app.feed.model;

public class Record {
    public Bounds bounds;
    public long startTime;
    public PlayerOptions background;
    public Counter padding;
    public VideoInfo scale;
    public Metrics meta;

    public Options margin;
}
