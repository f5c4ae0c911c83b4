/*
 * Shows one zoomable PhotoView per image path. instantiateItem inflates a fresh page, adds it to
 * the container and returns the view itself as the page key. isViewFromObject matches that key by
 * equality, and destroyItem removes the same view.
 */
package app.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import calendar.agenda.planner.app.R
import com.github.chrisbanes.photoview.PhotoView

class ImagePagerAdapter  ( val context: Context,
                           var imagePaths: ArrayList<String>) : PagerAdapter() {


    override fun getCount(): Int {
        return imagePaths.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val mInflater = LayoutInflater.from(context)
        val  view: View = mInflater.inflate(R.layout.item_image_memo, collection, false)
        val imageView: PhotoView = view.findViewById<View>(R.id.imageView) as PhotoView
        val mImagePath = imagePaths.get(position)

        // Each path is parsed as a URI string. The scale levels give minimum, medium and maximum
        // zoom of 0.5x, 2x and 5x.
        imageView.setImageURI(Uri.parse(mImagePath))
        imageView.setScaleLevels(0.5f, 2.0f, 5.0f)


        collection.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
