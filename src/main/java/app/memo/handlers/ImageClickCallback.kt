package app.memo.handlers

import com.example.easycalendar.memo.EditorLayer

/** A tapped memo image: kind 9 opens it full screen among all the memo's images. */
class ImageClickCallback(private val layer: EditorLayer, private val kind: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        if (kind == 9) EditorLayer.openImagePreview(layer, path)
    }
}
