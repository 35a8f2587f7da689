/*
 * Handles a tap on a list row by storing the tapped MenuEntry's title in the shared
 * ThreadSafeCache under a decoded key, then starting an activity named by a decoded string. The
 * cache is created on first use, and each tap pushes its clear task back 8 seconds.
 */
package app.router.service

import android.view.View
import app.cache.worker.ThreadSafeCache
import app.common.codec.text.core.StringDecoder
import app.db.model.MenuEntry
import app.ui.binding.list.adapter.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.ViewUtils
import com.vg.nativecodec.NativeStringDecoder

class ItemClickHandler(
    @JvmField val fragment: ListFragment2
) : OnItemClickListener {

    override fun onItemClick(delegate: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's data must be a MenuEntry; any other type fails this cast.
        val item = delegate.data[position] as MenuEntry

        if (ThreadSafeCache.instance == null) {
            ThreadSafeCache.instance = ThreadSafeCache()
        }
        val cache = ThreadSafeCache.instance!!
        val key = StringDecoder.decode(byteArrayOf(), 198)
        val value = item.title
        // Restart the expiry timer, then store the entry under the write lock
        cache.handler.removeCallbacks(cache.clearTask)
        // Removing before posting keeps a single pending clearTask, so it runs 8000 ms after the
        // latest tap.
        cache.handler.postDelayed(cache.clearTask, 8000L)
        cache.lock.writeLock().lock()
        try {
            cache.entries[key] = value
        } finally {
            cache.lock.writeLock().unlock()
        }
        // The write lock is released before navigation starts.
        ViewUtils.startActivity(fragment.requireActivity(), NativeStringDecoder.decode(byteArrayOf(), 123))
    }
}
