package com.example.easycalendar.models

/**
 * One entry of the "more apps" list, read from the remote-config JSON.
 */
data class FamilyAppsModel(
    val appName: String,
    val shortDescription: String,
    val appImageLink: String,
    val appPackageName: String,
    val appPlayStoreLink: String
)
