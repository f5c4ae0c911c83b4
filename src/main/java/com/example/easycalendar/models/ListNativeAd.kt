package com.example.easycalendar.models

/**
 * The native-ad row of a sectioned list; it carries no data.
 */
class ListNativeAd : ListItem()
