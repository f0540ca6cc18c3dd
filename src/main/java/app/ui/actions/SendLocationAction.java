/*
 * Serves two roles chosen by constructor. Built from a ChatDetailViewModel and a sending state, it
 * is the three-argument send callback: it marks the view model as sending and launches a
 * SendMessageLambda with the coordinates, unless a send is already running. Built from location,
 * onSend, onDismiss and address states, it is the zero-argument action that forwards the picked
 * point and address to onSend and then dismisses.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.state.SendMessageLambda;

import com.weather.react.viewmodel.ChatDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.amap.api.maps.model.LatLng;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SendLocationAction implements Function3<Object, Object, Object, Unit>, Function0<Unit> {

  public final MutableState sending;
  
  public final ChatDetailViewModel viewModel;

  // The location picker's send button (invoke()): the picked point, the chat's onSend, close.
  public final MutableState location;
  public final Function3 onSend;
  public final Function0 onDismiss;
  public final MutableState address;

  /**
   * Leaves the Function0 fields null, so only the three-argument invoke may be called on this
   * instance.
   */
  public SendLocationAction(ChatDetailViewModel viewModel, MutableState sending) {
    this.viewModel = viewModel;
    this.sending = sending;
    this.location = null;
    this.onSend = null;
    this.onDismiss = null;
    this.address = null;
  }

  /**
   * Leaves viewModel and sending null, so only the zero-argument invoke may be called.
   */
  public SendLocationAction(MutableState location, Function3 onSend, Function0 onDismiss, MutableState address) {
    this.viewModel = null;
    this.sending = null;
    this.location = location;
    this.onSend = onSend;
    this.onDismiss = onDismiss;
    this.address = address;
  }

  @Override
  public final Unit invoke() {
    LatLng picked = (LatLng) location.getValue();
    // The button is enabled only with a picked point; the address may still be null.
    if (picked != null) {
      // Coordinates are boxed to Double, the form the three-argument invoke unboxes.
      onSend.invoke(picked.latitude, picked.longitude, address.getValue());
      onDismiss.invoke();
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Unit invoke(Object latitude, Object longitude, Object address) {
    double lat = (Double) latitude;
    double lng = (Double) longitude;
    String addr = (String) address;
    ChatDetailViewModel viewModel = this.viewModel;
    MutableStateFlow sendingState = viewModel.getSendingState();
    // Starts sending only when no send is already in progress.
    if (!((Boolean) sendingState.getValue()).booleanValue()) {
      sendingState.setValue(Boolean.TRUE);
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          new SendMessageLambda(viewModel, lat, lng, null));
    }

    // The sending UI state is set to TRUE even when the guard skipped a new send.
    sending.setValue(Boolean.TRUE);
    return Unit.INSTANCE;
  }
}
