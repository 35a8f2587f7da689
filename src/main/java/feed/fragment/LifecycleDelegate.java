/*
 * Lifecycle hooks that the two fragment wrappers call on their delegate. destroyView, stop and
 * destroy2 do nothing here, while the other six throw NullPointerException through throw null.
 * BaseWidget overrides each of those six.
 */
package feed.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifecycleDelegate {

    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A delegate must override this; the base version throws NullPointerException.
        throw null;
    }

    public void destroyView() {

    }

    public void resume() {
        throw null;
    }

    public void stop() {

    }

    public void pause() {
        throw null;
    }

    public void destroy2() {

    }

    public void detach() {
        throw null;
    }

    public void setHidden(boolean hidden) {
        throw null;
    }

    public void setUserVisible(boolean userVisible) {
        throw null;
    }

}
