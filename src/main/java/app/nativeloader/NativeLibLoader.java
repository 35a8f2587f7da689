/*
 * Loads two native libraries under a lock and reports whether both are now loaded. Each static
 * flag is set only after its load succeeds, so a later call retries just the missing library. A
 * load Error is logged with both flags and swallowed, and the call then returns false.
 */
package app.nativeloader;

import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.strings.decode.codec.impl.StringDecoder;

public class NativeLibLoader {

    public static volatile boolean secondLibLoaded;
    public static volatile boolean firstLibLoaded;

    public static volatile String secondLibName = StringDecoder.decodeString(new byte[]{}, 15);
    public static volatile String firstLibName = StringDecoder.decodeString(new byte[]{}, 171);
    public static Lock loadLock = new ReentrantLock();

    public static boolean loadNativeLibs() {
        try {
            loadLock.lock();
            // The first library loads before the second; if it fails, the second is not attempted
            // in this call.
            if (!firstLibLoaded) {
                System.loadLibrary(
                        firstLibName);
                firstLibLoaded = true;
            }
            if (!secondLibLoaded) {
                System.loadLibrary(
                        secondLibName);
                secondLibLoaded = true;
            }
        } catch (Error e) {
            Log.e(StringDecoder.decodeString(new byte[]{}, 216), NativeStringDecoder.decodeString(new byte[]{}, 218) + secondLibLoaded +
                    NativeStringDecoder.decodeString(
                            new byte[]{}
                            , 181) + firstLibLoaded
                    +
                    StringDecoder.decodeString(new byte[]{}, 79) + e.toString());
        } finally {
            loadLock.unlock();
        }
        // The volatile flags are read after unlocking, so libraries loaded by earlier calls also
        // count.
        if (secondLibLoaded && firstLibLoaded) {
            return true;
        }
        return false;
    }
}
