/*
 * Builds a scrollable debug screen that renders slices of the current remote config and related
 * cached values as text sections. buildSections creates one part object per section and passes
 * each to addSection in a fixed order. Each part extends PartBuilder, whose renderSegment fetches
 * the current config, lets the part pick its value with valueOf, and formats it with render.
 * Several render methods suspend on Rx reads from CacheStore or AppSdk before assembling their
 * text with StringBuilder and DebugLogger. The fragment's only shared state is binding, which
 * createBinding must assign before the title or recycler view are touched.
 */
package app.asset.picker

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cache.AppSdk
import app.config.remote3.ConfigStore
import app.config.remote3.PartContext
import ad.config.AdSettings
import app.asset.picker.core.config.model.ConfigItem
import ad.config.NewsAdConfig
import ad.config.RouteSpec
import app.asset.picker.core.config.model.TaskList
import ad.config.UserSettings
import app.asset.picker.core.databinding.AssetPickerBinding
import app.cache.store.CacheStore
import app.data.storage.keys.asset.constants.AssetConstants
import app.util.format.builder.DebugLogger
import app.util.text.codec.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.rx3.await
import kotlin.math.abs

/**
 * Supplies the base class with a binding, a section list and a recycler view; the nested parts
 * hold no reference to the fragment or its binding.
 */
class SectionsFragment : BaseBindingFragment() {

    /**
     * Assigned in createBinding; reading it before that has run throws
     * UninitializedPropertyAccessException, so onActivityCreated and getRecyclerView depend on
     * createBinding running first.
     */
    private lateinit var binding: AssetPickerBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // attachToParent is false, so the root is returned to the caller without being added to
        // container here.
        binding = AssetPickerBinding.inflate(inflater, container, false)
        return binding
    }

    override suspend fun buildSections(): ArrayList<BaseBindingFragment.Section> {
        // Fourteen parts follow, one addSection call each in the order written; a capacity of 16
        // holds them without the list growing.
        val list = ArrayList<BaseBindingFragment.Section>(16)
        addSection(list, CacheAgePart())
        addSection(list, ItemRefPart())
        addSection(list, DetailPart())
        addSection(list, CountListPart())
        addSection(list, BracePart())
        addSection(list, NamePart())
        addSection(list, CountSummaryPart())
        addSection(list, IndexPart())
        addSection(list, StatusPart())
        addSection(list, FullInfoPart())
        addSection(list, DetailsPart())
        addSection(list, VersionPart())
        addSection(list, ChildrenPart())
        addSection(list, ChainPart())
        return list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super.onActivityCreated and relies on binding already being set by
        // createBinding.
        binding.setTitle(StringDecoder.decode(byteArrayOf(), 90))
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Splits each section into two steps: valueOf picks the section's slice from the config
     * context and render turns it into text. Because renderSegment returns early on a null from
     * valueOf, render only receives non-null values, even where F is declared nullable.
     */
    abstract class PartBuilder<F>(sequence: CharSequence) : BaseBindingFragment.BaseSegment(sequence) {
        abstract fun valueOf(ctx: PartContext): F?

        abstract suspend fun render(ctx: PartContext, value: F): CharSequence

        // Falls back to placeholder text when there is no config or no value in it.
        override suspend fun renderSegment(): CharSequence {
            // The config is read again on each call, so a section reflects the config current at
            // render time, and the same ctx goes to both valueOf and render.
            val ctx = ConfigStore.instance.currentConfig() ?: return StringDecoder.decode(byteArrayOf(), 121)
            val value = valueOf(ctx) ?: return NativeStringDecoder.decode(byteArrayOf(), 228)
            return render(ctx, value)
        }
    }

    /** A part backed by the config's [AdSettings]. */
    abstract class ItemPart(sequence: CharSequence) : PartBuilder<AdSettings>(sequence) {
        override fun valueOf(ctx: PartContext): AdSettings? = ctx.adSettings()
    }

    /**
     * Reports six TTL values from AdSettings in the order main, alt, short, long, extra, tail,
     * each marked against the app timestamp, and joins them into one text.
     */
    class CacheAgePart : ItemPart(NativeStringDecoder.decode(byteArrayOf(), 106)) {
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            // Each cacheAge call suspends until its own timestamp load completes, so the six loads
            // run one after another rather than in parallel.
            val aMain = cacheAge(ad.cacheAgeMain(), StringDecoder.decode(byteArrayOf(), 60))
            val aAlt = cacheAge(ad.cacheAgeAlt(), NativeStringDecoder.decode(byteArrayOf(), 20))
            val aShort = cacheAge(ad.cacheAgeShort(), StringDecoder.decode(byteArrayOf(), 64))
            val aLong = cacheAge(ad.cacheAgeLong(), NativeStringDecoder.decode(byteArrayOf(), 48))
            val aExtra = cacheAge(ad.cacheAgeExtra(), NativeStringDecoder.decode(byteArrayOf(), 87))
            val aTail = cacheAge(ad.cacheAgeTail(), NativeStringDecoder.decode(byteArrayOf(), 227))
            val builder = DebugLogger.builderOf(aMain)
            DebugLogger.appendLabeled(byteArrayOf(), 252, builder, aAlt)
            DebugLogger.appendLabeled(byteArrayOf(), 66, builder, aShort)
            DebugLogger.appendTagged(byteArrayOf(), 52, builder, aLong)
            DebugLogger.appendLabeled(byteArrayOf(), 158, builder, aExtra)
            return DebugLogger.finishLabeled(byteArrayOf(), 236, builder, aTail)
        }

        /**
         * Maps the loaded timestamp straight into the formatted text and suspends on await; an
         * error from the load is thrown from await and leaves render.
         */
        private suspend fun cacheAge(expireS: Long, label: String): String {
            val single = AppSdk.instance.loadAppTimestamp().map { appSeen -> formatAge(expireS, label, appSeen) }
            return single.await()
        }

        // Marks the TTL as still valid or expired against the app timestamp.
        private fun formatAge(expireS: Long, label: String, appSeen: Long): String {
            var state = NativeStringDecoder.decode(byteArrayOf(), 155)
            // An expireS of 0 or below keeps the first state. Otherwise the age is the absolute
            // gap in whole seconds: an appSeen 90,500 ms ago gives ageS 90, so expireS 120
            // switches to the second state while 60 keeps the first. abs makes a future timestamp
            // count the same as a past one.
            if (expireS > 0L) {
                val ageS = abs(System.currentTimeMillis() - appSeen) / 1000L
                if (ageS < expireS) state = NativeStringDecoder.decode(byteArrayOf(), 156)
            }
            // Only -1 is replaced by decoded text; every other value, including 0, is printed as a
            // number.
            val ttl = if (expireS != -1L) expireS.toString() else StringDecoder.decode(byteArrayOf(), 173)
            val builder = DebugLogger.builderOf(label)
            DebugLogger.appendLabeled(byteArrayOf(), 50, builder, ttl)
            return DebugLogger.finishLabeled(byteArrayOf(), 241, builder, state)
        }
    }

    /**
     * Prints the config's own toString, then its label, closed with a bracket.
     */
    class ItemRefPart : PartBuilder<NewsAdConfig>(StringDecoder.decode(byteArrayOf(), 231)) {
        override fun valueOf(ctx: PartContext) = ctx.newsAdConfig()
        override suspend fun render(ctx: PartContext, value: NewsAdConfig) =
            "$value${StringDecoder.decode(byteArrayOf(), 8)}${value.label()}]"
    }

    class DetailPart : PartBuilder<RouteSpec>(NativeStringDecoder.decode(byteArrayOf(), 114)) {
        override fun valueOf(ctx: PartContext) = ctx.routeSpec()
        override suspend fun render(ctx: PartContext, value: RouteSpec): CharSequence {
            val builder = StringBuilder().append(NativeStringDecoder.decode(byteArrayOf(), 121))
            // Each request is optional; a missing one makes the type null, which StringBuilder
            // writes as the text null, so all four slots appear in the output.
            val builder1 = builder.append(value.request1()?.type)
                .append(StringDecoder.decode(byteArrayOf(), 18))
            val builder2 = builder1.append(value.request2()?.type)
                .append(NativeStringDecoder.decode(byteArrayOf(), 150))
            val builder3 = builder2.append(value.request3()?.type)
                .append(NativeStringDecoder.decode(byteArrayOf(), 166))
            return DebugLogger.finishWithChar(builder3, value.request4()?.type, '}')
        }
    }

    class CountListPart : PartBuilder<TaskList>(StringDecoder.decode(byteArrayOf(), 90)) {
        override fun valueOf(ctx: PartContext) = ctx.taskList()
        override suspend fun render(ctx: PartContext, value: TaskList): CharSequence {
            val ids = value.tasks()
            // Only the count is shown, and a null task list counts as 0, the same as an empty one.
            val count = ids?.size ?: 0
            val builder = StringBuilder()
            return DebugLogger.finishWithCount(byteArrayOf(), 45, builder, count)
        }
    }

    class BracePart : PartBuilder<UserSettings>(StringDecoder.decode(byteArrayOf(), 140)) {
        override fun valueOf(ctx: PartContext) = ctx.userSettings()
        /**
         * The template calls toString on the settings, so the text inside the braces is whatever
         * UserSettings produces.
         */
        override suspend fun render(ctx: PartContext, value: UserSettings) = "{$value}"
    }

    class NamePart : ItemPart(StringDecoder.decode(byteArrayOf(), 143)) {
        /**
         * Writes nameA and nameB through DebugLogger, then appends pageTitleO after a decoded
         * separator.
         */
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val pageA = ad.nameA()
            val pageB = ad.nameB()
            val builder = StringBuilder()
            DebugLogger.appendTagged(byteArrayOf(), 100, builder, pageA)
            DebugLogger.appendLabeled(byteArrayOf(), 213, builder, pageB)
            val pageO = ad.pageTitleO()
            return builder.append(StringDecoder.decode(byteArrayOf(), 49)).append(pageO).toString()
        }
    }

    class CountSummaryPart : PartBuilder<List<ConfigItem>?>(NativeStringDecoder.decode(byteArrayOf(), 20)) {
        override fun valueOf(ctx: PartContext) = ctx.configItems()
        override suspend fun render(ctx: PartContext, value: List<ConfigItem>?): CharSequence {
            val types = value
            // An empty list returns the decoded fallback without building the count map.
            if (types == null || types.isEmpty()) return NativeStringDecoder.decode(byteArrayOf(), 192)
            val byType = ArrayMap<String, Int>(4)
            for (t in types) {
                val name = t.kind()
                // Counts items per kind; for kinds a, b, a the map ends as a=2 and b=1, with 3 as
                // the total printed below.
                byType[name] = (byType[name] ?: 0) + 1
            }
            val sb = StringBuilder()
            // ArrayMap iterates in its own internal key order, not by first appearance, so pair
            // order can differ from item order.
            for ((name, n) in byType) {
                // The separator goes before every pair except the first.
                if (sb.isNotEmpty()) sb.append(StringDecoder.decode(byteArrayOf(), 78))
                sb.append(name).append(NativeStringDecoder.decode(byteArrayOf(), 35)).append(n)
            }
            return NativeStringDecoder.decode(byteArrayOf(), 39) + types.size +
                    NativeStringDecoder.decode(byteArrayOf(), 214) + sb + "}"
        }
    }

    class IndexPart : ItemPart(NativeStringDecoder.decode(byteArrayOf(), 210)) {
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val indexCode = ad.indexCode()
            // Suspends until the cached value is read; a failure there propagates out of render.
            val pct = CacheStore.instance.rxView().suspendCache(AssetConstants.keyIndex()).await()
            val sb = ad.sceneItems()
            // A null scene list leaves items null, and that null is passed to appendTagged as it
            // is.
            val items = if (sb != null) SectionsFragment.joinSections(sb) else null
            val builder = StringBuilder()
            DebugLogger.appendTagged(byteArrayOf(), 239, builder, items)
            return builder.append(StringDecoder.decode(byteArrayOf(), 53)).append(pct).append('(')
                .append(indexCode).append(')').toString()
        }
    }

    class StatusPart : ItemPart(StringDecoder.decode(byteArrayOf(), 189)) {
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val sections = ad.nScenes()
            val secsStr = if (sections != null) SectionsFragment.joinSections(sections) else null
            val pct = CacheStore.instance.rxView().suspendCache(AssetConstants.keyStatus()).await()
            val statusMark = ad.statusCode()
            val builder = StringBuilder()
            builder.append(NativeStringDecoder.decode(byteArrayOf(), 231))
            builder.append(ad.statusName())
            DebugLogger.appendTagged(byteArrayOf(), 1, builder, secsStr)
            // The parenthesis opened here is not closed in this method; the rest of the line comes
            // from finishDecoded.
            val tail = builder.append(NativeStringDecoder.decode(byteArrayOf(), 51)).append(pct).append('(')
                .append(statusMark)
            return DebugLogger.finishDecoded(byteArrayOf(), 86, tail)
        }
    }

    class FullInfoPart : ItemPart(StringDecoder.decode(byteArrayOf(), 54)) {
        /**
         * Reads seven values from AdSettings and one from the cache, then writes them in another
         * order: kindName, textA, the joined scenes, the cached value, then code, nameA, textD and
         * nameB.
         */
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val slotId = ad.code()
            val fullType = CacheStore.instance.rxView().suspendCache(AssetConstants.keyFull()).await()
            val slotName = ad.textA()
            val slotAppKey = ad.nameA()
            val slotWidth = ad.nameB()
            val slotHeight = ad.textD()
            val sections = ad.sceneItems2()
            val sectionStr = if (sections != null) SectionsFragment.joinSections(sections) else null
            val builder = StringBuilder()
            builder.append(NativeStringDecoder.decode(byteArrayOf(), 19))
            val platform = ad.kindName()
            builder.append(platform)
            DebugLogger.appendTagged(byteArrayOf(), 157, builder, slotName)
            DebugLogger.appendTagged(byteArrayOf(), 228, builder, sectionStr)
            builder.append(NativeStringDecoder.decode(byteArrayOf(), 180))
            builder.append(fullType)
            builder.append('(')
            builder.append(slotId)
            DebugLogger.appendLabeled(byteArrayOf(), 155, builder, slotAppKey)
            DebugLogger.appendTagged(byteArrayOf(), 213, builder, slotHeight)
            return DebugLogger.finishTagged(byteArrayOf(), 156, builder, slotWidth)
        }
    }

    class DetailsPart : ItemPart(NativeStringDecoder.decode(byteArrayOf(), 58)) {
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val sections = ad.scenes()
            val secsStr = if (sections != null) SectionsFragment.joinSections(sections) else null
            val titleName = ad.titleText()
            // The two cache reads are awaited one after the other; getIntRx is given 0 as its
            // fallback argument.
            val eightCount = CacheStore.instance.rxView().suspendCache(AssetConstants.keyDetail()).await()
            val pageEightCount =
                CacheStore.instance.rxView().getIntRx(AssetConstants.keyCount(), 0).await()
            val builder = StringBuilder()
            // Output order is pageTitleL, pageEight, the joined scenes, titleText, the integer
            // count, then the other cached value.
            builder.append(StringDecoder.decode(byteArrayOf(), 95))
            val pageTitleL = ad.pageTitleL()
            builder.append(pageTitleL)
            builder.append(StringDecoder.decode(byteArrayOf(), 175))
            val pageEight = ad.pageEight()
            builder.append(pageEight)
            DebugLogger.appendTagged(byteArrayOf(), 52, builder, secsStr)
            DebugLogger.appendTagged(byteArrayOf(), 60, builder, titleName)
            val tail = builder.append(StringDecoder.decode(byteArrayOf(), 135)).append(pageEightCount)
                .append(StringDecoder.decode(byteArrayOf(), 173)).append(eightCount)
            return DebugLogger.closeDecoded(byteArrayOf(), 242, tail)
        }
    }

    class VersionPart : ItemPart(NativeStringDecoder.decode(byteArrayOf(), 187)) {
        /**
         * Writes versionName, the joined version scenes, and the cached label, with the ending
         * supplied by finishDecoded.
         */
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val versions = ad.versions()
            val versionsStr = if (versions != null) SectionsFragment.joinSections(versions) else null
            val label = CacheStore.instance.rxView().suspendCache(AssetConstants.keyVersion())
                .await()
            val name = ad.versionName()
            val builder = StringBuilder()
            builder.append(NativeStringDecoder.decode(byteArrayOf(), 82))
            builder.append(name)
            DebugLogger.appendLabeled(byteArrayOf(), 128, builder, versionsStr)
            val tail = builder.append(StringDecoder.decode(byteArrayOf(), 54)).append(label)
            return DebugLogger.finishDecoded(byteArrayOf(), 100, tail)
        }
    }

    class ChildrenPart : ItemPart(NativeStringDecoder.decode(byteArrayOf(), 120)) {
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val kids = ad.taAdScenes()
            // A null list leaves preview null, which string concatenation writes as the text null.
            val preview = if (kids != null) SectionsFragment.joinSections(kids) else null
            return NativeStringDecoder.decode(byteArrayOf(), 160) + ad.childName() +
                    NativeStringDecoder.decode(byteArrayOf(), 86) + preview + "}"
        }
    }

    class ChainPart : ItemPart(StringDecoder.decode(byteArrayOf(), 99)) {
        /**
         * Reads configSection from ctx and ignores the AdSettings value, yet since this part
         * extends ItemPart it renders only when adSettings() is non-null.
         */
        override suspend fun render(ctx: PartContext, ad: AdSettings): CharSequence {
            val section = ctx.configSection()
            // A null section makes both label and names null, and each appears as the text null;
            // the names use joinToString's default comma-and-space separator.
            val names = section?.names()
            return StringDecoder.decode(byteArrayOf(), 22) + section?.label() +
                    NativeStringDecoder.decode(byteArrayOf(), 152) +
                    names?.let { list -> list.joinToString { it } } + "]"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SectionsFragment {
            val args = Bundle()
            val fragment = SectionsFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        private fun joinSections(sect: List<AdSettings.AdScene>?): String {
            if (sect == null) return NativeStringDecoder.decode(byteArrayOf(), 214)
            if (sect.isEmpty()) return ""
            return sect.joinToString { desc: AdSettings.AdScene ->
                desc.label() + "," + desc.statusName() + "," + desc.configItems() + "}"
            }
        }
    }
}
