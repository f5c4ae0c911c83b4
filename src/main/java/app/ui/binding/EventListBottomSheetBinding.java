package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

/** The views of event_list_bottom_sheet (the day's event list), filled by EventListBottomSheet. */
public final class EventListBottomSheetBinding implements BindingRoot {
   public final RelativeLayout root;
   public final CustomTextView btnCreate;
   public final CustomTextView btnShare;
   public final AppCompatCheckBox checkBoxSelectAll;
   public final CustomRecyclerView dayEvents;
   public final LinearLayout dragView;
   public final LinearLayout eventListToolbar;
   public final AppCompatImageView ivAddEvent;
   public final AppCompatImageView ivClose;
   public final AppCompatImageView ivNoData;
   public final AppCompatImageView ivPin;
   public final AppCompatImageView ivShare;
   public final LinearLayout llBack;
   public final LinearLayout llBackground;
   public final LinearLayout llNoData;
   public final SlidingUpPanelLayout slidingLayout;
   public final TextView tvNoData;
   public final CustomTextView tvTitle;

   public EventListBottomSheetBinding(RelativeLayout root, CustomTextView btnCreate, CustomTextView btnShare, AppCompatCheckBox checkBoxSelectAll, CustomRecyclerView dayEvents, LinearLayout dragView, LinearLayout eventListToolbar, AppCompatImageView ivAddEvent, AppCompatImageView ivClose, AppCompatImageView ivNoData, AppCompatImageView ivPin, AppCompatImageView ivShare, LinearLayout llBack, LinearLayout llBackground, LinearLayout llNoData, SlidingUpPanelLayout slidingLayout, TextView tvNoData, CustomTextView tvTitle) {
      this.root = root;
      this.btnCreate = btnCreate;
      this.btnShare = btnShare;
      this.checkBoxSelectAll = checkBoxSelectAll;
      this.dayEvents = dayEvents;
      this.dragView = dragView;
      this.eventListToolbar = eventListToolbar;
      this.ivAddEvent = ivAddEvent;
      this.ivClose = ivClose;
      this.ivNoData = ivNoData;
      this.ivPin = ivPin;
      this.ivShare = ivShare;
      this.llBack = llBack;
      this.llBackground = llBackground;
      this.llNoData = llNoData;
      this.slidingLayout = slidingLayout;
      this.tvNoData = tvNoData;
      this.tvTitle = tvTitle;
   }

   @Override
   public RelativeLayout getRoot() {
      return root;
   }
}
