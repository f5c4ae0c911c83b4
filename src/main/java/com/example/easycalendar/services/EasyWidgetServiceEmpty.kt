package com.example.easycalendar.services

import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

class EasyWidgetServiceEmpty : RemoteViewsService() {

    /**
     * The intent is ignored here; the factory has no rows, so the list shows its empty view.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = object : RemoteViewsFactory {
        override fun onCreate() {}
        override fun onDataSetChanged() {}
        override fun onDestroy() {}
        override fun getCount() = 0
        override fun getViewAt(position: Int): RemoteViews? = null
        override fun getLoadingView(): RemoteViews? = null
        override fun getViewTypeCount() = 1
        override fun getItemId(position: Int) = position.toLong()
        override fun hasStableIds() = true
    }

}
