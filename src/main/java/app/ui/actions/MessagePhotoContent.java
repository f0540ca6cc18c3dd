/*
 * Holds every argument of one MessageBubbleViewKt.photoStackCard call so that Compose can run it
 * again as a Function2. Each invoke replays the call on the supplied composer with the stored
 * photo, selection flag, sizes, elevation, modifier and both click callbacks.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.weather.react.data.model.MessagePhoto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessagePhotoContent implements Function2 {

  /**
   * Changed flags captured from the original call.
   */
  public final int changedFlags;
  
  public final float elevation;
  
  public final float width;
  
  public final float height;
  
  public final boolean selected;
  
  public final Modifier modifier;
  
  public final Function0 onClick;
  
  public final Function0 onLongClick;
  
  public final MessagePhoto photo;

  public MessagePhotoContent(MessagePhoto photo, boolean selected, float width, float height, float elevation, Modifier modifier, Function0 onClick, Function0 onLongClick, int changedFlags) {
    this.photo = photo;
    this.selected = selected;
    this.width = width;
    this.height = height;
    this.elevation = elevation;
    this.modifier = modifier;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changedFlags) {
    Composer composer2 = (Composer) composer;
    // The flags passed to invoke are not used; the stored ones get their lowest bit set before
    // updateChangedFlags, so stored 6 becomes 7.
    int composed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    MessageBubbleViewKt.photoStackCard(this.photo , selected, width, this.height, elevation, this.modifier, onClick, this.onLongClick, composer2, composed1);

    return Unit.INSTANCE;
  }
}
