/*
 * Extends ActivityHost, redeclaring its activity and view-action methods and adding a parent
 * ViewGroup accessor.
 */
package ads.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface PageHost extends ActivityHost {
    @Override
    Activity getActivity();

    ViewGroup getParent();

    @Override
    void handleViewAction(View view, String action);
}
