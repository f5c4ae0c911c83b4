package app.base

import android.app.Application

/** The app's Application base; AdsApplication and App build on it. */
abstract class BaseApplication : Application()
