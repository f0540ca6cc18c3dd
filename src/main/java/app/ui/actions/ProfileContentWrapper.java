/*
 * One Function2 class standing in for five composable content lambdas. kind chooses which
 * composable invoke calls, and the stored value, flag, click callback, second argument and changed
 * flags are passed to it on the given composer. The types held in value and argument2 change with
 * kind, so each constructor must pair them with a matching kind for the casts in invoke to hold.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.main.VisitorsPageKt;

import com.weather.react.data.model.AdViewStats;
import com.weather.react.viewmodel.ProfileViewsViewModel;
import com.weather.react.viewmodel.VisitorsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.membership.AdViewHistoryScreenKt;
import ui.nearby.MoreFiltersKt;

public final class ProfileContentWrapper implements Function2 {

  public final int argument;

  /**
   * First argument of the chosen composable: a List for kind 0, ProfileViewsViewModel for 1,
   * VisitorsViewModel for 2, AdViewStats for 3 and the chip text for any other kind.
   */
  public final Object value;
  public final int kind;
  public final boolean flag;
  /**
   * A Function1 for kinds 0 to 2; a Modifier for kind 3 and the default branch.
   */
  public final Object argument2;

  public final Function0 onClick;

  public ProfileContentWrapper(
          boolean flag,
          String text,
          Function0 onClick,
          Modifier modifier,
          int changedFlags
  ) {
    // Kind 4 falls to the default branch, which draws AppFilterChip.
    this.kind = 4;
    this.value = text;
    this.flag = flag;
    this.onClick = onClick;
    this.argument = changedFlags;
    this.argument2 = modifier;
  }

  public ProfileContentWrapper(
          List list,
          boolean flag,
          Function1 function,
          Function0 function0,
          int changedFlags
  ) {
    // Kind 0 routes the list to photosSwiperStackView.
    this.kind = 0;
    this.value = list;
    this.flag = flag;
    this.argument2 = function;
    this.onClick = function0;
    this.argument = changedFlags;
  }

  public ProfileContentWrapper(
          Object value,
          boolean flag,
          Function0 onClick,
          Object argument2,
          int changedFlags,
          int kind
  ) {
    this.kind = kind;
    this.flag = flag;
    this.value = value;
    this.onClick = onClick;
    this.argument2 = argument2;
    this.argument = changedFlags;
  }

  // Recomposes the content selected by kind with the stored arguments.
  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (kind) {
      case 1: {
        ProfileViewsViewModel viewModel = (ProfileViewsViewModel) value;
        Function1 selectedTab = (Function1) argument2;
        // Every branch sets the lowest bit of the stored flags before updateChangedFlags, e.g.
        // stored 4 becomes 5; the changed argument of invoke is not used.
        int flags = RecomposeScopeImplKt.updateChangedFlags(argument | 1);
        VisitorsPageKt.ProfileViewsListView(viewModel, flag, onClick, selectedTab, (Composer) composer, flags);
        break;
      }
      case 0: {
        List list = (List) value;
        Function1 selectedTab = (Function1) argument2;
        int flags = RecomposeScopeImplKt.updateChangedFlags(argument | 1);
        // Here the Function1 comes before onClick, unlike the two visitor list views, which take
        // onClick first.
        MessageBubbleViewKt.photosSwiperStackView(list, flag, selectedTab, onClick, (Composer) composer, flags);
        break;
      }
      case 2: {
        VisitorsViewModel visitorVm = (VisitorsViewModel) value;
        Function1 selectedTab = (Function1) argument2;
        int flags = RecomposeScopeImplKt.updateChangedFlags(argument | 1);
        VisitorsPageKt.VisitorsListView(visitorVm, flag, onClick, selectedTab, (Composer) composer, flags);
        break;
      }
      case 3: {
        AdViewStats stats = (AdViewStats) value;
        Modifier modifier = (Modifier) argument2;
        int flags = RecomposeScopeImplKt.updateChangedFlags(argument | 1);
        AdViewHistoryScreenKt.StatsCard(stats, flag, onClick, modifier, (Composer) composer, flags);
        break;
      }
      default: {
        String text = (String) value;
        Modifier modifier = (Modifier) argument2;
        int flags = RecomposeScopeImplKt.updateChangedFlags(argument | 1);
        MoreFiltersKt.AppFilterChip(flag, text, onClick, modifier, (Composer) composer, flags, 0);
        break;
      }
    }

    return Unit.INSTANCE;
  }
}
