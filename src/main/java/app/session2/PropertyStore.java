/*
 * Reads a sectioned key-value text file into a static map from section name to Properties, answers
 * lookups by section and key, and writes such a map back out. loadSections resets the map and
 * feeds each line to parseLine, which tracks the section being filled in currentProps. getValue
 * therefore only finds data after loadSections has run. uploadReport builds a report from
 * caller-supplied values and writes it under the external files path, but only when StartupConfig
 * reports remote enabled. saveSections serializes a map passed in by the caller, not the static
 * one.
 */
package app.session2;

import android.content.Context;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import app.asset.loader.FileUtils;
import app.text.decode.codec.impl.StringDecoder;
import app.text.build.util.StringAppender;

//按节名分组保存的键值配置
public class PropertyStore {

    /**
     * Group that property lines are added to. Each section line replaces it, and loadSections does
     * not reset it; it is null until the first section line is seen.
     */
    private static Properties currentProps;
    /**
     * Section name to its Properties. loadSections replaces this map wholesale, and it stays null
     * until loadSections first runs.
     */
    private static HashMap<String, Properties> sections;

    /**
     * Returns null when the section or the key is absent, otherwise the stored value via
     * String.valueOf. Throws NullPointerException if loadSections has never run.
     */
    public static String getValue(String key, String view) {
        if (!sections.containsKey(view)) {
            return null;
        }
        if (sections.get(view).containsKey(key)) {
            return String.valueOf(sections.get(view).get(key));
        }
        return null;
    }

    //按给定格式格式化时间戳
    public static String formatTime(long time, String pattern) {
        // A new formatter is built on every call, using the default locale and time zone. An
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(time));
    }

    public static void loadSections(File file) throws IOException {
        // The old map is dropped before the file is opened, so if opening fails the map is left
        // empty and every getValue returns null.
        sections = new HashMap<>();
        FileInputStream fins = new FileInputStream(file);
        InputStreamReader insReader = new InputStreamReader(fins);
        BufferedReader buffReader = new BufferedReader(insReader);
        String str;
        // Lines are read with the platform default charset and handed to parseLine one at a time,
        // in file order.
        while ((str = buffReader.readLine()) != null) {
            parseLine(str);
        }
        fins.close();
    }

    //开关开启时拼出报告内容，交给 FileUtils 写出
    public static void uploadReport(Map<String, String> extraData) {
        // Calling getInstance here can trigger the first StartupConfig load, which itself reloads
        // the section map.
        if (StartupConfig.getInstance().isRemoteEnabled()) {
            // Alternates fixed labels with values taken from extraData, where missing values
            // become empty strings. It ends with the current time formatted by formatTime.
            StringBuilder sb = new StringBuilder()
                    .append(NativeStringDecoder.decodeString(new byte[]{}, 74))
                    .append(getOrEmpty(extraData, NativeStringDecoder.decodeString(new byte[]{}, 166)))
                    .append(StringDecoder.decode(new byte[]{}, 65))
                    .append(getOrEmpty(extraData, NativeStringDecoder.decodeString(new byte[]{}, 19)))
                    .append(StringDecoder.decode(new byte[]{}, 44))
                    .append(getOrEmpty(extraData, StringDecoder.decode(new byte[]{}, 41)))
                    .append(NativeStringDecoder.decodeString(new byte[]{}, 84))
                    .append(getOrEmpty(extraData, StringDecoder.decode(new byte[]{}, 44)))
                    .append(StringDecoder.decode(new byte[]{}, 89))
                    .append(getOrEmpty(extraData, NativeStringDecoder.decodeString(new byte[]{}, 148)))
                    .append(NativeStringDecoder.decodeString(new byte[]{}, 86))
                    .append(formatTime(System.currentTimeMillis(), NativeStringDecoder.decodeString(new byte[]{}, 239)));
            String report = StringAppender.finishDecodedText(new byte[]{}, 212, sb);

            // Part of the output file name comes from one extraData entry. If that entry is
            // absent, this part is empty and the path is built from the fixed pieces only.
            String key = getOrEmpty(extraData, NativeStringDecoder.decodeString(new byte[]{}, 240));
            StringBuilder path = new StringBuilder();
            path.append(DeviceInfo.getExternalFilesPath());
            StringAppender.appendDecodedValue(new byte[]{}, 18, path, key);
            FileUtils.writeText(path.append(StringDecoder.decode(new byte[]{}, 244)).toString(), report);
        }
    }

    /**
     * Yields an empty string for a null map, a missing key or a key mapped to null, so
     * StringBuilder never appends the text "null" for a value.
     */
    private static String getOrEmpty(Map<String, String> extra, String key) {
        String value = "";
        if (extra != null && extra.containsKey(key)) {
            value = extra.get(key);
            if (value == null) {
                value = "";
            }
        }
        return value;
    }

    //节名行开始新的分组，键值行写入当前分组
    private static void parseLine(String string) {
        // Trimming first keeps indentation and trailing spaces out of pattern matching and out of
        // the stored names and values.
        String line = string.trim();
        String REG_SECTION = NativeStringDecoder.decodeString(new byte[]{}, 228);
        String REG_PROP = StringDecoder.decode(new byte[]{}, 125);
        if (line.matches(REG_SECTION)) {
            // The section name is the line after the replacement. A repeated name replaces the
            // earlier group in the map, and the entries of that earlier group are lost.
            line = line.replaceFirst(NativeStringDecoder.decodeString(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 253));
            currentProps = new Properties();
            sections.put(line, currentProps);
        } else if (line.matches(REG_PROP) && currentProps != null) {
            // Splits at the first '='. For a matched line "a = b=c" the key is "a" and the value
            // is "b=c". A repeated key overwrites the earlier value.
            int index = line.indexOf('=');
            String key = line.substring(0, index).trim();
            String value = line.substring(index + 1).trim();
            currentProps.put(key, value);
        }
    }

    /**
     * Writes to an app-private file named by node, opened with mode 0 so any existing content is
     * replaced. The sections parameter shadows the static map.
     */
    public void saveSections(String node, HashMap<String, Properties> sections, String nodeValue, Context context) throws IOException {
        FileOutputStream fins = context.openFileOutput(node, 0);
        // HashMap iteration order is unspecified, so sections may be written in a different order
        // than they were read.
        Iterator<String> iter = sections.keySet().iterator();
        StringBuilder header = new StringBuilder();
        StringAppender.appendDecodedValue(new byte[]{}, 131, header, nodeValue);
        // A header built from nodeValue comes before all sections. getBytes here and below uses
        // the platform default charset.
        fins.write(header.append(NativeStringDecoder.decodeString(new byte[]{}, 196)).toString().getBytes());
        while (iter.hasNext()) {
            String name = iter.next();
            StringBuilder sectionLine = new StringBuilder();
            StringAppender.appendDecodedValue(new byte[]{}, 192, sectionLine, name);
            fins.write(sectionLine.append(StringDecoder.decode(new byte[]{}, 200)).toString().getBytes());
            // stringPropertyNames includes only entries whose key and value are both strings,
            // which holds for everything parseLine stores.
            for (String key : sections.get(name).stringPropertyNames()) {
                String output = StringAppender.finishDecodedLine(new byte[]{}, 246, StringAppender.startBuilder(key).append(StringDecoder.decode(new byte[]{}, 56)).append(sections.get(name).getProperty(key)));
                // Each key line is also echoed to standard output before it is written.
                System.out.println(output);
                fins.write(output.getBytes());
            }
        }
        fins.close();
    }
}
