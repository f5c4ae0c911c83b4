package app.memo

import android.net.Uri
import android.text.format.DateUtils
import android.util.TypedValue
import android.widget.TextView
import app.calendar.actions.MemoPinUpdater
import app.calendar.actions.MemoTextBuilder
import app.calendar.actions.getFontSize
import com.example.easycalendar.memo.EasyAddMemoActivity
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.views.CustomEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Copies the picked images into the app's memo_images folder, then hands their paths to [callback]. */
suspend fun EasyAddMemoActivity.copyImages(uris: List<Uri>, callback: (Any?) -> Unit) {
    val paths = ArrayList<String>()
    withContext(Dispatchers.IO) {
        val folder = File(filesDir, "memo_images").apply { mkdirs() }
        uris.forEachIndexed { index, uri ->
            runCatching {
                val file = File(folder, "img_${System.currentTimeMillis()}_$index.jpg")
                contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                paths.add(file.absolutePath)
            }.onFailure { it.printStackTrace() }
        }
    }
    withContext(Dispatchers.Main) {
        permissionDialog?.dismiss()
        callback(paths)
    }
}

/** Shares the memo's title and text (MemoTextBuilder, then CallbackThread 0). */
fun EasyAddMemoActivity.shareMemo(memo: MemoModel) = MemoTextBuilder(memo, this).run()

/** Pins an unpinned memo and unpins a pinned one, then runs [onUpdated] on the UI thread. */
fun EasyAddMemoActivity.updatePin(memo: MemoModel, onUpdated: () -> Unit) = MemoPinUpdater(this, memo, onUpdated).run()

/** The memo editor's text size (the app's font size setting). */
fun CustomEditText.setupEditorText() = setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getFontSize())

/** The memo's time header, showing now until a stored memo sets its own. */
fun TextView.setupTimeText() {
    text = DateUtils.formatDateTime(context, System.currentTimeMillis(),
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
}

/** Runs [block]; a failure is only logged. */
fun safeRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
