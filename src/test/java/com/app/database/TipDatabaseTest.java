package com.app.database;

import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db.dao.KnowledgeDaoImpl;

// Opening the tables runs the generated schema SQL, whose text is hidden; building the database and
// handing out its DAO does not.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TipDatabaseTest {

    @Test
    public void roomBuildsTheGeneratedDatabaseWithItsDao() {
        TipDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TipDatabase.class)
                .allowMainThreadQueries()
                .build();

        assertTrue(db instanceof TipDatabase_Impl);
        assertTrue(db.getTipDao() instanceof KnowledgeDaoImpl);
        db.close();
    }
}
