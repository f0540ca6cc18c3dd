// Stand-in for the Alipay SDK's record-format tag (decompiled as z2.a_2): the format version a record is written in.
package z2;

public final class a_2 {
    public final int version;

    public a_2(int version) {
        this.version = version;
    }
}
