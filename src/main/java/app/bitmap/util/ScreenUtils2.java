/*
 * Reads the display size and density from the resources and keeps copies in static fields, which
 * dpToPx and pxToDp use. It also widens a view's touch area through its parent. The fields stay at
 * zero until updateMetrics runs, directly or through one of the five methods that call it; the
 * conversions fill them from the system resources on first use if no one has.
 */
package app.bitmap.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Screen size helpers.
 */
public final class ScreenUtils2 {

    public static float density;

    public static int screenWidth;

    public static int screenHeight;

    private ScreenUtils2() {
    }

    /**
     * Read from the context on each call rather than from the cached screenWidth field.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Reads the display size and density into the fields. */
    public static void updateMetrics(Context context) {
        // A null context falls back to the system resources, which carry no app-specific
        // configuration.
        DisplayMetrics metrics = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void init(Context context) {
        updateMetrics(context);
    }

    public static void initScreenSize(Context context) {
        updateMetrics(context);
    }

    public static void measure(Context context) {
        updateMetrics(context);
    }

    public static void measureScreen(Context context) {
        updateMetrics(context);
    }

    public static void updateScreenSize(Context context) {
        updateMetrics(context);
    }

    public static int getOrientedWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; the result is 0 when no
        // such resource exists.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(float dp) {
        if (density <= 0) {
            updateMetrics(null);
        }
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(float px) {
        if (density <= 0) {
            updateMetrics(null);
        }
        // The same rounding in reverse: 28 px at density 2.75 is 10.18 + 0.5, truncated to 10 dp.
        return (int) (px / density + 0.5f);
    }

    /** Widens the view's touch area by the given pixels on every side. */
    public static void expandTouchArea(final View view, final int extra) {
        // The cast throws if the parent is a ViewParent that is not a View, as it is for a
        // window's root view.
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted to the parent's queue, so the hit rect is read on a later pass after pending
        // layout, not at the time of the call.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= extra;
                rect.top -= extra;
                rect.right += extra;
                rect.bottom += extra;
                // A parent holds a single TouchDelegate, so calling this for a second child
                // replaces the first child's widened area.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
