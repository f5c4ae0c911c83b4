package com.example.easycalendar.models

/**
 * A row of the tab-bar customizer. viewType is 222 for a header row and 111 for a tab; img1 is a
 * drawable resource id. isEnable is false for tabs that cannot be hidden or moved.
 */
data class CustomizeTabBarModelNew(
    var viewType: Int,
    var img1: Int,
    var title: String,
    var isEnable: Boolean,
    var isShow: Boolean
)
