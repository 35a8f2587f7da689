/*
 * Holds a location: an address string set when the object is created, plus latitude and longitude.
 */
package com.kwad.sdk.commercial.extra;

import com.vg.nativecodec.NativeStringDecoder;

public class ReportLocation {
    public String address = NativeStringDecoder.decode(new byte[]{}, 247);
    public double latitude;
    public double longitude;
}
