package ads.adapter.base;

import android.content.Context;

/**
 * The ad adapters' store as the placement router starts it (AdManager.start: set up, plus a first-run step
 * when no advertising id is stored yet) and refreshes it (AdManager.stop). Written from the router's calls:
 * the adapter store whose loading and device-report steps these calls name, app.ads.adapter.base.SharedPrefsStore,
 * does not compile yet; until it is joined this one keeps the context and whether the first-run step ran.
 */
public class SharedPrefsStore {
    private static final SharedPrefsStore INSTANCE = new SharedPrefsStore();

    private Context context;
    private boolean firstRun;
    private long refreshedAt;

    public static SharedPrefsStore getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initializeFirstRun(Context context) {
        initialize(context);
        firstRun = true;
    }

    public void refresh() {
        refreshedAt = System.currentTimeMillis();
    }
}
