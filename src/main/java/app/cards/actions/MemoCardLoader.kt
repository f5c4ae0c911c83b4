package app.cards.actions

import app.calendar.actions.getCalendarDao
import com.example.easycalendar.callSDK.card.MemoCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemoCardLoader(
    private val view: MemoCard
) {
    suspend operator fun invoke() {

        val allMemos = view.context.getCalendarDao().getAllMemos()

        // Memos are sorted twice: first the latest changed first, then (keeping that order
        // within each group) the pinned ones first.
        val firstPass = allMemos.sortedWith(compareByDescending { it.modified })
        val memos = firstPass.sortedWith(compareByDescending { it.isPin })


        // Binding runs on Main and is not awaited.
        CoroutineScope(Dispatchers.Main).launch {
            MemoCardUpdater(memos,view).invoke()
        }

    }
}
