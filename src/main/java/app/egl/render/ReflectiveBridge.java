/*
 * Binds at run time to a class found by name and calls its methods through reflection. The
 * constructor runs init, which resolves the class, looks up five methods by exact parameter types
 * plus one more that is only checked for presence, and creates an instance. Any failure logs the
 * error and leaves every field null. Callers pass a Method field and target to invoke, and release
 * calls destroyMethod before dropping target.
 */
package app.egl.render;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Method;

import app.util.text.codec.strings.StringDecoder;

public class ReflectiveBridge {

    public Object target = null;

    public Method initMethod = null;
    public Method drawMethod = null;
    public Method renderMethod = null;
    public Method updateMethod = null;
    public Method destroyMethod = null;

    public ReflectiveBridge() {
        Logger2.log2(StringDecoder.decodeString(new byte[] {
        }, 166), com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[] {
        }, 16));
        init();
    }

    public final void init() {
        try {

            Class<?> reflectedClass = Class.forName(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[] {
                    -13, -100, -13, -48, -85, -26, -38, 29, 88, 90, 27, -84, -123, -93, -90, 94, -84,
                    93, -117, -122, 35, 27, -65, 21, 81, -80, -115, -77, 120, -106, 7, 122
            },210));

            initMethod = reflectedClass.getDeclaredMethod(StringDecoder.decodeString(new byte[] {
            }, 73), String.class, int.class, boolean.class);

            drawMethod = reflectedClass.getDeclaredMethod(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[] {
            },141), String.class, int.class, boolean.class, int.class, int.class);
            
            renderMethod = reflectedClass.getDeclaredMethod(StringDecoder.decodeString(new byte[] {
            },162), int.class, int.class, int.class, float[].class, boolean.class);
            
            // result is not kept; a missing method still makes the whole lookup fail
            reflectedClass.getDeclaredMethod(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[] {
                    52, 93, 59, 83, 52, 69, 52, -13, -128, -98, -4, 23, 48, 25, 30, -6, 9
            },17), int.class, int.class, int.class, boolean.class);
            
            updateMethod = reflectedClass.getDeclaredMethod(StringDecoder.decodeString(new byte[] {
            },176));
            
            destroyMethod = reflectedClass.getDeclaredMethod(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[] {
                    32, 69, 43, 67, 42, 103, 16, -19, -92, -84, -5, 13, 10, 35, 45, -23, 27
            },169));

            // newInstance needs an accessible no-argument constructor. If any step throws, the
            // catch also clears the methods already found, so the fields end up either all set or
            // all null.
            target = reflectedClass.newInstance();
        }
        catch (Exception e) {
            Logger2.log2(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[] {
            },97), StringDecoder.decodeString(new byte[] {
            },66)+e.toString());
            target = null;

            initMethod = null;
            drawMethod = null;
            renderMethod = null;
            updateMethod = null;
            destroyMethod = null;
        }
    }

    /**
     * Returns the method's result, boxed for primitives, or null when m or object is null or the
     * call throws. A null return therefore cannot tell a void method apart from a failure.
     */
    public final Object invoke(Method m, Object object, Object... args) {
        if( m != null && object != null ) {
            try {
                return m.invoke( object, args);
            }
            catch (Exception e) {
                Logger2.log2(StringDecoder.decodeString(new byte[] {
                }, 185), e.toString());
            }
        }
        return null;
    }

    public void release() {
        if(target != null && destroyMethod != null) {
            invoke( destroyMethod, target);
            Logger2.log2( com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[] {
            },213), StringDecoder.decodeString(new byte[] {
            },106));
        }

        // The Method fields stay set after release, but with target null a later invoke passed
        // target returns null without calling anything.
        target = null;
    }

}
