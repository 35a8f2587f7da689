/*
 * Walks the app from launch to the first activity started after the launcher, printing each
 * activity's view tree and saving the final window as a PNG. start drives the steps, and
 * activityClass turns an Intent's component into a class Robolectric can build. The two print
 * methods write one indented line per view, and save draws the decor view into a bitmap. Native
 * graphics mode lets that drawing produce real pixels.
 */
package com.garralia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would: the manifest's application, then the launcher intent; lets the
 * main looper run until the launcher hands over to the next activity (at most 60 s of app time),
 * then prints the activity shown with its view tree and saves a picture of its window under
 * target/. Run it with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        print("launcher", shown);
        Intent next = null;
        // 600 rounds of 100 ms give the 60 s cap. The loop stops at the first activity the app
        // starts, so later starts are not followed.
        for (int i = 0; i < 600 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null) {
            // The next activity is built from the started Intent itself, so its extras reach it.
            // One more second of idling lets its posted work run before printing.
            shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        print("shown", shown);
        save(shown, new File("target/start.png"));
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // An Intent without an explicit component makes getComponent return null, so this line
        // throws. A class that is not an Activity makes asSubclass throw ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(String label, Activity activity) {
        System.out.println(label + ": " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        // Views with an id show its resource entry name. An id with no entry makes
        // getResourceEntryName throw a RuntimeException, and then the number is printed instead.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        // Children are printed depth first, two spaces deeper than their parent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window never laid out has zero size, and createBitmap rejects zero, so each side is at
        // least 1 pixel.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // mkdirs creates the target folder when it is missing. PNG is lossless, so the quality
        // value of 100 has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + file.getPath());
    }
}
