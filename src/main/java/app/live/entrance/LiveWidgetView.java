/*
 * Handle for a live widget: exposes its view and title, and shows or hides it.
 */
package app.live.entrance;

import android.view.View;

import androidx.annotation.NonNull;

public interface LiveWidgetView {

    @NonNull
    View getView();

    void setLiveTitle(@NonNull String title);

    void show();

    void hide();
}
