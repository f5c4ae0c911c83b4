package referrer

import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService

/**
 * The install-referrer client whose connecting EasyStartActivity does inline: it binds the store's
 * referrer service itself and keeps the connection here. state is 0 disconnected, 1 connecting,
 * 2 connected, 3 closed.
 */
class ReferrerClient(val context: Context) {
    var state = 0
    var remoteService: IGetInstallReferrerService? = null
    var serviceConnection: ServiceConnection? = null

    /** Asks the connected service for this package's referrer; throws while not connected. */
    val installReferrer: ReferrerDetails
        get() {
            val service = remoteService
            check(state == 2 && service != null) { "Service not connected. Please start a connection before using the service." }
            val request = Bundle()
            request.putString("package_name", context.packageName)
            return ReferrerDetails(service.c(request))
        }
}

/** The service's answer: install_referrer, referrer_click_timestamp_seconds and the other keys. */
class ReferrerDetails(val bundle: Bundle)
