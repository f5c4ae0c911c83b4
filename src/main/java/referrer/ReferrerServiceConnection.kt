package referrer

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.ui.ReferrerTracker
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService

/** Connects the client to the bound referrer service and reports 0 (OK) to the tracker. */
class ReferrerServiceConnection(
    private val client: ReferrerClient,
    private val listener: ReferrerTracker
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        client.remoteService = IGetInstallReferrerService.Stub.b(binder)
        client.state = 2
        listener.onConnectionResult(0)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.remoteService = null
        client.state = 0
    }
}
