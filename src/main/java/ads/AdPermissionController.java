package ads;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * Returns true for every permission query, so the SDK may use each of these device capabilities.
 */
public final class AdPermissionController extends TTCustomController {

    @Override
    public final boolean isCanUseAndroidId() {
        return true;
    }

    @Override
    public final boolean isCanUseLocation() {
        return true;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return true;
    }

    @Override
    public final boolean isCanUseWifiState() {
        return true;
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return true;
    }
}
