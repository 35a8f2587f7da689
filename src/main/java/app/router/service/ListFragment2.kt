/*
 * Shows a vertical list through a lazily created adapter that starts empty, backed by a view model
 * scoped to this fragment; item clicks go to an ItemClickHandler that receives this fragment.
 */
package app.router.service

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding7.fragment.ListFragment2Binding
import app.db.model.MenuEntry
import app.tips.adapter.TipTextAdapter
import app.ui.base.BaseBindingFragment
import app.viewmodel2.ListViewModel
import app.viewmodel3.BaseViewModel
import com.yzs.dorsalin.R

class ListFragment2 : BaseBindingFragment<ListFragment2Binding, BaseViewModel>(R.layout.aet) {

    val adapter: TipTextAdapter by lazy { TipTextAdapter() }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createViewModel(): BaseViewModel {
        // A provider keyed to this fragment hands back the same ListViewModel across configuration
        // changes for as long as the fragment lives.
        return ViewModelProvider(this)[ListViewModel::class.java]
    }

    override fun initViews() {
        val binding=binding as ListFragment2Binding
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // The list starts empty, so no rows show until the adapter is given entries.
        adapter.setList(arrayListOf<MenuEntry>())
        adapter.setOnItemClickListener(ItemClickHandler(this))
    }
}
