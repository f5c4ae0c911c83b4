/*
 * Inflates the manage_cal_menu layout and keeps its card root, the add-holiday and create rows and
 * their labels, so callers can reach these views without looking them up again. inflate looks up
 * each child in a fixed order. It builds the binding only when all four are found, and otherwise
 * throws with the resource name of the first child that was missing. getRoot then returns the card
 * so the caller can attach it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

public final class ManageCalMenuBinding implements BindingRoot {

    /**
     * inflate always passes 1 here, but getRoot returns cardRoot through its single default arm
     * whatever this holds.
     */
    public final int variant;
    /**
     * inflate passes the same inflated CardView for both cardRoot and cardAlt.
     */
    public final CardView cardRoot;

    public final CardView cardAlt;
    public final LinearLayout addHolidayLayout;
    public final LinearLayout createLayout;
    public final CustomTextView addHolidayText;
    public final CustomTextView createText;

    public ManageCalMenuBinding(@NonNull CardView cardRoot, @NonNull CardView cardAlt,
                                @NonNull LinearLayout addHolidayLayout, @NonNull LinearLayout createLayout,
                                @NonNull CustomTextView addHolidayText, @NonNull CustomTextView createText, int variant) {
        this.variant = variant;
        this.cardRoot = cardRoot;
        this.cardAlt = cardAlt;
        this.addHolidayLayout = addHolidayLayout;
        this.createLayout = createLayout;
        this.addHolidayText = addHolidayText;
        this.createText = createText;
    }

    public static @NonNull ManageCalMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach getRoot()
        // itself.
        View root = inflater.inflate(R.layout.manage_cal_menu, null, false);
        CardView cardRoot = (CardView) root;
        // id records the lookup in progress and each step overwrites it before searching. If
        // llCreate is missing, id still holds R.id.llCreate when the throw below runs, so the
        // message names that view.
        int id = R.id.llAddHoliday;
        LinearLayout addHolidayLayout = (LinearLayout) ViewUtils.findView(R.id.llAddHoliday, root);
        if (addHolidayLayout != null) {
            id = R.id.llCreate;
            LinearLayout createLayout = (LinearLayout) ViewUtils.findView(R.id.llCreate, root);
            if (createLayout != null) {
                id = R.id.tvAddHoliday;
                CustomTextView addHolidayText = (CustomTextView) ViewUtils.findView(R.id.tvAddHoliday, root);
                if (addHolidayText != null) {
                    id = R.id.tvCreate;
                    CustomTextView createText = (CustomTextView) ViewUtils.findView(R.id.tvCreate, root);
                    if (createText != null) {
                        // The trailing 1 becomes variant, and the root card fills both card
                        // fields.
                        return new ManageCalMenuBinding(cardRoot, cardRoot,
                                addHolidayLayout, createLayout, addHolidayText, createText, 1);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return switch (variant) {
            default -> cardRoot;
        };
    }
}
