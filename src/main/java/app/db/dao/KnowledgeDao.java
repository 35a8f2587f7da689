/*
 * Declares one Room query that returns the knowledge rows matching both a title and a type, or an
 * empty list when none match.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import app.db.model.KnowledgeEntity;

@Dao
public interface KnowledgeDao {
    @Query("SELECT * FROM tab_know WHERE title = :title and type = :type")
    List<KnowledgeEntity> findByTitleAndType(int type, String title);
}
