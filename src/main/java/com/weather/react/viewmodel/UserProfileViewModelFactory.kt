/*
 * Builds a UserProfileViewModel for the given userId when a ViewModelProvider asks for one, and
 * rejects any other class.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@StabilityInferred(parameters = 1)
class UserProfileViewModelFactory(
    private val userId: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself still yields a
        // UserProfileViewModel.
        if (modelClass.isAssignableFrom(UserProfileViewModel::class.java)) {
            return UserProfileViewModel(userId) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    } 
    
}
