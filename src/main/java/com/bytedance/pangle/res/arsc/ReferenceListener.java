package com.bytedance.pangle.res.arsc;

// Maps a resource id met in resource data to the id it must have now.
public interface ReferenceListener {
    int remap(int id);
}
