package com.bytedance.pangle.res.arsc;

// Remaps resource ids inside the zip entries it accepts.
public interface ResIdRemapper extends ReferenceListener {
    boolean accept(String entryName);
}
