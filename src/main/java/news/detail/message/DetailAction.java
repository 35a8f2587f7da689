/*
 * Subclass of Action that adds no fields or behaviour.
 */
package news.detail.message;

public class DetailAction extends Action {
}
