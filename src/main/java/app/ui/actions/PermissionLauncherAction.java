/*
 * Zero-argument callback that clears the pending state to FALSE and then launches a coroutine in
 * the captured scope. Kind 0 launches a PhotoPickerCoroutine and any other kind an
 * ImagePickCoroutine, each built from the photo launcher, the file launcher and the context.
 * invoke returns as soon as the coroutine is launched and does not wait for it.
 */
package app.ui.actions;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PermissionLauncherAction implements Function0<Unit> {

  public final CoroutineScope scope;
  
  public final Context context;
  
  public final ManagedActivityResultLauncher fileLauncher;
  
  public final MutableState pending;

  public final ManagedActivityResultLauncher photoLauncher;

  public final int kind;

  public PermissionLauncherAction(
      CoroutineScope scope,
      MutableState pending,
      ManagedActivityResultLauncher photoLauncher,
      ManagedActivityResultLauncher fileLauncher,
      Context context,
          int kind
      ) {
        this.kind = kind;
    this.scope         = scope;
    this.pending       = pending;
    this.photoLauncher = photoLauncher;
    this.fileLauncher  = fileLauncher;
    this.context       = context;

  }

  @Override
  public final Unit invoke() {
      switch (kind) {
          case 0: {
              Boolean falseValue = Boolean.FALSE;
              // Cleared before launch, so pending is already FALSE when invoke returns, whatever
              // the coroutine later does.
              pending.setValue(falseValue);
              PhotoPickerCoroutine block = new PhotoPickerCoroutine(
                      photoLauncher,
                      fileLauncher,
                      context
              );
              // EmptyCoroutineContext adds nothing, so the block runs with the scope's own
              // context, and CoroutineStart.DEFAULT schedules it at once.
              BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
              return Unit.INSTANCE;
          }
          default: {
              Boolean falseValue = Boolean.FALSE;
              pending.setValue(falseValue);
              ImagePickCoroutine block = new ImagePickCoroutine(
                      photoLauncher,
                      fileLauncher,
                      context
              );
              BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
              return Unit.INSTANCE;
          }
      }
  }
}
