/*
 * Static front end that maps small integer setting keys to named entries in KvStore, keeping ints
 * as ints and byte arrays as hex text. Each read or write first gets the entry name from a decoder
 * call picked by the key, then calls the matching KvStore getter or setter. Keys outside the
 * handled set are ignored on write and read back as 0 or an empty array.
 */
package app.consent.settings;

import android.content.Context;

import app.asset.loader.KvStore;
import app.codec.StringDecoder;
import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

public final class SettingsStore {
    /**
     * Key values passed to the read and write methods, compared by plain number in the branches
     * below.
     */
    public static final int KEY_12 = 12;

    public static final int KEY_15 = 15;

    public static final int KEY_16 = 16;

    public static final int KEY_19 = 19;

    public static final int KEY_20 = 20;

    public static final int KEY_21 = 21;

    public static final int KEY_22 = 22;

    public static final int KEY_23 = 23;

    public static final int KEY_24 = 24;

    public static final int KEY_25 = 25;

    private SettingsStore() {
    }

    public static void init(Context context) {
    }

    public static int readIntSetting(int key) {
        String name;
        // Only keys 12 and 23 have int entries. Any other key returns 0 without touching the
        // store.
        if (key != 12) {
            if (key != 23) {
                return 0;
            }

            try {
                name = NativeStringDecoder.decodeString(new byte[]{}, 152);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            try {
                name = NativeStringDecoder.decodeString(new byte[]{}, 150);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        try {
            // A missing entry yields the default 0, the same value the error paths return, so a
            // stored 0, a missing entry and a failure look alike to callers.
            return KvStore.getInt3(name, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void writeIntSetting(int key, int value) {
        String name;
        // Unlike reads, writes catch no exceptions, so a failure in the decoder or the store
        // reaches the caller.
        if (key != 12) {
            if (key != 23) {
                return;
            }

            name = StringDecoder.decode(new byte[]{}, 90);
        } else {
            name = StringDecoder.decode(new byte[]{}, 189);
        }

        KvStore.putInt4(name, value);
    }

    // Byte settings are stored as hex strings
    public static byte[] readBytesSetting(int key) {
        // Each handled key reads its entry with an empty-string default. Any other key returns a
        // new zero-length array.
        switch (key) {
            case KEY_20: {
                return DeviceInfo.hexToBytes(KvStore.getString4(StringDecoder.decode(new byte[]{}, 58), ""));
            }
            case KEY_21: {
                return DeviceInfo.hexToBytes(KvStore.getString4(StringDecoder.decode(new byte[]{}, 115), ""));
            }
            case KEY_22: {
                return DeviceInfo.hexToBytes(KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{}, 19), ""));
            }
            case KEY_19: {
                return DeviceInfo.hexToBytes(KvStore.getString4(StringDecoder.decode(new byte[]{}, 111), ""));
            }
            case KEY_25: {
                return DeviceInfo.hexToBytes(KvStore.getString4(StringDecoder.decode(new byte[]{}, 227), ""));
            }
            case KEY_24: {
                return DeviceInfo.hexToBytes(KvStore.getString4(StringDecoder.decode(new byte[]{}, 7), ""));
            }
            default:
                return "".getBytes();
        }
    }

    public static void writeBytesSetting(int key, byte[] value) {
        String name;
        // Only keys 19, 20, 21, 22, 24 and 25 are written. Any other key returns without storing
        // anything.
        switch (key) {
            case KEY_20: {
                name = NativeStringDecoder.decodeString(new byte[]{}, 188);
                break;
            }
            case KEY_21: {
                name = NativeStringDecoder.decodeString(new byte[]{}, 129);
                break;
            }
            case KEY_22: {
                name = NativeStringDecoder.decodeString(new byte[]{}, 205);
                break;
            }
            case KEY_19: {
                name = StringDecoder.decode(new byte[]{}, 210);
                break;
            }
            case KEY_25: {
                name = NativeStringDecoder.decodeString(new byte[]{}, 127);
                break;
            }
            case KEY_24: {
                name = StringDecoder.decode(new byte[]{}, 255);
                break;
            }
            default:
                return;
        }

        // Stored as text from toHexString, which readBytesSetting passes back through hexToBytes.
        KvStore.putString4(name, DeviceInfo.toHexString(value));
    }
}
