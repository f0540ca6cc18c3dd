/*
 * Re-runs one of fourteen single-argument composables, chosen by an integer variant, with one
 * captured value and the caller's change mask, in the (Composer, Int) form the Compose runtime
 * uses to re-run a composable's scope. The constructor stores the value untyped, and invoke casts
 * it to the selected composable's parameter type. Variants cover account binding, the maintenance
 * screen, gift card, invite, reward, share, purchase, report and order rows, the QR scanner and a
 * brand pending view.
 */
package app.tasks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.data.model.AppConfigResponse;
import com.weather.react.data.model.GiftCardHistoryItem;
import com.weather.react.data.model.InviteRecordItem;
import com.weather.react.data.model.MembershipPurchase;
import com.weather.react.data.model.MembershipRewardRecord;
import com.weather.react.data.model.Order;
import com.weather.react.data.model.Report;
import com.weather.react.data.model.SocialShareRecord;
import com.weather.react.data.model.AltaTro;
import com.weather.react.data.model.SystemStatus;
import com.weather.react.viewmodel.UserViewModel;

import ui.membership.SocialShareHistoryComposables;
import ui.membership.MembershipUi;
import ui.membership.MembershipStatus;
import ui.membership.MembershipRewardsHistoryScreenKt;
import ui.membership.GiftCardHistoryKt;
import ui.membership.InviteManagementScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.qrcode.QRCodeScannerKt;
import app.ui.settings.MembershipPurchasesScreenKt;
import app.ui.settings.MyReportsScreenKt;
import app.ui.settings.OrdersScreenKt;
import app.ui.maintenance.MaintenanceScreenKt;
import altatro.MyBrandScreenKt;

/**
 * The one value slot holds whatever the chosen variant needs, for instance a List in variant 3 and
 * a Function1 in variant 9.
 */
public final class ComposableValueLambda implements Function2 {
    // Selects which composable is restarted with the captured value.
    public final int variant;
    public final Object value;
    public final int changed;

    /**
     * No type checks happen here; the caller must pair the variant with a value of the type that
     * branch casts to, or invoke throws ClassCastException.
     */
    public ComposableValueLambda(Object value, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch ORs the lowest bit into the mask before updateChangedFlags, forcing the
        // composable to execute its body on this re-run rather than skip.
        switch (this.variant) {
            case 0:
                WechatAccountBindingKt.WechatAccountBinding((UserViewModel) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                MaintenanceScreenKt.MaintenanceContent((SystemStatus) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                GiftCardHistoryKt.HistoryItemCard((GiftCardHistoryItem) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                InviteManagementScreenKt.InviteRecordsSection((List) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                InviteManagementScreenKt.RulesSection((AppConfigResponse) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                InviteManagementScreenKt.InviteRecordCard((InviteRecordItem) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                MembershipRewardsHistoryScreenKt.RewardRecordItem((MembershipRewardRecord) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                MembershipUi.currentMembershipCard((MembershipStatus) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                SocialShareHistoryComposables.ShareRecordItem((SocialShareRecord) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                QRCodeScannerKt.QRCodeScannerScreen((Function1) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                MembershipPurchasesScreenKt.membershipItem((MembershipPurchase) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                MyReportsScreenKt.ReportItem((Report) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                OrdersScreenKt.OrderItem((Order) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any variant other than 0 to 12, such as 13 or a negative number, lands here and
            // casts the value to AltaTro for PendingView.
            default:
                MyBrandScreenKt.PendingView((AltaTro) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
