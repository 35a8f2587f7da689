/*
 * View model exposing an observable list of TipItem entries, which holds null until a list is set.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import app.main.tips.ui.item.TipItem;
import app.viewmodel3.BaseViewModel;

import java.util.List;

public final class ListViewModel extends BaseViewModel {
    public final MutableLiveData<List<TipItem>> items = new MutableLiveData<>();
}
