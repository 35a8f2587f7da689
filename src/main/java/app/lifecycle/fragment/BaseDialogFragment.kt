/*
 * Base for data-bound dialogs. onCreateView takes the subclass binding, passes this fragment to
 * the binding variable when one is given, and ties the binding to the view lifecycle. onStart then
 * sets the window background and size from the overridable getters. handleDismiss fills resultCode
 * only while it is still 0, so the first answer sticks; setResultCode always overwrites it.
 */
package app.lifecycle.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

// Base of the app's dialogs: the subclass makes its binding, the base sizes and paints the window.
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    // -1 confirmed, -2 declined; 0 while the dialog has given no answer
    var resultCode: Int = 0
        private set

    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogBackground(): Drawable? = ColorDrawable(Color.TRANSPARENT)

    // data binding variable that receives this fragment; 0 binds none
    open fun getBindingVariable(): Int = 0

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?

    fun dialogScope(): CoroutineScope = lifecycleScope

    fun setResultCode(code: Int) {
        resultCode = code
    }

    fun handleDismiss(code: Int) {
        if (resultCode == 0) {
            resultCode = code
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null binding returns no view, so the dialog has no content view.
        val binding = createBinding(inflater, container) ?: return null
        val variable = getBindingVariable()
        if (variable != 0) {
            binding.setVariable(variable, this)
        }
        // With the view lifecycle as owner, LiveData bound in the layout stops updating once the
        // dialog's view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Skips sizing when there is no dialog or window.
        dialog?.window?.apply {
            // A null background leaves the window's own background in place.
            getDialogBackground()?.let { setBackgroundDrawable(it) }
            setLayout(getDialogWidth(), getDialogHeight())
        }
    }
}
