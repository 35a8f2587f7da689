/*
 * Gets an id from a remote service over Binder and wraps it in IdInfo. fetchIdInfo first asks
 * versionCheck, and hands the request to the fallback when one exists and the check fails.
 * Otherwise it builds an explicit intent and gives it to ServiceCall with an anonymous converter.
 * That converter sends the package name, a hex digest of the signing certificate and a fixed
 * argument in transaction 1. isSupported uses the same choice between the fallback and the version
 * check.
 */
package app.log.upload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import app.core.text.strings.decode.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

import java.security.MessageDigest;

public final class IdentityClient implements IdProvider2 {

    // fallback为null时不兼容老的流程；目标包已安装时也不走老的流程。
    public final IdProvider2 fallback;

    /**
     * Public and assignable, so callers can replace the check.
     */
    public Factory<Boolean> versionCheck = new VersionCheckTask();

    public IdentityClient(IdProvider2 fallback) {
        this.fallback = fallback;
    }

    @Override
    public IdInfo fetchIdInfo(Context context) {
        // With no fallback, the version check is skipped and the remote path is always tried.
        if (fallback != null && !versionCheck.get()) {
            return fallback.fetchIdInfo(context);
        }
        Intent intent = new Intent()
                .setClassName(StringDecoder.decodeString(new byte[]{}, 219),
                        StringDecoder.decodeString(new byte[]{}, 107))
                .setAction(StringDecoder.decodeString(new byte[]{}, 86));
        // The converter's result type is Object, so the result of call() is cast back to String;
        // it is null when callForString sends nothing.
        String id = (String) new ServiceCall<>(context, intent, new ServiceCall.Converter<IRemoteService, Object>() {

            @Override
            public IRemoteService toInterface(IBinder binder) {
                if (binder == null) {
                    return null;
                }
                IInterface localInterface = binder.queryLocalInterface(StringDecoder.decodeString(new byte[]{}, 131));
                return localInterface instanceof IRemoteService
                        ? (IRemoteService) localInterface
                        : new IRemoteService.Stub.Proxy2(binder);
            }

            @Override
            public String callForString(IRemoteService service) throws RemoteException {
                // With a null service, or a signature that is null or empty, no transaction is
                // sent and the id ends up null.
                if (service != null) {
                    String signature = getSignature();
                    if (!TextUtils.isEmpty(signature)) {
                        String pkgName = context.getPackageName();
                        String callArgument = StringDecoder.decodeString(new byte[]{}, 34);
                        IRemoteService.Stub.Proxy2 proxy = (IRemoteService.Stub.Proxy2) service;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        String result;
                        try {
                            // The token must match the descriptor the service checks before it
                            // reads the arguments.
                            data.writeInterfaceToken(NativeStringDecoder.decodeString(new byte[]{}, 230));
                            // The service reads arguments in the order they are written: package
                            // name, signature digest, fixed argument.
                            data.writeString(pkgName);
                            data.writeString(signature);
                            data.writeString(callArgument);
                            proxy.remote.transact(1, data, reply, 0);
                            reply.readException();
                            result = reply.readString();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                        return result;
                    }
                }
                return null;
            }

            // 当前应用首个签名的摘要（十六进制），取不到时返回null
            String getSignature() {
                Signature[] signatures = null;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // Any exception, for example when the package is not found, is caught and
                    // leaves signatures null, so null is returned.
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                    if (packageInfo != null) {
                        signatures = packageInfo.signatures;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (signatures != null && signatures.length > 0) {
                    String signature = null;
                    // Only the first signature is digested; any others are ignored.
                    byte[] signatureBytes = signatures[0].toByteArray();

                    try {
                        MessageDigest digest = MessageDigest.getInstance(NativeStringDecoder.decodeString(new byte[]{}, 33));
                        if (digest != null) {
                            byte[] cert = digest.digest(signatureBytes);
                            StringBuilder sb = new StringBuilder();

                            for (byte b : cert) {
                                // Because & binds tighter than |, b & 255 gives 0..255, and
                                // setting bit 8 forces three hex digits, of which substring keeps
                                // the last two. For b = 10, 266 gives "10a" and then "0a"; for b =
                                // -1, 511 gives "1ff" and then "ff".
                                sb.append(Integer.toHexString(256 | b & 255).substring(1, 3));
                            }

                            signature = sb.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Null when creating the digest or hashing fails.
                    return signature;
                } else {
                    return null;
                }
            }

        }).call();
        // An IdInfo is returned even when id is null, so callers must check the id itself.
        IdInfo idInfo = new IdInfo();
        idInfo.id = id;
        return idInfo;
    }

    @Override
    public boolean isSupported(Context context) {
        Boolean ret = versionCheck.get(context);
        // Example: with a fallback and a failing check, the fallback's answer is used; with no
        // fallback and a failing check, the result is false.
        return fallback != null && !ret ? fallback.isSupported(context) : ret;
    }
}
