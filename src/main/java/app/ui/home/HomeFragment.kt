/*
 * Entry screen that chooses between showing a dialog and going to login. A DialogHost is resolved
 * lazily through AppFacade. initViews routes to login when none exists or when the dialog's
 * callback reports false.
 */
package app.ui.home

import androidx.lifecycle.ViewModelProvider
import app.feature.dialog.DialogHost
import app.feature.dialog.DialogModel
import app.router.Router
import app.support.context.AppFacade
import app.ui.base.BaseBindingFragment
import app.viewmodel3.BaseViewModel
import app.viewmodel3.DefaultViewModel
import com.vg.nativecodec.NativeStringDecoder
import androidx.databinding.ViewDataBinding
import com.yzs.dorsalin.R

class HomeFragment : BaseBindingFragment<ViewDataBinding, BaseViewModel>(R.layout.bj),
    DialogModel {
    // Resolved through the service registry; null when no implementation is registered
    private val viewModelLazy: Lazy<DialogHost?> = lazy {
        val request = AppFacade.builderFor(DialogHost::class.java)
        val alias = ""
        if (alias.isNotEmpty()) {
            request.config.name = alias
        }
        request.create()
    }

    /**
     * Scopes the ViewModel to this fragment, so DefaultViewModel lives as long as the fragment
     * does.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun initViews() {

        // The first read of value runs the lazy block, and later reads reuse that result.
        if (viewModelLazy.value == null){
            navigateToLogin()
        }else{
            // Only a false result leads to login; a true result keeps the user on this screen.
            viewModelLazy.value?.showDialog(this) { confirmed ->
                if (!confirmed){
                    navigateToLogin()
                }
            }
        }
    }

    fun navigateToLogin(){

        // Navigates to a route whose path is decoded at run time, then finishes the hosting
        // activity.
        Router.getInstance().build(NativeStringDecoder.decode(byteArrayOf(), 245)).navigation()
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
