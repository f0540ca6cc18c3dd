package ads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 包装上游流，收集时经由 SettingsCollector 转发
 */
public final class WrappedFlow implements Flow<ThemeMode> {
    public final Flow upstream;

    public WrappedFlow(final Flow source) {
        this.upstream = source;
    }

    @Override
    public final Object collect(final FlowCollector<? super ThemeMode> collector, final Continuation<? super Unit> c) {
        // Each collect wraps the downstream collector in its own new instance.
        SettingsCollector mapper = new SettingsCollector(collector, 0);
        Object result = this.upstream.collect(mapper, c);
        // The suspension marker is passed through so the caller suspends. A finished collect
        // returns Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        return Unit.INSTANCE;
    }
}
