/*
 * Decides which field entries still need an ad request and keeps a registry of slot controllers
 * per key. Entries come from the primary FieldList in LoaderConfig.StateRepository; an entry is
 * skipped once AdManager2 reports an ad ready for its label or live controllers are stored under
 * its value. Controllers enter through addEntry and leave through removeEntry or when found loaded
 * during a count. prepareEntry pairs an entry with the manager's ready config, or else with the
 * stored controller with the highest viewType.
 */
package app.ads.ready

import ads.adapter.base.AdManager2
import app.ads.base.AdRequest
import app.ads.banner.view.AdSlotController
import app.sync.worker2.TrackingHelper
import app.ads.manager.LoaderConfig
import app.ui.message.text.DefaultMessageText
import app.book.model.FieldEntry
import app.book.model.FieldList
import app.book.model.Track
import app.log2.JsonLogger
import app.text.decode.string.util.StringDecoder
import app.text.format.builder.util.StringAppender
import com.vg.nativecodec.NativeStringDecoder

class ReadyParamRegistry {

    companion object {

        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 157)

        @JvmStatic
        fun getInstance(): ReadyParamRegistry {
            return instance
        }

        /**
         * A lazy property in the default synchronized mode, so getInstance and this getter always
         * return the same single registry.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { ReadyParamRegistry() }

    }

    /**
     * Keys keep insertion order and are never removed, so a list emptied by removals stays as an
     * empty list rather than null.
     */
    private val entriesByKey = LinkedHashMap<String, MutableList<AdSlotController>>()

    /**
     * Returns null when preload is off or there is no primary item, and otherwise the result of
     * buildEntryList.
     */
    fun getPendingEntries(): List<AdRequest>? {
        val stateRepository = LoaderConfig.StateRepository.getInstance()
        if (!stateRepository.isPreload()) {
            JsonLogger.info(
                DefaultMessageText,
                StringDecoder.decodeString(byteArrayOf(), 211),
                NativeStringDecoder.decodeString(byteArrayOf(), 130)
            )
            return null
        }
        val fields = stateRepository.getPrimaryItem()
        if (fields == null) {
            JsonLogger.info(
                DefaultMessageText,
                NativeStringDecoder.decodeString(byteArrayOf(), 28),
                StringDecoder.decodeString(byteArrayOf(), 90)
            )
            return null
        }
        return buildEntryList(fields)
    }

    /**
     * Entries are gathered for kinds 0, 1 and 2 in that order, and repeats collapse through
     * FieldEntry equality. The result is null when nothing matched, but can be an empty list when
     * every candidate already has a ready ad; for example, three candidates with one ready yield
     * two requests.
     */
    private fun buildEntryList(fields: FieldList): List<AdRequest>? {
        val candidates = LinkedHashSet<FieldEntry>()
        collectByKind(fields, 0)?.let { candidates.addAll(it) }
        collectByKind(fields, 1)?.let { candidates.addAll(it) }
        collectByKind(fields, 2)?.let { candidates.addAll(it) }
        if (candidates.isEmpty()) return null
        val requests = ArrayList<AdRequest>()
        for (entry in candidates) {
            if (hasReadyAd(entry)) {
                continue
            }
            requests.add(TaskSession(Track(entry.label), entry))
        }
        return requests
    }

    /**
     * Kind 1 reads the exclude list, kind 2 the block list, and 0 or any other value the include
     * list. Returns null for an empty name list, but an empty list when no name is found in the
     * fields.
     */
    private fun collectByKind(
        fields: FieldList,
        kind: Int
    ): List<FieldEntry>? {
        val stateRepository = LoaderConfig.StateRepository.getInstance()
        val names: List<String> = when (kind) {
            1 -> stateRepository.getExcludeList()
            2 -> stateRepository.getBlockList()
            else -> stateRepository.getIncludeList()
        }
        if (names.isEmpty()) return null
        val entries = ArrayList<FieldEntry>()
        for (name in names) {
            val entry = fields.findEntry(name, kind) ?: continue
            entries.add(entry)
        }
        return entries
    }

    /**
     * Looks the key up only as kind 2, and returns a request only when isRegisterable accepts the
     * entry.
     */
    fun findReadyEntry(key: String): AdRequest? {
        val primaryItem = LoaderConfig.StateRepository.getInstance().getPrimaryItem()
        if (primaryItem == null) {
            JsonLogger.info(
                DefaultMessageText,
                StringDecoder.decodeString(byteArrayOf(), 119),
                StringDecoder.decodeString(byteArrayOf(), 191))
            return null
        }
        val entry = primaryItem.findEntry(key, 2)
        if (entry == null) {
            val tag = StringDecoder.decodeString(byteArrayOf(), 1)
            val builder = StringBuilder()
            JsonLogger.info(
                DefaultMessageText,
                tag,
                StringAppender.buildDecodedText(byteArrayOf(), 61, builder, key)
            )
            return null
        }
        if (!isRegisterable(entry)) {
            val tag = NativeStringDecoder.decodeString(byteArrayOf(), 225)
            val builder = StringBuilder()
            JsonLogger.info(
                DefaultMessageText,
                tag,
                StringAppender.buildDecodedMessage(byteArrayOf(), 16, builder, key)
            )
            return null
        }
        return TaskSession(Track(entry.label), entry)
    }

    /**
     * The manager config keyed by label wins. The stored fallback is keyed by the entry's value,
     * not its label, and is tried only when there is no config and the type is supported.
     */
    fun prepareEntry(fieldEntry: FieldEntry): AdSlotController? {
        val config =
            AdManager2.shared().getReadyParam(fieldEntry.label)
        JsonLogger.info(
            DefaultMessageText,
            NativeStringDecoder.decodeString(byteArrayOf(), 197),
            StringDecoder.decodeString(byteArrayOf(), 86) + config?.slotId
                    + StringDecoder.decodeString(byteArrayOf(), 213) + config?.platform + StringDecoder.decodeString(byteArrayOf(), 59) + config?.ecpm
        )

        var entry = config?.let { AdSlotController(fieldEntry, it) }
        if (entry == null && TrackingHelper.AdTypeUtils.isSupportedType(fieldEntry.type)) {
            entry = findBestEntry(fieldEntry.value)
        }
        JsonLogger.info(
            DefaultMessageText,
            StringDecoder.decodeString(byteArrayOf(), 125),
            NativeStringDecoder.decodeString(byteArrayOf(), 147) + entry?.
                getSlotConfig()?.slotId + NativeStringDecoder.decodeString(byteArrayOf(), 78) + entry?.
                getSlotConfig()?.platform + StringDecoder.decodeString(byteArrayOf(), 36) + entry?.
                getSlotConfig()?.ecpm
        )
        return entry
    }

    /**
     * The strict greater-than keeps the first of equal viewTypes: 2, 5, 5 picks the first 5.
     */
    private fun findBestEntry(key: String): AdSlotController? {
        val entries = getActiveEntries(key) ?: return null
        var bestEntry: AdSlotController? = null
        for (entry in entries) {
            if (bestEntry == null || entry.viewType > bestEntry.viewType) {
                bestEntry = entry
            }
        }
        return bestEntry
    }

    /**
     * Null only for a key that was never added. Otherwise a fresh list without full-screen
     * controllers, so changing it does not touch the registry.
     */
    fun getActiveEntries(key: String): List<AdSlotController>? {
        val entries = entriesByKey[key] ?: return null
        val result = ArrayList<AdSlotController>()
        for (entry in entries) {
            if (!entry.isFullScreen()) {
                result.add(entry)
            }
        }
        return result
    }

    /**
     * Does nothing for an unknown key, and removes only the first equal occurrence.
     */
    fun removeEntry(key: String, entry: AdSlotController) {
        val entries = entriesByKey[key]
        if (entries != null && entries.isNotEmpty()) {
            entries.remove(entry)
        }
    }

    fun hasReadyAd(fieldEntry: FieldEntry): Boolean {
        return countReady(fieldEntry) > 0
    }

    /**
     * The sum of a 0 or 1 manager flag and the count of stored controllers. A ready manager plus
     * two unloaded non-full-screen controllers gives 3. The call also prunes loaded controllers as
     * a side effect.
     */
    fun countReady(fieldEntry: FieldEntry): Int {
        val baseCount = isAdReady(fieldEntry)
        val childCount = countEntries(fieldEntry)
        val tag = StringDecoder.decodeString(byteArrayOf(), 121)
        val builder = StringBuilder()
        StringAppender.appendDecodedNumber(byteArrayOf(), 71, builder, baseCount)
        JsonLogger.info(
            DefaultMessageText,
            tag,
            StringAppender.buildDecodedNumber(byteArrayOf(), 253, builder, childCount))
        return baseCount + childCount
    }

    private fun isAdReady(fieldEntry: FieldEntry): Int {
        return if (AdManager2.shared().isADReady(fieldEntry.label)) 1 else 0
    }

    /**
     * Pruning must come first, so that loaded controllers are reset and dropped instead of being
     * counted.
     */
    private fun countEntries(fieldEntry: FieldEntry): Int {
        showReadyEntries(fieldEntry.value)
        val entries = getActiveEntries(fieldEntry.value)
        return entries?.size ?: 0
    }

    // Resets and drops every entry under the key that reports itself as loaded.
    private fun showReadyEntries(key: String) {
        val entries = entriesByKey[key] ?: return
        if (entries.isEmpty()) return
        // The explicit iterator lets entries be removed during traversal without a
        // ConcurrentModificationException.
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.isLoaded()) {
                val tag = StringDecoder.decodeString(byteArrayOf(), 199)
                val builder = StringBuilder()
                StringAppender.appendDecodedText(byteArrayOf(), 32, builder, key)
                JsonLogger.info(
                    DefaultMessageText,
                    tag,
                    builder.append(StringDecoder.decodeString(byteArrayOf(), 77)).append(entry.viewType).toString())
                // The controller is reset before it leaves the list, because after removal the
                // registry no longer holds it.
                entry.onReset()
                iterator.remove()
            }
        }
    }

    /**
     * Duplicates are not checked, so adding the same controller twice stores it twice and it
     * counts twice.
     */
    fun addEntry(key: String, entry: AdSlotController) {
        val tag = StringDecoder.decodeString(byteArrayOf(), 153)
        val builder = StringBuilder()
        JsonLogger.info(
            DefaultMessageText,
            tag,
            StringAppender.buildDecodedMessage(byteArrayOf(), 96, builder, key))
        val entries = entriesByKey.getOrPut(key) { ArrayList() }
        entries.add(entry)
    }

    /**
     * Refuses every entry when strict mode is off, and refuses entries that already have a ready
     * ad.
     */
    private fun isRegisterable(fieldEntry: FieldEntry): Boolean {
        val stateRepository = LoaderConfig.StateRepository.getInstance()
        if (!stateRepository.isStrict()) {
            JsonLogger.info(
                DefaultMessageText,
                StringDecoder.decodeString(byteArrayOf(), 240),
                NativeStringDecoder.decodeString(byteArrayOf(), 243)
                        + fieldEntry.value)
            return false
        }
        // This check also runs countEntries, so loaded controllers under the entry's value are
        // reset and removed here too.
        if (hasReadyAd(fieldEntry)) {
            JsonLogger.info(
                DefaultMessageText,
                StringDecoder.decodeString(byteArrayOf(), 67),
                NativeStringDecoder.decodeString(byteArrayOf(), 106)
                        + fieldEntry.value)
            return false
        }
        // Each list is matched against a different field: the include list by label, the exclude
        // list by type, and the block list by value.
        return stateRepository.getIncludeList().contains(fieldEntry.label) ||
                stateRepository.getExcludeList().contains(fieldEntry.type) || stateRepository.getBlockList().contains(
            fieldEntry.value)
    }

}
