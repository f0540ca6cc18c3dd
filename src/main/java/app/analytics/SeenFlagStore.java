package app.analytics;

import ms.bz.bd.c.Pgl.pblv;

/**
 * Marks keys as set by storing "1" under them.
 */
public final class SeenFlagStore extends pblv.pgla {

    public final void b(String key) {
        // A repeat call for a key overwrites the same entry, with no duplicate.
        i.put(key, "1");
    }
}
