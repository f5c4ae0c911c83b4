/*
 * Holds typed references to the views of the activity_caller_cad_reminder layout, so callers can
 * reach them without their own lookups. An instance comes from inflate, which builds the layout
 * and then delegates to bind, or from bind called on a view tree that already exists. bind
 * resolves each required child id in a fixed order and hands all of them to the constructor. Every
 * field is final and set once, and getRoot returns the ConstraintLayout that the rest were found
 * under. If a required child is absent, bind throws instead of returning a partly filled object.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.card.R;
import com.dalvodex.card.wheelpicker.CallerWheelPickerCaller;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

/**
 * Implements BindingRoot, so code that only needs the root view can handle this class the same way
 * as the other binding classes in this package.
 */
public final class ActivityCallerCadReminderBinding implements BindingRoot {
  /**
   * Bound from the backBtnAtTheme id, not from an id matching the field name; the theme and quick
   * message bindings use the same id for their back buttons.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView allowButton;

  /**
   * Bound from the constraintLayout2 id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button createTaskButton;

  /**
   * The date, hour and minute pickers share the CallerWheelPickerCaller type and differ only by
   * id: date_picker, hour_picker and minutes_picker.
   */
  @NonNull
  public final CallerWheelPickerCaller datePicker;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CallerWheelPickerCaller hourPicker;

  @NonNull
  public final ConstraintLayout mCLAddData;

  @NonNull
  public final ConstraintLayout mCLReminder;

  @NonNull
  public final RecyclerView mRVColor;

  @NonNull
  public final TextView mTVCancel;

  @NonNull
  public final TextView mTVSave;

  @NonNull
  public final TextView mTitleAtTheme;

  /**
   * The view passed to bind, cast to ConstraintLayout; bind throws ClassCastException if the
   * layout root is any other type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Never looked up by id: bind assigns it the root itself, so topLayout and rootView always refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CallerWheelPickerCaller minutesPicker;

  @NonNull
  public final RelativeLayout msgMain;

  @NonNull
  public final Button newDateButton;

  @NonNull
  public final TextView newDateTextBox;

  @NonNull
  public final Button newTimeButton;

  @NonNull
  public final TextView newTimeTextBox;

  @NonNull
  public final RelativeLayout permissionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Kept as a plain View with no cast, so any view type that carries the view id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Stores the given views as they are and checks none of them; only bind guarantees that each one
   * was actually found. Many parameters share a type, so a swapped argument would still compile,
   * and arguments must follow the parameter order exactly.
   */
  public ActivityCallerCadReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView allowButton,
      @NonNull ConstraintLayout contentLayout, @NonNull Button createTaskButton,
      @NonNull CallerWheelPickerCaller datePicker, @NonNull ImageView editImage,
      @NonNull EditText editText, @NonNull CallerWheelPickerCaller hourPicker,
      @NonNull ConstraintLayout mCLAddData, @NonNull ConstraintLayout mCLReminder,
      @NonNull RecyclerView mRVColor, @NonNull TextView mTVCancel, @NonNull TextView mTVSave,
      @NonNull TextView mTitleAtTheme, @NonNull ConstraintLayout topLayout,
      @NonNull CallerWheelPickerCaller minutesPicker, @NonNull RelativeLayout msgMain,
      @NonNull Button newDateButton, @NonNull TextView newDateTextBox, @NonNull Button newTimeButton,
      @NonNull TextView newTimeTextBox, @NonNull RelativeLayout permissionView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.allowButton = allowButton;
    this.contentLayout = contentLayout;
    this.createTaskButton = createTaskButton;
    this.datePicker = datePicker;
    this.editImage = editImage;
    this.editText = editText;
    this.hourPicker = hourPicker;
    this.mCLAddData = mCLAddData;
    this.mCLReminder = mCLReminder;
    this.mRVColor = mRVColor;
    this.mTVCancel = mTVCancel;
    this.mTVSave = mTVSave;
    this.mTitleAtTheme = mTitleAtTheme;
    this.topLayout = topLayout;
    this.minutesPicker = minutesPicker;
    this.msgMain = msgMain;
    this.newDateButton = newDateButton;
    this.newDateTextBox = newDateTextBox;
    this.newTimeButton = newTimeButton;
    this.newTimeTextBox = newTimeTextBox;
    this.permissionView = permissionView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallerCadReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallerCadReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add is done by hand below, before bind runs. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_caller_cad_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallerCadReminderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves it pointing at
    // the missing view, so the code after the block can name that view.
    int id;
    // Lookups run in the order written and stop at the first null, so only the first missing id is
    // reported and later ones are never checked. For example, if date_picker is absent, the four
    // earlier lookups succeed, id is left as R.id.date_picker, and control jumps past the return
    // straight to building the exception.
    missingId: {
      id = R.id.backBtnAtTheme;
      // A null result counts as missing; a view that exists under this id but has another type
      // throws ClassCastException here instead of reaching the missing-view message.
      ImageView backButton = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnAllow;
      TextView allowButton = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.createTaskButton;
      Button createTaskButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (createTaskButton == null) {
        break missingId;
      }

      id = R.id.date_picker;
      CallerWheelPickerCaller datePicker = (CallerWheelPickerCaller) ViewUtils.findChildViewById(id, rootView);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      CallerWheelPickerCaller hourPicker = (CallerWheelPickerCaller) ViewUtils.findChildViewById(id, rootView);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.mCLAddData;
      ConstraintLayout mCLAddData = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (mCLAddData == null) {
        break missingId;
      }

      id = R.id.mCLReminder;
      ConstraintLayout mCLReminder = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (mCLReminder == null) {
        break missingId;
      }

      id = R.id.mRVColor;
      RecyclerView mRVColor = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (mRVColor == null) {
        break missingId;
      }

      id = R.id.mTVCancel;
      TextView mTVCancel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (mTVCancel == null) {
        break missingId;
      }

      id = R.id.mTVSave;
      TextView mTVSave = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (mTVSave == null) {
        break missingId;
      }

      id = R.id.mTitleAtTheme;
      TextView mTitleAtTheme = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (mTitleAtTheme == null) {
        break missingId;
      }

      // No lookup here: the root is reused as topLayout. id keeps the mTitleAtTheme value, which
      // is harmless because it is reassigned before the next check.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.minutes_picker;
      CallerWheelPickerCaller minutesPicker = (CallerWheelPickerCaller) ViewUtils.findChildViewById(id, rootView);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.msgMain;
      RelativeLayout msgMain = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (msgMain == null) {
        break missingId;
      }

      id = R.id.newDateButton;
      Button newDateButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (newDateButton == null) {
        break missingId;
      }

      id = R.id.newDateTextBox;
      TextView newDateTextBox = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (newDateTextBox == null) {
        break missingId;
      }

      id = R.id.newTimeButton;
      Button newTimeButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (newTimeButton == null) {
        break missingId;
      }

      id = R.id.newTimeTextBox;
      TextView newTimeTextBox = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (newTimeTextBox == null) {
        break missingId;
      }

      id = R.id.permissionView;
      RelativeLayout permissionView = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      // The result is left as a View, matching the field type, so no cast can fail for this entry.
      View view = ViewUtils.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again here for
      // the rootView parameter.
      return new ActivityCallerCadReminderBinding((ConstraintLayout) rootView, backButton,
          allowButton, contentLayout, createTaskButton, datePicker, editImage, editText, hourPicker,
          mCLAddData, mCLReminder, mRVColor, mTVCancel, mTVSave, mTitleAtTheme, topLayout,
          minutesPicker, msgMain, newDateButton, newDateTextBox, newTimeButton, newTimeTextBox,
          permissionView, recyclerView, toolbar, view);
    }
    // Turns the failing id into its full resource name, so the message shows a readable name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a missing
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
