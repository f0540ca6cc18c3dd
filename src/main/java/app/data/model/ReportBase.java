/*
 * Abstract subclass of pgla that adds two static methods and one instance method, all with empty
 * bodies.
 */
package app.data.model;

import com.volcengine.mobsecBiz.matrix.pgla;

public abstract class ReportBase extends pgla {

    public static final void Louis() {
    }

    public static final void Zeoy() {
    }

    public strictfp void Francies() {
    }
}
