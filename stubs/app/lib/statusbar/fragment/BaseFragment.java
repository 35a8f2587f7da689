// Stand-in for the status-bar library's BaseFragment (not in the project): a fragment that sets
// up its dim background once its view exists and may consume back presses.
package app.lib.statusbar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDimBackground();
    }

    public void setupDimBackground() {
    }

    /** The fragment's layout resource; 0 when its view comes from a binding. */
    public int getLayoutId() {
        return 0;
    }

    /** True when the fragment handled the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
