/*
 * Packs many small callbacks into one Function0, where the id fixed at construction picks what
 * invoke writes into the shared MutableState. Ids 4, 6, 10, 11, 15, 21, 24 and 25 write TRUE, and
 * ids 1 and 2 write null. Ids 14 and 28, and any id not listed, flip the current Boolean. Every
 * other id from 0 to 28 writes FALSE. The state object belongs to whoever built the callback, so
 * the write through setValue is how a click reaches the screen.
 */
package app.photos;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagToggle implements Function0 {
    /**
     * Selects the branch in invoke and never changes, so one instance performs the same action on
     * every call.
     */
    public final int id;
    /**
     * This holder is written by every branch, and the flipping branches read it first, so for them
     * it must already hold a non-null Boolean.
     */
    public final MutableState state;

    public FlagToggle(int id, MutableState state) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each case returns right after its single write, so no case falls through into the next.
        switch (id) {
    case 0: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    // Ids 1 and 2 store null rather than a Boolean; if the same state later reaches a flipping id,
    // unboxing that null throws NullPointerException.
    case 1: {
        state.setValue(null);
        return Unit.INSTANCE;
    }
    case 2: {
        state.setValue(null);
        return Unit.INSTANCE;
    }
    case 3: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 4: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 5: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 6: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 7: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 8: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 9: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 10: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 11: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 12: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 13: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    // Reads the current value and stores its negation, so two calls restore the start value: FALSE
    // becomes TRUE, then FALSE again.
    case 14: {
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
    case 15: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 16: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 17: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 18: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 19: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 20: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 21: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 22: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 23: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 24: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 25: {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 26: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 27: {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 28: {
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
    // Any id outside 0 to 28, negative ones included, lands here and flips the value the same way
    // ids 14 and 28 do.
    default: {
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
    }
}
