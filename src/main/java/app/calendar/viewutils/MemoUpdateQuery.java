/*
 * Shared statement on my_memos chosen by variant: 0 sets isPin for an id, 1 deletes one memo by
 * id, and any other value deletes every memo.
 */
package app.calendar.viewutils;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MemoUpdateQuery extends SharedSQLiteStatement {

  public final int variant;

  public MemoUpdateQuery(RoomDatabase database, final int variant2) {
    super(database);
    variant = variant2;
  }

  @Override
  public final String createQuery() {
    switch (variant) {
      case 0:
        return "UPDATE my_memos set isPin = ? WHERE id = ?";
      case 1:
        return "DELETE FROM my_memos WHERE id = ?";
      default:
        return "DELETE FROM my_memos";
    }
  }
}
