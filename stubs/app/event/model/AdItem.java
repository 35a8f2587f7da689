// Stand-in for the tracker SDK's (SolarEngine) purchase event model, which the project does not
// hold: the values AnalyticsManager.trackPurchase() reports.
package app.event.model;

import org.json.JSONObject;

public class AdItem {
    public final String orderId;
    public final double payAmount;
    public final String currencyType;
    public final String payType;
    public final String productId;
    public final String productName;
    public final int productNum;
    public final int payStatus;
    public final String failReason;
    public final JSONObject customProperties;

    public AdItem(String orderId, double payAmount, String currencyType, String payType, String productId,
                  String productName, int productNum, int payStatus, String failReason, JSONObject customProperties) {
        this.orderId = orderId;
        this.payAmount = payAmount;
        this.currencyType = currencyType;
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.productNum = productNum;
        this.payStatus = payStatus;
        this.failReason = failReason;
        this.customProperties = customProperties;
    }
}
