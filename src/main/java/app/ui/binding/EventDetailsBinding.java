/*
 * Stores the views of the event preview card as public final fields and returns rootLayout from
 * getRoot. The constructor takes 47 views in the same order as the fields and stores each one as
 * given, with no null or type checks. The caller must therefore find every view first and pass
 * them in exactly this order. After construction the fields are read directly and never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import binding.BindingRoot;

/**
 * The views of the event preview card (layout_preview_event_card), filled by EventDetailsFragment in
 * the order of its lookups.
 */
public final class EventDetailsBinding implements BindingRoot {
   public final LinearLayout rootLayout;
   /**
    * eventAttendeesHolder and llAttendeeHolder are both LinearLayouts with similar names, passed
    * as arguments 2 and 33; swapping them still compiles.
    */
   public final LinearLayout eventAttendeesHolder;
   public final AppCompatImageView eventAttendeesImage;
   public final CustomTextView eventCaldavCalendarEmail;
   /**
    * Typed AppCompatImageView, so whatever it shows is set on an image view, not on text.
    */
   public final AppCompatImageView eventColor;
   public final CustomTextView eventEndDate;
   public final CustomTextView eventEndTime;
   public final CustomTextView eventLocation;
   public final NestedScrollView eventNestedScrollview;
   /**
    * The number in each reminder name is the only link between eventReminder1 to eventReminder3
    * and llReminder1Holder to llReminder3Holder; the holders are passed much later, as arguments
    * 38 to 40.
    */
   public final CustomTextView eventReminder1;
   public final CustomTextView eventReminder2;
   public final CustomTextView eventReminder3;
   public final AppCompatImageView eventReminderImage;
   public final CustomTextView eventRepetition;
   public final AppCompatImageView eventRepetitionImage;
   /**
    * The repetition limit and rule each come as a value text, a RelativeLayout holder and a label,
    * in that argument order.
    */
   public final CustomTextView eventRepetitionLimit;
   public final RelativeLayout eventRepetitionLimitHolder;
   public final CustomTextView eventRepetitionLimitLabel;
   public final CustomTextView eventRepetitionRule;
   public final RelativeLayout eventRepetitionRuleHolder;
   public final CustomTextView eventRepetitionRuleLabel;
   /**
    * Typed LinearLayout, and it sits among text arguments, between eventRepetitionRuleLabel and
    * eventStartDate.
    */
   public final LinearLayout eventShowOnMap;
   public final CustomTextView eventStartDate;
   public final CustomTextView eventStartTime;
   public final AppCompatImageView eventTypeImage;
   /**
    * ivClose through ivSticker are seven image views passed as one run, arguments 26 to 32, all of
    * one type, so the compiler does not check their order.
    */
   public final AppCompatImageView ivClose;
   public final AppCompatImageView ivDescription;
   /**
    * After rootLayout, fields and arguments are sorted by name, so end-date views come before
    * start-date views: ivEventEndDate before ivEventStartDate, and eventEndDate before
    * eventStartDate.
    */
   public final AppCompatImageView ivEventEndDate;
   public final AppCompatImageView ivEventStartDate;
   public final AppCompatImageView ivLocation;
   public final AppCompatImageView ivPinView;
   public final AppCompatImageView ivSticker;
   public final LinearLayout llAttendeeHolder;
   public final LinearLayout llBackground;
   public final LinearLayout llDescription;
   public final LinearLayout llEndTime;
   public final LinearLayout llReminder;
   public final LinearLayout llReminder1Holder;
   public final LinearLayout llReminder2Holder;
   public final LinearLayout llReminder3Holder;
   public final LinearLayout llRepetition;
   public final LinearLayout llStartTime;
   /**
    * Typed AppBarLayout even though it shares the ll prefix of the LinearLayout fields; a
    * LinearLayout cannot be passed in its place.
    */
   public final AppBarLayout llToolbar;
   public final CustomTextView tvEventType;
   public final CustomTextView tvSaveCalTitle;
   public final CustomTextView txtEventDesc;
   public final CustomTextView txtEventTitle;

   /**
    * Adding a view means inserting it at its sorted place in both the field list and the parameter
    * list, so that the two keep matching.
    */
   public EventDetailsBinding(LinearLayout rootLayout, LinearLayout eventAttendeesHolder, AppCompatImageView eventAttendeesImage, CustomTextView eventCaldavCalendarEmail, AppCompatImageView eventColor, CustomTextView eventEndDate, CustomTextView eventEndTime, CustomTextView eventLocation, NestedScrollView eventNestedScrollview, CustomTextView eventReminder1, CustomTextView eventReminder2, CustomTextView eventReminder3, AppCompatImageView eventReminderImage, CustomTextView eventRepetition, AppCompatImageView eventRepetitionImage, CustomTextView eventRepetitionLimit, RelativeLayout eventRepetitionLimitHolder, CustomTextView eventRepetitionLimitLabel, CustomTextView eventRepetitionRule, RelativeLayout eventRepetitionRuleHolder, CustomTextView eventRepetitionRuleLabel, LinearLayout eventShowOnMap, CustomTextView eventStartDate, CustomTextView eventStartTime, AppCompatImageView eventTypeImage, AppCompatImageView ivClose, AppCompatImageView ivDescription, AppCompatImageView ivEventEndDate, AppCompatImageView ivEventStartDate, AppCompatImageView ivLocation, AppCompatImageView ivPinView, AppCompatImageView ivSticker, LinearLayout llAttendeeHolder, LinearLayout llBackground, LinearLayout llDescription, LinearLayout llEndTime, LinearLayout llReminder, LinearLayout llReminder1Holder, LinearLayout llReminder2Holder, LinearLayout llReminder3Holder, LinearLayout llRepetition, LinearLayout llStartTime, AppBarLayout llToolbar, CustomTextView tvEventType, CustomTextView tvSaveCalTitle, CustomTextView txtEventDesc, CustomTextView txtEventTitle) {
      this.rootLayout = rootLayout;
      this.eventAttendeesHolder = eventAttendeesHolder;
      this.eventAttendeesImage = eventAttendeesImage;
      this.eventCaldavCalendarEmail = eventCaldavCalendarEmail;
      this.eventColor = eventColor;
      this.eventEndDate = eventEndDate;
      this.eventEndTime = eventEndTime;
      this.eventLocation = eventLocation;
      this.eventNestedScrollview = eventNestedScrollview;
      this.eventReminder1 = eventReminder1;
      this.eventReminder2 = eventReminder2;
      this.eventReminder3 = eventReminder3;
      this.eventReminderImage = eventReminderImage;
      this.eventRepetition = eventRepetition;
      this.eventRepetitionImage = eventRepetitionImage;
      this.eventRepetitionLimit = eventRepetitionLimit;
      this.eventRepetitionLimitHolder = eventRepetitionLimitHolder;
      this.eventRepetitionLimitLabel = eventRepetitionLimitLabel;
      this.eventRepetitionRule = eventRepetitionRule;
      this.eventRepetitionRuleHolder = eventRepetitionRuleHolder;
      this.eventRepetitionRuleLabel = eventRepetitionRuleLabel;
      this.eventShowOnMap = eventShowOnMap;
      this.eventStartDate = eventStartDate;
      this.eventStartTime = eventStartTime;
      this.eventTypeImage = eventTypeImage;
      this.ivClose = ivClose;
      this.ivDescription = ivDescription;
      this.ivEventEndDate = ivEventEndDate;
      this.ivEventStartDate = ivEventStartDate;
      this.ivLocation = ivLocation;
      this.ivPinView = ivPinView;
      this.ivSticker = ivSticker;
      this.llAttendeeHolder = llAttendeeHolder;
      this.llBackground = llBackground;
      this.llDescription = llDescription;
      this.llEndTime = llEndTime;
      this.llReminder = llReminder;
      this.llReminder1Holder = llReminder1Holder;
      this.llReminder2Holder = llReminder2Holder;
      this.llReminder3Holder = llReminder3Holder;
      this.llRepetition = llRepetition;
      this.llStartTime = llStartTime;
      this.llToolbar = llToolbar;
      this.tvEventType = tvEventType;
      this.tvSaveCalTitle = tvSaveCalTitle;
      this.txtEventDesc = txtEventDesc;
      this.txtEventTitle = txtEventTitle;
   }

   @Override
   public View getRoot() {
      // Returns rootLayout, the first argument; llBackground and the scroll view are reached only
      // through their fields.
      return rootLayout;
   }
}
