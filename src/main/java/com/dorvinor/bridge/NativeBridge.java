/*
 * Keeps one process-wide response listener and declares static native entry points whose bodies
 * are supplied by native code. A response arrives through dispatchResponse, which passes the code,
 * message and data to the listener set by setListener. If no listener has been set, it only logs
 * an error. setListener should be called before any response can arrive, or those responses are
 * lost.
 */
package com.dorvinor.bridge;

import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

public class NativeBridge {


    public interface ResponseListener {
        public void onResponse(int callback_code, String callback_msg, String callback_data);
    }

     /**
      * Static, so one listener serves the whole process, and each setListener call replaces the
      * previous one.
      */
     private static ResponseListener listener;

     public static void setListener(final ResponseListener listener) {
        NativeBridge.listener= listener;
     }

    public static void dispatchResponse(int callback_code, String callback_msg, String callback_data) {
        // Reads the field once into a local so the null check and the call use the same listener,
        // even if setListener swaps it in between.
        ResponseListener current = listener;
        if (current!=null) {
            current.onResponse(callback_code,callback_msg,callback_data);
        } else {
            // With no listener the response is dropped and nothing is retried; only an error line
            // reaches the log.
            Log.e(NativeStringDecoder.decodeString(new byte[]{},123), NativeStringDecoder.decodeString(new byte[]{}, 51));
        }
    }

    public static native void rZkhHGwN(String key, String value, float strength);

    public static native void ukVbOraR(String key, String value, float strength);

    public static native void xeFmalDp(String key, String value, String success, String fail);

    public static native void FSEIOV();

    public static native void hGYo(String key, String value);

    public static native void OktawFQGCWzbZqYJ(String fileName);

    public static native void aGIQDHMdafyMXwFrBR(String message);

    public static native void jIaFOR();

    public static native void YAsNwaQHacsg(String key, int time, float strength);

    public static native void FLbqcL(String key, int time, float strength);

    public static native void EXfolE(String key, float strength);

    public static native void VjejxYl();

    public static native void pOBipBsmXrqnAIWUgm(String key, int time, float strength);

    public static native void gNlCyDSADeEwdqwEvl(String key, String topic, String value, float strength, String pubKey, String curveName, String success);

    public static native void pQqklufrfCYqup();

    public static native void IFKoeyr();

    public static native void PpqOaBMZokljNl(String key, String value, String topic, String pubKey);

    public static native void IiXtAYZiomUQEblE(int value);

    public static native void dGDOcwRHqFBeuAR(int requstCode,String urlString,int time);

    public static native void tDkiPS();


}
