/*
 * One comparator whose sortKey picks both the element type and the ordering; elements of another
 * type fail with ClassCastException.
 */
package app.widget;

import android.os.Message;
import android.view.View;

import com.example.easycalendar.models.Reminder;

import java.util.Comparator;


public final class SortComparator implements Comparator {
    public final int sortKey;

    public SortComparator(int i) {
        this.sortKey = i;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.sortKey) {
            // Compares the flags minutes == -1, so false sorts before true and reminders with -1
            // minutes go last.
            case 0:                 return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Reminder) obj).getMinutes() == -1,
                    ((Reminder) obj2).getMinutes() == -1);
            case 1:                 return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Reminder) obj).getMinutes(),
                    ((Reminder) obj2).getMinutes());
            case 2:                 View view = (View) obj;
                View view2 = (View) obj2;
                // Orders views by top edge, smallest first.
                return view.getTop() - view2.getTop();
            case 3:                 return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Message) obj).getWhen(), ((Message) obj2).getWhen());
            // Any other key uses natural ordering.
            default:                 return ((Comparable) obj).compareTo((Comparable) obj2);
        }
    }
}
