package com.google.android.material.bottomnavigation;

import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.ViewOverlay;

import app.log.AppLogger;

public final class BottomNavigationViewWraps {
	
    private BottomNavigationViewWraps() {
    }

	
    public static void cleanMenuView(BottomNavigationView bnv) {
        int nChildCount = bnv.menuView.getChildCount();
        for (int i = 0; i < nChildCount; i++) {
            View child = bnv.menuView.getChildAt(i);
            ViewOverlay overlay = child.getOverlay();
            overlay.clear();
        }
        ViewGroupOverlay viewGroupOverlay = bnv.menuView.getOverlay();
        viewGroupOverlay.clear();
        bnv.menuView.removeAllViews();
        bnv.menuView.clearDisappearingChildren();
        AppLogger.logDebug("##### recreate " + bnv.menuView.getChildCount());
    }

}
