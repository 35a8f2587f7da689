/*
 * Checks that DatabaseHolder's lazy database value and TipDatabase hand out the same KnowledgeDao,
 * so the database is opened once. It also checks that the first query fails with a message
 * carrying the StringDecoder_ marker.
 */
package app.tips.db;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core2.AppHolder;
import app.db.dao.KnowledgeDao;
import com.app.database.TipDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHolderTest {

    @Test
    public void tipDatabaseIsOpenedOnceFromTheRawResourceAndItsHiddenSchemaStopsTheFirstQuery() {
        // Set first, because opening the database needs the application.
        AppHolder.application = RuntimeEnvironment.getApplication();

        KnowledgeDao dao = DatabaseHolder.database.getValue();
        TipDatabase db = TipDatabase.getInstance();
        assertSame(dao, db.getTipDao());
        // A second read returns the same DAO, so the lazy value is computed once.
        assertSame(dao, DatabaseHolder.database.getValue());

        try {
            // Either SQLite or a state check may reject this query, so both exception types are
            // caught.
            dao.findByTitleAndType(1, "title");
            fail("the schema SQL is hidden text");
        } catch (SQLiteException | IllegalStateException expected) {
            // The message is shown if the marker is missing.
            assertTrue(expected.getMessage(), expected.getMessage().contains("StringDecoder_"));
        }
    }
}
