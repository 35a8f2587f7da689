/*
 * Shows short toasts, either as the system's plain text toast or as a centered toast whose view is
 * inflated from a layout. The layout variant returns the Toast so the caller can cancel it.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.yzs.dorsalin.R;

public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Toast showLayoutToast(Activity activity, String info){
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The layout's root must be a TextView or the cast throws. Inflating with no parent drops
        // the root's layout parameters.
        TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.lw4,null);
        textView.setText(info);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }
}
