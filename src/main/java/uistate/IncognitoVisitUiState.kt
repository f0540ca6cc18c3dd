package uistate

/** Result of saving the incognito-visit switch (ScreenLambdaC kind 2). */
sealed class IncognitoVisitUiState {
    object Saving : IncognitoVisitUiState()
    data class Success(val enabled: Boolean) : IncognitoVisitUiState()
    data class Error(val message: String) : IncognitoVisitUiState()
}
