package com.example.easycalendar.services

import android.content.Intent
import android.widget.RemoteViewsService
import app.adapters.ClickListener

class EasyWidgetServiceEmpty : RemoteViewsService() {

    /**
     * The intent is ignored here; the factory receives only the application context.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return ClickListener(this.applicationContext)
    }

}
