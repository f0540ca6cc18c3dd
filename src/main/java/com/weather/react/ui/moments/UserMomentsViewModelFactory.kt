/*
 * Builds a UserMomentsViewModel for the given user id; asking for any other class throws
 * IllegalArgumentException. That view model starts its loads in its constructor, so creating it
 * through this factory starts the fetches.
 */
package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** 用户瞬间 ViewModel Factory */
class UserMomentsViewModelFactory(
  userId: String
) : ViewModelProvider.Factory {
  val userId: String
  init {
    this.userId = userId
  }
  override fun <T: ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(UserMomentsViewModel::class.java)) {
      return  (UserMomentsViewModel(userId)) as T
    }
    throw java.lang.IllegalArgumentException("Unknown ViewModel class")
  }
}
