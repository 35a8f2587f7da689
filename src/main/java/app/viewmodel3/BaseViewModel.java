/*
 * Empty ViewModel base; subclasses get lifecycle-scoped retention with no added state.
 */
package app.viewmodel3;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
