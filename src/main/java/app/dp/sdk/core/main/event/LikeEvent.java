package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;

/**
 * Bus event posted when the user likes a video in the draw player: lists showing the video
 * ({@link #slotIndex} is its id in the list) update its like count.
 */
public class LikeEvent extends BusEvent {
    public int slotIndex;
}
