package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.volcengine.mobsecBiz.matrix.pgla;

import ms.bz.bd.c.Pgl.p0_2;
import ms.bz.bd.c.Pgl.pblz;
import ms.bz.bd.c.Pgl.q0_2;

/**
 * Forwards non-empty labels to the SDK's event sink while an id is configured.
 */
public final class EventReporter implements q0_2.pgla {

    public final p0_2 config;

    public EventReporter(p0_2 config) {
        this.config = config;
    }

    @Override
    public final void a(String label) {
        // Event type 0x02000001 = 33554433
        if (config.a != -1L && !TextUtils.isEmpty(label)) {
            // Nothing is sent while config.a is -1 or the label is null or empty. The id and
            // context are read fresh on each call.
            long id = config.a;
            Context context = config.b;
            SparseArray array = pblz.a;
            pgla.a(0x02000001, 0, id, label, context);
        }
    }
}
