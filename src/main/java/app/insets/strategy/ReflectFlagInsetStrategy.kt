/*
 * Decides support and inset size by reflection on classes loaded by decoded names through the
 * context's class loader. isSupported invokes a no-argument boolean method. getInsets invokes a
 * boolean method and an int-array method on a second class, and passes the array's second value to
 * getRectForRotation.
 */
package app.insets.strategy

import android.content.Context
import android.graphics.Rect
import com.vg.nativecodec.NativeStringDecoder
import app.support.strings.codec.decoder.StringDecoder

class ReflectFlagInsetStrategy : InsetStrategy() {


    /**
     * Only ClassNotFoundException and NoSuchMethodException are caught here and yield false;
     * errors thrown by invoke or by the Boolean cast reach the caller.
     */
    private fun checkReflectFlag(context: Context) : Boolean {
        try{
            val c = context.classLoader.loadClass(NativeStringDecoder.decodeString(byteArrayOf(), 129))
            val method = c.getMethod(NativeStringDecoder.decodeString(byteArrayOf(), 114))
            return method.invoke(c) as Boolean
        } catch (e:ClassNotFoundException){
            e.printStackTrace()
        } catch (e:NoSuchMethodException){
            e.printStackTrace()
        }
        return false
    }

    override fun getInsets(context: Context) : Rect {
        var resourceId = 0
        // The catch-all below turns any failure into an inset of 0, such as a null result failing
        // its cast or an array with fewer than two entries.
        try {
            val c = context.classLoader?.loadClass(NativeStringDecoder.decodeString(byteArrayOf(), 108))
            val method = c?.getMethod(StringDecoder.decode(byteArrayOf(), 154))
            val config = method?.invoke(c) as Boolean
            val method2 = c?.getMethod(StringDecoder.decode(byteArrayOf(), 90))
            val array = method2?.invoke(c) as IntArray
            // The second entry of the reflected array holds the inset size.
            resourceId = if (config) Integer.parseInt(array[1].toString()) else 0
        }
        catch(e:Exception){
            e.printStackTrace()
        }
        // A false config value also leaves the size at 0, which gives an all-zero Rect.
        return getRectForRotation(context, resourceId)
    }

    override fun isSupported(context: Context): Boolean {
        return checkReflectFlag(context)
    }
    
}
