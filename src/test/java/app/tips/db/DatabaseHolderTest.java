package app.tips.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core2.AppHolder;
import app.db.dao.KnowledgeDao;
import com.app.database.TipDatabase;
import com.vg.nativecodec.NativeStringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHolderTest {

    @Test
    public void tipDatabaseIsOpenedOnceFromTheRawResourceAndItsHiddenSchemaStopsTheFirstQuery() {
        AppHolder.application = RuntimeEnvironment.getApplication();

        KnowledgeDao dao = DatabaseHolder.database.getValue();
        TipDatabase db = TipDatabase.getInstance();
        assertSame(dao, db.getTipDao());
        assertSame(dao, DatabaseHolder.database.getValue());

        try {
            dao.findByTitleAndType(1, "title");
            fail("the schema SQL is hidden text");
        } catch (SQLiteException | IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("StringDecoder_"));
        }
        // the file is the shipped database (version 1), not one Room began to create
        String path = AppHolder.application.getDatabasePath(NativeStringDecoder.decode(new byte[]{}, 127)).getPath();
        assertEquals(1, SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).getVersion());
    }
}
