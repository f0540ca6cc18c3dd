// Stand-in for the OPPO/Heytap push SDK's message dispatcher (decompiled as s3.c_2), which no registry
// serves: parsers (c) turn an incoming intent into a message, processors (b) take each one. None are
// registered unless a test adds them; push counts as supported only where Heytap's push service is installed.
package s3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.heytap.msp.push.mode.BaseMode;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class c_2 {
    public interface Parser {
        BaseMode a(Context context, Intent intent, int type);
    }

    /** a: 0 takes callback results (4105), any other value data messages (4103). */
    public static final class Processor {
        public final int a;
        public final Consumer<BaseMode> onResult;

        public Processor(int a, Consumer<BaseMode> onResult) {
            this.a = a;
            this.onResult = onResult;
        }
    }

    public static final c_2 a = new c_2();
    public final List<Parser> c = new CopyOnWriteArrayList<>();
    public final List<Processor> b = new CopyOnWriteArrayList<>();

    public boolean j(Context context) {
        for (String service : new String[]{"com.heytap.mcs", "com.coloros.mcs"}) {
            try {
                context.getPackageManager().getPackageInfo(service, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
