/*
 * Checks whether any event row matches one of the given ids and has type equal to kind, and
 * reports only that yes/no answer through the callback. Invoking the object builds a Room query
 * with one placeholder per id, binds the ids and then kind, and runs it on the calling thread. It
 * collects the returned ids and passes true when at least one row came back. When kind is 0 the
 * ids are matched against event_type, and for any other kind against task_category.
 */
package app.widget

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders

class EventIdsQueryLambda(val kind:Int, val repository: EventRepository, val ids:ArrayList<Long>, val callback:(Boolean)-> Unit) {

    operator fun invoke() {
       if(kind == 0) {
           val eventDao=repository.eventsDao
           val _builder = StringBuilder()
           _builder.append("SELECT id FROM events WHERE event_type IN (")
           // appendPlaceholders writes one comma-separated "?" per id, so three ids give "IN
           // (?,?,?)".
           appendPlaceholders(_builder, ids.size)
           val _sql = _builder.append(") AND type =?").toString()
           val _argCount = ids.size +1 // one per id plus the type
           val _statement = RoomSQLiteQuery.acquire(_sql, _argCount)
           // SQLite bind indexes start at 1, so the ids take 1..n and kind goes last at n+1; for
           // ids [4, 9] that is 4 at 1, 9 at 2 and kind at 3.
           var _argIndex = 1

           for (eventType in ids) {
               _statement.bindLong(_argIndex, eventType)
               _argIndex++
           }
           _statement.bindLong(_argCount, kind.toLong())
           // Room check that this blocking query is not being run inside a suspending transaction.
           eventDao.database.assertNotSuspendingTransaction()
           val _cursor: Cursor = eventDao.database.query(_statement)
           val _tmpResult = mutableListOf<Long>()
           try {
               while (_cursor.moveToNext()) {
                   val _item: Long
                   _item = _cursor.getLong(0)

                   _tmpResult.add(_item)
               }

           } finally {
               // Closing the cursor and releasing the pooled statement in finally frees them even
               // when reading a row throws.
               _cursor.close()
               _statement.release()
           }

           // Only the presence of rows reaches the caller; the collected ids themselves are not
           // passed on.
           callback.invoke(_tmpResult.isNotEmpty())
       }else{
              // Same query and binding as above, except the ids are matched against task_category.
              val eventDao=repository.eventsDao
                val _builder = StringBuilder()
                _builder.append("SELECT id FROM events WHERE task_category IN (")
                appendPlaceholders(_builder, ids.size)
                val _sql = _builder.append(") AND type =?").toString()
                val _argCount = ids.size +1 // one per id plus the type
                val _statement = RoomSQLiteQuery.acquire(_sql, _argCount)
                var _argIndex = 1
                for (eventType in ids) {
                    _statement.bindLong(_argIndex, eventType)
                    _argIndex++
                }
                _statement.bindLong(_argCount, kind.toLong())
                eventDao.database.assertNotSuspendingTransaction()
                val _cursor: Cursor = eventDao.database.query(_statement)
                val _tmpResult = mutableListOf<Long>()
                try {
                    while (_cursor.moveToNext()) {
                        val _item: Long
                        _item = _cursor.getLong(0)

                        _tmpResult.add(_item)
                    }

                } finally {
                    _cursor.close()
                    _statement.release()
                }

                callback.invoke(_tmpResult.isNotEmpty())
       }

    }
}
