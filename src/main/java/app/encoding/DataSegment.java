package app.encoding;

import b3.m;

// An element of the output segment sequence.
// Each DataSegment references a slice [start, start+size) of the encoder's string
// and carries the mode and the charset index.

public final class DataSegment {
    public final d2.b holder;
    /** The mode of this segment */
    public final o3.b mode;
    public final int start;
    /**
     * Selects the entry in the charset table; only BYTE and ECI segments read it.
     */
    public final int index;
    public final int size;

    public DataSegment(d2.b holder, o3.b mode, int start, int index, int size) {
        this.holder = holder;
        this.mode = mode;
        this.start = start;
        this.index = index;
        this.size = size;
    }

    // Byte length of the slice in its charset for BYTE segments, else the character count.
    public final int countValue() {
        o3.b mode = this.mode;
        int size = this.size;
        // BYTE counts encoded bytes, so one character may count as several. Other modes count
        // characters.
        if (mode == o3.b.BYTE) {
            m encoder = (m) holder.d_3;
            m3.c_2 charsets = (m3.c_2) encoder.c;
            String text = (String) encoder.b_3;
            // The slice [start, start+size) must lie inside the text, or substring throws.
            String s = text.substring(start, size + start);
            return s.getBytes(charsets.a[index].charset()).length;
        }
        return size;
    }

    @Override
    public final String toString() {
        m encoder = (m) holder.d_3;
        StringBuilder builder = new StringBuilder();
        o3.b mode = this.mode;
        builder.append(mode);
        builder.append('(');
        // ECI segments print the charset name, so start and size are not read.
        if (mode == o3.b.ECI) {
            m3.c_2 charsets = (m3.c_2) encoder.c;
            builder.append(charsets.a[index].charset().displayName());
        } else {
            String text = (String) encoder.b_3;
            String s = text.substring(start, size + start);
            // Non-printable characters are shown as '.'
            StringBuilder printable = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Only ' ' through '~' passes through unchanged. Tabs, newlines and all non-ASCII
                // characters print as '.'.
                if (s.charAt(i) >= ' ' && s.charAt(i) <= '~') {
                    printable.append(s.charAt(i));
                } else {
                    printable.append('.');
                }
            }
            builder.append(printable.toString());
        }
        return builder.append(')').toString();
    }
}
