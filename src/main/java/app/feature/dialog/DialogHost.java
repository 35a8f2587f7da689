/*
 * Shows a dialog for a model and passes a Boolean outcome to the callback.
 */
package app.feature.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DialogHost {
    void showDialog(DialogModel model, Function1<? super Boolean, Unit> callback);
}
