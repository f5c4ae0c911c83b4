/*
 * Binds a simple message dialog. inflate loads the dialog_message layout, requires its message
 * view, and wraps the root ScrollView. container holds the root, and layoutId picks the cast that
 * getRoot applies to it, so one class can wrap roots of different layout types. asLinearLayout and
 * asRelativeLayout return that same container under a fixed type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;
import app.calendar.viewutils.ViewUtils;

/**
 * Shared binding for several layouts; layoutId selects the root's type.
 */
public final class MessageDialogBinding implements BindingRoot {
   public final ViewGroup container;

   public final View contentView;

   public final View messageView;

   public final int layoutId;

   public MessageDialogBinding(ViewGroup container, View messageView, View contentView,
         final int layoutId) {
      this.container = container;
      this.contentView = contentView;
      this.messageView = messageView;
      this.layoutId = layoutId;
   }

   /**
    * Casts container to LinearLayout for every layoutId; a container of another type throws
    * ClassCastException.
    */
   public LinearLayout asLinearLayout() {
      switch (layoutId) {
         case 1:
            return (LinearLayout) container;
         default:
            return (LinearLayout) container;
      }
   }

   /**
    * Casts container to RelativeLayout for every layoutId, so it is valid only when the container
    * really is one.
    */
   public RelativeLayout asRelativeLayout() {
      switch (layoutId) {
         case 3:
            return (RelativeLayout) container;
         default:
            return (RelativeLayout) container;
      }
   }

   @Override
   public View getRoot() {
      // layoutId 0 casts to ConstraintLayout, 2 to ScrollView, 3 and 4 to RelativeLayout, and 1 or
      // any other value to LinearLayout; if layoutId does not match the real container type, this
      // throws ClassCastException.
      switch (layoutId) {
         case 0:
            return (ConstraintLayout) container;
         case 1:
            return asLinearLayout();
         case 2:
            return (ScrollView) container;
         case 3:
            return asRelativeLayout();
         case 4:
            return asRelativeLayout();
         default:
            return asLinearLayout();
      }
   }

   public static MessageDialogBinding inflate(LayoutInflater inflater) {
      final View rootView = inflater.inflate(R.layout.dialog_message, null, false);
      final CustomTextView messageView = (CustomTextView) ViewUtils.findChildView(R.id.message, rootView);
      if (messageView == null) {
         String missingId = rootView.getResources().getResourceName(R.id.message);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      final ScrollView contentView = (ScrollView) rootView;
      // The root is passed as both container and contentView, and layoutId 2 sends getRoot down
      // the ScrollView branch, which matches this cast.
      return new MessageDialogBinding(contentView, messageView, contentView, 2);
   }
}
