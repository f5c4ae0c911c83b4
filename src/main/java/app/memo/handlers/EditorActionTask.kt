/*
 * Runnable posted for an EditorLayer that switches on an integer action: 0 refreshes the layer
 * counter, 1 and 2 focus the last bodyList entry on the main thread when it is a CustomEditText,
 * and any other value shows the keyboard for that entry. Action 1 runs only while layer.enable is
 * set, and it leads into the keyboard step by posting action 3 back onto the layer. Action 2 posts
 * a KeyboardShowTask onto the edit text instead.
 */
package app.memo.handlers

import app.calendar.actions.showKeyboard
import android.app.Activity
import com.example.easycalendar.memo.EditorLayer
import com.example.easycalendar.views.CustomEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditorActionTask(
    private val layer: EditorLayer,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                layer.updateCounter()
            }

            1 -> {
                if (layer.enable) {
                    // An empty bodyList makes size - 1 equal -1, so the lookup throws and the
                    // exception is printed rather than escaping the coroutine.
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            val child = layer.bodyList[layer.bodyList.size - 1]
                            if (child is CustomEditText) {
                                child.requestFocus()
                                layer.post(EditorActionTask(layer, 3))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            2 -> {
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        val child = layer.bodyList[layer.bodyList.size - 1]
                        if (child is CustomEditText) {
                            child.requestFocus()
                            child.post(KeyboardShowTask(child, 0))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            else -> {
                // Shows the keyboard for the last body entry
                showKeyboard(layer.context as Activity, layer.bodyList[layer.bodyList.size - 1] as CustomEditText)
            }
        }
    }
}
