// Stand-in for the AppLog SDK's native payload encryptor (com.bytedance.applog.encryptor.EncryptorUtil):
// its native library is not here, so the bytes pass as they are. Only reached when the stand-in
// AppLog asks for encryption, which it does not.
package com.bytedance.applog.encryptor;

import java.util.Arrays;

public final class EncryptorUtil {

    private EncryptorUtil() {
    }

    public static byte[] encrypt(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }
}
