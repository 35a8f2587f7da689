package com.velraria.probe;

import com.shared.base.BaseComponent;

import java.util.LinkedHashMap;

public final class ParamsHolder extends BaseComponent {

    public ParamsHolder() {
        super();
        new LinkedHashMap<>();
    }

}
