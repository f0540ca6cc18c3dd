// Stand-in for Xiaomi MiPush's settings notification (decompiled as com.xiaomi.push.it), which no
// registry serves: the extras MiPush's server sent; none arrive here unless a test makes one.
package com.xiaomi.push;

import java.util.HashMap;
import java.util.Map;

public class it {
    public final Map<String, String> extra = new HashMap<>();

    public Map<String, String> a_9() {
        return extra;
    }
}
