package app.ui

import androidx.activity.result.ActivityResultCallback

/**
 * Kind 4 answers LocalizedActivity's permission launcher: the pending languageCallback gets true
 * when every asked permission was granted, else false.
 */
class ActivityHelpers(private val activity: LocalizedActivity, private val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        activity.languageCallback?.invoke(result.isNotEmpty() && result.values.all { it })
    }
}
