// Stand-in for Xiaomi MiPush's tiny-data client (decompiled as app.push.q_2), which no registry serves.
// MiPush never connects here, so uploaded items only wait in pending.
package app.push;

import android.content.Context;
import com.xiaomi.push.hy;
import java.util.ArrayList;
import java.util.List;

public final class q_2 {
    private static final q_2 INSTANCE = new q_2();
    public Context b_3;
    public String c;
    public String channel;
    public final List<hy> pending = new ArrayList<>();

    public static q_2 a() {
        return INSTANCE;
    }

    public static String c(Context context) {
        return context.getPackageName();
    }

    public void f(String channel) {
        this.channel = channel;
    }

    public synchronized void d(hy item) {
        pending.add(item);
    }
}
