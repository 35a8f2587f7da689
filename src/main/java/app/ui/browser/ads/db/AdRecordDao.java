/*
 * Room DAO interface that declares no query, insert or delete methods.
 */
package app.ui.browser.ads.db;

import androidx.room.Dao;

@Dao
public interface AdRecordDao {
}
