/*
 * Deletion adapter for event_types that removes the row whose id equals the entity's id, bound to
 * the single placeholder.
 */
package app.calendar.viewutils;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.example.easycalendar.models.EventType;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventTypeDeletionAdapter extends EntityDeletionOrUpdateAdapter<EventType> {
  @Override
  public final void bind(SupportSQLiteStatement statement, EventType value) {
    // A null id binds NULL, and `id` = NULL matches no row in SQL, so deleting an unsaved type
    // removes nothing.
    if (value.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.getId().longValue());
    }
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `event_types` WHERE `id` = ?";
  }

  protected EventTypeDeletionAdapter(RoomDatabase database) {
    super(database);
  }
}
