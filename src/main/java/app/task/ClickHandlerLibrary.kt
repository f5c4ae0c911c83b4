package app.task

import android.os.Bundle
import android.view.View
import app.calendar.actions.DispatchRunnable
import calendar.agenda.planner.app.R
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import com.nguyenhoanglam.imagepicker.widget.ImagePickerToolbar
import com.nguyenhoanglam.imagepicker.widget.SnackBarView

/**
 * The image picker library's branches of [ClickHandler], not built: the bottom bar (4), a folder
 * opening its images (5) and the snack bar's action (else). They use the library's internals.
 */
internal fun clickHandlerLibraryBranches(kind: Int, owner: Any?, arg: Any?, view: View) {
    when (kind) {
        4 -> {
            val bar: n8.j_2 = owner as n8.l_2
            val listener = arg as View.OnClickListener
            // The wrapped listener runs before bar.a(1).
            listener.onClick(view)
            bar.a(1)
        }
        5 -> {
            val folderAdapter = owner as qc.c_2
            val folder = arg as pc.g_2
            val activity = folderAdapter.k as ImagePickerActivity
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            val config = activity.u_3
            val gridCount = config.o
            val fragment = sc.e_2()
            val bundle = Bundle()
            val bucketId = folder.a
            // The new fragment reads the bucket id and grid count back from its arguments
            // under these keys.
            bundle.putLong("BucketId", bucketId)
            bundle.putParcelable("GridCount", gridCount)
            fragment.arguments = bundle
            transaction.add(R.id.fragmentContainer, fragment, null)
            // Adding to the back stack lets Back remove the image fragment.
            transaction.addToBackStack(null)
            transaction.commit()
            val binding = activity.t
            (binding.f as ImagePickerToolbar).setTitle(folder.b)
            val folderId : Long = bucketId
            val viewModel = activity.v
            // If the view model holds no result yet, images is null and D receives null.
            val result = viewModel.c.d() as pc.l_2?
            val images = result?.b
            val viewModel2 = activity.v
            activity.D(folderId, images, viewModel2.b().d() as ArrayList<*>?)
        }
        else -> {
            val snackBarView = owner as SnackBarView
            val listener = arg as View.OnClickListener
            // The listener gets the original clicked view once the 200 ms animation ends.
            val endAction = DispatchRunnable(22, listener, view)
            val animator = v0.d1_2.a(snackBarView)
            animator.e(snackBarView.height)
            animator.c(200L)
            animator.a(0.5f)
            val animatedView = animator.a.get()
            // If the weak view reference has been cleared, no end action is set and the
            // listener never runs.
            if (animatedView != null) {
                animatedView.animate().withEndAction(endAction)
            }
        }
    }
}
