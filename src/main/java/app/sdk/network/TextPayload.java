/*
 * Wraps response text; getText replaces null or empty text with an empty string and stores it.
 */
package app.sdk.network;

import android.text.TextUtils;

/**
 * 网络响应的文本内容
 */
public class TextPayload {

    public String text = null;

    public String getText() {

        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        return text;
    }

    public TextPayload(String text) {
        this.text = text;
    }
}
