/*
 * A success state that carries incognito visit settings; toString labels it simply as Success.
 */
package app.state

import com.weather.react.data.model.IncognitoVisitSettingsResponse

data class IncognitoSettingsSuccess(val settings: IncognitoVisitSettingsResponse) : ItemTypeProvider() {
    override fun toString(): String = "Success(settings=$settings)"
}
