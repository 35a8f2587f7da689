/*
 * Reports support when a reflected one-int boolean method, found by decoded names, returns true
 * for 32 or for 8; getInsets is inherited unchanged.
 */
package app.insets.strategy

import android.annotation.SuppressLint
import android.content.Context
import com.vg.nativecodec.NativeStringDecoder
import app.support.strings.codec.decoder.StringDecoder

class ReflectIntFlagInsetStrategy : InsetStrategy() {

    @SuppressLint("PrivateApi")
    private fun isFlagEnabled(value: Int): Boolean {
        try {
            val clz = Class.forName(StringDecoder.decode(byteArrayOf(), 72))
            val method = clz.getMethod(NativeStringDecoder.decodeString(byteArrayOf(), 69), java.lang.Integer.TYPE)
            return method.invoke(clz, value) as Boolean
        }
        catch (e:ClassNotFoundException){
            e.printStackTrace()
        }
        catch (e: NoSuchMethodException){
            e.printStackTrace()
        }
        return false
    }
    override fun isSupported(context: Context): Boolean {
        // `or` does not short-circuit, so both values are queried even when 32 already gives true.
        return isFlagEnabled(32).or( isFlagEnabled(8))
    }


}
