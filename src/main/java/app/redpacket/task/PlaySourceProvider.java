/*
 * Supplies, on request, the id of the play source currently in use.
 */
package app.redpacket.task;

public interface PlaySourceProvider {
    String getCurrentPlaySourceId();
}
