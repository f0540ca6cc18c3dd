/*
 * Zero-argument callback that adds or removes a photo's id in the Set held by a MutableState,
 * using the selected flag captured at construction to pick the direction. SetsKt.plus and minus
 * build new sets, so each change stores a fresh Set instead of mutating the current one.
 */
package app.ui.actions;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.core.ToastManager;

import com.weather.react.data.model.UserPhoto;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class TogglePhotoSelection implements Function0<Unit> {

  public final boolean selected;
  
  public final UserPhoto photo;
  
  public final Context context;
  
  public final MutableState selection;

  public TogglePhotoSelection(
      boolean selected, 
      UserPhoto photo, 
      Context context, 
      MutableState selection
      ) {
    this.selected  = selected;
    this.photo     = photo;
    this.context   = context;
    this.selection = selection;

  }

  @Override
  public final Unit invoke() {
    boolean isSelected = selected;
    UserPhoto photo = this.photo;
    MutableState selection = this.selection;

    if(isSelected) {
      selection.setValue(SetsKt.minus((Set) selection.getValue(), photo.getId()));
    }else {
      // With 5 ids the id is added, making 6; with 6 or more a toast is shown and the set is left
      // as is.
      int size = ((Set) selection.getValue()).size();
      // At most six photos can be selected.
      if (size >= 6) {
        ToastManager.showInfo(context, "最多选择6张图片");
      }else {
        Set selectedSet = (Set)selection.getValue();
        selection.setValue(SetsKt.plus(selectedSet, photo.getId()));
      }
    }

    return Unit.INSTANCE;
  }
}
