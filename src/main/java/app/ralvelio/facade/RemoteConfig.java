/*
 * Gives a shared, singleton front end to LocaleStore for looking up remote strings and flags.
 * shared() fetches the single instance from the Singleton registry, and the constructor takes the
 * store once from AdManager's context. Each getter passes its arguments to one store method, and
 * returns "" or false while the store is null.
 */
package app.ralvelio.facade;

import android.content.Context;

import app.singleton.Singleton;
import app.asset.loader.LocaleStore;
import ad.sdk.core.AdManager;

public class RemoteConfig extends Singleton {
    public LocaleStore store = null;

    public RemoteConfig() {
        super();
        // The store is looked up only once here; if it comes back null, every getter below returns
        // its empty fallback.
        this.store = LocaleStore.getInstance(AdManager.sharedInstance().getContext());
    }

    public static RemoteConfig shared() {
        return (RemoteConfig) Singleton.getInstance(RemoteConfig.class);
    }

    public String getString(String key) {
        if (this.store == null) {
            return "";
        }
        return this.store.translate(key);
    }

    public String getStringWithDefault(String key, String value) {
        if (this.store == null) {
            // The caller's default value is not used here; a null store gives an empty string.
            return "";
        }
        return this.store.findInSection(key, value);
    }

    public boolean getBooleanFlag(Context context, String key) {
        if (this.store == null) {
            return false;
        }
        return this.store.hasAssetVariant(context, key);
    }

    public String getStringWithFlag(String key, boolean flag) {
        if (this.store == null) {
            return "";
        }
        return this.store.findTranslation(key, flag);
    }

    public String getStringByKeys(String section, String key, String value) {
        if(this.store == null) {
            return "";
        }

        return this.store.matchSectionEntry(section, key, value);
    }
}
