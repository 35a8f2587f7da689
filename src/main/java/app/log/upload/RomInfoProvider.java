/*
 * Fills a JSON object with up to two device entries. The first is always written: a build
 * description made of an optional prefix followed by Build.VERSION.INCREMENTAL. The prefix comes
 * from DeviceUtils checks, or else from a command-output line and brand or manufacturer tests. The
 * second entry, a vendor ROM version, goes through a chain of vendor checks that build it from
 * command output or Build fields, and it is written only when non-empty. parseJson returns true on
 * every path, so a failure shows up only as a JSONException from put.
 */
package app.log.upload;

import android.os.Build;
import android.text.TextUtils;

import app.common.text.codec.decode.StringDecoder;
import app.common.util.strings.StringAppender;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RomInfoProvider extends EventBase {
    @Override
    public boolean parseJson(JSONObject jSONObject) throws JSONException {
        // Collects the optional prefix; INCREMENTAL is appended after every branch, so it always
        // ends the first entry.
        StringBuilder sb = new StringBuilder(16);
        if (DeviceUtils.hasClass()) {
            sb.append(StringDecoder.decodeString(new byte[0], 99));
        } else if (DeviceUtils.isBuildMatch()) {
            sb.append(StringDecoder.decodeString(new byte[0], 123));
        } else {
            // The first read is kept in readLine2 for appending later; a second read is used only
            // for the match test, and only when the first comes back empty.
            String readLine2 = DeviceUtils.execReadLine();
            String checkLine = readLine2;
            if (TextUtils.isEmpty(checkLine)) {
                checkLine = DeviceUtils.execReadLine();
            }
            boolean matched;
            // The line matches if, lower-cased, it contains either of two decoded tokens.
            // Otherwise the code checks the brand prefix, then the manufacturer prefix, then
            // DeviceUtils.isBrandOrManufacturerMatch.
            if (TextUtils.isEmpty(checkLine) || !(checkLine.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[0], 231)) || checkLine.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[0], 112)))) {
                String str = Build.BRAND;
                boolean brandMatched;
                if (TextUtils.isEmpty(str) || !str.toLowerCase().startsWith(NativeStringDecoder.decodeString(new byte[0], 28))) {
                    str = Build.MANUFACTURER;
                    brandMatched = !TextUtils.isEmpty(str) && str.toLowerCase().startsWith(StringDecoder.decodeString(new byte[0], 45));
                } else {
                    brandMatched = true;
                }
                // On the brand path str is reassigned to MANUFACTURER only when the brand test
                // fails, so one variable serves both checks.
                matched = brandMatched || DeviceUtils.isBrandOrManufacturerMatch();
            } else {
                matched = true;
            }
            if (matched) {
                sb.append(StringDecoder.decodeString(new byte[0], 109));
            }
            // Only the first read line is appended, followed by a separator, even when the match
            // came from the second read.
            if (!TextUtils.isEmpty(readLine2)) {
                sb.append(readLine2);
                sb.append(StringDecoder.decodeString(new byte[0], 233));
            }
        }
        sb.append(Build.VERSION.INCREMENTAL);
        jSONObject.put(NativeStringDecoder.decodeString(new byte[0], 202), sb.toString());
        // Vendor-specific ROM description; only stored when one could be determined
        String romVersion = "";
        if (DeviceUtils.hasClass()) {
            // Because hasClass is called a second time, romVersion stays empty if that second call
            // returns false.
            if (DeviceUtils.hasClass()) {
                romVersion = AdStatsReporter.create(StringDecoder.decodeString(new byte[0], 170)).append(DeviceUtils.execCommand(StringDecoder.decodeString(new byte[0], 201))).append(NativeStringDecoder.decodeString(new byte[0], 125)).append(Build.VERSION.INCREMENTAL).toString();
            }
        } else if (DeviceUtils.isBuildMatch()) {
            String display = Build.DISPLAY;
            // Build.DISPLAY is used as it stands only when it contains the decoded token;
            // otherwise romVersion stays empty and no ROM entry is written.
            if (display != null && display.toLowerCase().contains(StringDecoder.decodeString(new byte[0], 85))) {
                romVersion = display;
            }
        } else if (DeviceUtils.isManufacturerMatch()) {
            // As in the first branch, a second isManufacturerMatch call that returns false leaves
            // romVersion empty.
            if (DeviceUtils.isManufacturerMatch()) {
                romVersion = AdStatsReporter.create(NativeStringDecoder.decodeString(new byte[0], 132)).append(DeviceUtils.execCommand(StringDecoder.decodeString(new byte[0], 238))).append(NativeStringDecoder.decodeString(new byte[0], 229)).append(Build.DISPLAY).toString();
            }
        } else {
            String readLine = DeviceUtils.execReadLine();
            // start is empty unless the read line contains one of two tokens; in that case it is
            // the line, a separator, then Build.DISPLAY, and it wins over every later fallback.
            String start = (readLine == null || !(readLine.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[0], 154)) || readLine.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[0], 117)))) ? "" : StringAppender.start(readLine).append(NativeStringDecoder.decodeString(new byte[0], 21)).append(Build.DISPLAY).toString();
            if (TextUtils.isEmpty(start)) {
                String execCommand = DeviceUtils.execCommand(NativeStringDecoder.decodeString(new byte[0], 188));
                // The remaining fallbacks are tried in order: command output containing
                // DeviceUtils.buildUserKey, then Build.DISPLAY containing DeviceUtils.markerText,
                // then a token test on manufacturer and brand.
                boolean z = !TextUtils.isEmpty(execCommand) && execCommand.toLowerCase().contains(DeviceUtils.buildUserKey);
                if (z) {
                    romVersion = DeviceUtils.execCommand(StringDecoder.decodeString(new byte[0], 70)) + NativeStringDecoder.decodeString(new byte[0], 203) + DeviceUtils.execCommand(NativeStringDecoder.decodeString(new byte[0], 160));
                } else {
                    String display = Build.DISPLAY;
                    z = !TextUtils.isEmpty(display) && display.toLowerCase().contains(DeviceUtils.markerText);
                    if (z) {
                        romVersion = StringAppender.start(display).append(StringDecoder.decodeString(new byte[0], 179)).append(DeviceUtils.execCommand(NativeStringDecoder.decodeString(new byte[0], 213))).toString();
                    } else {
                        // Concatenating MANUFACTURER and BRAND lets one contains test cover both
                        // fields; a null field becomes the text "null" instead of emptying the
                        // string.
                        String brandInfo = Build.MANUFACTURER + Build.BRAND;
                        boolean z2 = !TextUtils.isEmpty(brandInfo) && (brandInfo.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[0], 34)) || brandInfo.toLowerCase().contains(StringDecoder.decodeString(new byte[0], 90)));
                        if (z2) {
                            romVersion = StringAppender.appendWithKey(new byte[]{(byte) -23}, 195, new StringBuilder().append(DeviceUtils.execCommand(StringDecoder.decodeString(new byte[0], 127))), display);
                        } else {
                            // If no earlier rule applies, a non-empty output from this command
                            // selects a composed version.
                            z = !TextUtils.isEmpty(DeviceUtils.execCommand(NativeStringDecoder.decodeString(new byte[0], 86)));
                            if (z) {
                                romVersion = StringAppender.appendFallback(new byte[0], 176, AdStatsReporter.create(StringDecoder.decodeString(new byte[0], 232)).append(DeviceUtils.execCommand(NativeStringDecoder.decodeString(new byte[0], 77))), display);
                            }
                            // Build.DISPLAY is the last fallback, so this path leaves romVersion
                            // empty only when DISPLAY is also empty.
                            if (TextUtils.isEmpty(romVersion)) {
                                romVersion = display;
                            }
                        }
                    }
                }
            } else {
                romVersion = start;
            }
        }
        // Skipping empty values keeps the key absent instead of storing an empty string.
        if (!TextUtils.isEmpty(romVersion)) {
            jSONObject.put(NativeStringDecoder.decodeString(new byte[0], 11), romVersion);
        }
        return true;
    }

    public RomInfoProvider() {
        // Passes the fixed flag pair true, false to EventBase for every instance.
        super(true, false);
    }
}
