// Stand-in for the OAID SDK's result listener, which the project does not hold.
package app.analytics.oaid.api;

public interface OaidListener {
    void onOaidReceived(AdItem adItem);

    void onOaidFailed(String reason);
}
