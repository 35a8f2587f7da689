package app.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Dialog of one data-binding layout: the views are set up in [bindViews], then [onViewReady]
 * runs. [close] hands its code to the observer of [showForResult] and dismisses the dialog; a
 * dialog dismissed otherwise completes with no code.
 */
abstract class BaseDialog<B : ViewDataBinding>(private val layoutId: Int) : AppCompatDialogFragment() {

    lateinit var binding: B
        private set

    private val result = PublishSubject.create<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        onViewReady()
    }

    open fun bindViews() {}

    open fun onViewReady() {}

    fun showForResult(manager: FragmentManager, tag: String?): Observable<Int> {
        show(manager, tag)
        return result
    }

    fun close(code: Int) {
        result.onNext(code)
        result.onComplete()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        result.onComplete()
    }
}
