package referrer

import android.content.Context

class ReferrerClientBuilder(private val context: Context) {
    fun build() = ReferrerClient(context.applicationContext)
}
