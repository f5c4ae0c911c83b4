/*
 * Binds the fragment_reminder_caller layout, a ConstraintLayout root, to twenty-four typed fields
 * besides rootView. They include three CallerWheelPickerCaller pickers, two RecyclerViews, date
 * and time buttons with their text views, several nested layouts, text actions and a plain divider
 * View. Both inflate overloads end in bind, which looks up twenty-three children by ID in a fixed
 * order. It throws a NullPointerException naming the first one that returns null. contentLayout,
 * like rootView, comes from a cast of the root rather than a lookup. Construction happens only
 * when every lookup has succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvodex.card.R;
import com.dalvodex.card.wheelpicker.CallerWheelPickerCaller;

import app.calendar.viewutils.ViewUtils;

public final class FragmentReminderCallerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.btnAllow; bind casts it to TextView, so that element must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView allowText;

  /**
   * Filled from R.id.constraintLayout2, a child lookup distinct from contentLayout, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button createTaskButton;

  /**
   * One of three CallerWheelPickerCaller fields. bind casts the views at date_picker, hour_picker
   * and minutes_picker to this type, so each must be that class or a subclass.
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
  public final ImageView closeReminderImage;

  /**
   * R.id.mBAddCaller is cast to TextView here, while FragmentMoreOptionsCallerBinding casts the
   * same ID to LinearLayout; each cast holds only for its own layout.
   */
  @NonNull
  public final TextView addCallerText;

  @NonNull
  public final ConstraintLayout addDataLayout;

  @NonNull
  public final ConstraintLayout reminderLayout;

  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView saveText;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CallerWheelPickerCaller minutesPicker;

  @NonNull
  public final RelativeLayout msgMainLayout;

  @NonNull
  public final Button newDateButton;

  @NonNull
  public final TextView newDateText;

  @NonNull
  public final Button newTimeButton;

  @NonNull
  public final TextView newTimeText;

  /**
   * From R.id.permissionView, cast to RelativeLayout like msgMainLayout.
   */
  @NonNull
  public final RelativeLayout permissionLayout;

  /**
   * Second RecyclerView, from R.id.recyclerView; colorRecycler comes from R.id.mRVColor.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Kept as a plain View: bind looks up R.id.view without a cast, so any view type fits.
   */
  @NonNull
  public final View divider;

  /**
   * Arguments follow the order of the lookups in bind; the constructor only assigns and checks
   * nothing.
   */
  public FragmentReminderCallerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowText, @NonNull ConstraintLayout constraintLayout,
      @NonNull Button createTaskButton, @NonNull CallerWheelPickerCaller datePicker,
      @NonNull ImageView editImage, @NonNull EditText editText,
      @NonNull CallerWheelPickerCaller hourPicker, @NonNull ImageView closeReminderImage,
      @NonNull TextView addCallerText, @NonNull ConstraintLayout addDataLayout,
      @NonNull ConstraintLayout reminderLayout, @NonNull RecyclerView colorRecycler,
      @NonNull TextView cancelText, @NonNull TextView saveText,
      @NonNull ConstraintLayout contentLayout, @NonNull CallerWheelPickerCaller minutesPicker,
      @NonNull RelativeLayout msgMainLayout, @NonNull Button newDateButton,
      @NonNull TextView newDateText, @NonNull Button newTimeButton, @NonNull TextView newTimeText,
      @NonNull RelativeLayout permissionLayout, @NonNull RecyclerView recyclerView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.allowText = allowText;
    this.constraintLayout = constraintLayout;
    this.createTaskButton = createTaskButton;
    this.datePicker = datePicker;
    this.editImage = editImage;
    this.editText = editText;
    this.hourPicker = hourPicker;
    this.closeReminderImage = closeReminderImage;
    this.addCallerText = addCallerText;
    this.addDataLayout = addDataLayout;
    this.reminderLayout = reminderLayout;
    this.colorRecycler = colorRecycler;
    this.cancelText = cancelText;
    this.saveText = saveText;
    this.contentLayout = contentLayout;
    this.minutesPicker = minutesPicker;
    this.msgMainLayout = msgMainLayout;
    this.newDateButton = newDateButton;
    this.newDateText = newDateText;
    this.newTimeButton = newTimeButton;
    this.newTimeText = newTimeText;
    this.permissionLayout = permissionLayout;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  /**
   * Returns the root typed as ConstraintLayout; getRoot returns the same object as a View for the
   * ViewBinding interface.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderCallerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent then only lends layout params. With
    // attachToParent true, the add below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_reminder_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderCallerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is declared before the labelled block so it is still assigned once a break leaves it.
    // Every break directly follows the id assignment for the lookup that failed.
    missingId: {
      id = R.id.btnAllow;
      TextView allowText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (allowText == null) {
        break missingId;
      }

      // Example: if btnAllow is found but constraintLayout2 returns null, this check breaks with
      // id equal to R.id.constraintLayout2. The exception below names that resource, and later
      // lookups never run.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (constraintLayout == null) {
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

      id = R.id.imgCloseReminder;
      ImageView closeReminderImage = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (closeReminderImage == null) {
        break missingId;
      }

      id = R.id.mBAddCaller;
      TextView addCallerText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (addCallerText == null) {
        break missingId;
      }

      id = R.id.mCLAddData;
      ConstraintLayout addDataLayout = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (addDataLayout == null) {
        break missingId;
      }

      id = R.id.mCLReminder;
      ConstraintLayout reminderLayout = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.mRVColor;
      RecyclerView colorRecycler = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.mTVCancel;
      TextView cancelText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.mTVSave;
      TextView saveText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (saveText == null) {
        break missingId;
      }

      // Not a lookup: the root itself, cast to ConstraintLayout, fills contentLayout. A wrong root
      // type therefore fails here with ClassCastException after fourteen successful lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.minutes_picker;
      CallerWheelPickerCaller minutesPicker = (CallerWheelPickerCaller) ViewUtils.findChildViewById(id, rootView);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.msgMain;
      RelativeLayout msgMainLayout = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (msgMainLayout == null) {
        break missingId;
      }

      id = R.id.newDateButton;
      Button newDateButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (newDateButton == null) {
        break missingId;
      }

      id = R.id.newDateTextBox;
      TextView newDateText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (newDateText == null) {
        break missingId;
      }

      id = R.id.newTimeButton;
      Button newTimeButton = (Button) ViewUtils.findChildViewById(id, rootView);
      if (newTimeButton == null) {
        break missingId;
      }

      id = R.id.newTimeTextBox;
      TextView newTimeText = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (newTimeText == null) {
        break missingId;
      }

      id = R.id.permissionView;
      RelativeLayout permissionLayout = (RelativeLayout) ViewUtils.findChildViewById(id, rootView);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast, matching the View-typed divider field; a null result still counts as missing.
      View divider = ViewUtils.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast for contentLayout already ensured it is a
      // ConstraintLayout.
      return new FragmentReminderCallerBinding((ConstraintLayout) rootView, allowText,
          constraintLayout, createTaskButton, datePicker, editImage, editText, hourPicker,
          closeReminderImage, addCallerText, addDataLayout, reminderLayout, colorRecycler,
          cancelText, saveText, contentLayout, minutesPicker, msgMainLayout, newDateButton,
          newDateText, newTimeButton, newTimeText, permissionLayout, recyclerView, divider);
    }
    // Reached only by a break; getResourceName converts the failing int ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
