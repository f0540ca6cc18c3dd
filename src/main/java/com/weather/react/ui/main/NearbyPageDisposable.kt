/*
 * An effect result that removes the stored observer from the stored owner's lifecycle when the
 * composition disposes it, so the observer gets no lifecycle events after the effect leaves.
 */
package com.weather.react.ui.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.c_2

public final class NearbyPageDisposable(lifecycleOwner: LifecycleOwner, observer: c_2) : DisposableEffectResult {
  public final val lifecycleOwner: LifecycleOwner
  public final val observer: c_2

  init {
    this.lifecycleOwner = lifecycleOwner;
    this.observer = observer;
  }

  override fun dispose() {
    this.lifecycleOwner.lifecycle.removeObserver(this.observer);
  }
}
