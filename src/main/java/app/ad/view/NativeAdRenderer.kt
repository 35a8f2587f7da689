/*
 * Binds a CardItem's content into a layout supplied by a subclass and collects the child views the
 * card should track. createView fills each view a subclass exposes through the open properties,
 * writes that view's id into the card's extras and adds the view to registerViews. registerView
 * then hands that list to the card's childViewsProvider, so it must run after createView.
 * showConsumer reports readiness once the container is laid out.
 */
package app.ad.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.book.CardItem
import app.core.base.image.loader.ImageLoader
import com.vg.nativecodec.NativeStringDecoder
import java.lang.ref.SoftReference
import app.callback.Callback2
import app.util.codec.StringDecoder

abstract class NativeAdRenderer : ActionCallback {
    /**
     * Held softly, so getView returns null once the rendered view has been reclaimed.
     */
    private var viewRef: SoftReference<View>? = null
    /**
     * Rebuilt on every createView call. closeView is not added to it, so its clicks reach only the
     * listener set in createView.
     */
    private val registerViews = mutableListOf<View>()
    /**
     * Zero unless a subclass overrides it, and stored in the card's extras on each createView.
     */
    open val layoutId:Int get(){
        return 0
    }

    override fun createView(context: Context, group: ViewGroup, card: CardItem): View {
        // Cleared first so that views from an earlier binding are not registered twice.
        registerViews.clear()
        val root = getRoot(context, group, card)
        card.putExtra(StringDecoder.decodeString(byteArrayOf(), 254), layoutId)
        mediaContainer?.also {
            registerViews.add(it)
            card.putExtra(StringDecoder.decodeString(byteArrayOf(), 160), it.id)
            // A View may have only one parent, so the media view is detached first. This clears
            // every child of its old parent, not just the media view.
            it.removeAllViews()
            (card.view.getParent() as? ViewGroup)?.also {
                it.removeAllViews()
            }
            it.addView(card.view)
        }
        titleView?.also {
            registerViews.add(it)
            card.putExtra(StringDecoder.decodeString(byteArrayOf(), 28), it.id)
            it.text = card.title
        }
        descView?.also {
            registerViews.add(it)
            card.putExtra(StringDecoder.decodeString(byteArrayOf(), 225), it.id)
            it.text = card.subtitle
        }
        actionButtonView?.also {
            registerViews.add(it)
            card.putExtra(StringDecoder.decodeString(byteArrayOf(), 206), it.id)
            it.text = card.label
        }
        iconView?.also {
            registerViews.add(it)
            card.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 93), it.id)
            ImageLoader.getInstance().strategy?.loadIntoPlain(it, card.caption, 0, 0, 0, 0)
        }
        logoView?.also {
            registerViews.add(it)
            card.putExtra(StringDecoder.decodeString(byteArrayOf(), 38), it.id)
            val bm = card.thumbnail
            // A missing or recycled bitmap is skipped, and the view keeps whatever visibility it
            // already had.
            if(bm!=null&&!bm.isRecycled()){
                it.visibility = View.VISIBLE
                it.setImageBitmap(bm)
            }
        }
        markView?.also {
            registerViews.add(it)
            card.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 48), it.id)
            // Shown only when the note equals this decoded value; any other note, null included,
            // hides the view.
            if(card.note== NativeStringDecoder.decodeString(byteArrayOf(), 27)) {
                it.visibility = View.VISIBLE
            }else{
                it.visibility = View.GONE
            }
        }
        closeView?.also {
            it.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View) {
                    // Delegates to the card's click listener and does nothing when that listener
                    // is null.
                    card.clickListener?.onClick(v)
                }
            })
        }
        return root

    }

    override fun getView(): View? {
        return viewRef?.get()
    }

    override fun registerView(
        context: Context,
        group: ViewGroup,
        card: CardItem
    ) {
        card.childViewsProvider?.accept(group, registerViews)
    }

    override fun setView(view: View) {
        viewRef = SoftReference(view)
    }

    abstract fun getRoot(context: Context, group: ViewGroup, card: CardItem): View

    override fun showConsumer(group: ViewGroup, callback: Callback2<Boolean>) {
        // Fires at once if the container is laid out with no pending layout request; otherwise it
        // waits for the next layout change.
        ViewCompat.isLaidOut(group).let { laidOut ->
            if (laidOut && !group.isLayoutRequested()) {
                callback.accept(true)
            } else {
                // Wait for the next layout pass, then notify once
                group.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed before notifying, so later layout changes do not invoke the
                        // callback again.
                        v.removeOnLayoutChangeListener(this)
                        callback.accept(true)
                    }
                })
            }
        }
    }

    /**
     * Each view property defaults to null, and createView skips every element whose property stays
     * null.
     */
    open val logoView: ImageView?
        get() = null
    open val descView: TextView?
        get() = null
    open val iconView: ImageView?
        get() = null
    open val titleView: TextView?
        get() = null
    open val actionButtonView: TextView?
        get() = null
    open val mediaContainer: ViewGroup?
        get() = null

    open val closeView: View?
        get() = null
    open val markView: View?
        get() = null
    companion object {
        private val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 214)
    }

}
