/*
 * A process-wide queue of Slot tasks that only accepts tasks whose chapter type is in an allow
 * list, and schedules TaskWorker for RewardAdProvider after each accepted add. Before any queue
 * read, it drops tasks whose flag reports completion. It also serves FieldEntry values from
 * LoaderConfig's primary item, keeping only values with a decoded suffix, one entry per value.
 * Config setters return the instance so calls can be chained.
 */
package app.ads.manager

import androidx.lifecycle.MutableLiveData
import app.ad.reward.RewardAdProvider
import app.book.model.FieldEntry
import app.book.model.Slot
import app.log2.JsonLogger
import app.text.append.core.StringAppender
import app.text.decoder.core.impl.StringDecoder
import app.ui.message.text.DefaultMessageText
import app.work.quota.TaskWorker
import com.vg.nativecodec.NativeStringDecoder

/**
 * The private constructor leaves getInstance as the only way to get an instance; Kotlin's default
 * lazy builds it once on first access.
 */
class TaskQueue private constructor() {

    private var enabled: Boolean = false
    private var debug: Boolean = false
    private var timeoutMs: Long = 15_000L
    /**
     * addItem checks types against this list, so while it is empty every add is rejected.
     */
    private val allowedTypes: MutableList<String> = mutableListOf()

    private val items: ArrayList<Slot> = ArrayList()
    private val messages = MutableLiveData<String>()

    companion object {
        @JvmField
        val logTag: String =
            NativeStringDecoder.decodeString(byteArrayOf(), 228)

        private val instanceLazy: Lazy<TaskQueue> = lazy {
            TaskQueue()
        }

        @JvmStatic
        fun getInstance(): TaskQueue = instanceLazy.value
    }

    // ---------------- ENTRY ACCESS ----------------

    fun hasSuffix(value: String): Boolean {
        val suffix = NativeStringDecoder.decodeString(byteArrayOf(), 161)
        return value.endsWith(suffix)
    }

    fun hasEntries(): Boolean {
        val values = getUniqueEntries()
        return !values.isNullOrEmpty()
    }

    /**
     * Returns null when LoaderConfig has no primary item. Otherwise, if two entries share a value
     * V, only the first one seen is kept. Results come from a HashMap, so their order does not
     * follow entryList. A null entry throws at entry!!.
     */
    fun getUniqueEntries(): List<FieldEntry>? {
        val list = LoaderConfig.getInstance().getPrimaryItem()

        if (list == null) {
            JsonLogger.logMessage(
                DefaultMessageText,
                StringDecoder.decodeString(byteArrayOf(), 68),
                NativeStringDecoder.decodeString(byteArrayOf(), 155)
            )
            return null
        }

        val unique: MutableMap<String, FieldEntry> = HashMap()

        for (entry in list.entryList) {
            val value = entry!!.value

            if (!hasSuffix(value)) {
                continue
            }

            if (!unique.containsKey(value)) {
                unique[value] = entry
            }
        }

        return unique.values.toList()
    }

    /**
     * Also returns null when there is no primary item. If several unique entries share the type,
     * which one is returned depends on the HashMap order.
     */
    fun findByType(type: String): FieldEntry? {
        val entries = getUniqueEntries() ?: return null
        return entries.find { it.type == type }
    }

    private fun removeCompleted() {
        val iterator = items.iterator()

        while (iterator.hasNext()) {
            val task = iterator.next()

            // A null flag keeps the task. Removing through the iterator lets the list shrink
            // during the loop.
            if (task.flag?.apply() == true) {
                JsonLogger.log(
                    DefaultMessageText,
                    NativeStringDecoder.decodeString(byteArrayOf(), 148),
                    NativeStringDecoder.decodeString(byteArrayOf(), 52) +
                            task.position +
                            NativeStringDecoder.decodeString(byteArrayOf(), 19) +
                            task.count
                )
                iterator.remove()
            }
        }
    }

    // ---------------- QUEUE ACCESS ----------------

    fun findHighestPriority(
        vararg types: String
    ): Slot? {
        // With no types given, every task matches. Among tasks with equal count, maxByOrNull
        // returns the first in list order, and it returns null when nothing matches.
        removeCompleted()

        return items
            .filter { task ->
                if (types.isEmpty()) {
                    true
                } else {
                    types.contains(task.chapter.type)
                }
            }
            .maxByOrNull { it.count }
    }

    fun getItemsByType(type: String): List<Slot> {
        removeCompleted()
        return items.filter { it.chapter.type == type }
    }

    fun getItems(): List<Slot> {
        removeCompleted()
        // This is the backing list itself, so changes made by callers change the queue.
        return items
    }

    // ---------------- QUEUE MUTATE ----------------

    fun addItem(item: Slot): Boolean {
        JsonLogger.log(
            DefaultMessageText,
            NativeStringDecoder.decodeString(byteArrayOf(), 138),
            NativeStringDecoder.decodeString(byteArrayOf(), 180) + item
        )

        val type = item.chapter.type

        if (!allowedTypes.contains(type)) {
            JsonLogger.log(
                DefaultMessageText,
                NativeStringDecoder.decodeString(byteArrayOf(), 45),
                NativeStringDecoder.decodeString(byteArrayOf(), 227) + type + "]"
            )
            // A rejected task is neither queued nor scheduled.
            return false
        }

        items.add(item)

        TaskWorker.schedule(
            RewardAdProvider::class.java
        )

        return true
    }

    fun removeById(id: Int): Boolean {
        JsonLogger.log(
            DefaultMessageText,
            StringDecoder.decodeString(byteArrayOf(), 179),
            StringAppender.decodeAndAppend(
                byteArrayOf(),
                243,
                StringBuilder(),
                id
            )
        )

        // Removes only the first task with that position. It returns true even when none matched,
        // and does not prune completed tasks first.
        val item = items.find { it.position == id }

        if (item != null) {
            items.remove(item)
        }

        return true
    }

    // ---------------- CONFIG ----------------

    fun setEnabled(value: Boolean): TaskQueue {
        // enabled, debug and timeoutMs are only stored and read back through their getters in this
        // class.
        enabled = value
        return this
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setDebug(value: Boolean): TaskQueue {
        debug = value
        return this
    }

    fun isDebug(): Boolean {
        return debug
    }

    fun setTimeoutMs(value: Long): TaskQueue {
        timeoutMs = value
        return this
    }

    fun getTimeoutMs(): Long {
        return timeoutMs
    }

    fun setAllowedTypes(list: List<String>): TaskQueue {
        // The items are copied into the existing list, so later changes to the caller's list have
        // no effect here.
        allowedTypes.clear()
        allowedTypes.addAll(list)
        return this
    }

    fun getAllowedTypes(): List<String> {
        // This returns the mutable backing list, so callers can change the allow list without
        // going through setAllowedTypes.
        return allowedTypes
    }

    fun getMessages(): MutableLiveData<String> {
        return messages
    }
}
