/*
 * Looks up an optional ServiceProvider once, during class initialization, by reflectively calling
 * a static no-argument method on a class named by a decoded string. provider stays null when the
 * class or method is missing, the call throws an Exception, or the result is not a
 * ServiceProvider.
 */
package app.log.upload;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Method;

public class ServiceLocator {

    public static ServiceProvider provider;

    static {
        String className = NativeStringDecoder.decode(new byte[]{}, 145);
        ServiceProvider resolved;
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(NativeStringDecoder.decode(new byte[]{}, 238));
            Object result = method.invoke(null);
            if (result instanceof ServiceProvider) {
                resolved = (ServiceProvider) result;
            } else {
                resolved = null;
            }
        } catch (Exception e) {
            resolved = null;
        } catch (Error e) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 9), null);
            throw e;
        }

        if (resolved != null) {
            Logger2.log(resolved.toString(), null);
        } else {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 181), null);
        }
        provider = resolved;
    }
}
