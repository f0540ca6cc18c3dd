// Stand-in for the Pangle/CSJ ads SDK (com.bytedance.sdk.openadsdk.AdSlot): which ad unit to load.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public String codeId;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public AdSlot build() { return slot; }
    }
}
