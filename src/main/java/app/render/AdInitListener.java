package app.render;

import android.view.View;

/**
 * A view the player renders into: it takes the video size, hands out its view and frees its surfaces.
 */
public interface AdInitListener {

    void setVideoSize(int width, int height);

    void releaseSurfaces();

    View getView();
}
