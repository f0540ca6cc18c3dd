/*
 * Wraps a SeenFlagStore in a pblv subclass and keeps it in one final field.
 */
package app.analytics;

import ms.bz.bd.c.Pgl.pblv;

/**
 * Holds a SeenFlagStore.
 */
public final class StoreHolder extends pblv {

    public final SeenFlagStore store;

    public StoreHolder(SeenFlagStore store) {
        this.store = store;
    }
}
