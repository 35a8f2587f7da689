/*
 * Abstract source of context, formats, user agent and key; options default to empty settings.
 */
package player.base;

import android.content.Context;

import sdk.empty.EmptySettings;

public abstract class MediaSourceBase {
    public Options options = new EmptySettings();

    public abstract Context getContext();
    public abstract String[] getFormats();
    public abstract String getUserAgent();
    public abstract String getKey();
}
