package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.asset.loader.KvStore;
import app.asset.loader.UsageTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyValueStoreTest {

    @Test
    public void valuesWrittenThroughTheStoresAreKeptByMmkv() {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.init2(app);
        assertTrue(MMKV.getRootDir().startsWith(app.getFilesDir().getAbsolutePath()));

        KeyValueStore store = KeyValueStore.Companion.getSharedInstance();
        store.putString("city", "Lyon");
        store.putBoolean("seen", true);
        MMKV file = ((MmkvStore) store.getStore()).getMmkv();
        assertEquals("Lyon", store.getString("city", ""));
        assertEquals("Lyon", file.decodeString("city"));
        assertTrue(file.decodeBool("seen"));

        KvStore.putInt4("runs", 3);
        assertEquals(3, KvStore.getInt3("runs", 0));
        assertEquals(3, MMKV.mmkvWithID(KvStore.getStore().mmapID(), MMKV.MULTI_PROCESS_MODE).decodeInt("runs"));
        assertTrue(UsageTracker.getShared().isInstalledToday());
    }
}
