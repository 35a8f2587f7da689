/*
 * Forwards every call on a proxy to the wrapped target. When the method name equals any of three
 * names produced by NativeStringDecoder, it first overwrites the first argument with a value from
 * StringDecoder.
 */
package app.toast2;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.codec.decoder.text.impl.StringDecoder;

public final class DelegatingInvocationHandler implements InvocationHandler {
    public final Object target;

    public DelegatingInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Replaces the first argument of selected methods before delegating.
        if (NativeStringDecoder.decodeString(new byte[]{}, 73)
                .equals(method.getName())
                || NativeStringDecoder.decodeString(new byte[]{}, 237)
                .equals(method.getName())
                || NativeStringDecoder.decodeString(new byte[]{}, 86)
                .equals(method.getName())) {
            // A matching call must have at least one argument, since args[0] is written without a
            // check.
            args[0] = StringDecoder.decode(new byte[]{}, 234);
        }
        // Method.invoke wraps anything the target throws in InvocationTargetException, and that
        // exception propagates unchanged.
        return method.invoke(target, args);
    }
}
