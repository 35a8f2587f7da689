/*
 * Keeps string values as user data on an Android account through AccountManager, and holds them in
 * an in-memory map while no account is set. Reads and writes go to that map until setAccount runs,
 * and to the account after it. setAccount copies the buffered entries onto the new account on the
 * handler and then clears the map. Removal clears the key from the map and from the account, and
 * passes it on to the parent store; string arrays are stored as one joined string.
 */
package app.log.upload;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;
import app.core.strings.codec.impl.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountDataStore extends PropertyStore {

    public final AccountManager accountManager;
    /**
     * Null until setAccount is called; every read and write checks it to choose between
     * pendingValues and AccountManager.
     */
    public Account account;

    /**
     * Holds writes made before an account exists. ConcurrentHashMap rejects null keys and values,
     * so putString with a null value throws here while account is null.
     */
    public final ConcurrentHashMap<String, String> pendingValues = new ConcurrentHashMap<>();

    @SuppressLint("MissingPermission")
    @Override
    public void remove5(String key) {
        if (pendingValues != null && pendingValues.containsKey(key)) {
            pendingValues.remove(key);
        }
        try {
            if (account != null && accountManager != null) {
                // A null value makes AccountManager clear the entry. Any failure, including a
                // missing permission, is swallowed so the parent still gets the call.
                accountManager.setUserData(account, key, null);
            }
        } catch (Exception ignored) {
        }
        if (parent != null) {
            parent.remove5(key);
        }
    }

    public AccountDataStore(Context context) {
        accountManager = AccountManager.get(context);
    }

    @Override
    public void putString(String key, String value) {
        if (account == null) { // 没有账号储存到 pendingValues
            pendingValues.put(key, value);
        } else {
            try {
                // Once an account is set, a null value is skipped and the old value stays; remove5
                // is the way to clear a key.
                if (value != null) {
                    accountManager.setUserData(account, key, value);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void putStringArray(String key, String[] value) {
        if (value != null) {
            // Null arrays are ignored; the elements are joined with the decoded separator into a
            // single stored string.
            putString(key, TextUtils.join(StringDecoder.decode(new byte[]{}, 18), value));
        }
    }

    public void setAccount(final Account newAccount) {
        if (newAccount != null) {
            // Assigned before the flush is posted, so puts made after this point go straight to
            // the account.
            account = newAccount;
            if (pendingValues != null && pendingValues.size() > 0) {
                this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (pendingValues != null && pendingValues.size() > 0 && accountManager != null) {
                                for (Map.Entry<String, String> entry : pendingValues.entrySet()) {
                                    if (entry == null) {
                                        continue;
                                    }
                                    // Writes to the captured newAccount rather than the field, so
                                    // a later setAccount does not redirect this batch.
                                    accountManager.setUserData(newAccount, entry.getKey(), entry.getValue());
                                }
                                // If setUserData throws, the loop stops before this clear and the
                                // buffered entries are kept.
                                pendingValues.clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getString5(String key) {
        if (account == null) {
            return pendingValues.get(key);
        } else {
            try {
                // After setAccount, values still waiting for the posted flush are not visible,
                // because reads now only query the account.
                return accountManager.getUserData(account, key);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public String[] getStringArray(String key) {
        String str = getString5(key);
        // A missing or empty value gives null, not an empty array.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // split treats the decoded separator as a regular expression and drops trailing empty
        // elements.
        return str.split(NativeStringDecoder.decodeString(new byte[]{-102}, 242));
    }
}
