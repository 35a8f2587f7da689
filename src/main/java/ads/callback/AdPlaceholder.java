/*
 * Declares an interface with no methods, so implementing it requires no code.
 */
package ads.callback;

public interface AdPlaceholder {
}
