/*
 * Binds one row of the caller_cad_quick_message_list_item layout, a RelativeLayout root holding a
 * text view, two icons and an inner RelativeLayout. The inflate overloads feed the inflated row
 * into bind. bind looks up the four children by id and builds the binding only when all exist.
 * Field names differ from several ids: iconLinesColumn comes from icLinesCol, messageText from
 * messageTextView, moveIcon from moveButton and quickSelectIcon from quickSelect.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class CallerCadQuickMessageListItemBinding implements BindingRoot {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout iconLinesColumn;

    /**
     * Holds the root view itself, the same object as rootView, not a separate child.
     */
    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView moveIcon;

    @NonNull
    public final ImageView quickSelectIcon;

    /**
     * Stores the six references without checks; the non-null guarantees come from bind.
     */
    public CallerCadQuickMessageListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout iconLinesColumn,
            @NonNull RelativeLayout itemContainer,
            @NonNull TextView messageText,
            @NonNull ImageView moveIcon,
            @NonNull ImageView quickSelectIcon) {
        this.rootView = rootView;
        this.iconLinesColumn = iconLinesColumn;
        this.itemContainer = itemContainer;
        this.messageText = messageText;
        this.moveIcon = moveIcon;
        this.quickSelectIcon = quickSelectIcon;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallerCadQuickMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerCadQuickMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly; attaching is done with addView below when requested,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.caller_cad_quick_message_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallerCadQuickMessageListItemBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be reported by name.
        int id;
        // Every break follows an assignment to id, so after the block id names the lookup that
        // failed.
        missingId: {
            id = R.id.icLinesCol;
            RelativeLayout iconLinesColumn = ViewUtils.findChildViewById(id, rootView);
            if (iconLinesColumn == null) {
                break missingId;
            }

            // The cast runs after the icLinesCol lookup, so a missing icLinesCol is reported
            // before a wrong root type could throw ClassCastException.
            RelativeLayout itemContainer = (RelativeLayout) rootView;

            id = R.id.messageTextView;
            TextView messageText = ViewUtils.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.moveButton;
            // The id is moveButton but the view must be an ImageView, as the field type shows.
            ImageView moveIcon = ViewUtils.findChildViewById(id, rootView);
            if (moveIcon == null) {
                break missingId;
            }

            id = R.id.quickSelect;
            ImageView quickSelectIcon = ViewUtils.findChildViewById(id, rootView);
            if (quickSelectIcon == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as itemContainer, so both fields
            // refer to one view.
            return new CallerCadQuickMessageListItemBinding((RelativeLayout) rootView, iconLinesColumn, itemContainer,
                    messageText, moveIcon, quickSelectIcon);
        }
        // Produces a message with the resource name of the first missing id, e.g. the full name of
        // quickSelect if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
