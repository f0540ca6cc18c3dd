/*
 * Creates a GmsLogger tagged ModelFileHelper when the class initializes, without keeping it.
 */
package modelfile;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelFileHelper {
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
