// Stand-in for the Pangle/CSJ mediation layer (GroMore): what the mediation knows of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
