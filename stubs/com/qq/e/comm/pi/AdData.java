// Stand-in for com.qq.e.comm.pi.AdData (GDT ad SDK, not served by a registry): what a loaded native ad holds.
package com.qq.e.comm.pi;

public interface AdData {
    /** 1: picture, 2: video. */
    int getAdPatternType();

    String getTitle();

    String getDesc();
}
