/*
 * RelativeLayout that inflates memo_images_layout, whose root must be a CustomRecyclerView, and
 * holds the image paths and enabled flag that ImagePreviewAdapter reads when binding.
 */
package app.memo.handlers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.TwoRecyclerBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomRecyclerView

class ImagesPreviewView(context: Context) : RelativeLayout(context) {
    val binding: TwoRecyclerBinding
    val images = ArrayList<String>()
    internal var enabled = true
    var callback: ((String) -> Unit)? = null


    fun setClickListener(callback : Function1<String, Unit>){
        this.callback = callback
    }

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.memo_images_layout, this, false)
        addView(inflate)
        if (inflate == null) {
            throw NullPointerException("rootView")
        }
        this.binding =
            TwoRecyclerBinding(inflate as CustomRecyclerView, inflate)
    }

    /**
     * This only stores the flag, so rows already on screen keep their close icons until they are
     * rebound; setEnableView also calls notifyDataSetChanged to refresh them at once.
     */
    fun setEnable(enabled: Boolean) {
        this.enabled = enabled
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEnableView(enabled: Boolean) {
        this.enabled = enabled
        binding.rvTimeList.adapter?.notifyDataSetChanged()
    }
}
