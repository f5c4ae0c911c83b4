package app.adapters

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/** The dots indicator library's dot click, merged into [ClickListener2] (its else branch); no app caller. */
internal fun clickListener2LibraryBranch(position: Int, obj: Any) {
    val indicator = obj as DotsIndicator
    if (indicator.dotsClickable)
    {
        // A missing pager counts as zero pages, so nothing is selected.
        val count = indicator.pager?.count ?: 0
        if (position < count)
        {
            indicator.pager!!.setCurrentItem(position, true)
        }
    }
}
