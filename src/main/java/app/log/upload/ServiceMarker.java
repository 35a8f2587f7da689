/*
 * Interface with no members; implementing it adds no behaviour.
 */
package app.log.upload;

public interface ServiceMarker {
}
