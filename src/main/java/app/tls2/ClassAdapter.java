/*
 * Exposes OkHttp's Android socket adapter for one SSL socket class.
 */
package app.tls2;

public final class ClassAdapter extends okhttp3.internal.platform.android.AndroidSocketAdapter {
    public static final int UNSET_VERSION = 0;

    public ClassAdapter(Class cls) {
        super(cls);
    }
}
