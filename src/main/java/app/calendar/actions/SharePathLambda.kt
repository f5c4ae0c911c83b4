/*
 * Shares one file through the system chooser. It resolves a content Uri for path, picks a MIME
 * type, grants read access and starts an ACTION_SEND chooser. Each failure ends in a toast rather
 * than an exception: a Uri lookup error, no matching app, an over-large transaction or any other
 * error.
 */
package app.calendar.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import calendar.agenda.planner.app.R
import extensions.getMimeType

public class SharePathLambda(
    private val activity: Activity,
    private val path: String,
    private val applicationId: String
) : suspend () -> Unit {
    public override suspend fun invoke() {
        val uri: Uri? = try {
            val uriNullable = activity.getMediaUri(path, applicationId)
            uriNullable
        } catch (ex: Exception) {
            activity.showErrorToast(ex)
            null
        }

        // A null Uri returned without an exception ends the share silently.
        if (uri == null) {
            return
        }

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            // The MIME type falls back from the path's extension to the Uri path and then to the
            // content resolver. If all three are empty, the intent gets an empty type.
            var type = path.getMimeType()
            if (type.isEmpty()) {
                type = uri.path?.getMimeType() ?: ""
                if (type.isEmpty()) {
                    try {
                        type = activity.contentResolver.getType(uri) ?: ""
                    } catch (ignored: IllegalStateException) {
                    }
                }
            }
            setType(type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Grants read access on the Uri to the system package, separately from the flag set on the
        // intent.
        activity.grantUriPermission("android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
        } catch (e: ActivityNotFoundException) {
            activity.showToastResource(R.string.no_app_found, 0)
        } catch (e: RuntimeException) {
            // A TransactionTooLargeException cause means the intent was too large to pass to the
            // system, and it gets the share-limit toast.
            if (e.cause is TransactionTooLargeException) {
                activity.showToastResource(R.string.maximum_share_reached, 0)
            } else {
                activity.showErrorToast(e)
            }
        } catch (e: Exception) {
            activity.showErrorToast(e)
        }
    }
}
