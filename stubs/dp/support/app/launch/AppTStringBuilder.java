// Stand-in for a hidden-string helper class that is not in the project; this non-byte helper was
// added by hand: it starts the activity class with the given intent flags.
package dp.support.app.launch;

import android.content.Context;
import android.content.Intent;

public final class AppTStringBuilder {

    private AppTStringBuilder() {
    }

    public static void startActivity(Context context, Class<?> activityClass, int flags) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
