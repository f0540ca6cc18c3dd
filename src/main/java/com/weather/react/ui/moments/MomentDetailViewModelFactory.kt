/*
 * Builds a MomentDetailViewModel for the given moment id; asking for any other class throws
 * IllegalArgumentException. That view model starts loading in its constructor, so creating it
 * through this factory starts the fetch.
 */
package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MomentDetailViewModelFactory(
  momentId: String
) : ViewModelProvider.Factory {
  val momentId: String
  init {
    this.momentId = momentId
  }
  override fun <T: ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(MomentDetailViewModel::class.java)) {
      return  (MomentDetailViewModel(momentId)) as T
    }
    throw java.lang.IllegalArgumentException("Unknown ViewModel class")
  }
}
