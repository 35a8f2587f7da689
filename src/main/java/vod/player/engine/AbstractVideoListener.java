/*
 * Combines the engine's event listener and sample-aspect-ratio listener interfaces into one type.
 */
package vod.player.engine;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

public abstract class AbstractVideoListener implements SARChangeListener, VideoEngineListener {
}
