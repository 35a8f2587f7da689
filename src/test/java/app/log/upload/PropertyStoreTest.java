/*
 * Checks a two-level id store under Robolectric: an account-backed store whose parent is a
 * preferences store. When neither store holds a value, the value given to getStringValue is
 * written into both. After setAccount runs and the main looper drains, that value is the
 * AccountManager's user data for the account, and remove5 clears it from both levels.
 */
package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PropertyStoreTest {

    @Test
    public void idStoreChainWritesTheValueDownToEachStoreAndTheAccountOnceItIsSet() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(app, "custom");
        AccountDataStore accountStore = new AccountDataStore(app);
        // Linking the parent makes writes and removals on the account store reach the preferences
        // store too, which the asserts on prefs below rely on.
        accountStore.parent = prefs;
        // Account work goes through this main-looper handler, so the test idles the main looper
        // before it reads the user data.
        accountStore.setHandler(new Handler(Looper.getMainLooper()));
        // The decoded key is used for every read, write check and removal below.
        String key = NativeStringDecoder.decode(new byte[]{}, 5);

        // neither store holds one: the caller's value is kept in both
        assertEquals("fresh-id", accountStore.getStringValue(null, "fresh-id"));
        assertEquals("fresh-id", prefs.getString5(key));
        assertEquals("fresh-id", accountStore.getString5(key));

        // until an account is set the values wait; then they are the account's user data
        AccountManager manager = AccountManager.get(app);
        Account account = new Account("user", "app.type");
        // Registering the account with the shadow manager lets getUserData look it up afterwards.
        shadowOf(manager).addAccount(account);
        accountStore.setAccount(account);
        // Runs the work posted to the main-looper handler, after which the waiting value has been
        // copied into the account.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fresh-id", manager.getUserData(account, key));
        assertEquals("fresh-id", accountStore.getString5(key));

        // removing clears the whole chain
        accountStore.remove5(key);
        // Both reads return null, so the removal reached the parent store as well.
        assertNull(accountStore.getString5(key));
        assertNull(prefs.getString5(key));
    }
}
