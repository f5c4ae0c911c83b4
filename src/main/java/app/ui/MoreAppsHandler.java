/*
 * Opens another app's store page when its row in the more-apps list is tapped, after logging which
 * row was chosen.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.example.easycalendar.activities.MoreAppsActivity;
import com.example.easycalendar.models.FamilyAppsModel;


import app.calendar.actions.ActivityUtilsKt;
import app.calendar.actions.ContextExtensionsKt;

public final class MoreAppsHandler {

    public final MoreAppsActivity activity;

    public MoreAppsHandler(final MoreAppsActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(final FamilyAppsModel familyAppsModel, final int position) {
        // A position of -1 means no row, and nothing happens.
        if (position != -1) {
            // Event names count from 1: position 0 logs app_moread1_click, and position 2 logs
            // app_moread3_click.
            ContextExtensionsKt.getAgendaHelper(activity).logEvent("app_moread" + (position + 1)
                    + "_click", ActivityUtilsKt.getShortClassName(activity));
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with the store link lets the system choose the app that opens it.
            intent.setData(Uri.parse(familyAppsModel.getAppPlayStoreLink()));
            activity.startActivity(intent);
        }
    }
}
