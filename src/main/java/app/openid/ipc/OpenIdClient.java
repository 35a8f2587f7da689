/*
 * Fetches an identifier string from a bound service over Binder. The ServiceConnection stores the
 * service proxy and notifies lock, so a caller waiting for the bind can continue. getOpenId then
 * fills in the caller's package name and the SHA-1 hex of its first signing certificate, caches
 * both in fields, and sends them with appName in transaction 1. The service field has to be set by
 * onServiceConnected before getOpenId runs, because getOpenId casts it to Proxy2 and uses its
 * remote directly.
 */
package app.openid.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OpenIdClient {
    public IOpenId service = null;

    public String packageName = null;

    public String signature = null;

    /**
     * Monitor notified from onServiceConnected; a waiting thread has to synchronize on this same
     * object.
     */
    public final Object lock = new Object();

    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first loaded, giving one shared client.
         */
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IOpenId openId;
            if (service == null) {
                openId = null;
            } else {
                // Use the local implementation when in-process, otherwise wrap the remote binder
                IInterface local = service.queryLocalInterface("com.heytap.openid.IOpenID");
                openId = local instanceof IOpenId ? (IOpenId) local : new IOpenId.Stub.Proxy2(service);
            }
            OpenIdClient.this.service = openId;
            synchronized (OpenIdClient.this.lock) {
                OpenIdClient.this.lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared on disconnect; getOpenId needs a fresh connection before it can be called
            // again.
            OpenIdClient.this.service = null;
        }
    };

    public final String getOpenId(Context context, String appName) throws RemoteException {

        // Cached after the first call, so later calls reuse the first package name whatever
        // context is passed.
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty(this.signature)) {
            String packageName = this.packageName;
            Signature[] signatures = null;
            String signature = null;
            try {
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only the first signature is hashed; a missing package or empty array leaves
            // signature null, which is retried on the next call because isEmpty(null) is true.
            if (signatures != null && signatures.length > 0) {
                MessageDigest digest;
                byte[] byteStr = signatures[0].toByteArray();
                try {
                    digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        byte[] digestBytes = digest.digest(byteStr);
                        StringBuilder hexString = new StringBuilder();
                        for (byte b : digestBytes) {
                            // OR with 0x100 forces three hex digits, and substring(1, 3) drops the
                            // leading 1; for byte 0x0A this gives 10a, then 0a.
                            String plainText = Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3);
                            hexString.append(plainText);
                        }
                        signature = hexString.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.signature = signature;
        }

        IOpenId service = this.service;
        String packageName = this.packageName;
        String signature = this.signature;
        String str = appName;
        IOpenId.Stub.Proxy2 proxy = (IOpenId.Stub.Proxy2) service;

        // Both parcels are recycled in finally, even when transact or readException throws.
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        String result;
        try {
            // Fields are written in the order the service reads them: token, package, signature,
            // then appName.
            in.writeInterfaceToken("com.heytap.openid.IOpenID");
            in.writeString(packageName);
            in.writeString(signature);
            in.writeString(str);
            proxy.remote.transact(1, in, out, 0);
            // Rethrows any exception the service wrote into the reply before the string is read.
            out.readException();
            result = out.readString();
        } finally {
            out.recycle();
            in.recycle();
        }
        // A null or empty reply becomes an empty string, so callers never receive null.
        return TextUtils.isEmpty(result) ? "" : result;
    }
}
