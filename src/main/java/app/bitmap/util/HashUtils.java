/*
 * Static helpers that turn bytes into uppercase hex, hash strings with a MessageDigest algorithm
 * named by a decoded string, and build short random or derived identifiers. hashHex feeds digest
 * into toHexString; buildShortKey and randomToken build on hashHex, and sortAndHash calls digest
 * and toHexString directly. Most helpers catch failures and return an empty string, null or a
 * fallback value instead of throwing. The shared Random is seeded once from System.nanoTime when
 * the class loads.
 */
package app.bitmap.util;

import com.vg.nativecodec.NativeStringDecoder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import app.feed.core.SdkSettings;
import app.common.codec.StringDecoder;

public class HashUtils {

    /**
     * Uppercase table indexed by a nibble value from 0 to 15.
     */
    public static final char[] hexDigits = new char[]{
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'};

    public static Random random = new Random(System.nanoTime());

    public static String toHexString(byte[] data) {
        if (data != null && data.length > 0) {
            int size = data.length;
            if (size <= 0) {
                return "";
            } else {
                // Each byte yields two characters, so the array is twice the input length; for
                // example, 3 bytes give 6 characters.
                char[] chars = new char[size << 1];
                int index = 0;
                for (int i = 0; i < size; i++) {
                    // Masking with 0xF0 before the shift keeps the index in 0..15 even for
                    // negative bytes: byte 0xAB (-85) gives 0xA0 >> 4 = 10, so 'A', then 0x0B
                    // gives 'B'.
                    chars[index++] = HashUtils.hexDigits[(0xF0 & data[i]) >> 4];
                    chars[index++] = HashUtils.hexDigits[0x0F & data[i]];
                }
                return new String(chars);
            }
        } else {
            return "";
        }
    }

    /**
     * 由 UUID 截取的 7 位短串, 失败时返回当前时间戳
     */
    public static String randomShortId() {
        try {
            String uuid = UUID.randomUUID().toString();
            // The UUID string has 36 characters; characters 1 to 3 plus the last four give a
            // 7-character id.
            return uuid.substring(1, 4) + uuid.substring(uuid.length() - 4);
        } catch (Throwable throwable) {
            return String.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * 计算字符串的摘要并转成十六进制串
     *
     * @param data ：相关的数据
     */
    public static String hashHex(String data) {
        String result = "";
        if (data != null && data.length() > 0) {
            // getBytes uses the platform default charset, so the hash depends on that encoding for
            // non-ASCII input.
            byte[] bytes = data.getBytes();
            if (bytes != null && bytes.length > 0) {
                try {
                    // If the algorithm is unavailable, digest returns null, toHexString maps that
                    // to "", and the empty result is returned.
                    result = toHexString(digest(bytes, NativeStringDecoder.decodeString(new byte[]{}, 36)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 由 SdkSettings.secretKey 与参数生成 16 位小写 key
     */
    public static String buildShortKey(String pvId) {
        // Formats the secret key and pvId with a decoded pattern, hashes the result, lowercases it
        // and keeps the first 16 hex characters; if hashHex returns fewer than 16 characters,
        // substring throws StringIndexOutOfBoundsException.
        return hashHex(String.format(Locale.getDefault(), NativeStringDecoder.decodeString(new byte[]{}, 133), SdkSettings.secretKey, pvId)).toLowerCase().substring(0, 16);
    }


    /**
     * 用指定算法计算摘要
     *
     * @param data      数据
     * @param algorithm 算法名
     */
    public static byte[] digest(byte[] data, String algorithm) {
        if (data != null && data.length > 0) {
            try {
                // An unknown algorithm name makes getInstance throw; the catch turns that into a
                // null return, as it does for null or empty data.
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(data);
                return messageDigest.digest();
            } catch (Throwable throwable) {

            }
        }
        return null;
    }


    /**
     * 随机长度 (6~12) 的十六进制串, 开关关闭时返回空串
     */
    public static String randomToken() {
        boolean enabled;
        try {
            // 通过反射读取开关
            Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 110));
            // Any failure here leaves enabled true: a missing class, a missing field, or a value
            // that is not a boolean.
            reflector.findField(StringDecoder.decode(new byte[]{}, 5));
            enabled = (boolean) reflector.getValue();
        } catch (Throwable throwable) {
            enabled = true;
        }
        if (enabled) {
            // nextInt(7) yields 0 to 6, so length runs from 6 to 12.
            int length = random.nextInt(7) + 6;
            try {
                String uuid = hashHex(UUID.randomUUID().toString());
                // A hash no longer than length, including an empty one from a failed digest, is
                // returned whole.
                if (uuid.length() <= length) {
                    return uuid;
                }
                return uuid.substring(0, length);
            } catch (Throwable throwable) {
                // The fallback is the length as a decimal string, for example "9".
                return "" + length;
            }
        }
        return "";
    }

    /**
     * 对参数排序拼接后计算摘要, 返回十六进制串
     */
    public static String sortAndHash(String... args) {
        if (args.length > 0) {
            try {
                List<String> list = new ArrayList<>();
                for (String item : args) {
                    // Null arguments are skipped instead of being appended as "null".
                    if (item != null) {
                        list.add(item);
                    }
                }
                // Sorting makes the result independent of argument order: ("b", "a") and ("a",
                // "b") both hash the string "ab".
                Collections.sort(list);
                StringBuilder builder = new StringBuilder();
                for (String item : list) {
                    builder.append(item);
                }
                byte[] str1 = builder.toString().getBytes();
                return toHexString(digest(str1, StringDecoder.decode(new byte[]{}, 120)));
            } catch (Throwable throwable) {

            }
        }
        return "";
    }
}
