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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope

/**
 * Dialog fragment base of the app's data-binding dialogs: the subclass inflates its binding in
 * [createBinding]; the window takes [getDialogWidth] x [getDialogHeight] on [getDialogBackground].
 * The result code set with [setResultCode] (or handed to [handleDismiss]) is delivered once to the
 * observer of [showForResult].
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    private val result = PublishSubject.create<Int>()
    private var delivered = false

    var resultCode: Int = 0
        private set

    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogBackground(): Drawable = ColorDrawable(Color.TRANSPARENT)

    // data binding variable id the dialog itself is bound to; 0 binds nothing
    open fun getBindingVariable(): Int = 0

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = createBinding(inflater, container)
        binding.lifecycleOwner = viewLifecycleOwner
        if (getBindingVariable() > 0) {
            binding.setVariable(getBindingVariable(), this)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(getDialogBackground())
            setLayout(getDialogWidth(), getDialogHeight())
        }
    }

    fun dialogScope(): CoroutineScope = lifecycleScope

    fun showForResult(manager: FragmentManager, tag: String?): Observable<Int> {
        show(manager, tag)
        return result
    }

    fun setResultCode(code: Int) {
        resultCode = code
        deliver(code)
    }

    fun handleDismiss(code: Int) {
        deliver(code)
    }

    private fun deliver(code: Int) {
        if (delivered) return
        delivered = true
        result.onNext(code)
        result.onComplete()
    }
}
