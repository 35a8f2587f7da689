/*
 * Describes a view item's position, tag, description, type, name and span size.
 */
package app.view.item;

public interface ViewItem {
    int getPosition();

    String getTag();

    String getDescription();

    int getType();

    String getName();

    int getSpanSize();
}
