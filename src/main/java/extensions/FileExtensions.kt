package extensions

import android.webkit.MimeTypeMap

/** The MIME type of a path, looked up from its extension; "" when unknown. */
fun String.getMimeType(): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(substringAfterLast('.', "").lowercase()) ?: ""
