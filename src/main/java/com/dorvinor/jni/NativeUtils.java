/*
 * Non-instantiable holder for two static native methods whose implementations come from native
 * code.
 */
package com.dorvinor.jni;

/**
 * JNI类
 */

public final class NativeUtils{

    private NativeUtils(){
    }

    public static native void ooOOOoOo(int first, int second, int third, String text);

    public static native void JcBDYPWpj();


}
