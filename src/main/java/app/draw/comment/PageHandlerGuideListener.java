/*
 * Binds a guide overlay listener to the page handler; it adds no callback bodies here.
 */
package app.draw.comment;

import app.core.widget.GuideOverlay;

public class PageHandlerGuideListener implements GuideOverlay.GuideOverlayListener {

    public final PageHandler pageHandler;

    public PageHandlerGuideListener(PageHandler pageHandler) {
        this.pageHandler = pageHandler;
    }

}
