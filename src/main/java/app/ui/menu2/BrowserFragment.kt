/*
 * Shows a vertical list of MenuItem rows in a RecyclerView reached through ListBinding, with a
 * plain BaseViewModel. Clicks go to the shared MenuItemClickListener, which runs the clicked
 * item's own action.
 */
package app.ui.menu2

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import app.core.registry.ComponentRegistry
import app.ui.ViewUtils
import app.viewmodel3.BaseViewModel
import app.ui.databinding.browser.ListBinding
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class BrowserFragment : BaseBindingFragment<ListBinding, BaseViewModel>(R.layout.pex) {
    companion object {
        const val initialValue: Int = 0
    }

    /**
     * Created on first access and kept for the life of the fragment instance.
     */
    val adapter: MenuAdapter by lazy { MenuAdapter() }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    override fun initViews() {
        // When invoked, this looks up a component and passes its label to ViewUtils.storeAndStart
        // with the host activity, and does nothing if the lookup or label is null.
        val firstItemAction: () -> Unit = {
            val path = ComponentRegistry.findComponent(NativeStringDecoder.decode(byteArrayOf(), 217))?.label
            if (path != null) {
                // 使用 ViewUtils 处理启动逻辑
                ViewUtils.storeAndStart(requireActivity(), path)
            }
        }
        val secondItemAction: () -> Unit = {
            val path = ComponentRegistry.findComponent(NativeStringDecoder.decode(byteArrayOf(), 46))?.label
            if (path != null) {
                // 使用 ViewUtils 处理启动逻辑
                ViewUtils.storeAndStart(requireActivity(), path)
            }
        }

        var dataList = arrayListOf<MenuItem>()

        val llManager = LinearLayoutManager(context)
        // The adapter gets its list and click listener after it is attached to the recycler.
        binding.recycler.apply {
            layoutManager = llManager
            adapter = this@BrowserFragment.adapter
            this@BrowserFragment.adapter.setList(dataList)
            this@BrowserFragment.adapter.setOnItemClickListener(MenuItemClickListener)
        }


    }
}
