/*
 * Runs a deferred step of the splash screen: mode 1 finishes the activity, while mode 0 and every
 * other mode start the splash flow.
 */
package app.ui

import com.example.easycalendar.activities.NewSplashActivity

    class SplashRunnable(private val activity: NewSplashActivity,
    private val mode: Int)     :
            Runnable {
        override fun run() {
            when(mode)
            {
                0->{
                    activity.startSplashFlow()
                }

                1->{
                    activity.finish()
                }

                else ->{
                    activity.startSplashFlow()
                }
            }
        }
    }
