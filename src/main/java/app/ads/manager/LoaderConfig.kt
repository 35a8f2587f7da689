/*
 * Keeps one shared loader configuration: include, exclude and block key lists, per-key timeouts,
 * listener and filter registrations, and flags. It also holds two LiveData holders whose latest
 * data drives lookups. Setters return the same instance so calls can be chained. findItem,
 * isAllowed and getPrimaryItem read whatever primaryResult holds at call time, so they yield null
 * or false until a Resource with data is posted. getInstance, current and
 * StateRepository.getInstance all hand out the same lazily built instance.
 */
package app.ads.manager

import androidx.lifecycle.MutableLiveData
import app.book.BookInfo
import app.book.Tagged
import app.book.model.FieldEntry
import app.book.model.FieldList
import app.book.model.Track
import com.vg.nativecodec.NativeStringDecoder
import kotlin.jvm.JvmStatic
import app.ads.core.util.AdInitListener
import app.callback.Callback2
import app.ads.core.util.Resource

/**
 * The constructor is private, so the only instance is the one the companion builds lazily.
 */
class LoaderConfig private constructor() {

	fun getBlockList(): List<String> = blockList
	fun getIncludeList(): List<String> = includeList
	fun getExcludeList(): List<String> = excludeList
	
	/**
	 * A null value or a Resource with null data makes every primary lookup return null or false.
	 */
	val primaryResult = MutableLiveData<Resource<FieldList>>()
	val secondaryResult = MutableLiveData<Resource<BookInfo>>()

	private val includeList = mutableListOf<String>()
	private val excludeList = mutableListOf<String>()
	private val blockList = mutableListOf<String>()
	/**
	 * Values are milliseconds; a key with no entry falls back to DEFAULT_TIMEOUT.
	 */
	private val timeouts = mutableMapOf<String, Long>()
	
	/**
	 * Duplicates are kept: adding a listener twice lists it twice, and removeListener drops only
	 * its first occurrence.
	 */
	private var listeners = mutableListOf<Callback2<Tagged<Track>>>()
	private var filters = mutableListOf<AdInitListener<FieldEntry, Boolean>>()

	private var preload = false

	private var strict = false

	private var debug = false

	/**
	 * Luôn trả về MAX_TIMEOUT, bất kể item.
	 */
	fun getFallbackTimeout(item: FieldEntry): Long {
		return MAX_TIMEOUT
	}

    fun addListener(listener: Callback2<Tagged<Track>>): LoaderConfig {
        listeners.add(listener)
        return this
    }
    
    fun removeListener(listener: Callback2<Tagged<Track>>) {
        listeners.remove(listener)
    }

    /**
     * The backing list itself is returned, so later add or remove calls show through it.
     */
    fun getListeners(): List<Callback2<Tagged<Track>>> = listeners

	fun addFilter(filter: AdInitListener<FieldEntry, Boolean>): LoaderConfig {
		filters.add(filter)
		return this
	}

	fun removeFilter(filter: AdInitListener<FieldEntry, Boolean>) {
		filters.remove(filter)
	}

	fun getFilters(): List<AdInitListener<FieldEntry, Boolean>> = filters

	/**
	 * Cài đặt timeout (ms) cho một khóa cụ thể.
	 */
	fun setTimeout(requestKey: String, timeoutMs: Long): LoaderConfig {
		timeouts[requestKey] = timeoutMs
		return this
	}

	/**
	 * After setTimeout("a", 2000), "a" gives 2000 and an unset "b" gives 5000.
	 */
	fun getTimeoutFor(requestKey: String): Long = timeouts[requestKey] ?: DEFAULT_TIMEOUT

	fun setStrict(value: Boolean): LoaderConfig = apply { strict = value }
    fun setPreload(value: Boolean): LoaderConfig = apply { preload = value }
    fun isPreload(): Boolean = preload

	fun isStrict(): Boolean = strict

	@Deprecated("use [OpeManager.getInstance().debug]")
	fun setDebug(value: Boolean): LoaderConfig = apply { debug = value }
	@Deprecated("use [OpeManager.getInstance().debug]")
	fun isDebug(): Boolean = debug

	/**
	 * Nothing is deduplicated, so the same key added twice appears twice.
	 */
	fun addInclude(key: String): LoaderConfig = apply { includeList.add(key) }
	fun addExclude(key: String): LoaderConfig = apply { excludeList.add(key) }
	fun addBlock(key: String): LoaderConfig = apply { blockList.add(key) }

	/**
	 * This passes 0 as the second argument, the same as isAllowed.
	 */
	fun findItem(alias: String): FieldEntry? = getPrimaryItem()?.findEntry(alias, 0)

    fun getSecondaryValue(): BookInfo? = secondaryResult.value?.data

	fun isAllowed(alias: String): Boolean {
		val item = getPrimaryItem() ?: return false
		return item.hasAliasEntry(alias, 0)
	}

	fun getPrimaryItem(): FieldList? = primaryResult.value?.data

	companion object {
		/**
		 * The default lazy mode is synchronized, so concurrent first calls still create a single
		 * instance.
		 */
		private val lazyInstance by lazy { LoaderConfig() }
		@JvmField
		val CONFIG_TAG = NativeStringDecoder.decodeString(byteArrayOf(), 223)
		/**
		 * A per-key timeout can exceed MAX_TIMEOUT, because setTimeout does not clamp it.
		 */
		const val DEFAULT_TIMEOUT = 5_000L
		const val MAX_TIMEOUT = 60_000L

		@Deprecated("use [OpeManager.getInstance().debug]")
		private fun unusedHook() {
		}

		@JvmStatic
		fun getInstance(): LoaderConfig = lazyInstance

		@JvmStatic
		fun current(): LoaderConfig = lazyInstance
	}

	/**
	 * This delegates to the companion, so it returns the same shared instance.
	 */
	object StateRepository {
		@JvmStatic
		fun getInstance(): LoaderConfig = LoaderConfig.getInstance()
	}
}
