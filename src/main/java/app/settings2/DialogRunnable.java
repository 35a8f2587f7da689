/*
 * Decides whether and how to show a startup dialog, then shows it. When showNow is false, run only
 * re-posts itself through CallbackRunnable after two seconds. Otherwise it reads a region code
 * from the owner's settings: 0 marks the splash config loaded and stops, and a matching drawable
 * resource hands off to DialogHelper.showImageDialog. If neither applies, it builds a fixed-width,
 * non-cancelable dialog and sets up two buttons for region 1 or 2 from a stored path, reports an
 * event and shows the dialog. The splash config is marked loaded when the dialog is dismissed.
 */
package app.settings2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrolor.analytics.EventReporter;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.HashMap;

import app.adconfig.SplashConfig;
import app.asset.loader.MainThread2;
import app.asset.loader.PrefsStore;
import app.toast.DimensionUtil;
import common.files.StringAppender;
import common.codec.StringDecoder;

public class DialogRunnable implements Runnable {

    public final boolean showNow;
    /**
     * Source of the region code and body text, read through DialogHelper.getSettings rather than
     * from the settings field below.
     */
    public final DialogHelper owner;
    public final Activity activity;
    /**
     * Supplies the username for the stored-path lookup and receives the flag that records whether
     * a valid stored path exists.
     */
    public final ConnectionSettings settings;
    public DialogRunnable(DialogHelper owner, boolean showNow, Activity activity, ConnectionSettings settings) {
        this.owner = owner;
        this.showNow = showNow;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void run() {
        // Deferred mode builds nothing now; it re-posts itself after 2000 ms through
        // CallbackRunnable.
        if (!this.showNow) {
            MainThread2.runDelayed(new CallbackRunnable(this), 2000L);
        } else if (!(DialogHelper.getSettings(this.owner) == null)) {
            int i = DialogHelper.getSettings(this.owner).getRegion();
            if (i == 0) {
                SplashConfig.getInstance().setLoaded(true);
                return;
            }
            // getIdentifier returns 0 when no resource has the decoded name and type, so only a
            // found resource takes the image-dialog path.
            int imageResourceId = this.activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 230), NativeStringDecoder.decodeString(new byte[]{}, 8), this.activity.getPackageName());
            if (imageResourceId > 0) {
                DialogHelper.showImageDialog(this.owner, this.activity, imageResourceId, this.settings, i);
                return;
            }
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.ify, null);
            ImageView iconView = linearLayout.findViewById(R.id.iwa);
            TextView titleView = linearLayout.findViewById(R.id.z83);
            TextView contentView = linearLayout.findViewById(R.id.d46);
            TextView actionButton = linearLayout.findViewById(R.id.two);
            TextView secondaryButton = linearLayout.findViewById(R.id.h86);
            ProgressBar progressBar = linearLayout.findViewById(R.id.eky);
            Dialog dialog = new Dialog(this.activity, R.style.plc);
            // Feature 1 removes the window title, and because the dialog is not cancelable, back
            // presses and outside touches do not close it.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(false);
            // The width is 300 dp, capped at nine tenths of the screen. For example, at density 3
            // that is 900 px, so on a 720 px wide screen it becomes 720*9/10 = 648 px.
            int dpTopx = DimensionUtil.dpToPx(this.activity, 300.0f);
            if (dialog.getWindow() != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int i2 = displayMetrics.widthPixels;
                if (dpTopx > i2) {
                    dpTopx = (i2 * 9) / 10;
                }
            }
            // The height wraps its content (-2), and gravity 17 centres the content in the dialog.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpTopx, -2);
            layoutParams.gravity = 17;
            dialog.setContentView(linearLayout, layoutParams);
            iconView.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(this.activity.getApplicationInfo()));
            titleView.setText(NativeStringDecoder.decodeString(new byte[]{}, 116));
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The body text comes from the owner settings' getPassword and scrolls through the
            // movement method set above.
            contentView.setText(DialogHelper.getSettings(this.owner).getPassword());
            if (i == 1) {
                String username = this.settings.getUsername();
                // The lookup key combines a decoded name with the username, and it defaults to ""
                // when nothing is saved.
                String storedValue = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 40), username, "");
                // A missing or invalid stored path clears the flag in both branches; isEnabled
                // decides only which label the button shows.
                if (TextUtils.isEmpty(storedValue) || !StringAppender.isValidPath(storedValue)) {
                    if (this.settings.isEnabled()) {
                        this.settings.setFlag(false);
                        actionButton.setText(StringDecoder.decode(new byte[]{}, 166));
                    } else {
                        this.settings.setFlag(false);
                        actionButton.setText(StringDecoder.decode(new byte[]{}, 157));
                    }
                } else {
                    // A valid saved path sets the flag, fills the progress bar and keeps the path
                    // on the button as its tag for the click listener.
                    this.settings.setFlag(true);
                    actionButton.setText(NativeStringDecoder.decodeString(new byte[]{}, 168));
                    actionButton.setTag(storedValue);
                    progressBar.setProgress(100);
                }
                actionButton.setOnClickListener(new ProgressSubmitListener(this, actionButton, titleView, progressBar, i));
                secondaryButton.setText(StringDecoder.decode(new byte[]{}, 247));
                secondaryButton.setOnClickListener(new ExitClickListener(this, i));
            } else if (i == 2) {
                String username2 = this.settings.getUsername();
                String storedValue2 = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 199), username2, "");
                // Region 2 follows the same rules as region 1, with its own key, labels and
                // listeners, and its buttons also receive the dialog.
                if (TextUtils.isEmpty(storedValue2) || !StringAppender.isValidPath(storedValue2)) {
                    if (this.settings.isEnabled()) {
                        actionButton.setText(NativeStringDecoder.decodeString(new byte[]{}, 213));
                        this.settings.setFlag(false);
                    } else {
                        actionButton.setText(NativeStringDecoder.decodeString(new byte[]{}, 99));
                        this.settings.setFlag(false);
                    }
                } else {
                    progressBar.setProgress(100);
                    actionButton.setText(NativeStringDecoder.decodeString(new byte[]{}, 160));
                    this.settings.setFlag(true);
                    actionButton.setTag(storedValue2);
                }
                actionButton.setOnClickListener(new ProgressClickListener(this, dialog, actionButton, progressBar, i));
                secondaryButton.setText(NativeStringDecoder.decodeString(new byte[]{}, 103));
                secondaryButton.setOnClickListener(new StatsClickListener(this, i, dialog));
            } else {
                // Any other region returns before the event, the show and the dismiss listener, so
                // here the splash config is never marked loaded.
                return;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            // The reported event carries the region code, so region 1 and region 2 dialogs can be
            // told apart.
            hashMap.put(StringDecoder.decode(new byte[]{}, 241), Integer.valueOf(i));
            EventReporter.reportEventWithMap(StringDecoder.decode(new byte[]{}, 213), hashMap);
            dialog.show();
            // The listener is attached after show and still runs on any later dismissal, which is
            // what marks the splash config loaded.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    SplashConfig.getInstance().setLoaded(true);
                }
            });
        }
    }
}
