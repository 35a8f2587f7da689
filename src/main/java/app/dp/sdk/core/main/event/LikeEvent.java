package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;

/**
 * Bus event posted when the user likes a video in the draw player: lists showing the video
 * ({@link #slotIndex} is its id in the list) update its like count.
 */
public class LikeEvent extends BusEvent {
    public int slotIndex;
    /** The liked item's group id and whether it is liked now (detail pages). */
    public long itemId;
    public boolean liked;
}
