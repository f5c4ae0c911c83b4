/*
 * Holds the views of several unrelated layouts in one shared set of fields. Each constructor fixes
 * the variant, and the variant decides which field holds which view. bind maps media_player_dialog
 * and inflate maps memo_menu. inflate fails with the name of the first missing child. Typed
 * getters cast the shared fields back to the class a variant stored, and getRoot picks the root
 * field by variant. Several constructors take eight arguments, so the static types at a call site
 * decide which constructor, and therefore which variant, is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import app.calendar.viewutils.ViewUtils;

import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout;
import com.example.easycalendar.views.CustomMonthViewWrapper;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

/**
 * Shared binding for several layouts; {@code variant} tells which layout the fields belong to.
 */
public final class MemoMenuBinding implements BindingRoot {

    /**
     * Each constructor sets this to 0, 1, 2, 3, 4 or 5, except the RelativeLayout one, which takes
     * it from the caller. getRoot sends 6 and any other value to rightLayout.
     */
    public final int variant;
    public final ViewGroup rightLayout;
    public final ViewGroup leftLayout;

    /**
     * Declared as Object rather than View so it can also hold a nested binding, as the BindingRoot
     * parameter of the first constructor does. firstAux is typed the same way because variant 2
     * stores a SingleImageBinding in it.
     */
    public final Object cardFirst;
    public final View cardSecond;
    public final View textFirst;
    public final View textSecond;
    public final Object firstAux;
    public final View secondAux;

    /**
     * The only constructor that takes the variant as an argument. Its RelativeLayout goes into
     * rightLayout, which getRoot returns for 6 and for any value outside 0 to 5.
     */
    public MemoMenuBinding(@NonNull RelativeLayout rightLayout, @NonNull BindingRoot cardFirst, @NonNull ImageView cardSecond,
                           @NonNull ImageView firstAux, @NonNull ImageView secondAux, @NonNull ImageView textFirst,
                           @NonNull LinearLayout leftLayout, @NonNull SlidingUpPanelLayout textSecond, int variant) {
        this.variant = variant;
        this.rightLayout = rightLayout;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.firstAux = firstAux;
        this.secondAux = secondAux;
        this.textFirst = textFirst;
        this.leftLayout = leftLayout;
        this.textSecond = textSecond;
    }

    /**
     * Variant 0 keeps its root in leftLayout, which getRoot reaches through getLinearRoot.
     */
    public MemoMenuBinding(@NonNull LinearLayout leftLayout, @NonNull AppCompatImageView firstAux,
                           @NonNull AppCompatImageView secondAux, @NonNull LinearLayout rightLayout,
                           @NonNull LinearLayout cardFirst, @NonNull LinearLayout cardSecond, @NonNull CustomTextView textFirst, @NonNull CustomTextView textSecond) {
        variant = 0;
        this.leftLayout = leftLayout;
        this.firstAux = firstAux;
        this.secondAux = secondAux;
        this.rightLayout = rightLayout;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * Variant 1 is the only one whose root card sits in cardFirst, and getCardRoot checks for it.
     */
    public MemoMenuBinding(@NonNull CardView cardFirst, @NonNull CardView cardSecond, @NonNull AppCompatImageView firstAux,
                           @NonNull AppCompatImageView secondAux, @NonNull LinearLayout leftLayout,
                           @NonNull LinearLayout rightLayout, @NonNull CustomTextView textFirst, @NonNull CustomTextView textSecond) {
        variant = 1;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.firstAux = firstAux;
        this.secondAux = secondAux;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * Variant 4, used by bind. The ConstraintLayout root goes into rightLayout, and the SeekBar
     * and duration label land in the card fields.
     */
    public MemoMenuBinding(@NonNull ConstraintLayout rightLayout, @NonNull AppCompatImageView firstAux,
                           @NonNull AppCompatImageView secondAux, @NonNull SeekBar cardFirst, @NonNull LinearLayout leftLayout,
                           @NonNull CustomTextView textFirst, @NonNull CustomTextView textSecond, @NonNull CustomTextView cardSecond) {
        variant = 4;
        this.rightLayout = rightLayout;
        this.firstAux = firstAux;
        this.secondAux = secondAux;
        this.cardFirst = cardFirst;
        this.leftLayout = leftLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.cardSecond = cardSecond;
    }

    /**
     * Variant 3 has a LinearLayout root in leftLayout. Its CardView in cardSecond is a child, not
     * the root.
     */
    public MemoMenuBinding(@NonNull LinearLayout leftLayout, @NonNull CardView cardSecond,
                           @NonNull ImageView firstAux, @NonNull ImageView secondAux,
                           @NonNull LinearLayout rightLayout, @NonNull LinearLayout cardFirst, @NonNull CustomTextView textFirst, @NonNull TextView textSecond) {
        variant = 3;
        this.leftLayout = leftLayout;
        this.cardSecond = cardSecond;
        this.firstAux = firstAux;
        this.secondAux = secondAux;
        this.rightLayout = rightLayout;
        this.cardFirst = cardFirst;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * inflate resolves to this constructor. Its argument types (CardView, CardView, three
     * LinearLayouts, three CustomTextViews) do not fit variant 1, whose third parameter is an
     * AppCompatImageView. The first CardView, cardSecond, is the root.
     */
    public MemoMenuBinding(@NonNull CardView cardSecond, @NonNull CardView firstAux,
                           @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
                           @NonNull LinearLayout cardFirst, @NonNull CustomTextView textFirst, @NonNull CustomTextView textSecond, @NonNull CustomTextView secondAux) {
        variant = 5;
        this.cardSecond = cardSecond;
        this.firstAux = firstAux;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.cardFirst = cardFirst;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.secondAux = secondAux;
    }

    /**
     * Variant 2 keeps its root ConstraintLayout in leftLayout. Its nested image binding goes in
     * firstAux, and the month view wrapper goes in secondAux.
     */
    public MemoMenuBinding(@NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout, @NonNull CustomRecyclerView cardFirst,
                           @NonNull RelativeLayout cardSecond, @NonNull CustomTextView textFirst, @NonNull CustomTextView textSecond,
                           @NonNull SingleImageBinding firstAux, @NonNull CustomMonthViewWrapper secondAux) {
        variant = 2;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.firstAux = firstAux;
        this.secondAux = secondAux;
    }

    /** Variant 4 on media_player_dialog: close, play, seek bar, its row, title, position and duration. */
    @NonNull
    public static MemoMenuBinding bind(@NonNull View root) {
        // findViewById infers its return type from the parameter it fills, so a child of another
        // class throws ClassCastException here. The views land as follows: ivClose in firstAux,
        // playButton in secondAux, seekBar in cardFirst, llPlayer in leftLayout, tvRecordTitle in
        // textFirst, tvCurrentTime in textSecond and tvDuration in cardSecond.
        return new MemoMenuBinding((ConstraintLayout) root, root.findViewById(R.id.ivClose), root.findViewById(R.id.playButton),
                root.findViewById(R.id.seekBar), root.findViewById(R.id.llPlayer), root.findViewById(R.id.tvRecordTitle),
                root.findViewById(R.id.tvCurrentTime), root.findViewById(R.id.tvDuration));
    }

    @NonNull
    public static MemoMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller adds getRoot() itself.
        View root = inflater.inflate(R.layout.memo_menu, null, false);
        CardView cardRoot = (CardView) root;
        // id always holds the lookup in progress, so the final throw names the first child that
        // was missing.
        int id = R.id.llDelete;
        // Local names do not match the ids or the fields they end up in. llDelete goes to
        // leftLayout, llPin to rightLayout, llShareAsText to cardFirst, tvDelete to textFirst,
        // tvPin to textSecond and tvShareAsText to secondAux. The root CardView fills both
        // cardSecond and firstAux.
        LinearLayout deleteCard = (LinearLayout) ViewUtils.findView(R.id.llDelete, root);
        if (deleteCard != null) {
            id = R.id.llPin;
            LinearLayout deleteIcon = (LinearLayout) ViewUtils.findView(R.id.llPin, root);
            if (deleteIcon != null) {
                id = R.id.llShareAsText;
                LinearLayout pin = (LinearLayout) ViewUtils.findView(R.id.llShareAsText, root);
                if (pin != null) {
                    id = R.id.tvDelete;
                    CustomTextView shareAsText = (CustomTextView) ViewUtils.findView(R.id.tvDelete, root);
                    if (shareAsText != null) {
                        id = R.id.tvPin;
                        CustomTextView textPin = (CustomTextView) ViewUtils.findView(R.id.tvPin, root);
                        if (textPin != null) {
                            id = R.id.tvShareAsText;
                            CustomTextView textShareAsText = (CustomTextView) ViewUtils.findView(R.id.tvShareAsText, root);
                            if (textShareAsText != null) {
                                return new MemoMenuBinding(cardRoot, cardRoot, deleteCard, deleteIcon,
                                        pin, shareAsText, textPin, textShareAsText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** Variant 2 (fragment_month_day): the selected day's label and the no-events text. */
    public CustomTextView getMonthDaySelectedDayLabel() {
        // Only meaningful for variant 2. If another variant stored a different class in
        // textSecond, such as the SlidingUpPanelLayout of the RelativeLayout constructor, the cast
        // throws ClassCastException.
        return (CustomTextView) textSecond;
    }

    /**
     * Same cast rule for textFirst. The RelativeLayout constructor stores an ImageView there, so
     * the cast throws for that variant.
     */
    public CustomTextView getMonthDayNoEventsPlaceholder() {
        return (CustomTextView) textFirst;
    }

    /**
     * Variant 1 keeps its root card in cardFirst, and every other variant reads cardSecond.
     * getRoot calls this only for variants 1 and 5. For variant 5, built by inflate, cardSecond is
     * the inflated card.
     */
    public CardView getCardRoot() {
        return switch (variant) {
            case 1 -> (CardView) cardFirst;
            default -> (CardView) cardSecond;
        };
    }


    /**
     * Variant 2 keeps its ConstraintLayout root in leftLayout and variant 4 keeps it in
     * rightLayout. getRoot calls this only for those two variants.
     */
    public ConstraintLayout getConstraintRoot() {
        return switch (variant) {
            case 2 -> (ConstraintLayout) leftLayout;
            default -> (ConstraintLayout) rightLayout;
        };
    }

    /**
     * Both arms read leftLayout, which holds the LinearLayout root for variants 0 and 3.
     */
    public LinearLayout getLinearRoot() {
        return switch (variant) {
            case 0 -> (LinearLayout) leftLayout;
            default -> (LinearLayout) leftLayout;
        };
    }

    /**
     * Both arms read rightLayout. getRoot reaches this for 6 and for any value outside 0 to 5.
     */
    public RelativeLayout getRelativeRoot() {
        return switch (variant) {
            case 6 -> (RelativeLayout) rightLayout;
            default -> (RelativeLayout) rightLayout;
        };
    }

    @Override
    @NonNull
    public View getRoot() {
        // For example, inflate yields variant 5, so getRoot goes to getCardRoot and returns
        // cardSecond, the inflated card. bind yields variant 4, so getRoot goes to
        // getConstraintRoot and returns rightLayout.
        return switch (variant) {
            case 0, 3 -> getLinearRoot();
            case 1, 5 -> getCardRoot();
            case 2, 4 -> getConstraintRoot();
            case 6 -> getRelativeRoot();
            default -> getRelativeRoot();
        };
    }
}
