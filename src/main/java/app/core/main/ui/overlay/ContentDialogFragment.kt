/*
 * Shows a full-screen dialog with a toolbar title and a body that hosts a child fragment, which
 * RouteLauncher supplies for a url, title and description read from the fragment arguments. The
 * base class inflates the layout through createBinding. onActivityCreated then fills the toolbar
 * and adds the child fragment. Closing by the navigation icon dismisses the dialog, and every
 * dismissal ends in handleDismiss(1).
 */
package app.core.main.ui.overlay

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.core.main.databinding.AdItem
import app.device.util.WindowUtils
import app.download.receiver.RouteLauncher
import app.lifecycle.fragment.BaseDialogFragment
import com.yzs.dorsalin.R
import app.text.codec.strings.decoder.StringDecoder

open class ContentDialogFragment : BaseDialogFragment() {
    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDialogBackground(): Drawable = ResourcesCompat.getDrawable(resources, android.R.color.white, null)!!

    @JvmField
    var title:String?=""
    @JvmField
    var url:String?=""
    @JvmField
    var description:String?=""
    /**
     * Set only in createBinding, so onActivityCreated relies on createBinding having run first;
     * otherwise reading this lateinit throws.
     */
    private lateinit var binding: AdItem

    // data binding variable id
    override fun getBindingVariable(): Int = 49
    override fun getTheme(): Int = R.style.y8u
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = AdItem.inflate(inflater, container,false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.dialog?.window?.apply {WindowUtils.makeWindowFullScreen(this)}
        // Each field falls back to an empty string when its key is absent. If arguments itself is
        // null, the safe call yields null and toString() stores the text "null".
        title=arguments?.getString(StringDecoder.decodeString(byteArrayOf(), 105), "").toString()
        url=arguments?.getString(StringDecoder.decodeString(byteArrayOf(), 206), "").toString()
        description=arguments?.getString(StringDecoder.decodeString(byteArrayOf(), 120), "").toString()
        binding.toolbar.title=title
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(this,it) }
        // The three fields are non-null after the lines above, so these fallbacks pass the values
        // through unchanged here.
        val itemData = RouteLauncher.RouteRequest(url.orEmpty(), title.orEmpty(), extra = description ?: "")
        val serviceFragment= RouteLauncher.getService(requireContext(),itemData)
        val manager = childFragmentManager.beginTransaction()
        // Places the child inside the container view under a fixed tag; commit() schedules the
        // transaction rather than running it at once.
        manager.add(binding.container.id,serviceFragment, StringDecoder.decodeString(byteArrayOf(), 169))
        manager.commit()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Runs for every dismissal, including the one that the toolbar's navigation click triggers
        // through dismiss().
        handleDismiss(1)
    }


    private fun onNavigationClick(contentDialogFragment: ContentDialogFragment, it: View?) {
        contentDialogFragment.dismiss()
    }
    companion object {
        @JvmField
        val tag: String = StringDecoder.decodeString(byteArrayOf(), 62)

        @JvmStatic
        fun newInstance(): ContentDialogFragment {
            return ContentDialogFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
