/*
 * Binds one memo chosen at random from the first ten in list order, or passes null when there are
 * no memos.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.MemoCard
import com.example.easycalendar.models.MemoModel

class MemoCardUpdater(
    private val memos: List<MemoModel>,
    private val view: MemoCard
) {
    suspend operator fun invoke() {
        if(memos.isNotEmpty()){

            MemoCard.bindMemo(view,memos.take(10).random())
        }else MemoCard.bindMemo(view, null)
    }
}
