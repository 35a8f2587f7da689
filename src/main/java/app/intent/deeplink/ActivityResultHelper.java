/*
 * Starts an activity for a result through an invisible fragment attached to the calling activity,
 * then hands the result to a callback. startActivityForResult takes a fresh internal id from the
 * static counter and stores the activity, weakly held, with the callback in the shared
 * pendingRequests table. It then picks the androidx or the platform fragment, depending on whether
 * the activity is a FragmentActivity, and calls launch, which keeps the intent and commits an add.
 * When the fragment is created, restoreAndStart reads back any saved id and starts the intent. On
 * the result, deliverResult runs the callback, drops the table entry and removes the fragment.
 */
package app.intent.deeplink;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import app.support.util.TaggedLogger;
import app.support.text.codec.impl.StringDecoder;

/**
 * The helper class for result callback delivering. It adds a headless
 * {@link Fragment} to receive the activity result and deliver it back to the callback.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActivityResultHelper {
    /**
     * Source of internal ids. incrementAndGet returns 1 on the first call, so the default
     * requestCode 0 of a new helper is not issued until the counter wraps.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Maps an internal id to the launching activity and its callback. Entries are put in
     * startActivityForResult and removed in deliverResult.
     */
    public static final SparseArray<Pair<WeakReference<Activity>, ResultCallback2.SimpleResultCallback>>
        pendingRequests = new SparseArray<>();

    /**
     * The fragment that owns this helper, used to start the intent and to remove itself.
     */
    public final ResultHost helper;
    /**
     * Internal key into pendingRequests, separate from the caller's request code. It is set before
     * launch and restored from saved state after recreation.
     */
    public int requestCode;

    static {
        NativeStringDecoder.decode(new byte[]{}, 235);
        StringDecoder.decode(new byte[]{}, 20);
    }

    public ActivityResultHelper(ResultHost resultHost) {
        this.helper = resultHost;
    }

    /**
     * The callback runs before the activity check, so a mismatch is only logged. The entry and the
     * fragment are removed in every case, so a second call for the same id finds no entry and does
     * not run the callback again.
     */
    public static void deliverResult(ActivityResultHelper helper, Activity activity, int resultCode, Intent data) {
        Pair<WeakReference<Activity>, ResultCallback2.SimpleResultCallback> pair = pendingRequests.get(helper.requestCode);
        if (pair != null && pair.second != null) {
            // forward result to callback
            TaggedLogger.shared.debug(NativeStringDecoder.decode(new byte[]{}, 28));
            pair.second.onResult(resultCode, data);
        }
        // Logged when there is no entry, when the stored activity has been collected, or when it
        // differs from the activity now hosting the fragment, as after a recreation.
        if (pair == null || pair.first == null || (pair.first.get() != activity)) {
            // check activity mismatch
            TaggedLogger.shared.error(StringDecoder.decode(new byte[]{}, 199));
        }
        // remove internal storage
        TaggedLogger.shared.debug(NativeStringDecoder.decode(new byte[]{}, 148), helper.requestCode);
        // Removed even on a mismatch, so the table does not keep entries whose result was already
        // handled.
        pendingRequests.remove(helper.requestCode);
        // this will remove the temporary fragment
        helper.helper.remove();
    }

    /**
     * Writes the internal id into the fragment's saved state so restoreAndStart can read it back
     * in the recreated fragment.
     */
    public static void saveRequestCode(ActivityResultHelper helper, Bundle bundle) {
        // save request id
        bundle.putInt(StringDecoder.decode(new byte[]{}, 55), helper.requestCode);
    }

    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public static void startActivityForResult(
        @NonNull Activity activity,
        @NonNull Intent intent,
        int requestCode,
        ResultCallback2.SimpleResultCallback callback
    ) {
        // code is only the table key. The caller's requestCode is passed on to the real
        // startActivityForResult call.
        final int code = requestCounter.incrementAndGet();
        pendingRequests.put(
            code,
            new Pair<>(new WeakReference<>(activity), callback)
        );
        // pick an appropriate fragment
        ResultHost impl;
        // A FragmentActivity gets the androidx fragment and its support manager. Any other
        // activity uses the platform fragment manager.
        if (activity instanceof FragmentActivity) {
            impl = new SupportResultFragment();
        } else {
            impl = new FrameworkResultFragment();
        }
        TaggedLogger.shared.debug(
            NativeStringDecoder.decode(new byte[]{}, 25),
            code,
            impl instanceof SupportResultFragment
        );
        // set request id
        impl.getHelper().requestCode = code;
        // start activity with an invisible fragment
        impl.launch(activity, intent, requestCode);
    }

    /**
     * A fragment recreated by the system never had launch called, so its pendingIntent is null and
     * startActivity does nothing. This keeps the intent from being launched a second time, while
     * the restored id still matches the table entry.
     */
    public void restoreAndStart(@Nullable Bundle savedInstanceState) {
        // restore request id
        if (savedInstanceState != null) {
            this.requestCode = savedInstanceState.getInt(NativeStringDecoder.decode(new byte[]{}, 103));
        }
        // always start the original activity
        this.helper.startActivity();
    }

    /**
     * Call order: launch attaches the fragment, startActivity runs from onCreate, and remove runs
     * after delivery.
     */
    public interface ResultHost {
        void launch(Activity context, Intent intent, int originalRequestCode);

        ActivityResultHelper getHelper();

        /**
         * Trigger remove operation.
         */
        void remove();

        /**
         * Invoke when it's time to start the activity.
         */
        void startActivity();
    }

    public static class SupportResultFragment extends androidx.fragment.app.Fragment implements ResultHost {
        public final ActivityResultHelper helper;
        public Intent pendingIntent;
        public int pendingRequestCode;

        /**
         * The no-argument constructor also lets the fragment manager recreate the fragment. Each
         * instance gets its own helper.
         */
        public SupportResultFragment() {
            this.helper = new ActivityResultHelper(this);
        }

        @Override
        public void launch(Activity activity, Intent intent, int originalRequestCode) {
            // Kept until onCreate, because the fragment must be attached before it can start an
            // activity.
            this.pendingIntent = intent;
            this.pendingRequestCode = originalRequestCode;

            final androidx.fragment.app.FragmentTransaction transaction =
                ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction();

            // Added with a tag and no container, so the fragment has no view. commit is
            // asynchronous, so onCreate runs later.
            transaction.add(this, NativeStringDecoder.decode(new byte[]{}, 194));
            transaction.commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // requestCode is not used for matching. The entry is found through the helper's
            // internal id.
            super.onActivityResult(requestCode, resultCode, data);
            // forward result to helper
            ActivityResultHelper.deliverResult(helper, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // restore state
            helper.restoreAndStart(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            // save states
            ActivityResultHelper.saveRequestCode(helper, outState);
        }

        @Override
        public ActivityResultHelper getHelper() {
            return this.helper;
        }

        @Override
        public void remove() {
            // This is null once the fragment is detached, and then nothing is removed.
            androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }
        }

        @Override
        public void startActivity() {
            // start activity by the original intent
            if (this.pendingIntent == null) {
                return;
            }
            // The fragment's own startActivityForResult sends the result back to this fragment's
            // onActivityResult. The options bundle comes from an extra on the intent and may be
            // null.
            startActivityForResult(
                this.pendingIntent,
                this.pendingRequestCode,
                this.pendingIntent.getBundleExtra(StringDecoder.decode(new byte[]{}, 53))
            );
        }
    }

    /**
     * The same flow as the androidx variant, for activities that are not FragmentActivity.
     */
    public static class FrameworkResultFragment extends android.app.Fragment implements ResultHost {
        public final ActivityResultHelper helper;
        public Intent pendingIntent;
        public int pendingRequestCode;

        public FrameworkResultFragment() {
            this.helper = new ActivityResultHelper(this);
        }

        @Override
        public void launch(Activity activity, Intent intent, int originalRequestCode) {
            this.pendingIntent = intent;
            this.pendingRequestCode = originalRequestCode;
            // attach fragment
            final FragmentTransaction transaction =
                activity
                    .getFragmentManager()
                    .beginTransaction();

            transaction.add(this, NativeStringDecoder.decode(new byte[]{}, 210));
            transaction.commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // forward result to helper
            ActivityResultHelper.deliverResult(helper, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // restore state
            helper.restoreAndStart(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // save states
            ActivityResultHelper.saveRequestCode(helper, outState);
        }

        @Override
        public ActivityResultHelper getHelper() {
            return this.helper;
        }

        @Override
        public void remove() {
            // This is null when the fragment is detached, and then the fragment is left in place.
            android.app.FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }
        }

        @Override
        public void startActivity() {
            // start activity by the original intent
            if (this.pendingIntent == null) {
                return;
            }
            // The result comes back to this fragment's onActivityResult. The options bundle is
            // read from an extra on the intent.
            startActivityForResult(
                this.pendingIntent,
                this.pendingRequestCode,
                this.pendingIntent.getBundleExtra(NativeStringDecoder.decode(new byte[]{}, 101))
            );
        }
    }
}
