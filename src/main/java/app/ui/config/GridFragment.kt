/*
 * Shows the view model's fontSizes list in a two-column grid and, on a tap, stores the item's type
 * as selectedIndex before applying it through BrightnessManager. Each tap runs ensurePermission.
 * With write-settings access, a countdown dialog is shown and a 999 result applies the level.
 * Without it, an action dialog is shown and a 999 result opens the system screen; returning from
 * that screen runs the check again.
 */
package app.ui.config

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.core2.getApplication
import app.core2.Logger2
import app.ui.base.BaseBindingFragment
import app.ui.decor.SpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import app.adapter.ImageDelegate
import app.adapter.ItemStyle
import app.ui.config.grid.databinding.GridFragmentBinding
import app.countdown.dialog.ActionDialog
import app.countdown.dialog.CountdownDialog
import app.brightness.BrightnessManager
import app.brightness.WriteSettingsHelper
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class GridFragment :
    BaseBindingFragment<GridFragmentBinding, FontSizeSettings> (R.layout.x3h) {

    private val adapter by lazy { ImageDelegate() }

    // 注册权限请求回调
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPermissionResult(this, result)
        }

    override fun createViewModel(): FontSizeSettings {
        // Scoped to the activity, so fragments of the same activity share this instance and its
        // selectedIndex.
        return ViewModelProvider(requireActivity())[FontSizeSettings::class.java]
    }

    override fun initViews() {
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // The grid, click listener and item list are all set up here, not in initViews or
        // onViewReady.
        setupRecyclerView()
    }

    override fun onViewReady() {
    }

    private fun ensurePermission(context: Context) {
        // With access already granted, go straight to the countdown step; the action dialog is
        // only for missing access.
        if (WriteSettingsHelper.canWriteSettings(context)) {
            requestPermission()
        } else {
            ActionDialog().showForResult(childFragmentManager, NativeStringDecoder.decode(byteArrayOf(),
                127
            )).subscribeBy {
                // Any result other than 999 ends the flow, and nothing retries.
                if (it == 999) {
                    permissionLauncher.launch(WriteSettingsHelper.createWriteSettingsIntent(context))
                }
            }
        }
    }

    private fun requestPermission() {
        CountdownDialog().showForResult(childFragmentManager, NativeStringDecoder.decode(byteArrayOf(),
            157
        )).subscribeBy {
            // selectedIndex is read when the dialog result arrives, so it holds the value from the
            // latest tap.
            if (it == 999) {
                BrightnessManager.applyBrightnessLevel(
                    getApplication(),
                    viewModel.selectedIndex
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            // Qualified because, inside run, a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@GridFragment.adapter
            addItemDecoration(SpacingItemDecoration(context, 16, true))
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(this@GridFragment, adapter, view, position)
        }
        adapter.setList(viewModel.fontSizes)
    }

    private fun onItemClick(
        fragment: GridFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position]
        // Throws ClassCastException if an entry is not an ItemStyle. For example, an item whose
        // type is 2 sets selectedIndex to 2.
        fragment.viewModel.selectedIndex = (item as ItemStyle).type
        fragment.ensurePermission(view.context)
    }

    private fun onPermissionResult(fragment: GridFragment, result: ActivityResult) {
        Logger2.logDebug(NativeStringDecoder.decode(byteArrayOf(), 81) + result)
        // The fresh check, not the activity result code, decides the next step.
        fragment.ensurePermission(getApplication())
    }
}
