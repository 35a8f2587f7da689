/*
 * Shows a non-cancelable dialog with agreement content from an activity-scoped view model and two
 * vertical lists, one of menu items and one of tags. Confirming plays an animation, waits 500 ms,
 * records the current time in two stores, calls ActivityRouter.pause, sets result -1 and
 * dismisses. Skipping sends a tracking event, sets result -2 and dismisses. createBinding must run
 * before onActivityCreated and the click handlers, since they all use binding.
 */
package app.clean.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BindingViewHolder
import app.di.provider.ScreenDimens
import app.lifecycle.fragment.BaseDialogFragment
import app.cache.config.Logger4 as ActivityRouter
import app.cache.EventTracker
import app.cache.PreferenceStore
import app.databinding.layouts.BaseIconBinding
import app.databinding.layouts.ItemBinding
import app.clean.dialog.RewardDialogBinding
import app.lifecycle.storage.PrefsStore
import app.text.codec.core.impl.StringDecoder
import app.text.format.core.StringAppender
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class RewardDialogFragment : BaseDialogFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; it
     * is created on first access, in onActivityCreated.
     */
    private val viewModel: AgreementViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(AgreementViewModel::class.java)
    }

    /**
     * Assigned in createBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RewardDialogBinding

    override fun getDialogHeight(): Int {
        // The height comes from the screen width, not the height: for example, a 1080 px wide
        // screen gives 1080 × 0.86 = 928.8, rounded to 929.
        return (ScreenDimens.getScreenWidth() * 0.86f).roundToInt()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        binding = RewardDialogBinding.inflate(inflater, parent, false)
        binding.confirmButton.setOnClickListener { ok() }
        binding.skipButton.setOnClickListener { skip() }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val first = StringDecoder.decode(byteArrayOf(), 20)
        val second = StringDecoder.decode(byteArrayOf(), 167)
        StringAppender.append(byteArrayOf(), 214, second, first)
        // The view model is attached before loadContent so the layout can show whatever the load
        // produces.
        binding.viewModel = viewModel
        viewModel.loadContent()
        // Needed for link spans in the description to respond to taps.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        val matchList = arrayOf<String>().map { ComponentMatcher.match(it) }
        val menuItems = HomeMenuItems.getMenuItems()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = RecordAdapter(requireContext(), menuItems.toMutableList())
        }

        binding.tagRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = TagAdapter(requireContext(), matchList.toMutableList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the two buttons can
        // dismiss it.
        setCancelable(false)
    }

    private fun skip() {
        EventTracker.eventsSetOrCall(
            StringDecoder.decode(byteArrayOf(), 4),
            mapOf(StringDecoder.decode(byteArrayOf(), 108) to NativeStringDecoder.decode(byteArrayOf(), 190))
        )
        // -2 marks a skip, while the confirm path sets -1.
        setResultCode(-2)
        // Dismisses even if the fragment's state has already been saved, where plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    private fun ok() {
        val first = NativeStringDecoder.decode(byteArrayOf(), 150)
        val second = NativeStringDecoder.decode(byteArrayOf(), 194)
        StringAppender.append(byteArrayOf(), 115, second, first)
        playAnimationAndDismiss()
    }

    private fun playAnimationAndDismiss() {
        // Runs on the main thread because it touches views.
        dialogScope().launch(Dispatchers.Main) {
            binding.animationView.playAnimation()
            // playAnimation returns at once; without this pause the dialog would close before the
            // animation is seen.
            delay(500)
            onCloseTimed()
        }
    }

    // Stores the close time before dismissing the dialog.
    private fun onCloseTimed() {
        setResultCode(-1)
        // One timestamp is read once and written to both stores, so they hold the same value.
        val currentTimeMillis = System.currentTimeMillis()
        PrefsStore.instance.setLongF(currentTimeMillis)
        PreferenceStore.SessionStore.updateTimestamp(currentTimeMillis)
        ActivityRouter.pause()
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RewardDialogFragment {
            // No arguments are put in the bundle.
            val args = Bundle()
            return RewardDialogFragment().apply {
                arguments = args
            }
        }
    }

    class TagAdapter(context: Context, list: MutableList<DialogArgs>) : BaseListAdapter<TagViewHolder, DialogArgs>(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val binding = ItemBinding.inflate(inflater, parent, false)
            return TagViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            // Positions where getItem returns null are left unbound.
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    class RecordAdapter(context: Context, list: MutableList<ItemState>) : BaseListAdapter<RecordViewHolder, ItemState>(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            val binding = BaseIconBinding.inflate(inflater, parent, false)
            return RecordViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    class TagViewHolder(binding: ItemBinding) : BindingViewHolder<DialogArgs, ItemBinding>(binding) {

        override fun bind(bean: DialogArgs, position: Int) {
            binding.item = bean
            // Applies the new item right away, so a recycled row does not briefly show the
            // previous item's data.
            binding.executePendingBindings()
        }
    }

    class RecordViewHolder(binding: BaseIconBinding) : BindingViewHolder<ItemState, BaseIconBinding>(binding) {

        override fun bind(bean: ItemState, position: Int) {
            binding.viewModel = bean
            // Applies the new item right away, so a recycled row does not briefly show the
            // previous item's data.
            binding.executePendingBindings()
        }
    }
}
