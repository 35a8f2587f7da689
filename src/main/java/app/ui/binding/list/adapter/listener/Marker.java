/*
 * Empty interface with no members; implementing it only tags a type.
 */
package app.ui.binding.list.adapter.listener;

public interface Marker {
}
