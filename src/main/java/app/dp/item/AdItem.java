package app.dp.item;

import app.ad.loader.EventInfo;

/**
 * An ad slot of a content list: the request its ad was loaded for (code id and listener key).
 */
public class AdItem {
    public EventInfo ad;
}
