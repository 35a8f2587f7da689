/*
 * Interface with no members; PendantViewFactory's constructor takes one.
 */
package app.redpacket.pendant;

public interface PendantHost {
}
