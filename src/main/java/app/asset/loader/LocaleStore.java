/*
 * Loads one process-wide table of localized strings from a packaged asset and answers lookups
 * against it. The constructor, reached only through getInstance, finds the asset by hashing the
 * channel name, hex-decodes it and splits each line into a key and a value: plain keys go into
 * translations, and keys with a given prefix go into sections under the last plain key seen.
 * translate, findTranslation, findInSection and matchSectionEntry only read these maps, and
 * hasAssetVariant combines findTranslation with a listing of an asset folder. A lookup that finds
 * nothing returns the key itself or an empty string.
 */
package app.asset.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.text.build.util.StringAppender;
import app.text.decode.codec.impl.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 本地化文件加载
 */
public class LocaleStore {

    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static LocaleStore instance = null;
    private static final String logTag = NativeStringDecoder.decodeString(new byte[]{}, 218);

    public String localeDir = NativeStringDecoder.decodeString(new byte[]{}, 118);


    /**
     * 本地化的映射关系
     */
    public HashMap<String, String> translations = new HashMap<String, String>();

    /**
     * 对于分组的内容
     */
    public HashMap<String, HashMap> sections = new HashMap<String, HashMap>();

    /**
     * 本地化的文件是否加载
     */
    private boolean loaded = false;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private LocaleStore(Context context) {
        // The path is built twice, once for this log line and once for the read, from the same
        // channel name, so both show the same asset.
        LogHelper.logDebugMessage(logTag, StringDecoder.decodeString(new byte[]{}, 76) + buildPathFor(AppConfig.readChannelName(context)));
        //对本地化的文件进行读取
        String data = readAssetFile(buildPathFor(AppConfig.readChannelName(context)), context);
        // The asset holds hex text; decoding gives raw bytes, which new String reads with the
        // platform default charset.
        byte[] encrypt = HexEncoder.decode(data);
        //解码本地化数据
        String temp = new String(encrypt);
        //对数据进行分割
        if (!TextUtils.isEmpty(temp)) {
            // loaded becomes true as soon as the decoded text is non-empty, even if no line later
            // parses into a key and a value.
            loaded = true;
            // The text is turned back into bytes with one decoded charset name and read line by
            // line with another, so changing either one changes how non-ASCII values come out.
            BufferedReader bfr = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(temp.getBytes(Charset.forName(StringDecoder.decodeString(new byte[]{}, 44)))), Charset.forName(NativeStringDecoder.decodeString(new byte[]{}, 35))));
            // While section still holds this initial empty value, a prefixed line is stored as a
            // plain translation rather than grouped.
            String section = "";
            // An IOException ends parsing without any report, keeping the entries read before it,
            // and loaded stays true.
            try {
                while (bfr.ready()) {
                    String line = bfr.readLine();
                    if (TextUtils.isEmpty(line))
                        continue;
                    // A line in which the separator appears twice splits into three parts and is
                    // dropped, like a line without the separator.
                    String[] keyValue = line.split(NativeStringDecoder.decodeString(new byte[]{}, 114));
                    if (keyValue == null || keyValue.length != 2) {
                        continue;
                    }
                    // Prefixed keys go under the most recent plain key and are stored as read,
                    // without the pattern removal applied to plain keys and values.
                    if (keyValue[0].startsWith(StringDecoder.decodeString(new byte[]{}, 185)) && section != "") {
                        HashMap<String, String> map;
                        if (!sections.containsKey(section)) {
                            map = new HashMap<String, String>();
                            sections.put(section, map);
                        } else {
                            map = sections.get(section);
                        }
                        // A repeated key within one section replaces the earlier value.
                        map.put(keyValue[0], keyValue[1]);
                    } else {
                        // The cleaned plain key is stored in translations and also becomes the
                        // section for the prefixed lines that follow; a repeated plain key
                        // replaces the earlier value.
                        section = keyValue[0].replaceAll(NativeStringDecoder.decodeString(new byte[]{}, 225), "");
                        String value = keyValue[1].replaceAll(NativeStringDecoder.decodeString(new byte[]{}, 241), "");
                        translations.put(section, value);
                    }
                }
                // The count covers plain translations only, not sectioned entries.
                LogHelper.logDebugMessage(logTag, NativeStringDecoder.decodeString(new byte[]{}, 135) + translations.size());
            } catch (IOException e) {
            }
        } else {
            // With no data, loaded stays false and both maps stay empty, so every lookup falls
            // back to the key or an empty string.
            LogHelper.logDebugMessage(logTag, NativeStringDecoder.decodeString(new byte[]{}, 120));
        }
    }

    /**
     * 根据路径读取数据
     *
     * @param path    路径
     * @param context 上下文
     * @return 读取的内容
     */
    public static String readAssetFile(String path, Context context) {
        // A null context gives an empty result without touching the assets.
        if (context == null)
            return "";
        return AssetLoader.readZipEntry(context, path);
    }

    /**
     * 对路径设置
     *
     * @param fileName 文件名
     * @return 路径信息
     */
    private String buildPathFor(String fileName) {
        // The digest's first character and second character become two directory levels and the
        // rest is the file name; a digest starting "3fa9" gives "3" + separator + "f" + separator
        // + "a9…". The digest needs at least two characters.
        String md5 = DigestUtils.hexDigest(fileName);
        return md5.substring(0, 1) + File.separator + md5.substring(1, 2) + File.separator + md5.substring(2);
    }

    /**
     * 返回单例对象
     *
     * @param context 上下文
     * @return 单例对象
     */
    public static LocaleStore getInstance(Context context) {
        // The context of the first call decides which asset is loaded; later calls return the same
        // object whatever context they pass.
        if (instance == null)
            instance = new LocaleStore(context);
        return instance;
    }

    /**
     * 进行本地化
     * @param key 键值
     * @return 映射结果
     */
    public String translate(String key) {
        // A missing key comes back unchanged, so the caller cannot tell a miss from a key that
        // maps to itself.
        if (translations.containsKey(key))
            return translations.get(key);
        return key;
    }

    /**
     * 查找
     * @param key 键值
     * @param precise 是否精确匹配
     * @return 查找的内容或者为键值
     */
    public String findTranslation(String key, boolean precise) {
        // The key and the precise flag are only formatted for the debug log and do not affect the
        // result.
        StringBuilder sbKey = new StringBuilder();
        StringAppender.appendDecoded(new byte[]{}, 50, sbKey, key);
        String keyp = StringAppender.decodeFlag(new byte[]{}, 68, sbKey, precise);
        LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 26), keyp);

        // In loose mode, only stored keys containing one marker are compared, and only when the
        // looked-up key contains another; both are split and match when their first two parts are
        // equal, so [x, y, z] matches a stored [x, y, w].
        if (!precise) {
            Iterator it = translations.keySet().iterator();
            while(it.hasNext()) {
                String keyLoc = (String) it.next();
                if (keyLoc.contains(NativeStringDecoder.decodeString(new byte[]{}, 22)) && key.contains(StringDecoder.decodeString(new byte[]{}, 47))) {
                    String kkLoc = StringAppender.appendDecodedToString(new byte[]{}, 148, new StringBuilder(), keyLoc);
                    LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 175), kkLoc);

                    String[] sp1 = key.split(StringDecoder.decodeString(new byte[]{}, 232));
                    String[] sp2 = keyLoc.split(StringDecoder.decodeString(new byte[]{}, 81));

                    // A key with fewer than two parts cannot match and is skipped.
                    if (sp1.length < 2 || sp2.length < 2) {
                        continue;
                    }

                    if (sp1[0].equals(sp2[0]) && sp1[1].equals(sp2[1])) {
                        // The first match in HashMap iteration order wins, and that order is
                        // unspecified when several stored keys share the same first two parts.
                        return translations.get(keyLoc);
                    }
                }
            }
        } else {
            // Precise mode is an exact lookup that returns the key on a miss, like translate.
            if (!translations.containsKey(key))
                return key;
            return translations.get(key);
        }
        // Loose mode with no match also returns the key unchanged.
        return key;
    }

    /**
     * 查找某一个分类下的内容
     * @param sectionName 分类名
     * @param key 键值
     * @return 内容
     */
    public String findInSection(String sectionName, String key) {
        // Empty arguments or an unknown section give an empty string; otherwise the first section
        // key, in HashMap order, that contains key as a substring supplies the value.
        String value = "";
        if (TextUtils.isEmpty(sectionName) || TextUtils.isEmpty(key))
            return value;
        if (!sections.containsKey(sectionName))
            return value;
        HashMap<String, String> section = sections.get(sectionName);
        Iterator it = section.keySet().iterator();
        while(it.hasNext()) {
            String key1 = (String)it.next();
            if (key1.contains(key)) {
                value = section.get(key1);
                break;
            }
        }
        return value;
    }

    /**
     * 判断是否存在对应的本地化资源
     *
     * @param chara 上下文
     * @param key 键值
     * @return 是否存在
     */
    public boolean hasAssetVariant(Context chara, String key) {
        // key must be non-null; keys without the marker give false at once. Two parts trigger a
        // loose lookup of the rejoined key, three or more a precise lookup of the first three
        // parts only, and other part counts leave keyp empty.
        boolean retour = false;
        if (key.contains(StringDecoder.decodeString(new byte[]{}, 120))) {
            String[] keys = key.split(StringDecoder.decodeString(new byte[]{}, 3));
            String keyraw = key.replaceAll(NativeStringDecoder.decodeString(new byte[]{}, 204), StringDecoder.decodeString(new byte[]{}, 175));
            String keyp = "";
            // Getting localized key
            if (keys.length == 2) {
                keyp = findTranslation(keys[0] + NativeStringDecoder.decodeString(new byte[]{}, 229) + keys[1], false);
            } else if (keys.length > 2) {
                keyp = findTranslation(keys[0] + NativeStringDecoder.decodeString(new byte[]{}, 238) + keys[1] + StringDecoder.decodeString(new byte[]{}, 124) + keys[2], true);
            }

            LogHelper.logDebugMessage(logTag, StringAppender.newBuilder(keyraw).append(StringDecoder.decodeString(new byte[]{}, 20)).append(keyp).toString());

            // Test if existence of localized file
            if (!TextUtils.isEmpty(keyp) && !keyp.equals(keyraw)) {
                retour = true;
            } else {
                // Otherwise a fixed asset folder is listed and any file name containing keyraw
                // gives true; the loop does not stop early, so every name is logged. An
                // IOException leaves the result false.
                AssetManager assetManager = chara.getAssets();

                try {
                    String[] files = assetManager.list(NativeStringDecoder.decodeString(new byte[]{}, 52));
                    if (files != null && files.length > 0) {
                        for (String fichier : files) {
                            LogHelper.logDebugMessage(logTag, NativeStringDecoder.decodeString(new byte[]{}, 45) + fichier);
                            if (fichier.contains(keyraw))
                                retour = true;
                        }
                    }
                } catch (IOException e) {
                }
            }
        }
        return retour;
    }

    /**
     * 按格式拼接键值后在某一个分类下精确查找
     *
     * @param sectionName 分类名
     * @param key 键值
     * @param format 格式
     * @return 内容
     */
    public String matchSectionEntry(String sectionName, String key, String format) {
        // Empty arguments or an unknown section give an empty string. Otherwise a target string is
        // built from format and key, and only a section key exactly equal to it matches, unlike
        // the substring test in findInSection.
        String value = "";
        if (TextUtils.isEmpty(sectionName) || TextUtils.isEmpty(key))
            return value;
        if (!sections.containsKey(sectionName))
            return value;
        HashMap<String, String> section = sections.get(sectionName);
        Iterator it = section.keySet().iterator();

        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(format)) {
            String[] sformat = format.split(NativeStringDecoder.decodeString(new byte[]{}, 198));
            // A format with two parts wraps prefix, first part, key and second part into one
            // target.
            if (sformat.length == 2) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decodeString(new byte[]{}, 43));
                builder.append(sformat[0]);
                StringAppender.appendDecodedText(new byte[]{}, 50, builder, key);
                builder.append(StringDecoder.decodeString(new byte[]{}, 158)).append(sformat[1]);
                sb.append(StringAppender.finishDecoded(new byte[]{}, 124, builder));
            } else {
                // For any other part count, the first part opens the target, key is joined to the
                // second part, and the later parts each get a separator, the last a different
                // ending; with a single part, key never enters the target.
                for (int i = 0; i < sformat.length; i++) {
                    String str = sformat[i];
                    if (i == 0) {
                        StringBuilder builder = new StringBuilder();
                        StringAppender.appendDecodedText(new byte[]{}, 76, builder, str);
                        sb.append(StringAppender.finishString(new byte[]{}, 206, builder));
                    } else if (i == 1) {
                        StringBuilder builder = StringAppender.newBuilder(key);
                        StringAppender.appendDecoded(new byte[]{}, 248, builder, str);
                        sb.append(builder.append(StringDecoder.decodeString(new byte[]{}, 3)).toString());
                    } else {
                        if (i == sformat.length - 1)
                            sb.append(StringAppender.newBuilder(str).append(StringDecoder.decodeString(new byte[]{}, 243)).toString());
                        else
                            sb.append(StringAppender.newBuilder(str).append(NativeStringDecoder.decodeString(new byte[]{}, 230)).toString());
                    }
                }
            }
        } else {
            // With no format, the target is built from key alone.
            StringBuilder builder = new StringBuilder();
            StringAppender.appendDecodedText(new byte[]{}, 81, builder, key);
            sb.append(StringAppender.finishDecoded(new byte[]{}, 207, builder));
        }
        LogHelper.logDebugMessage(logTag, NativeStringDecoder.decodeString(new byte[]{}, 224) + sb);

        while(it.hasNext()) {
            String key1 = (String)it.next();
            LogHelper.logDebugMessage(logTag, StringDecoder.decodeString(new byte[]{}, 70) + key1);
            if (key1.equals(sb.toString())) {
                value = section.get(key1);
                break;
            }
        }
        return value;
    }

    /**
     * True only after the decoded asset was non-empty.
     */
    public boolean isLoaded() {
        return loaded;
    }
}
