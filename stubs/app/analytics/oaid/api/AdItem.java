// Stand-in for the OAID SDK's result, which the project does not hold: the id it read.
package app.analytics.oaid.api;

public class AdItem {
    public String oaid;

    public AdItem(String oaid) {
        this.oaid = oaid;
    }
}
