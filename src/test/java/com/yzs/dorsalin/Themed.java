package com.yzs.dorsalin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** For tests: a fragment shown in an activity of the given class in the app's theme. */
public final class Themed {
    public static <F extends Fragment> F show(Class<? extends FragmentActivity> type, F fragment) {
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
