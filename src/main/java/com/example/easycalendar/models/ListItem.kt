package com.example.easycalendar.models

/**
 * A row of a sectioned event list: ListSectionMonth, ListSectionDay, ListEvent or ListNativeAd.
 */
open class ListItem
