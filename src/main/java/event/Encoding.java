/*
 * Value type wrapping a required encoding name, equal and hashed by that name alone.
 */
package event;

import androidx.activity.a_2;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // A null name is rejected at construction, so equals and hashCode can read it without
        // checks.
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        // The result is the name's hash xored with 1000003, so equal names always hash equal.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return a_2.r(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
