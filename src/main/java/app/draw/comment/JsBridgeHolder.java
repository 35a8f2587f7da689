/*
 * Holds the DrawCommentFragment2 it was built with, as a DPWebView.ooOOOoOo implementation.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.core.web.DPWebView;

public class JsBridgeHolder implements DPWebView.ooOOOoOo {
    public JsBridgeHolder(DrawCommentFragment2 drawCommentFragment2) {
        host = drawCommentFragment2;
    }

    public final DrawCommentFragment2 host;
}
