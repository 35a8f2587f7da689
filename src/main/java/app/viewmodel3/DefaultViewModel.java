/*
 * Final, empty BaseViewModel subclass adding no state or behavior.
 */
package app.viewmodel3;

public final class DefaultViewModel extends BaseViewModel {
}
