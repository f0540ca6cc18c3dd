/*
 * Click callback for a visitor entry that gates opening a user by list position. Each invoke reads
 * the current app config from the AppConfigManager singleton and takes its free-user limit.
 * Members, and entries below the limit, go through to onUserSelected with the visitor's user id.
 * Other entries get a warning toast that carries onJoinMembership. The two variants run the same
 * steps and differ only in the toast text.
 */
package app.ui.main;

import android.content.Context;

import app.core.ToastManager;

import com.weather.react.data.model.AppConfigResponse;
import com.weather.react.data.model.VisitorItem;
import com.weather.react.managers.AppConfigManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VisitorLimitCheck implements Function0 {
    public final int variant;
    public final boolean isMember;
    /**
     * Compared against the limit: with limit 5, positions 0 to 4 pass and 5 onward are gated for
     * non-members.
     */
    public final int position;
    public final Context context;
    public final Function0 onJoinMembership;
    public final Function1 onUserSelected;
    public final VisitorItem visitorItem;

    public VisitorLimitCheck(boolean isMember, int position, Context context, Function0 onJoinMembership, Function1 onUserSelected, VisitorItem visitorItem, int variant) {
        this.variant = variant;
        this.isMember = isMember;
        this.position = position;
        this.context = context;
        this.onJoinMembership = onJoinMembership;
        this.onUserSelected = onUserSelected;
        this.visitorItem = visitorItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The config is read at click time, not when the row was built, so a limit loaded
                // later still applies. A null config falls back as below.
                AppConfigResponse appConfig = (AppConfigResponse) AppConfigManager.Companion.getInstance().getConfig().getValue();
                Integer freeUserVisitorLimit;
                int limit;
                // Free users may open entries up to the configured limit, 5 when none is configured
                if (appConfig != null && (freeUserVisitorLimit = appConfig.getFreeUserVisitorLimit()) != null) {
                    limit = freeUserVisitorLimit;
                } else {
                    limit = 5;
                }
                // Members pass at any position, while a configured limit of 0 gates every
                // non-negative position for non-members.
                if (!this.isMember && this.position >= limit) {
                    // onJoinMembership is handed to ToastManager rather than called here, so
                    // whether it runs depends on the toast.
                    ToastManager.showWarning(this.context, "查看更多记录需开通会员", 1000L, true, this.onJoinMembership);
                } else {
                    String id = this.visitorItem.getUser().getId();
                    this.onUserSelected.invoke(id);
                }
                return Unit.INSTANCE;
            }
            default: {
                AppConfigResponse appConfig = (AppConfigResponse) AppConfigManager.Companion.getInstance().getConfig().getValue();
                Integer freeUserVisitorLimit;
                int limit;
                if (appConfig != null && (freeUserVisitorLimit = appConfig.getFreeUserVisitorLimit()) != null) {
                    limit = freeUserVisitorLimit;
                } else {
                    limit = 5;
                }
                if (!this.isMember && this.position >= limit) {
                    ToastManager.showWarning(this.context, "查看更多访客需开通会员", 1000L, true, this.onJoinMembership);
                } else {
                    String id = this.visitorItem.getUser().getId();
                    this.onUserSelected.invoke(id);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
