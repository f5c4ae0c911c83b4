/*
 * Wraps the tab_item_caller layout: a RelativeLayout root with one icon. inflate builds the tree
 * and passes it to bind, which finds the icon and returns a holder, or throws naming the ID when
 * it is absent.
 */
package com.dalvodex.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.card.R;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class TabItemCallerBinding implements BindingRoot
{
	@NonNull
	public final RelativeLayout rootView;

	/**
	 * Bound from R.id.tabIcon, not from an ID named icon.
	 */
	@NonNull
	public final ImageView icon;

	public TabItemCallerBinding(@NonNull RelativeLayout paramRelativeLayout, @NonNull ImageView paramImageView)
	{
		this.rootView = paramRelativeLayout;
		this.icon = paramImageView;

	}

	@NonNull
	public static TabItemCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
	{
		return inflate(paramLayoutInflater, null, false);
	}

	@NonNull
	public static TabItemCallerBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
	{
		// With attachToRoot false, the parent only supplies layout params. A true flag requires a
		// non-null parent for addView.
		View localView = paramLayoutInflater.inflate(R.layout.tab_item_caller, paramViewGroup, false);
		if(paramBoolean)
		{
			paramViewGroup.addView(localView);
		}

		return bind(localView);
	}

	@NonNull
	public static TabItemCallerBinding bind(@NonNull View paramView)
	{

		int i = R.id.tabIcon;
		ImageView localImageView = (ImageView) ViewUtils.findChildView(i, paramView);
		if(localImageView != null)
		{

			// The root is cast to RelativeLayout only after the icon is found.
			return new TabItemCallerBinding((RelativeLayout) paramView, localImageView);
		}

		String resourceName = paramView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	@NonNull
	public RelativeLayout getRoot()
	{
		return this.rootView;
	}
}
