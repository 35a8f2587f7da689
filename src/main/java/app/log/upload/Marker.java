/*
 * Empty marker interface with a nested default implementation that adds no members.
 */
package app.log.upload;

public interface Marker {

    class Default implements Marker {
    }

}
