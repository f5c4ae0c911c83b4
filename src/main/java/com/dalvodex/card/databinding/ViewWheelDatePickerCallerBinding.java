/*
 * Wraps the view_wheel_date_picker_caller layout: a LinearLayout root holding day, month and year
 * wheel pickers, each paired with a TextView. inflate builds the tree and passes it to bind, which
 * resolves the six children one after another and returns a holder only when all are found. The
 * first missing child stops the chain, and its resource name goes into the exception.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;
import com.dalvodex.card.wheelpicker.CallerWheelPickerCaller;
import com.dalvodex.card.wheelpicker.widgets.CallerWheelDayPicker;
import com.dalvodex.card.wheelpicker.widgets.CallerWheelMonthPicker;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class ViewWheelDatePickerCallerBinding implements BindingRoot
{
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final CallerWheelDayPicker wheelDatePickerDay;

	@NonNull
	public final TextView wheelDatePickerDayTv;

	/**
	 * Typed as CallerWheelPickerCaller and bound from R.id.wheel_date_picker_year.
	 */
	@NonNull
	public final CallerWheelPickerCaller wheelDatePickerYear;

	@NonNull
	public final TextView wheelDatePickerYearTv;

	@NonNull
	public final CallerWheelMonthPicker wheelDatePickerMonth;

	@NonNull
	public final TextView wheelDatePickerMonthTv;

	/**
	 * The parameter order is root, day, day text, month, month text, year, year text, which
	 * differs from the field declaration order. The three TextView parameters are matched only by
	 * position.
	 */
	public ViewWheelDatePickerCallerBinding(@NonNull LinearLayout paramLinearLayout, @NonNull CallerWheelDayPicker paramCallerWheelDayPicker, @NonNull TextView paramTextView, @NonNull CallerWheelMonthPicker paramCallerWheelMonthPicker, @NonNull TextView paramTextView1, @NonNull CallerWheelPickerCaller paramCallerWheelPickerCaller, @NonNull TextView paramTextView2)
	{
		this.rootView = paramLinearLayout;
		this.wheelDatePickerDay = paramCallerWheelDayPicker;
		this.wheelDatePickerDayTv = paramTextView;
		this.wheelDatePickerMonth = paramCallerWheelMonthPicker;
		this.wheelDatePickerMonthTv = paramTextView1;
		this.wheelDatePickerYear = paramCallerWheelPickerCaller;
		this.wheelDatePickerYearTv = paramTextView2;

	}

	@NonNull
	public static ViewWheelDatePickerCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
	{
		return inflate(paramLayoutInflater, null, false);
	}

	@NonNull
	public static ViewWheelDatePickerCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
	{
		// The parent only supplies layout params. Attaching happens below only when the flag is
		// true, and then the parent must be non-null.
		View localView = paramLayoutInflater.inflate(R.layout.view_wheel_date_picker_caller, paramViewGroup, false);
		if(paramBoolean)
		{
			paramViewGroup.addView(localView);
		}

		return bind(localView);
	}

	@NonNull
	public static ViewWheelDatePickerCallerBinding bind(@NonNull View paramView)
	{

		// Lookups run day, day text, month, month text, year, year text. i is set before each one,
		// so the thrown message names the lookup that failed.
		int i = R.id.wheel_date_picker_day;
		CallerWheelDayPicker localCallerWheelDayPicker = (CallerWheelDayPicker) ViewUtils.findChildView(i, paramView);
		if(localCallerWheelDayPicker != null)
		{
			i = R.id.wheel_date_picker_day_tv;
			TextView localTextView1 = (TextView) ViewUtils.findChildView(i, paramView);
			if(localTextView1 != null)
			{
				i = R.id.wheel_date_picker_month;
				CallerWheelMonthPicker localCallerWheelMonthPicker = (CallerWheelMonthPicker) ViewUtils.findChildView(i, paramView);
				if(localCallerWheelMonthPicker != null)
				{
					i = R.id.wheel_date_picker_month_tv;
					TextView localTextView2 = (TextView) ViewUtils.findChildView(i, paramView);
					if(localTextView2 != null)
					{
						i = R.id.wheel_date_picker_year;
						CallerWheelPickerCaller localCallerWheelPickerCaller = (CallerWheelPickerCaller) ViewUtils.findChildView(i, paramView);
						if(localCallerWheelPickerCaller != null)
						{
							i = R.id.wheel_date_picker_year_tv;
							TextView localTextView3 = (TextView) ViewUtils.findChildView(i, paramView);
							if(localTextView3 != null)
							{

								// The root is cast to LinearLayout only after every child is
								// found, so a wrong root type throws ClassCastException only at
								// that point.
								return new ViewWheelDatePickerCallerBinding((LinearLayout) paramView, localCallerWheelDayPicker,
										localTextView1, localCallerWheelMonthPicker, localTextView2, localCallerWheelPickerCaller, localTextView3);
							}
						}
					}
				}
			}
		}

		// Example: if the day and month views are found but wheel_date_picker_year is null, i
		// stays at R.id.wheel_date_picker_year and wheel_date_picker_year_tv is never looked up.
		String resourceName = paramView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return this.rootView;
	}
}
