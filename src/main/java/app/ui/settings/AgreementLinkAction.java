/*
 * A zero-argument callback that opens one of the legal documents by passing a title and a web
 * address to the captured link handler. The document is chosen by $r8$classId, which is fixed at
 * construction.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgreementLinkAction implements Function0 {

    public final int $r8$classId;
    public final Function2 $onLinkClick;

    public AgreementLinkAction(Function2 function2, int i) {
        this.$r8$classId = i;
        this.$onLinkClick = function2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 sends the user agreement and case 1 the privacy policy. Case 2 (personal
        // information collection list) and every other id (third-party sharing list) reuse the
        // privacy policy address under a different title. For example, id 7 falls through to the
        // default branch.
        switch (this.$r8$classId) {
            case 0:
                this.$onLinkClick.invoke("用户协议", "https://site.example/docs/agreement_user?from=app");
                return Unit.INSTANCE;
            case 1:
                this.$onLinkClick.invoke("隐私政策", "https://site.example/docs/agreement_private?from=app");
                return Unit.INSTANCE;
            case 2:
                this.$onLinkClick.invoke("个人信息收集清单", "https://site.example/docs/agreement_private?from=app");
                return Unit.INSTANCE;
            default:
                this.$onLinkClick.invoke("第三方信息共享清单", "https://site.example/docs/agreement_private?from=app");
                return Unit.INSTANCE;
        }
    }
}
