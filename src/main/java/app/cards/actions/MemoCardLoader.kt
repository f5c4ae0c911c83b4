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

        // Memos are sorted twice: first with IdMapper(21), then with IdMapper(20) on that
        // result.
        val firstPass = allMemos.sortedWith(IdMapper(21))
        val memos = firstPass.sortedWith(IdMapper(20))


        // Binding runs on Main and is not awaited.
        CoroutineScope(Dispatchers.Main).launch {
            MemoCardUpdater(memos,view).invoke()
        }

    }
}
