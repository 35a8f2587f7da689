/*
 * Supplies a list of ad code names from a remote setting, falling back to four built-in names, and
 * loads itself at construction through initLoad. toString prints each default key's label with one
 * of two decoded flags.
 */
package ad.config

import app.config.remote3.ConfigStore
import app.shared.config.remote.keys.assets.AssetConstants
import app.util.text.codec.decode.StringDecoder
import com.google.gson.JsonElement
import com.vg.nativecodec.NativeStringDecoder
import lib.json.support.JsonSupport
import java.util.Locale

internal class DefaultAdCodes : AdCodeProvider() {
    init {
        initLoad()
    }

    private fun initLoad() {
        load()
    }

    override fun getAdCodes(): List<String> {
        val adCodes =
            ConfigStore.instance.getSetting(AssetConstants.assetKey())
        var map = listOf(
            NativeStringDecoder.decodeString(byteArrayOf(), 8),
            NativeStringDecoder.decodeString(byteArrayOf(), 2),
            StringDecoder.decodeString(byteArrayOf(), 12), StringDecoder.decodeString(
                byteArrayOf(), 148
            )
        )
        // A null or empty setting keeps the four defaults unchanged and not lowercased. So does a
        // setting that fails to parse or is not a JSON array; parse errors go to errorHandler when
        // one is set.
        if (!adCodes.isNullOrEmpty()) {
            // 解析JSON数组, 无法转换的元素被跳过
            var parsed: List<String>? = null
            val element: JsonElement? = try {
                JsonSupport.parser.parse(adCodes)
            } catch (e: Exception) {
                JsonSupport.errorHandler?.onError(adCodes, e)
                null
            }
            if (element != null && element.isJsonArray) {
                val gson = JsonSupport.gson()
                val array = element.asJsonArray
                val size = array.size()
                val items = ArrayList<String>(size)
                // Each element is converted on its own. For example, ["Banner", {"k":1}] reports
                // the object to errorHandler, skips it, and yields ["banner"]. A valid empty array
                // "[]" replaces the defaults with an empty list.
                for (index in 0 until size) {
                    val item = array.get(index)
                    val value = try {
                        gson.fromJson(item, String::class.java)
                    } catch (e: Exception) {
                        JsonSupport.errorHandler?.onError(item.toString(), e)
                        continue
                    }
                    items.add(value)
                }
                parsed = items
            }
            if (parsed != null) {
                // Lowercasing uses the device's default locale, so under Turkish "I" becomes a
                // dotless i.
                map = parsed.map { it.lowercase(Locale.getDefault()) }
            }
        }

        return map
    }

    override fun toString(): String {
        // Walks the keys of codes in table order and writes each as its defaultCodes label (or the
        // key itself if there is none), a colon, and a flag chosen by comparing getCode with a
        // decoded constant. joinToString separates the entries with ", ".
        return codes.joinToString {
            "${defaultCodes[it] ?: it}:${if (getCode(it) == NativeStringDecoder.decodeString(byteArrayOf(), 71)) StringDecoder.decodeString(
                byteArrayOf(), 14
            ) else StringDecoder.decodeString(byteArrayOf(), 62)}"
        }
    }

}
