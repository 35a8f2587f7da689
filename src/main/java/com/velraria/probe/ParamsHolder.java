/*
 * Adds nothing to BaseComponent beyond a no-argument constructor that calls the base constructor.
 */
package com.velraria.probe;

import app.ad.base.BaseComponent;

import java.util.LinkedHashMap;

public final class ParamsHolder extends BaseComponent {

    public ParamsHolder() {
        super();
        new LinkedHashMap<>();
    }

}
