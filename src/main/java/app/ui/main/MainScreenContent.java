/*
 * Re-runs the main tab composable with everything captured when its scope was set up: the
 * navigation controller, four view models, three app-level managers or services and the logout
 * callback. Each invoke forwards those nine values unchanged and ignores the flags it is given. It
 * derives fresh flags from the stored changed value instead.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.weather.react.managers.AppConfigManager;
import com.weather.react.managers.VersionManager;
import com.weather.react.services.MembershipService;
import com.weather.react.viewmodel.ConversationsViewModel;
import com.weather.react.viewmodel.NotificationsViewModel;
import com.weather.react.viewmodel.ProfileViewModel;
import com.weather.react.viewmodel.UserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainScreenContent implements Function2 {
    public final NavHostController navController;
    public final ProfileViewModel profileViewModel;
    public final ConversationsViewModel conversationsViewModel;
    public final NotificationsViewModel notificationsViewModel;
    public final UserViewModel userViewModel;
    public final AppConfigManager appConfigManager;
    public final VersionManager versionManager;
    public final MembershipService membershipService;
    public final Function0 onLogout;
    /**
     * Flags from the original MainTab call. Unlike the other fields, this one is transformed
     * before use.
     */
    public final int changed;

    public MainScreenContent(NavHostController navHostController, ProfileViewModel profileViewModel, ConversationsViewModel conversationsViewModel, NotificationsViewModel notificationsViewModel, UserViewModel userViewModel, AppConfigManager appConfigManager, VersionManager versionManager, MembershipService membershipService, Function0 onLogout, int changed) {
        this.navController = navHostController;
        this.profileViewModel = profileViewModel;
        this.conversationsViewModel = conversationsViewModel;
        this.notificationsViewModel = notificationsViewModel;
        this.userViewModel = userViewModel;
        this.appConfigManager = appConfigManager;
        this.versionManager = versionManager;
        this.membershipService = membershipService;
        this.onLogout = onLogout;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The low bit forces MainTab to run rather than skip, and updateChangedFlags then adjusts
        // the per-parameter bits for this re-run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The trailing 0 marks no parameter as defaulted, so all nine values are used exactly as
        // passed, null included.
        MainTabScreenKt.MainTab(this.navController, this.profileViewModel, this.conversationsViewModel, this.notificationsViewModel, this.userViewModel, this.appConfigManager, this.versionManager, this.membershipService, this.onLogout, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
