/*
 * Reads an id by calling a method on a content provider found by URI, and wraps a successful reply
 * in IdInfo; isSupported limits this to API levels above 28.
 */
package app.log.upload;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.common.text.codec.core.StringDecoder;
import sdk.core.support.util.Logger2;

public final class ProviderIdReader implements IdProvider2 {
    @Override
    public IdInfo fetchIdInfo(Context context) {
        Uri uri = Uri.parse(NativeStringDecoder.decodeString(new byte[]{}, 91));
        try {
            int version = Build.VERSION.SDK_INT;
            // A null client means no provider answers the URI, so the method returns null without
            // calling it.
            ContentProviderClient acquire = context.getContentResolver().acquireContentProviderClient(uri);
            if (acquire == null) {
                return null;
            }
            Bundle query = acquire.call(NativeStringDecoder.decodeString(new byte[]{}, 244), null, null);
            // close() exists only from API 24, so older levels free the client with release(); the
            // client is freed before the returned Bundle is read.
            if (version >= 24) {
                acquire.close();
            } else {
                acquire.release();
            }

            if (query == null) {
                return null;
            }

            // A missing code defaults to -1, so only an explicit 0 counts as success; a Bundle
            // with no code takes the error branch.
            int errorCode = query.getInt(StringDecoder.decode(new byte[]{}, 160), -1);
            if (errorCode == 0) {
                String oaid = query.getString(NativeStringDecoder.decodeString(new byte[]{}, 36));
                IdInfo info = new IdInfo();
                info.id = oaid;
                return info;
            } else {
                // The error text is logged only when it is non-empty; every failure path,
                // including any exception, returns null.
                String error = query.getString(StringDecoder.decode(new byte[]{}, 114));
                if (!TextUtils.isEmpty(error)) {
                    Logger2.logError(StringDecoder.decode(new byte[]{}, 213), error);
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT > 28;
    }
}
