package app.router.service

import android.view.View
import app.cache.worker.ThreadSafeCache
import app.common.codec.text.core.StringDecoder
import app.db.model.MenuEntry
import app.recycler.adapter.base.core.BaseItemDelegate
import app.ui.binding.list.adapter.listener.OnItemClickListener
import app.ui.ViewUtils
import com.vg.nativecodec.NativeStringDecoder

class ItemClickHandler(
    @JvmField val fragment: MenuListFragment
) : OnItemClickListener {

    override fun onItemClick(delegate: BaseItemDelegate<*, *>, view: View, position: Int) {
        val item = delegate.items[position] as MenuEntry

        if (ThreadSafeCache.instance == null) {
            ThreadSafeCache.instance = ThreadSafeCache()
        }
        val cache = ThreadSafeCache.instance!!
        val key = StringDecoder.decode(byteArrayOf(), 198)
        val value = item.title
        // Restart the expiry timer, then store the entry under the write lock
        cache.handler.removeCallbacks(cache.expireTask)
        cache.handler.postDelayed(cache.expireTask, 8000L)
        cache.lock.writeLock().lock()
        try {
            cache.map[key] = value
        } finally {
            cache.lock.writeLock().unlock()
        }
        ViewUtils.startPage(fragment.requireActivity(), NativeStringDecoder.decode(byteArrayOf(), 123))
    }
}
