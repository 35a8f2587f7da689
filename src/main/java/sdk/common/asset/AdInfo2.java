package sdk.common.asset;

/** What a Pangle ad's server answer said about it, kept to tag the show and event reports of the same channel. */
public class AdInfo2 {
    public String adId;
    public String rit;
    public String creative_id;
    public String from;
    public String adType;
    public String style;
    public String Channelid;
}
