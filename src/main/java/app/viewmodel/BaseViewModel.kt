package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindRxLifecycleTrigger
import app.lifecycle.bind.LifecycleDisposable
import app.di.provider.AppResources

abstract class BaseViewModel : ViewModel() {

    inline fun <reified T> getApplicationTyped(): T {
        return getApplication() as T
    }

    fun getApplication(): Application {
        return AppResources.getApplication()
    }

    // Created on first use and disposed when the ViewModel is cleared.
    val rxBridge: LifecycleDisposable by lazy {
        val disposable = LifecycleDisposable()
        bindRxLifecycleTrigger(this, Disposer(disposable))
        disposable
    }

    // Frees what the subclass holds; called when the ViewModel is cleared.
    open fun release() {
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }
}
