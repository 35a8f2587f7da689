/*
 * Appends styled text rows to a LinearLayout from a string. addFormattedText first rewrites one
 * decoded substring. It then adds a single plain TextView, or, if the string contains a separator,
 * passes it to addMultiLineText. That method splits the string and adds one justified view per
 * piece. Both view kinds get identical styling: extra line spacing of 10 dp, black text at 16 sp,
 * full width and a 4 px top margin. Any view that is not a LinearLayout is left unchanged.
 */
package app.ui.textview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.asset.loader.Logger5;
import com.zalrolor.justify.JustifiedTextView;
import com.vg.nativecodec.NativeStringDecoder;
import common.codec.StringDecoder;

public class TextLayoutHelper {
    private static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setLineSpacing((float) dpToPx(context, 10.0f), 1.0f);
        // -16777216 is 0xFF000000, opaque black.
        textView.setTextColor(-16777216);
        textView.setTextSize(16.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 4, 0, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private static void addTextView(String str, View view) {
        // Other view types are ignored silently, so the caller must pass a LinearLayout for
        // anything to appear.
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView createTextView = createTextView(linearLayout.getContext());
            createTextView.setText(str);
            linearLayout.addView(createTextView);
        }
    }

    public static int dpToPx(Context context, float f) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void addMultiLineText(String str, View view) {
        if (view != null) {
            // str must not be null: the isEmpty check guards only this replace, and the contains
            // call below runs unconditionally.
            if (!TextUtils.isEmpty(str) && str.contains(NativeStringDecoder.decodeString(new byte[]{}, 114))) {
                str = str.replace(NativeStringDecoder.decodeString(new byte[]{}, 150), NativeStringDecoder.decodeString(new byte[]{}, 186));
            }
            String tag;
            String message;
            if (!str.contains(StringDecoder.decode(new byte[]{}, 244))) {
                tag = StringDecoder.decode(new byte[]{}, 87);
                message = StringDecoder.decode(new byte[]{}, 57);
            } else {
                String[] split = str.split(NativeStringDecoder.decodeString(new byte[]{}, 125));
                // String.split drops trailing empty strings, so input made only of separators
                // yields no pieces. It then falls through, logs and adds the whole string as one
                // view.
                if (split != null && split.length > 0) {
                    for (String line : split) {
                        // Each piece becomes its own justified view, in order, under the previous
                        // ones.
                        addCustomTextView(line, view);
                    }
                    return;
                }
                tag = StringDecoder.decode(new byte[]{}, 203);
                message = NativeStringDecoder.decodeString(new byte[]{}, 210);
            }
            Logger5.logDebug(tag, message);
            addCustomTextView(str, view);
        }
    }

    public static void addFormattedText(String str, View view) {
        if (view != null) {
            // As in addMultiLineText, str must be non-null because contains is called outside this
            // isEmpty guard.
            if (!TextUtils.isEmpty(str) && str.contains(StringDecoder.decode(new byte[]{}, 112))) {
                str = str.replace(NativeStringDecoder.decodeString(new byte[]{}, 118), NativeStringDecoder.decodeString(new byte[]{}, 254));
            }
            if (!str.contains(NativeStringDecoder.decodeString(new byte[]{}, 89))) {
                // Text without the separator gets a plain TextView, not a justified one.
                addTextView(str, view);
            } else {
                addMultiLineText(str, view);
            }
        }
    }

    private static JustifiedTextView createJustifiedTextView(Context context) {
        JustifiedTextView justifiedTextView = new JustifiedTextView(context);
        justifiedTextView.setLineSpacing((float) dpToPx(context, 10.0f), 1.0f);
        justifiedTextView.setTextColor(-16777216);
        justifiedTextView.setTextSize(16.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 4, 0, 0);
        justifiedTextView.setLayoutParams(layoutParams);
        return justifiedTextView;
    }

    private static void addCustomTextView(String str, View view) {
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = createJustifiedTextView(linearLayout.getContext());
            textView.setText(str);
            linearLayout.addView(textView);
        }
    }
}
