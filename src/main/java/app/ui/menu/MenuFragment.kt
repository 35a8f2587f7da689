/*
 * Builds a menu screen as a vertical RecyclerView of MenuItem rows and runs each row's Runnable
 * when the row is tapped. populateItems assembles the rows from user session, SDK state and dialog
 * state, then hands them to MenuAdapter. MenuViewHolder binds each row and reads a stored boolean
 * for its expand icon. Toggle rows also get an expand button that saves the flipped value. The
 * shared expanded field links the stored value, the save callback and the icon shown after a
 * click. shareLog turns off activity finishing before it opens a route, and onDestroyView turns it
 * back on.
 */
package app.ui.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.AppSdk
import app.cache.EventTracker
import app.cache.ads.AdItem2
import app.cache.store.ActivityRef
import app.cache.store.CacheStore
import app.common.util.text.codec.StringDecoder
import app.consent.flow2.RouteShortcuts
import app.data.repo.DataRepository
import app.databinding.layouts.Logger5
import app.databinding.layouts.RecyclerPageBinding
import app.device.util.FeedbackSender
import app.di.provider.BindingFragment
import app.dialog.DialogLauncher
import app.download.receiver.RouteLauncher
import app.log.AppLogger
import app.session4.ActivityTracker
import app.ui.adapter.BindingListAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.mode.ModeKind
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString

// Fragment showing a list of menu entries.
class MenuFragment : BindingFragment<RecyclerPageBinding>() {
    /**
     * Holds the binding created in inflateBinding, which is also the value returned to the base
     * class.
     */
    private lateinit var binding2: RecyclerPageBinding
    /**
     * Rows in display order. populateItems clears and rebuilds this list before each submit.
     */
    private val items: MutableList<MenuItem> = ArrayList()
    /**
     * Last known toggle state. It starts true, matching the default that loadItemState reads, and
     * only the save and load callbacks change it.
     */
    private var expanded = true

    /**
     * Sends a tracking event and sets the activity title before building the list. populateItems
     * touches binding.recyclerView, so the view must already exist by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventTracker.instance.sendMessage(NativeStringDecoder.decodeString(byteArrayOf(), 199))
        val activity = activity
        activity?.setTitle(NativeStringDecoder.decodeString(byteArrayOf(), 227))
        populateItems()
    }

    private fun populateItems() {
        // Clearing first keeps a repeated call from doubling the rows.
        items.clear()
        val user = DataRepository.getInstance().currentUser
        val settings = user?.getSession()
        // A null user, a null session, or an empty expiryTime all make this check false, so the
        // profile row appears only when an expiry value is present.
        if (!settings?.expiryTime.isNullOrEmpty()) {
            items.add(
                MenuItem(
                    1,
                    StringDecoder.decodeString(byteArrayOf(), 222),
                    MenuItem.TYPE_ACTION,
                    Runnable { RouteShortcuts.openProfile(requireContext()) })
            )
        }
        // This row is always added. Its summary shows the cached app version prefixed with "v".
        val item = MenuItem(
            0,
            StringDecoder.decodeString(byteArrayOf(), 161),
            MenuItem.TYPE_SUBMENU,
            AdItem2(requireActivity())
        )
        item.summary = "v" + AppSdk.cachedAppVersion
        items.add(item)
        // The toggle row needs the dialog to be shown, the SDK not to be ready, and the live-data
        // value to be exactly false. A null value, meaning not yet posted, skips the row.
        if (DialogLauncher.isShown && !AppSdk.isSdkReady()) {
            val isReady = AppSdk.initStateLiveData.value
            if (isReady != null && !isReady) {
                // The empty trailing lambda becomes the row's Runnable, so tapping the row itself
                // does nothing. The toggle works only through the expand button wired in
                // setItemClickListener.
                items.add(
                    MenuItem(
                        3,
                        NativeStringDecoder.decodeString(byteArrayOf(), 251),
                        MenuItem.TYPE_TOGGLE
                    ) { })
            }
        }

        // These three action rows are always added, in this order.
        items.add(
            MenuItem(
                1,
                NativeStringDecoder.decodeString(byteArrayOf(), 104),
                MenuItem.TYPE_ACTION,
                Runnable { FeedbackSender.sendLogFile() })
        )
        items.add(
            MenuItem(
                1,
                NativeStringDecoder.decodeString(byteArrayOf(), 192),
                MenuItem.TYPE_ACTION,
                Runnable { FeedbackSender.sendErrorLog() })
        )
        items.add(
            MenuItem(
                1,
                NativeStringDecoder.decodeString(byteArrayOf(), 184),
                MenuItem.TYPE_ACTION,
                Runnable { shareLog() })
        )
        // The mode row is never added to items. It is assigned to the page binding's viewModel,
        // and only when modeLabel returns a non-empty string.
        val modeName = modeLabel
        if (modeName.isNotEmpty()) {
            val item6 = MenuItem(
                4,
                NativeStringDecoder.decodeString(byteArrayOf(), 46),
                MenuItem.TYPE_SUBMENU,
                Runnable { })
            item6.summary = modeName
            binding.viewModel = item6
        }

        // A new adapter and layout manager are installed on every rebuild, and the current items
        // list is submitted to it.
        val adapter = MenuAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.submitList(items)
    }

    /**
     * Compares FeedbackSender.versionCode against each ModeKind id in turn. The first match picks
     * the label, and any code matching none of them falls to the else branch.
     */
    val modeLabel: String
        get() {
            return when (FeedbackSender.versionCode) {
                ModeKind.Alpha.id -> StringDecoder.decodeString(byteArrayOf(), 76)
                ModeKind.Beta.id -> NativeStringDecoder.decodeString(byteArrayOf(), 107)
                ModeKind.Gamma.id -> StringDecoder.decodeString(byteArrayOf(), 9)
                ModeKind.Delta.id -> NativeStringDecoder.decodeString(byteArrayOf(), 153)
                ModeKind.Epsilon.id -> StringDecoder.decodeString(byteArrayOf(), 243)
                ModeKind.Zeta.id -> NativeStringDecoder.decodeString(byteArrayOf(), 50)
                ModeKind.Eta.id -> StringDecoder.decodeString(byteArrayOf(), 10)
                ModeKind.Theta.id -> NativeStringDecoder.decodeString(byteArrayOf(), 22)
                ModeKind.Iota.id -> NativeStringDecoder.decodeString(byteArrayOf(), 69)
                ModeKind.Kappa.id -> StringDecoder.decodeString(byteArrayOf(), 73)
                else -> NativeStringDecoder.decodeString(byteArrayOf(), 168)
            }
        }

    /**
     * Finishes the hosting activity, if any.
     */
    private fun closeActivity() {
        val activity = activity
        if (activity != null) {
            activity.finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPageBinding {
        binding2 = RecyclerPageBinding.inflate(inflater, container, false)
        return binding2
    }

    /**
     * Undoes the activityFinishEnabled = false set in shareLog, so finishing is allowed again once
     * this view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ActivityTracker.instance.activityFinishEnabled = true
    }

    /**
     * Writes the value asynchronously. Only the success callback, delivered on the main thread,
     * updates expanded, so until then the field still holds the previous state.
     */
    fun saveExpanded(expandable: Boolean) {
        CacheStore.getRxView().putBooleanRx(StringDecoder.decodeString(byteArrayOf(), 64), expandable).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { it: ActivityRef? ->
                    AppLogger.logDebug(NativeStringDecoder.decodeString(byteArrayOf(), 76) + expandable)
                    expanded = expandable
                })
    }

    // Joins the app details as key=value pairs, encodes them as base64url and opens the resulting route.
    private fun shareLog() {
        // Turned off before the route opens. onDestroyView turns it back on.
        ActivityTracker.instance.activityFinishEnabled = false
        lifecycleScope.launch {
            Dispatchers.Default
            // Three name/value pairs. Their values are read from AppSdk each time this runs.
            val extras = listOf(
                NativeStringDecoder.decodeString(byteArrayOf(), 81) to AppSdk.getAppId(),
                NativeStringDecoder.decodeString(byteArrayOf(), 37) to AppSdk.sdkVersion,
                StringDecoder.decodeString(byteArrayOf(), 31) to AppSdk.rawId
            )

            // For example, the pairs (a, 1) and (b, 2) with separator S give "a=1Sb=2".
            var extraData = extras.map { pair -> ((pair.first + "=") + pair.second) }.joinToString(StringDecoder.decodeString(byteArrayOf(), 239)) { it }
            AppLogger.logInfoMessage(StringDecoder.decodeString(byteArrayOf(), 23) + extraData)
            // The string is encoded to UTF-8 bytes and then to URL-safe base64, so "a=1" becomes
            // "YT0x".
            extraData = extraData.toByteArray().toByteString().base64Url()
            AppLogger.logInfoMessage(StringDecoder.decodeString(byteArrayOf(), 82) + extraData)

            // The route text is this config value, then a decoded separator, then the encoded
            // pairs.
            val title = AppSdk.getAppConfigValue(StringDecoder.decodeString(byteArrayOf(), 18))
            val route = RouteLauncher.RouteRequest(
                title + NativeStringDecoder.decodeString(byteArrayOf(), 238) + extraData,
                NativeStringDecoder.decodeString(byteArrayOf(), 50),
                StringDecoder.decodeString(byteArrayOf(), 4)
            )
            RouteLauncher.navigateTo(context, route)
        }
    }

    /**
     * Every row uses the same Logger5 layout whatever its view type. Rows differ only in the bound
     * MenuItem and its type checks.
     */
    inner class MenuAdapter(context: Context) : BindingListAdapter<MenuItem, BindingViewHolder<MenuItem, Logger5>>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MenuItem, Logger5> {
            val binding = Logger5.inflate(inflater, parent, false)
            return MenuViewHolder(binding)
        }

        override fun getItemViewType(position: Int): Int {
            // The view type is the item's type constant: 1 for action, 2 for submenu, 3 for
            // toggle.
            return currentList[position]!!.type
        }

        override fun onBindViewHolder(holder: BindingViewHolder<MenuItem, Logger5>, position: Int) {
            val menuItem: MenuItem? = getItem(position)
            if (menuItem != null) {
                holder.bind(menuItem, position)
            }
        }
    }

    inner class MenuViewHolder(binding: Logger5) : BindingViewHolder<MenuItem, Logger5>(binding), View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View?) {
            // Does nothing if the bound item or its action is null.
            binding.item?.action?.run()
        }

        /**
         * executePendingBindings applies the new item to the views right away, before
         * loadItemState sets the icon. loadItemState runs for every row type, not only toggles.
         */
        override fun bind(menuItem: MenuItem, position: Int) {
            binding.root.setOnClickListener(this)
            binding.item = menuItem
            binding.executePendingBindings()
            loadItemState(binding)

            if (menuItem.type == MenuItem.TYPE_TOGGLE) {
                setItemClickListener(binding)
            }
        }
    }

    /**
     * Each tap saves the opposite of the current expanded value.
     */
    private fun setItemClickListener(binding: Logger5) {
        binding.expandButton.setOnClickListener { v: View? ->
            saveExpanded(!expanded)

            // expanded still holds the value from before the tap, since the save callback has not
            // yet run. That is why this mapping is the inverse of loadItemState's: tapping while
            // expanded is true shows u6p, the icon loadItemState uses for false.
            if (expanded) {
                binding.expandIcon.setBackgroundResource(R.drawable.u6p)
            } else {
                binding.expandIcon.setBackgroundResource(R.drawable.xj7)
            }
        }
    }

    /**
     * Generated equals and hashCode cover only key, title and type. summary and action are body
     * properties, so they are left out, and several rows share key 1.
     */
    data class MenuItem(
        val key: Int,
        val title: CharSequence,
        val type: Int,
        ) {

        var summary: String = ""

        var action: Runnable? = null

        /**
         * Takes the action as a Runnable, so a trailing lambda at a call site is converted to one.
         */
        constructor(key: Int, title: CharSequence, type: Int, action: Runnable) : this(key, title, type) {
            this.action = action
        }

        companion object {
            const val TYPE_ACTION: Int = 1
            const val TYPE_TOGGLE: Int = 3
            const val TYPE_SUBMENU: Int = 2
        }
    }

    /**
     * Reads the stored flag with true as its default, stores it in expanded, and picks the icon:
     * true shows xj7, false shows u6p.
     */
    fun loadItemState(binding: Logger5) {
        CacheStore.getRxView().getBooleanRx(StringDecoder.decodeString(byteArrayOf(), 206), true).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { expandable: Boolean ->
                AppLogger.logDebug(NativeStringDecoder.decodeString(byteArrayOf(), 203) + expandable)
                expanded = expandable

                if (expandable) {
                    binding.expandIcon.setBackgroundResource(R.drawable.xj7)
                } else {
                    binding.expandIcon.setBackgroundResource(R.drawable.u6p)
                }
            })
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decodeString(byteArrayOf(), 41)
    }
}
