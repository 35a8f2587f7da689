// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.EventBuilder: one commercial report (its
// category, sampling rate, business params, tags and event). The reporters name some setters twice
// (setSamplingRate/setSampleRate, setBusiness/setParams, setTags/setTypes); both forms set the same value.
package com.kwad.sdk.commercial;

import com.kwad.sdk.commercial.extra.CommercialEvent;

import org.json.JSONObject;

public final class EventBuilder {
    public String category;
    public double samplingRate = 1.0;
    public JSONObject business;
    public String primaryTag;
    public String secondaryTag;
    public CommercialEvent event;

    public static EventBuilder create() {
        return new EventBuilder();
    }

    public EventBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public EventBuilder setSamplingRate(double rate) {
        this.samplingRate = rate;
        return this;
    }

    public EventBuilder setSampleRate(double rate) {
        return setSamplingRate(rate);
    }

    public EventBuilder setBusiness(JSONObject business) {
        this.business = business;
        return this;
    }

    public EventBuilder setParams(JSONObject params) {
        return setBusiness(params);
    }

    public EventBuilder setTags(String primary, String secondary) {
        this.primaryTag = primary;
        this.secondaryTag = secondary;
        return this;
    }

    public EventBuilder setTypes(String primary, String secondary) {
        return setTags(primary, secondary);
    }

    public EventBuilder setEvent(CommercialEvent event) {
        this.event = event;
        return this;
    }
}
