/*
 * A dialog that asks the user to tick a checkbox before confirming, and it cannot be dismissed by
 * back press or an outside tap. Confirming records one current timestamp in both PrefsStore and
 * SessionStore, calls ActivityRouter.pause, sets result code -1 and closes. Cancelling sets -2 and
 * closes. Both buttons log an EventTracker event before acting. Once the activity exists, the
 * dialog binds the shared AgreementViewModel, loads its content, and fills two vertical lists:
 * HomeMenuItems entries and strings mapped through ComponentMatcher.
 */
package app.clean.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.EventTracker
import app.cache.PreferenceStore
import app.cache.config.Logger4 as ActivityRouter
import app.databinding.layouts.BaseIconBinding
import app.databinding.layouts.ClearCacheDialogBinding
import app.databinding.layouts.ItemBinding
import app.di.provider.AppResources
import app.di.provider.ScreenDimens
import app.lifecycle.fragment.BaseDialogFragment
import app.lifecycle.storage.PrefsStore
import app.text.decoder.StringDecoder
import app.text.util.StringAppender
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BindingViewHolder
import com.vg.nativecodec.NativeStringDecoder
import kotlin.math.roundToInt

class ClearCacheDialog : BaseDialogFragment() {

    /**
     * Logs first, then defers to confirmClear, so the event is sent even when the unticked
     * checkbox blocks confirmation.
     */
    private fun onClearClick(view: View) {
        EventTracker.trackEvent(NativeStringDecoder.decodeString(byteArrayOf(), 53), mapOf(StringDecoder.decodeString(byteArrayOf(), 80) to NativeStringDecoder.decodeString(byteArrayOf(), 42)))
        confirmClear()
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even if the host's state has already been
     * saved.
     */
    private fun onCancelClick(view: View) {
        EventTracker.trackEvent(NativeStringDecoder.decodeString(byteArrayOf(), 40), mapOf(StringDecoder.decodeString(byteArrayOf(), 195) to StringDecoder.decodeString(byteArrayOf(), 103)))
        setResultCode(-2)
        dismissAllowingStateLoss()
    }

    /**
     * With the checkbox unticked, only a short toast appears and the dialog stays open, so
     * doClearCache runs only once the box is ticked.
     */
    private fun confirmClear() {
        if (!binding.checkBox.isChecked) {
            Toast.makeText(requireContext(), AppResources.getString(com.yzs.dorsalin.R.string.ph6), Toast.LENGTH_SHORT).show()
            return
        }
        doClearCache()
    }

    /**
     * One timestamp is read once and written to both stores, so they hold the same value. The
     * result code is set before dismissing so it is in place when the dialog closes.
     */
    private fun doClearCache() {
        setResultCode(-1)
        val current = System.currentTimeMillis()
        PrefsStore.instance.setLongF(current)
        PreferenceStore.SessionStore.updateTimestamp(current)
        ActivityRouter.pause()
        dismissAllowingStateLoss()
    }

    /**
     * Assigned in createBinding; the click handlers and onActivityCreated read it later in the
     * lifecycle.
     */
    private lateinit var binding: ClearCacheDialogBinding

    /**
     * Scoped to the activity, so fragments of the same activity share this instance.
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: AgreementViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(AgreementViewModel::class.java)
    }

    /**
     * Worked example: a screen width of 1080 gives 1080 × 0.86 = 928.8, which rounds to 929.
     */
    override fun getDialogHeight(): Int {
        return (ScreenDimens.getScreenWidth() * 0.86f).roundToInt()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = ClearCacheDialogBinding.inflate(inflater, container, false)
        binding.clearButton.setOnClickListener { onClearClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StringAppender.appendDecoded(byteArrayOf(), 250, StringDecoder.decodeString(byteArrayOf(), 230), NativeStringDecoder.decodeString(byteArrayOf(), 74))
        binding.viewModel = viewModel
        viewModel.loadContent()
        binding.linkText.movementMethod = LinkMovementMethod.getInstance()
        // Each string is turned by ComponentMatcher.match into a DialogArgs row for
        // itemRecyclerView.
        val argItems = arrayOf<String>(
        ).map { text ->
            ComponentMatcher.match(text)
        }
        // The entries are copied into a mutable list because BaseListAdapter takes a MutableList.
        val items = HomeMenuItems.getMenuItems()
        binding.cacheRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.cacheRecyclerView.adapter = CacheAdapter(requireContext(), items.toMutableList())
        binding.itemRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.itemRecyclerView.adapter = ItemAdapter(requireContext(), argItems.toMutableList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is shown, so only the two buttons can close it.
        isCancelable = false
    }

    companion object {
        @JvmStatic
        fun newInstance(): ClearCacheDialog {
            // An arguments bundle is attached even though it is empty, so the framework can
            // recreate the fragment through its no-argument constructor.
            val args = Bundle()
            val fragment = ClearCacheDialog()
            fragment.arguments = args
            return fragment
        }
    }

    class ItemViewHolder(binding: ItemBinding) : BindingViewHolder<DialogArgs, ItemBinding>(binding) {
        /**
         * executePendingBindings applies the item at once, so a recycled row does not show its old
         * content for a frame.
         */
        override fun bind(item: DialogArgs, position: Int) {
            binding.item = item
            binding.executePendingBindings()
        }
    }

    class ItemAdapter(context: Context, items: MutableList<DialogArgs>) : BaseListAdapter<ItemViewHolder, DialogArgs>(context, items) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // If getItem returns null, the row is left unbound and keeps whatever it showed
            // before.
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    class CacheViewHolder(binding: BaseIconBinding) : BindingViewHolder<ItemState, BaseIconBinding>(binding) {
        /**
         * The ItemState is set as the layout's viewModel variable, not as an item variable.
         */
        override fun bind(item: ItemState, position: Int) {
            binding.viewModel = item
            binding.executePendingBindings()
        }
    }

    class CacheAdapter(context: Context, items: MutableList<ItemState>) : BaseListAdapter<CacheViewHolder, ItemState>(context, items) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CacheViewHolder {
            val binding = BaseIconBinding.inflate(inflater, parent, false)
            return CacheViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CacheViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it, position) }
        }
    }
}
