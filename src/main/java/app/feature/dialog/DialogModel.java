/*
 * Declares no methods; implementations serve only as dialog model types.
 */
package app.feature.dialog;

public interface DialogModel {
}
