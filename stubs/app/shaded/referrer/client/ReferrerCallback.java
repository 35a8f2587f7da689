// Stand-in for the Play install-referrer library's state listener, which the project does not
// hold: 0 connected, 1 service unavailable, 2 feature not supported.
package app.shaded.referrer.client;

public interface ReferrerCallback {
    void startFetch(int resultCode);
}
