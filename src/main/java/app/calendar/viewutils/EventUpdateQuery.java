/*
 * One shared SQL statement on the events table, chosen by the variant number fixed at
 * construction. The variants cover deleting by source and import id, and reassigning event types
 * or task categories. They also cover per-id updates of import data, repeat limit, repetition
 * exceptions, flags and subtasks.
 */
package app.calendar.viewutils;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventUpdateQuery extends SharedSQLiteStatement {

	public final int variant;

	public EventUpdateQuery(RoomDatabase database, final int variant) {
		super(database);
		this.variant = variant;
	}

	@Override
	public final String createQuery() {
		switch (variant) {
			case 0:
				return "DELETE FROM events WHERE source = ? AND import_id = ?";
			case 1:
				// Variant 1 binds only the old event type, because the new value is written into
				// the SQL.
				return "UPDATE events SET event_type = 1111 WHERE event_type = ? AND type = 0";
			case 2:
				return "UPDATE events SET task_category = ?  WHERE task_category = ? AND type = 1";
			case 3:
				return "UPDATE events SET import_id = ?, source = ? WHERE id = ? AND type = 0";
			case 4:
				return "UPDATE events SET repeat_limit = ? WHERE id = ?";
			case 5:
				return "UPDATE events SET repetition_exceptions = ? WHERE id = ?";
			case 6:
				return "UPDATE events SET flags = ?,sub_task_json = ?  WHERE id = ?";
			case 7:
				return "UPDATE events SET sub_task_json = ?  WHERE id = ?";
			// Any variant other than 0 to 7 falls through to this import_id update for rows of
			// type 1.
			default:
				return "UPDATE events SET import_id = ? WHERE id = ? AND type = 1";
		}
	}

}
