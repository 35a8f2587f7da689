/*
 * Checks that BottomNavigationViewWraps.cleanMenuView empties the menu view of a
 * BottomNavigationView. Two added menu items give two item views, and after the call none remain.
 */
package com.google.android.material.bottomnavigation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomNavigationViewWrapsTest {

    @Test
    public void cleanMenuViewRemovesTheItemViews() {
        Application app = RuntimeEnvironment.getApplication();
        // BottomNavigationView checks its theme when it is built, so the application context is
        // wrapped with AppTheme.
        BottomNavigationView view = new BottomNavigationView(new ContextThemeWrapper(app, R.style.AppTheme));
        view.getMenu().add(0, 1, 0, "One");
        view.getMenu().add(0, 2, 1, "Two");
        ViewGroup menuView = (ViewGroup) view.getMenuView();
        assertEquals(2, menuView.getChildCount());

        BottomNavigationViewWraps.cleanMenuView(view);

        assertEquals(0, menuView.getChildCount());
    }
}
