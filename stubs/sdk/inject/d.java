// Stand-in for the Alipay SDK's sequence record (decompiled as inject.d): kind ("NP" normal, "EX" error),
// time, device info, sequence number and format tag.
package inject;

public final class d {
    public final String kind;
    public final long time;
    public final f0.b info;
    public final short seq;
    public final z2.a_2 format;

    private d(String kind, long time, f0.b info, short seq, z2.a_2 format) {
        this.kind = kind;
        this.time = time;
        this.info = info;
        this.seq = seq;
        this.format = format;
    }

    public static d b(String kind, long time, f0.b info, short seq, z2.a_2 format) {
        return new d(kind, time, info, seq, format);
    }
}
