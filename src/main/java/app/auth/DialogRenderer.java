/*
 * Restarts one of six composables with the arguments it captured. Compose calls invoke with a
 * Composer and an int, the action id picks the target, and the stored subject, extra, flag and
 * changed mask are cast and passed along. The targets are the WeChat sign-in button, a photo
 * bubble, a share platform button, a report type option, the version update dialog and a
 * blocked-profile view. The int argument is never read, and each branch returns Unit.
 */
package app.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.actions.MessageBubbleViewKt;

import com.weather.react.data.model.MessagePhoto;
import com.weather.react.data.model.ReportTypeConfig;
import com.weather.react.data.model.VersionCheckResponse;
import com.weather.react.viewmodel.AuthViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import report.ui.ReportComponentsKt;

import ui.membership.Platform;
import ui.membership.SocialShareSubmitScreenKt;

import ui.userprofile.UserProfileBlockedView;

import update.VersionUpdateDialogKt;

public final class DialogRenderer implements Function2 {
    public final int action;
    public final Object subject;
    public final boolean flag;
    public final Object extra;
    public final int changed;

    /**
     * General constructor: the last parameter is the action id and the fourth is the changed mask,
     * so the two ints must not be swapped.
     */
    public DialogRenderer(Object object, boolean bl, Object object2, int n, int n2) {
        this.action = n2;
        this.subject = object;
        this.flag = bl;
        this.extra = object2;
        this.changed = n;
    }

    /**
     * Used when the subject is a function. The boolean comes first here, but the fields end up
     * laid out exactly as with the other constructor.
     */
    public DialogRenderer(boolean bl, Function function, Object object, int n, int n2) {
        this.action = n2;
        this.flag = bl;
        this.subject = function;
        this.extra = object;
        this.changed = n;
    }

    /**
     * The first argument is the Composer that drives recomposition; the second is ignored, so the
     * changed flags always come from the stored mask.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        // The action id selects which composable this instance recomposes.
        switch (this.action) {
            case 0: {
                Function1 onResult = (Function1) this.subject;
                AuthViewModel authViewModel = (AuthViewModel) this.extra;
                Composer composer = (Composer) object;
                // Bit 0 of the stored mask is set and the result goes through updateChangedFlags,
                // giving the flags the restarted call receives; every branch repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WechatSignInButtonKt.WechatSignInButton(this.flag, onResult, authViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                MessagePhoto messagePhoto = (MessagePhoto) this.subject;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) object;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The flag sits between the photo and the modifier in this call, unlike the
                // platform and report branches, where it sits between the subject and the
                // callback.
                MessageBubbleViewKt.FlashPhotoBubble(messagePhoto, this.flag, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Platform platform = (Platform) this.subject;
                Function0 onClick = (Function0) this.extra;
                Composer composer = (Composer) object;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialShareSubmitScreenKt.PlatformButton(platform, this.flag, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                ReportTypeConfig reportTypeConfig = (ReportTypeConfig) this.subject;
                Function0 onClick = (Function0) this.extra;
                Composer composer = (Composer) object;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReportComponentsKt.ReportTypeOption(reportTypeConfig, this.flag, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                VersionCheckResponse versionCheckResponse = (VersionCheckResponse) this.subject;
                Function0 onDismiss = (Function0) this.extra;
                Composer composer = (Composer) object;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VersionUpdateDialogKt.VersionUpdateDialog(versionCheckResponse, this.flag, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every id above 4 comes here, with subject as the click callback and extra as the
            // modifier. Content takes the modifier first and the flag third, so the order differs
            // from the other branches.
            default: {
                Function0 onClick = (Function0) this.subject;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) object;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserProfileBlockedView.Content(modifier, onClick, this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
