/*
 * androidx fragment that forwards its lifecycle to a LifecycleDelegate, which
 * BaseWidget.getFragment sets. With a null delegate each callback does only the base Fragment
 * work. onAttach records the host activity on the widget, onCreateView hands view building to the
 * delegate, and onViewCreated runs initData, onViewReady and bindPresenter in that order. Pause,
 * resume, hidden and user-visible changes feed the widget's visibility flags, while stop,
 * destroyView, destroy and detach pass straight through.
 */
package feed.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CompatFragment extends Fragment {

    /**
     * Set on every getFragment call; onAttach and onViewCreated cast it to BaseWidget.
     */
    public LifecycleDelegate delegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (delegate != null) {
            // A context that is not an Activity, or a delegate that is not a BaseWidget, throws a
            // ClassCastException that is caught here, leaving the widget's activity unchanged.
            try {
                ((BaseWidget) delegate).activity = (Activity) context;
            } catch (Throwable th) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a delegate the base Fragment supplies its default view.
        return delegate != null ? delegate.createView(inflater, container, savedInstanceState) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView here is the one createView stored, which sits inside the wrapper passed in as
        // view; the delegate must be a BaseWidget or these casts fail.
        if (delegate != null) {
            ((BaseWidget) delegate).initData(savedInstanceState);
            ((BaseWidget) delegate).onViewReady(((BaseWidget) delegate).rootView);
            ((BaseWidget) delegate).bindPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.destroy2();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (delegate != null) {
            delegate.destroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (delegate != null) {
            delegate.detach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (delegate != null) {
            // Forwarded after the base call so the widget's userVisible follows the fragment's
            // hidden state.
            delegate.setHidden(hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (delegate != null) {
            delegate.setUserVisible(isVisibleToUser);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (delegate != null) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            // pause clears resumed, so a visible widget turns invisible and gets onInvisible.
            delegate.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            // resume sets resumed, and the widget becomes visible if it is also user-visible.
            delegate.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.stop();
        }
    }
}
