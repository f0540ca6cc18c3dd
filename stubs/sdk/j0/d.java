// Stand-in for the Alipay SDK's sequence lock (decompiled as j0.d): callers synchronize on this class.
package j0;

public final class d {
    private d() {
    }
}
