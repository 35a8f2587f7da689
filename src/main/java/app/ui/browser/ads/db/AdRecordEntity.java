/*
 * Room entity mapped to the table adRecord; it declares no fields or columns.
 */
package app.ui.browser.ads.db;

import androidx.room.Entity;

@Entity(tableName = "adRecord")
public final class AdRecordEntity {
}
