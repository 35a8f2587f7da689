package app.tracking.callback;

import java.util.HashMap;

import ads.adapter.base.AdRender;

/**
 * Builds a map of string parameters for an ad.
 */
public interface ParamsProvider {
    /**
     * Builds the parameters for a given ad.
     *
     * @param ad the ad for which the parameters will be created
     * @return the parameters
     */

    HashMap<String, String> buildParams(AdRender ad);
}
