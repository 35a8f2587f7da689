/*
 * Bound service that returns one shared Binder to every client and logs on bind and unbind; the
 * Binder has no custom methods.
 */
package com.zalrolor.binding;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import ad.common.util.text.decode.StringDecoder;

public class LocalBinderService extends Service {

    /**
     * Static, so every instance and every bind returns this same object.
     */
    public static IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {

        Log.d(StringDecoder.decodeString(new byte[]{}, 208), StringDecoder.decodeString(new byte[]{}, 18));
        return binder;
    }

    @Override
    public void onCreate()
    {
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        Log.d(NativeStringDecoder.decodeString(new byte[]{}, 62), StringDecoder.decodeString(new byte[]{}, 153));
        return super.onUnbind(intent);
    }
}
