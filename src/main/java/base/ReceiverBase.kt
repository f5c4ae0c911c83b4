package base

import android.content.BroadcastReceiver

/** The app's broadcast receivers (push forwarding, sales and home notifications) extend this. */
abstract class ReceiverBase : BroadcastReceiver()
