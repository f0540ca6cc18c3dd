// Stand-in for the Alipay SDK's device-info field of a sequence record (decompiled as f0.b): the text it was given.
package f0;

public final class b {
    public final String value;

    public b(String value) {
        this.value = value == null ? "" : value;
    }
}
