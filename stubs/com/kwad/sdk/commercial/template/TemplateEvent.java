// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.template.TemplateEvent: a template report's
// event (its numeric type and detail).
package com.kwad.sdk.commercial.template;

import com.kwad.sdk.commercial.extra.CommercialEvent;

public class TemplateEvent extends CommercialEvent {
    public int templateType;

    public static TemplateEvent create() {
        return new TemplateEvent();
    }

    public TemplateEvent setType(int type) {
        this.templateType = type;
        return this;
    }
}
