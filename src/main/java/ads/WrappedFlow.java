package ads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * 包装上游流，收集时经由 ChangePhoneCallbackRef 转发
 */
public final class WrappedFlow implements i6.h {
    public final i6.h upstream;

    public WrappedFlow(final i6.h source) {
        this.upstream = source;
    }

    @Override
    public final Object collect(final i6.i_2 collector, final Continuation c) {
        // Each collect wraps the downstream collector in its own new instance.
        ChangePhoneCallbackRef mapper = new ChangePhoneCallbackRef(collector, 0);
        Object result = this.upstream.collect(mapper, c);
        // The suspension marker is passed through so the caller suspends. A finished collect
        // returns Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        return Unit.INSTANCE;
    }
}
