/*
 * Copies the fields of an a_3 model to and from a JSONObject through the d_2 reader/writer pair.
 * Each public method casts the generic b_2 model to a_3 and hands it to a private static method of
 * the same name. The reader pulls each field with optString, optInt or optBoolean. The writer
 * emits only fields that hold a non-default value. Every JSON key comes from a StringDecoder or
 * NativeStringDecoder call at run time, and the reader and writer make separate calls for each
 * field, so a key change has to be made on both paths.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import shield.strings.runtime.codec.core.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no fields; all of the work happens in the static helpers, which read and write only the
 * objects passed in.
 */
public final class ep implements d_2 {

    /**
     * A model that is not an a_3 fails the cast with ClassCastException before any field is read
     * or written.
     */
    @Override
    public final void a(b_2 jsonModel, JSONObject json) {
        a((com.kwad.sdk.core.webview.d.a_2.a_3) jsonModel, json);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject json) {
        return b((com.kwad.sdk.core.webview.d.a_2.a_3) jsonModel, json);
    }

    /**
     * Overwrites every listed field of info, because the opt methods return a default for an
     * absent key: a missing int key sets XA to 0, and a missing string key sets Xz to the empty
     * string, discarding the old value.
     */
    private static void a(com.kwad.sdk.core.webview.d.a_2.a_3 info, JSONObject json) {
        // A null json leaves info untouched rather than resetting its fields to defaults.
        if (json == null) {
            return;
        }
        // optString returns the text "null" for a JSON null; such values are stored as empty strings
        info.Xz = json.optString(StringDecoder.decode(new byte[]{}, 31));
        // A string value whose text is null is also caught by this check and becomes empty, so
        // that text cannot survive a round trip.
        if (JSONObject.NULL.toString().equals(info.Xz)) {
            info.Xz = "";
        }
        // optInt truncates a JSON number, so 3.9 becomes 3. It also parses a numeric string, and
        // any other value yields 0.
        info.XA = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 45));
        info.azQ = json.optString(StringDecoder.decode(new byte[]{}, 5));
        if (JSONObject.NULL.toString().equals(info.azQ)) {
            info.azQ = "";
        }
        info.XB = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 88));
        if (JSONObject.NULL.toString().equals(info.XB)) {
            info.XB = "";
        }
        info.XC = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 69));
        info.sdkType = json.optInt(StringDecoder.decode(new byte[]{}, 14));
        info.appVersion = json.optString(StringDecoder.decode(new byte[]{}, 8));
        if (JSONObject.NULL.toString().equals(info.appVersion)) {
            info.appVersion = "";
        }
        info.appName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 98));
        if (JSONObject.NULL.toString().equals(info.appName)) {
            info.appName = "";
        }
        info.appId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 80));
        if (JSONObject.NULL.toString().equals(info.appId)) {
            info.appId = "";
        }
        info.aFT = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 56));
        if (JSONObject.NULL.toString().equals(info.aFT)) {
            info.aFT = "";
        }
        info.aAH = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 169));
        if (JSONObject.NULL.toString().equals(info.aAH)) {
            info.aAH = "";
        }
        info.aAG = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 152));
        if (JSONObject.NULL.toString().equals(info.aAG)) {
            info.aAG = "";
        }
        info.XD = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 173));
        if (JSONObject.NULL.toString().equals(info.XD)) {
            info.XD = "";
        }
        info.XE = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 45));
        if (JSONObject.NULL.toString().equals(info.XE)) {
            info.XE = "";
        }
        info.model = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 83));
        if (JSONObject.NULL.toString().equals(info.model)) {
            info.model = "";
        }
        info.XF = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(info.XF)) {
            info.XF = "";
        }
        info.XG = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 8));
        info.XH = json.optString(StringDecoder.decode(new byte[]{}, 206));
        if (JSONObject.NULL.toString().equals(info.XH)) {
            info.XH = "";
        }
        info.XI = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 56));
        info.XJ = json.optString(StringDecoder.decode(new byte[]{}, 28));
        if (JSONObject.NULL.toString().equals(info.XJ)) {
            info.XJ = "";
        }
        info.XK = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(info.XK)) {
            info.XK = "";
        }
        info.aFU = json.optString(StringDecoder.decode(new byte[]{}, 41));
        if (JSONObject.NULL.toString().equals(info.aFU)) {
            info.aFU = "";
        }
        // optBoolean gives false for an absent key and also accepts the strings true and false,
        // ignoring case.
        info.aFV = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 24));
        info.XL = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 35));
        info.XM = json.optInt(StringDecoder.decode(new byte[]{}, 211));
        info.aux = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 99));
        if (JSONObject.NULL.toString().equals(info.aux)) {
            info.aux = "";
        }
        info.auy = json.optString(StringDecoder.decode(new byte[]{}, 99));
        if (JSONObject.NULL.toString().equals(info.auy)) {
            info.auy = "";
        }
        info.aAB = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 252));
        if (JSONObject.NULL.toString().equals(info.aAB)) {
            info.aAB = "";
        }
        info.aAS = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(info.aAS)) {
            info.aAS = "";
        }
        info.XN = json.optInt(StringDecoder.decode(new byte[]{}, 207));
        info.XO = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 15));
        info.aFW = json.optString(StringDecoder.decode(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(info.aFW)) {
            info.aFW = "";
        }
    }

    /**
     * Adds info's fields to json and skips defaults, so the output holds only set values. An entry
     * that is already in a passed-in json is not removed when the matching field is at its
     * default.
     */
    private static JSONObject b(com.kwad.sdk.core.webview.d.a_2.a_3 info, JSONObject json) {
        // Without a target object a fresh one is created, so callers always get a non-null result
        // back.
        if (json == null) {
            json = new JSONObject();
        }
        // empty strings, zeros and false are left out of the output
        if (info.Xz != null && !info.Xz.equals("")) {
            // A null Xz and an empty Xz both produce no key, so reading this output back gives the
            // empty string and a null is not preserved. This assumes both decoder calls for a
            // field yield the same key.
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 157), info.Xz);
        }
        // Only exactly zero is skipped; a negative value such as -1 is still written.
        if (info.XA != 0) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 17), info.XA);
        }
        if (info.azQ != null && !info.azQ.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 124), info.azQ);
        }
        if (info.XB != null && !info.XB.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 169), info.XB);
        }
        if (info.XC != 0) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 136), info.XC);
        }
        if (info.sdkType != 0) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 236), info.sdkType);
        }
        // The local copy only shortens the null and empty checks; the value passed to putValue is
        // read from the field again.
        String appVersion = info.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 10), info.appVersion);
        }
        String appName = info.appName;
        if (appName != null && !appName.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 78), info.appName);
        }
        String appId = info.appId;
        if (appId != null && !appId.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 196), info.appId);
        }
        if (info.aFT != null && !info.aFT.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 185), info.aFT);
        }
        if (info.aAH != null && !info.aAH.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 177), info.aAH);
        }
        if (info.aAG != null && !info.aAG.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 128), info.aAG);
        }
        if (info.XD != null && !info.XD.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 28), info.XD);
        }
        if (info.XE != null && !info.XE.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 226), info.XE);
        }
        String model = info.model;
        if (model != null && !model.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 19), info.model);
        }
        if (info.XF != null && !info.XF.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 184), info.XF);
        }
        if (info.XG != 0) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 38), info.XG);
        }
        if (info.XH != null && !info.XH.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 124), info.XH);
        }
        if (info.XI != 0) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 108), info.XI);
        }
        if (info.XJ != null && !info.XJ.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 63), info.XJ);
        }
        if (info.XK != null && !info.XK.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 119), info.XK);
        }
        if (info.aFU != null && !info.aFU.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 108), info.aFU);
        }
        // Only true is written. Reading the output back restores false through optBoolean's
        // default, so the flag keeps its value across a round trip.
        if (info.aFV) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 174), info.aFV);
        }
        if (info.XL != 0) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 138), info.XL);
        }
        if (info.XM != 0) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 190), info.XM);
        }
        String aux = info.aux;
        if (aux != null && !aux.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 21), info.aux);
        }
        if (info.auy != null && !info.auy.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 101), info.auy);
        }
        if (info.aAB != null && !info.aAB.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 146), info.aAB);
        }
        if (info.aAS != null && !info.aAS.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 85), info.aAS);
        }
        if (info.XN != 0) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 238), info.XN);
        }
        if (info.XO != 0) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 199), info.XO);
        }
        if (info.aFW != null && !info.aFW.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 205), info.aFW);
        }
        // When the caller supplied json, the same object is returned with the new entries added,
        // and any entries it already held are still there.
        return json;
    }
}
