/*
 * A fragment that builds its list through the hooks of BaseBindingFragment. createBinding inflates
 * the layout and stores the binding. loadItems runs as a suspend call and turns each provider
 * entry into a ListItem. getRecyclerView gives the binding's list view back to the base class.
 * Because binding is lateinit, createBinding must run before onActivityCreated or getRecyclerView
 * touch it.
 */
package app.asset.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cache.binding.AssetPickerBinding
import app.ui.info.AboutInfoProvider
import app.util.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Lists the label/value pairs supplied by [AboutInfoProvider].
 */
class ItemListFragment : BaseBindingFragment() {

    companion object {
        @JvmField val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 151)

        @JvmStatic
        fun newInstance(): ItemListFragment = ItemListFragment().apply {
            // Attaches an empty Bundle, so arguments is non-null from the start.
            arguments = Bundle()
        }
    }

    /**
     * Assigned only in createBinding, and reading it before that throws.
     */
    private lateinit var binding: AssetPickerBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        AssetPickerBinding.inflate(inflater, container, false).also { binding = it }

    /**
     * Keeps the provider's order, with each entry's first value as the title and its second as the
     * subtitle. An empty provider result gives an empty list.
     */
    override suspend fun loadItems(): ArrayList<BaseBindingFragment.ListEntry> = ArrayList<BaseBindingFragment.ListEntry>().apply {
        for (entry in AboutInfoProvider.buildInfoItems(requireContext())) {
            addSegment(ListItem(requireContext(), entry.first, entry.second))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the binding that createBinding stored, so that call must already have happened.
        binding.text = StringDecoder.decodeString(byteArrayOf(), 80)
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One row of the list: [title] is the label, [subtitle] is shown as the summary.
     */
    class ListItem(
        private val context: Context,
        val title: String,
        val subtitle: String,
    ) : BaseBindingFragment.BaseSegment(title) {
        override suspend fun getSummaryText(): CharSequence = subtitle
    }
}
