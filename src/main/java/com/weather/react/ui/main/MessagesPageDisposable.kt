/*
 * An effect result that only keeps a reference to the conversations view model; its dispose is
 * empty, so leaving the effect releases nothing.
 */
package com.weather.react.ui.main

import androidx.compose.runtime.DisposableEffectResult
import com.weather.react.viewmodel.ConversationsViewModel

public final class MessagesPageDisposable(conversationsViewModel: ConversationsViewModel) : DisposableEffectResult {
  public final val conversationsViewModel: ConversationsViewModel

  init {
    this.conversationsViewModel = conversationsViewModel;
  }

  override fun dispose() {
  }
}
