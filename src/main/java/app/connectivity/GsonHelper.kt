/*
 * Wraps Gson so that any exception thrown while converting to or from JSON is printed and becomes
 * a null result instead of propagating.
 */
package app.connectivity

import com.google.gson.Gson
import java.lang.reflect.Type

public object GsonHelper {
    /**
     * Takes a reflection Type, so generic targets such as List<Foo> keep their element type, which
     * a plain Class cannot hold.
     */
    fun <T> fromJsonType(json : String, typeT : Type) : T? {
        return try {
            Gson().fromJson(json, typeT)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    fun <T> fromJson2(json : String, clazz : Class<T>) : T? {
        return try {
            Gson().fromJson(json, clazz)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    fun toJson2(value : Any) : String?{
        return try {
            Gson().toJson(value)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }


}
