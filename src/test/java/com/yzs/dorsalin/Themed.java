/*
 * Test helpers. activity builds an activity and sets AppTheme on it before setup. show adds a
 * fragment to a new themed activity's content view with commitNow, so the fragment is attached
 * when show returns.
 */
package com.yzs.dorsalin;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** For tests: activities started in the app's theme, and fragments shown in them. */
public final class Themed {
    public static <A extends Activity> A activity(Class<A> type) {
        ActivityController<A> controller = Robolectric.buildActivity(type);
        // The theme must be set before setup runs onCreate, where layouts are inflated with it.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    public static <F extends Fragment> F show(Class<? extends FragmentActivity> type, F fragment) {
        activity(type).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
