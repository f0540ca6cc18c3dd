// Stand-in for the Alipay UTDID SDK's int-to-bytes helper (decompiled as app.membership.ByteArrays):
// the four bytes of an int, high byte first.
package app.membership;

public final class ByteArrays {
    public static byte[] fromInt(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
