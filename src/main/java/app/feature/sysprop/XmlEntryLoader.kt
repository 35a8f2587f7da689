/*
 * Loads flat key/value pairs from an XML stream, where each child element of a root tag becomes an
 * entry named by its tag and holding its text. Subclasses supply the root tag name and the stream;
 * AssetLoader opens a named file from the app's assets. getEntries loads the entries on first use
 * and logs any exception. loadEntries parses into a list and then, under a lock on the loader,
 * swaps it in and rebuilds a lookup map. getString reads only from the map and never loads
 * anything itself, so getEntries or loadEntries must run first.
 */
package app.feature.sysprop

import android.content.Context
import app.di.provider.AppResources
import app.log.AppLogger
import app.util.strings.builder.StringAppender
import app.util.text.codec.runtime.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.InputStream
import java.io.InputStreamReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

abstract class XmlEntryLoader {
    data class Entry(var key: String, var value: String)

    companion object {
        @JvmStatic
        fun fromAsset(assetName: String, rootTag: String): XmlEntryLoader {
            return AssetLoader(assetName, rootTag)
        }
    }

    /**
     * An empty list counts as not loaded, so an empty file or a failed load is retried on every
     * getEntries call.
     */
    private var entries: List<Entry> = ArrayList()
    /**
     * Keyed by element name; if names repeat, the later entry wins in the map, but the list keeps
     * both.
     */
    private val entryMap = HashMap<String, Entry>(16)

    abstract val rootTag: String
    val context: Context
        get() = AppResources.getApplication()

    abstract fun openStream(): InputStream

    class AssetLoader(
        private val assetName: String,
        override val rootTag: String
    ) : XmlEntryLoader() {

        override fun openStream(): InputStream = context.assets.open(assetName)
    }

    fun getEntries(): List<Entry> {
        if (entries.isEmpty()) {
            try {
                loadEntries()
            } catch (e: Exception) {
                AppLogger.logException(
                    e,
                    StringAppender.appendDecoded(
                        byteArrayOf(),
                        94,
                        StringBuilder().append(StringDecoder.decode(byteArrayOf(), 158)).append(rootTag)
                    )
                )
            }
        }
        return entries
    }

    fun loadEntries() {
        val xmlReader = XmlPullParserFactory.newInstance().newPullParser()
        // Turns off a parser feature whose name comes from a decoded string.
        xmlReader.setFeature(NativeStringDecoder.decodeString(byteArrayOf(), 64), false)
        openStream().use { inputStream ->
            InputStreamReader(
                inputStream,
                NativeStringDecoder.decodeString(byteArrayOf(), 91)
            ).use { reader ->
                xmlReader.setInput(reader)
                // Advance to the root element.
                while (xmlReader.next() != XmlPullParser.START_TAG) {
                }

                val loadedEntries = parseEntries(xmlReader)
                synchronized(this@XmlEntryLoader) {
                    entries = loadedEntries
                    entryMap.clear()
                    for (entry in loadedEntries) {
                        entryMap[entry.key] = entry
                    }
                }
            }
        }
    }

    // Reads each child element of the root tag as a name/text entry.
    private fun parseEntries(parser: XmlPullParser): List<Entry> {
        val result = ArrayList<Entry>()
        var current: Entry? = null

        parser.require(XmlPullParser.START_TAG, null, rootTag)
        // Stops at the end tag that carries the root tag's name; for example,
        // <root><host>x</host></root> yields Entry("host", "x").
        while (parser.next() != XmlPullParser.END_TAG || parser.name != rootTag) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    if (current != null) {
                        // A start tag seen while an entry is already open belongs to nested
                        // markup, and skipSubtree consumes it.
                        skipSubtree(parser)
                    }
                    current = Entry(parser.name, "")
                }

                XmlPullParser.TEXT -> {
                    // When an element has more than one text event, only the last one is kept.
                    current?.value = parser.text ?: ""
                }

                XmlPullParser.END_TAG -> {
                    // An element with no text is still added, with "" as its value.
                    current?.also { result.add(it) }
                    current = null
                }
            }
        }
        return result
    }

    /**
     * Counts depth so that nested tags balance. For <b><c/></b>, depth goes 1, 2, 1, 0, and the
     * parser stops on </b>.
     */
    private fun skipSubtree(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }

        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    fun getString(key: String): String {
        // Returns "" for an unknown key and before any load has filled the map.
        return entryMap[key]?.value ?: ""
    }
}
