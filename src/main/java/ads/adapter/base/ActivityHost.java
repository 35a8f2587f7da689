package ads.adapter.base;

import android.app.Activity;
import android.view.View;

public interface ActivityHost {
    Activity getActivity();

    // Handles an action of the given type on the view.
    void handleViewAction(View view, String adType);
}
