package tasks

import app.tasks.AnalyticsEventForwarder
import com.dalvodex.card.keep.CallerFirebaseEventListener
import com.example.easycalendar.App

/**
 * What the app gives the caller card at set-up: the card's screens report their events to the
 * app's analytics.
 */
class CallerCadInitListener(app: App) : CallerFirebaseEventListener by AnalyticsEventForwarder(app)
