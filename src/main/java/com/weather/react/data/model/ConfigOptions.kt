/*
 * Holds the lists of string choices from a config reply, one list per JSON key, filled by Gson.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * leaving an empty list for any key missing from the JSON.
 */
data class ConfigOptions(
    @SerializedName("roles") val roles: List<String> = emptyList(),
    @SerializedName("occupations") val occupations: List<String> = emptyList(),
    @SerializedName("relationshipStatuses") val relationshipStatuses: List<String> = emptyList(),
    @SerializedName("bodyTypes") val bodyTypes: List<String> = emptyList(),
    @SerializedName("mbtiTypes") val mbtiTypes: List<String> = emptyList(),
    @SerializedName("zodiacSigns") val zodiacSigns: List<String> = emptyList(),
    @SerializedName("educations") val educations: List<String> = emptyList(),
    @SerializedName("purposes") val purposes: List<String> = emptyList(),
    @SerializedName("sportsTypes") val sportsTypes: List<String> = emptyList(),
    @SerializedName("entertainmentTypes") val entertainmentTypes: List<String> = emptyList()
)
