/*
 * Lazily gets one object through a reflective static call on a host class, then caches it and the
 * class in static fields. The class is looked up by a decoded name. getInstance does the lookup
 * under the class lock with a double check. If the result is still null and the caller is off the
 * main thread, it posts a similar call to the main looper and blocks for at most five seconds.
 * setInstance and getHostClass let the posted Runnable store its result and reuse the resolved
 * class.
 */
package com.bytedance.pangle.loader;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringprotect.runtime.codec.core.decoder.StringDecoder;

/**
 * Impl:
 * 1. ensure main-looper
 * 2. get instance
 */
public class MainLooperInvoker {

    /**
     * Shared between the calling thread and the main-thread Runnable; once non-null, getInstance
     * returns it without taking the lock.
     */
    private static Object cachedInstance;
    /**
     * Resolved once and kept even when the static call returns null, so a later retry skips
     * Class.forName.
     */
    private static Class hostClass;

    public static Object setInstance (Object instance){
        cachedInstance = instance;
        return cachedInstance;
    }

    public static Class getHostClass() {
        return hostClass;
    }

    /**
     * Returns null if every attempt fails or the five-second wait runs out first; otherwise
     * returns the value stored by whichever thread succeeded.
     */
    public final static Object getInstance() {
        if (cachedInstance == null) {
            try {
                synchronized (MainLooperInvoker.class) {
                    // Second check inside the lock, so only one thread performs the reflective
                    // lookup.
                    if (cachedInstance == null) {
                        if (hostClass == null) {
                            String className = StringDecoder.decode(new byte[]{}, 253);
                            hostClass = Class.forName(className);
                        }
                        cachedInstance = MethodUtils.invokeStaticMethod(hostClass, NativeStringDecoder.decodeString(new byte[]{}, 146));
                    }
                    // Off the main thread: retry the lookup on the main looper and wait up to 5 seconds for it
                    if (cachedInstance == null && Looper.myLooper() != Looper.getMainLooper()) {
                        // The class lock itself: waiting on it lets the main thread into getInstance meanwhile
                        final Object lock = MainLooperInvoker.class;
                        // The posting thread still holds the class monitor here, so the Runnable's
                        // notifyAll block cannot run until this thread enters wait and releases
                        // it; the wake-up therefore cannot be missed.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    try {
                                        Object instance = MethodUtils.invokeStaticMethod(getHostClass(), StringDecoder.decode(new byte[]{}, 68));
                                        setInstance(instance);
                                    } catch (Exception e) {
                                        // A failed call is only logged; the finally block below
                                        // still wakes the waiting thread.
                                        ZeusLogger.errReport(NativeStringDecoder.decodeString(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 66), e);
                                    }
                                } finally {
                                    synchronized (lock) {
                                        lock.notifyAll();
                                    }
                                }
                            }
                        });
                        // Skips the wait if the main thread already stored a value before this
                        // check.
                        if (cachedInstance == null) {
                            synchronized (lock) {
                                try {
                                    lock.wait(5000);
                                } catch (InterruptedException e) {
                                    ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 75), NativeStringDecoder.decodeString(new byte[]{}, 207), e);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Catches a failed class lookup or static call; the method then returns whatever
                // is cached, normally null.
                ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 154), NativeStringDecoder.decodeString(new byte[]{}, 88), e);
            }
        }

        return cachedInstance;
    }

}
