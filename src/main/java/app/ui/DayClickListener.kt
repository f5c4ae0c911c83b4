/*
 * Passes a click on a view to selectItem on the given LanguageAdapter, using the position fixed at
 * construction; both mode branches make that same call.
 */
package app.ui

import android.view.View

class DayClickListener(
    private  val activity:LanguageAdapter,
    private val position:Int,
            private  val mode:Int
):View.OnClickListener
{
    override fun onClick(v: View?) {

        when(mode)
        {

            0 ->
            {

                activity.selectItem(position)

                      }

            else ->
            {
                activity.selectItem(position)

            }
            }
    }
 }
