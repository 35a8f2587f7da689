package app.lifecycle.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

// Shows a dialog and hands its answers to the caller; a null answer ends the stream.
open class BindingPresenter<T : Any> {
    private val results: PublishSubject<T> = PublishSubject.create()

    fun show(manager: FragmentManager, tag: String?, dialog: DialogFragment): Observable<T> {
        dialog.show(manager, tag)
        return results
    }

    fun setResult(data: T?) {
        if (data == null) {
            results.onComplete()
        } else {
            results.onNext(data)
        }
    }
}
