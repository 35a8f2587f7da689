/*
 * Builds list-item renderers and views, and registers adapter sets for feed and overlay lists. The
 * create functions return standalone renderers or text views, while getModelClass maps a list
 * position to one of three adapter classes. moveMatchingToFront reorders feed items before they
 * are shown. The two register functions attach adapters and a class resolver to a ResultLauncher
 * for each item type. registerResultHandlers also sends tagged track events from its adapters to
 * LifecycleDispatcher through one shared callback.
 */
package app.data.prefs

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.DefaultNativeModelRender
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.activity.tracker.util.ViewUtils
import app.ad.view.ActionCallback
import app.auth.login.FeedItem
import app.auth.login.NewsTab
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.Track
import app.callback.Callback2
import app.fontscale.adapter.CardAdapter
import app.fontscale.adapter.FontScaleAdapter
import app.fontscale.adapter.ImageBrowserAdapter
import app.fontscale.adapter.ImageItemAdapter
import app.fontscale.adapter.TextItemAdapter
import app.fontscale.adapter.TileAdapter
import app.fontscale.render.AlternateModelRender
import app.fontscale.render.SecondaryModelRender
import app.fontscale.render.StandardModelRender
import app.list.binding.ModelRenderer
import app.list.binding.ResultLauncher
import app.pages.navigation.DisplaySettings
import app.ui.list.item.ImageListAdapter
import app.ui.list.item.ItemAdapter
import app.ui.list.item.TextListAdapter
import app.ui.list.item.ThumbnailAdapter
import app.ui.widget.TextModelView
import ads.cpu.feed.ItemPair
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import kotlin.reflect.KClass

object ModelFactory {

    @JvmField
    val DEFAULT_LABEL = NativeStringDecoder.decode(byteArrayOf(), 147)

    fun createRandomModel(position: Int): ActionCallback {
        // (0..2).random() yields 0, 1 or 2 with equal chance, and 0 falls to the else branch, so
        // each of the three renderers is picked about a third of the time.
        return when ((0..2).random()) {
            1 -> AlternateModelRender()
            2 -> SecondaryModelRender()
            else -> StandardModelRender()
        }
    }

    fun createRenderModel(position: Int): ActionCallback {
        val vertical = ViewUtils.dpToPx(5f)
        val horizontal = ViewUtils.dpToPx(10f)
        // Rect takes left, top, right and bottom, so this gives 10dp of padding on both sides and
        // 5dp above and below, already converted to pixels.
        val rect = Rect(horizontal, vertical, horizontal, vertical)
        return DefaultNativeModelRender(rect)
    }

    fun getModelClass(position: Int): KClass<out ModelRenderer<BaseOverlay, *>> {
        // Cycles through three adapters by position: position 7 gives 1 and ThumbnailAdapter, and
        // 9 gives 0 and ItemAdapter. A negative position leaves a negative remainder and lands on
        // ItemAdapter.
        return when (position % 3) {
            1 -> ThumbnailAdapter::class
            2 -> TextListAdapter::class
            else -> ItemAdapter::class
        }
    }

    fun createTextItem(context: Context, tab: NewsTab): TextView {
            return TextModelView(context).apply {
                text = tab.text
                setBaseTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                setTextColor(ContextCompat.getColorStateList(context, R.color.h2x))
            }
        }

    fun moveMatchingToFront(list: List<FeedItem>): MutableList<FeedItem> {
        // Works on a copy, so the caller's list is left unchanged.
        val result = list.toMutableList()
        val matchType = DisplaySettings.getInstance().maxRetries

        // indexOfFirst returns -1 when no item has the matching type.
        val matchIndex = result.indexOfFirst { it.type == matchType }

        // Swap the first matching item with the head of the list
        if (matchIndex > 0) {
            // Index 0 (already at the front) and -1 (no match) skip this. For [A, B, M, C] with M
            // matching, the result is [M, B, A, C], so the old head takes M's former slot instead
            // of shifting down.
            val temp = result[matchIndex]
            result[matchIndex] = result[0]
            result[0] = temp
        }
        return result
    }

    fun registerResultHandlers(
        activity: FragmentActivity,
        owner: LifecycleOwner,
        launcher: ResultLauncher,
        key: String
    ) {
            // One callback instance is shared by the ImageBrowserAdapter and all four BaseOverlay
            // adapters, so events from any of them reach the same dispatch.
            val processor = Callback2<Tagged<Track>> { group ->
                // Dispatch by the state's position in its enum
                when (group.info.ordinal) {
                // Only ordinals 3, 4 and 7 reach LifecycleDispatcher and every other state is
                // ignored, so reordering the enum's constants changes which call fires.
                3 -> LifecycleDispatcher.restoreComponents(key, activity, group.value)
                4 -> LifecycleDispatcher.attachComponents(key, activity, group.value)
                7 -> LifecycleDispatcher.detachComponents(key, activity, group.value)
                else -> Unit
            }
            }

            // ItemPair items are registered with a single adapter, so no class resolver is set for
            // them.
            launcher.register(ItemPair::class, ImageBrowserAdapter(owner, processor))

            // In the resolver below, kind 4 is the only route to ImageListAdapter, and every other
            // overlay gets the position-based choice from getModelClass.
            launcher.register(BaseOverlay::class)
                .setAdapters(
                    ItemAdapter(processor),
                    ThumbnailAdapter(processor),
                    TextListAdapter(processor),
                    ImageListAdapter(processor)
                )
                .setClassResolver { position, group ->
                    if (group.config.kind == 4) ImageListAdapter::class else getModelClass(position)
                }
        }

    fun registerSelectors(
        activity: FragmentActivity,
        launcher: ResultLauncher
    ) {
            launcher.register(FeedItem::class)
                .setAdapters(
                    TileAdapter(),
                    ImageItemAdapter(),
                    CardAdapter(),
                    FontScaleAdapter(),
                    TextItemAdapter()
                )
                .setClassResolver { _, item ->
                    when {
                        // Type checks come first, so a type 3 or 4 item uses CardAdapter or
                        // FontScaleAdapter whatever its images. Otherwise the image count decides:
                        // a null or empty list gives TextItemAdapter, 1 or 2 images give
                        // TileAdapter, and 3 or more give ImageItemAdapter. For example, a type 1
                        // item with 2 images resolves to TileAdapter.
                        item.type == 3 -> CardAdapter::class
                        item.type == 4 -> FontScaleAdapter::class
                        else -> when (item.imgList?.size ?: 0) {
                            in 3..Int.MAX_VALUE -> ImageItemAdapter::class
                            in 1..Int.MAX_VALUE -> TileAdapter::class
                            else -> TextItemAdapter::class
                        }
                    }
                }
        }
}
