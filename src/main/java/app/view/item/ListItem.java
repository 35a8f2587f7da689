/*
 * An item that exposes an identifier of any type and a label.
 */
package app.view.item;

public interface ListItem {
    Object getId();

    String getLabel();
}
