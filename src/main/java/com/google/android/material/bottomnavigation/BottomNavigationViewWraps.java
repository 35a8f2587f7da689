/*
 * Empties a BottomNavigationView's menu view so its items can be built again: it clears the
 * overlay of each item view and of the menu view itself, removes every child, and drops children
 * kept only for removal animations.
 */
package com.google.android.material.bottomnavigation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOverlay;

import app.log.AppLogger;

public final class BottomNavigationViewWraps {
	
    private BottomNavigationViewWraps() {
    }

	
    public static void cleanMenuView(BottomNavigationView bnv) {
        // The cast needs the menu view to be a ViewGroup; any other view type throws
        // ClassCastException here.
        ViewGroup menuView = (ViewGroup) bnv.getMenuView();
        int nChildCount = menuView.getChildCount();
        // Child overlays are cleared before removeAllViews, because after that the children can no
        // longer be reached through getChildAt.
        for (int i = 0; i < nChildCount; i++) {
            View child = menuView.getChildAt(i);
            ViewOverlay overlay = child.getOverlay();
            overlay.clear();
        }
        ViewGroupOverlay viewGroupOverlay = menuView.getOverlay();
        viewGroupOverlay.clear();
        menuView.removeAllViews();
        // Views still held for a running removal animation are not cleared by removeAllViews
        // alone, so they are discarded here too.
        menuView.clearDisappearingChildren();
        AppLogger.logDebug("##### recreate " + menuView.getChildCount());
    }

}
