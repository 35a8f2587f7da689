/*
 * Shows each list item in a plain FrameLayout row and ties an AdManager request to that row.
 * onCreateViewHolder builds a full-width, content-height frame, and FrameHolder wraps it with a
 * controller from forGroup. onBindViewHolder either dispatches a new request through that
 * controller or attaches the request already saved on the item. The item's selected field holds
 * this state across rebinds.
 */
package app.fontscale.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ads.cpu.feed.ItemPair
import app.ads.manager.AdManager
import app.callback.Callback2
import app.book.Tagged
import app.book.model.Track
import app.target.forGroup
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import app.browser.adapter.BaseBrowserAdapter

class ImageBrowserAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val dataSource: Callback2<Tagged<Track>>
) : BaseBrowserAdapter<ItemPair, ImageBrowserAdapter.FrameHolder>() {

    companion object {
        @JvmField
        val labelText = NativeStringDecoder.decodeString(byteArrayOf(), 216)
    }

    override fun onBindViewHolder(holder: FrameHolder, item: ItemPair) {
        // Reuse the request already bound to this item, otherwise start a new one.
        val selected = item.selected
        if (selected == null) {
            val track = Track(item.label, lifecycleOwner, item.first)
            track.previous = item.second
            val request = AdManager.getInstance().dispatchRequest(track, holder.controller, dataSource)
            // Saving the request on the item sends later binds of the same item to the else
            // branch, so it is not dispatched again.
            item.selected = request
        } else {
            selected.attachTo(holder.controller)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): FrameHolder {
        val layout = FrameLayout(group.context)
        layout.setId(R.id.lyz)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the frame fills the width and takes its
        // height from its content.
        layout.layoutParams = FrameLayout.LayoutParams(-1, -2)
        return FrameHolder(layout)
    }

    class FrameHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view as FrameLayout
        val controller = container.forGroup()
    }
}
