// Stand-in for the status-bar library's FragmentHelper (not in the project): dims the window of
// the fragment's activity behind the fragment.
package app.lib.statusbar;

import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

/**
 * Dim only records its settings. show() applies them to the host activity's window, and does
 * nothing while the fragment has no activity.
 */
public final class FragmentHelper {

    public final Dim dim;

    public FragmentHelper(Fragment fragment) {
        dim = new Dim(fragment);
    }

    public static final class State {
        public Integer depth;
        public boolean active;
    }

    public static final class Dim {
        private final Fragment fragment;
        public final State state = new State();
        public boolean pending;
        private boolean dimmed;
        private float amount;

        Dim(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setDimmed(boolean dimmed, float amount) {
            this.dimmed = dimmed;
            this.amount = amount;
        }

        /** Applies the dim to the activity's window. */
        public void show() {
            pending = false;
            if (fragment.getActivity() == null) {
                return;
            }
            Window window = fragment.getActivity().getWindow();
            if (dimmed) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(amount);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
