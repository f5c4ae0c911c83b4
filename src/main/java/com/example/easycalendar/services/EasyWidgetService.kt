/*
 * Supplies rows to home-screen widget lists by building an EventWidgetFactory from the application
 * context and each request's intent.
 */
package com.example.easycalendar.services

import android.content.Intent
import android.widget.RemoteViewsService
import app.adapters.EventWidgetFactory

class EasyWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return  EventWidgetFactory(this.applicationContext, intent)
    }
}
