/*
 * Finds the first TextView in an activity's content view whose content description equals a fixed
 * string, and returns that view's top y on screen. getContentTopOffset starts the depth-first
 * search, isTargetTextView tests each leaf view, and getScreenY reads the position. A result of -1
 * marks any failure.
 */
package com.kwad.components.ad.reward.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vg.nativecodec.cUJLUO;

public final class ContentTextLocator {
    @SuppressLint("InternalInsetResource")
    private static int getScreenY(TextView textView) {
        if (textView == null) {
            return -1;
        }
        int[] iArr = new int[2];
        textView.getLocationOnScreen(iArr);
        return iArr[1];
    }

    private static boolean isTargetTextView(TextView textView) {
        // String.equals is false for a null description, and also for one that is not a String
        // even when its characters are equal.
        if (textView != null && cUJLUO.ooOOOoOo(new byte[]{}, 217).equals(textView.getContentDescription())) {
            return true;
        }
        return false;
    }

    // Depth-first search for the first TextView with the matching content description
    private static TextView findTargetTextView(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            // Nested groups are searched before later siblings, so the first match in layout order
            // wins.
            if (childAt instanceof ViewGroup) {
                TextView found = findTargetTextView((ViewGroup) childAt);
                if (found != null) {
                    return found;
                }
            } else if ((childAt instanceof TextView) && isTargetTextView((TextView) childAt)) {
                return (TextView) childAt;
            }
        }
        return null;
    }

    public static int getContentTopOffset(Activity activity) {
        // A null or finishing activity, a missing or non-ViewGroup view for this id, and no
        // matching TextView all end in -1.
        if (activity != null && !activity.isFinishing()) {
            View findViewById = activity.getWindow().getDecorView().findViewById(16908290);
            if (findViewById instanceof ViewGroup) {
                TextView textView = findTargetTextView((ViewGroup) findViewById);
                if (textView != null) {
                    return getScreenY(textView);
                }
            }
        }
        return -1;
    }
}
