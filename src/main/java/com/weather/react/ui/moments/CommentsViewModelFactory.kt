/*
 * Builds a CommentsViewModel for the given moment id on behalf of the view model provider; asking
 * for any other class throws IllegalArgumentException.
 */
package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentsViewModelFactory(
  momentId: String
) : ViewModelProvider.Factory {
  val momentId: String
  init {
    this.momentId = momentId
  }
  override fun <T: ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
      return  (CommentsViewModel(momentId)) as T
    }
    throw java.lang.IllegalArgumentException("Unknown ViewModel class")
  }
}
