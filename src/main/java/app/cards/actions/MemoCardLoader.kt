package app.cards.actions

import app.calendar.actions.getCalendarDao
import app.memos.IdMapper
import com.example.easycalendar.callSDK.card.MemoCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemoCardLoader(
    private val view: MemoCard
) {
    suspend operator fun invoke() {

        val allMemos = view.context.getCalendarDao().getAllMemos()

        // Memos go through md.f_2.X twice: first with IdMapper(21), then with IdMapper(20) on that
        // result.
        val firstPass = md.f_2.X(IdMapper(21), allMemos)
        val memos = md.f_2.X(IdMapper(20), firstPass)


        // Binding runs on Main and is not awaited.
        CoroutineScope(Dispatchers.Main).launch {
            MemoCardUpdater(memos,view).invoke()
        }

    }
}
