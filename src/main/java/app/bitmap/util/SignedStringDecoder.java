/*
 * Decrypts strings that carry their own key seed and expiry time. decodeSigned reads a two-digit
 * header length and a two-digit mode, then takes a six-character key seed and a ten-character
 * expiry from the header. If the expiry has not passed, it Base64-decodes the rest and decrypts it
 * with AesCipher under a key from HashUtils. Short input, an unknown mode, an expired time or any
 * failure yields null.
 */
package app.bitmap.util;

import android.text.TextUtils;
import android.util.Base64;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Locale;

import app.common.format.codec.impl.StringAppender;
import app.common.strings.codec.impl.StringDecoder;

/**
 * 带过期时间的签名字符串解密
 */
public class SignedStringDecoder {

    /**
     * Created lazily with double-checked locking in getInstance; volatile makes the published
     * instance visible to other threads.
     */
    public static volatile SignedStringDecoder instance;

    public static SignedStringDecoder getInstance() {
        if (instance == null) {
            synchronized (SignedStringDecoder.class) {
                if (instance == null) {
                    instance = new SignedStringDecoder();
                }
            }
        }
        return instance;
    }

    /**
     * Any parse failure, including null input, returns defaultVal instead.
     */
    public final int parseIntOrDefault(String src, int defaultVal) {
        int result;
        try {
            result = Integer.parseInt(src);
        } catch (Throwable ignore) {
            result = defaultVal;
        }
        return result;
    }

    /**
     * 按解码出的格式串格式化整数
     *
     * @param number number
     * @param length length
     * @return String
     */
    public final String formatNumber(int number, int length) {
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecoded(new byte[]{}, 128, builder, length);
        return String.format(Locale.getDefault(), StringAppender.decodeFormat(new byte[]{}, 114, builder), number);
    }

    /**
     * 解密签名字符串，过期或格式不符时返回null
     *
     * @param src src
     * @return String
     */
    public String decodeSigned(String src) {
        String resString = null;
        // Twenty characters is the minimum accepted; shorter input is logged and returns null.
        if (!TextUtils.isEmpty(src) && src.length() >= 20) {
            // Characters 2 and 3 select the mode; only mode 0 is handled, so any other value falls
            // through and returns null.
            int module = parseIntOrDefault(src.substring(2, 4), 0);
            switch (module) {
                case 0:
                    try {
                        //获取密钥套装长度
                        int masterLength = parseIntOrDefault(src.substring(0, 2), 0);
                        int offset = 2;
                        // For example, a header of "30" gives masterLength 30 and
                        // secretSetEndIndex 32, so secretSet covers characters 0 to 31 and the
                        // ciphertext starts at 32.
                        int secretSetEndIndex = offset + masterLength;
                        //获取密钥套装
                        String secretSet = src.substring(0, secretSetEndIndex);
                        //获取密钥母串
                        String intuitiveSecretMaster = secretSet.substring(4, 10);
                        //过期时间
                        long expirationTime = parseIntOrDefault(secretSet.substring(secretSetEndIndex - 10), 0);
                        long curTime = System.currentTimeMillis() / 1000;
                        // Compares against the current epoch seconds, and the token stays valid
                        // through its expiry second; an expiry that does not fit an int parses as
                        // 0 and counts as expired.
                        if (curTime <= expirationTime) {
                            byte[] signedStringBytes = AesCipher.decrypt(Base64.decode(src.substring(secretSetEndIndex).getBytes(), Base64.DEFAULT),
                                    HashUtils.buildShortKey(intuitiveSecretMaster));
                            // Turns the decrypted bytes into text with the platform default
                            // charset.
                            resString = new String(signedStringBytes);
                        } else {
                            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 142), StringDecoder.decodeString(new byte[]{}, 229) + expirationTime, null);
                        }
                    } catch (Throwable e) {
                        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 43), StringDecoder.decodeString(new byte[]{}, 215), e);
                    }
                    break;
            }
        } else {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 244), StringDecoder.decodeString(new byte[]{}, 22), null);
        }
        return resString;
    }
}
