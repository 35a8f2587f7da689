// Stand-in for the AppLog SDK's migration detector component (com.bytedance.applog.migrate.
// MigrateDetectorActivity): the event engine only enables and disables it to tell a migrated install.
package com.bytedance.applog.migrate;

import android.app.Activity;

public class MigrateDetectorActivity extends Activity {
}
