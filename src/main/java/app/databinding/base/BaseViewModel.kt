package app.databinding.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel of a [BindingFragment]: [events] tells the fragment to show or hide its loading
 * overlay, or to show a message.
 */
abstract class BaseViewModel : ViewModel() {

    val events = MutableLiveData<AdItem2?>()
}
