package app.encoding;

import b3.m;

// One lattice node per (segment-boundary position × active charset). Holds
// a cost (cumulative bits), a back-pointer to the previous node, and
// the encoding choice taken (mode + charset index).

public final class SegmentCostNode {
    /** The encoding mode used by this node's segment. */
    public final o3.b mode;
    /** Start index in the data string (inclusive) for this unit. */
    public final int start;
    /** Number of characters covered by this unit. */
    public final int length;
    /** Total encoded bit length of all segments up to and including this node. */
    public final int bitCount;
    /** Index in the charset table for the charset used to encode this unit. */
    public final int version;
    /** Previous node in the path, for backtracking. */
    public final SegmentCostNode previous;

    // Builds a segment node and accumulates the encoded bit cost.
    public SegmentCostNode(
                    m encodeInput,
                    o3.b mode,
                    int start,
                    int charsetIdx,
                    int length,
                    SegmentCostNode previous,
                    o3.d params
    ) {
        // A BYTE node, or any first node, takes charsetIdx as its version. Any other node inherits
        // the previous version, so a charset chosen by a BYTE node carries through later segments.
        this.mode               = mode;
        this.start              = start;
        // For non-BYTE, unchanged from previous's charset.
        this.version         = (mode != o3.b.BYTE && previous != null) ? previous.version : charsetIdx;
        this.length             = length;
        this.previous        = previous;
        // accumulate
        int cumulativeBits = previous != null ? previous.bitCount : 0;

        // Charset switch: a first BYTE node with a non-default charset, or a
        // charset that differs from the previous node's.
        boolean eciChange = mode == o3.b.BYTE
                && previous == null && this.version != 0
                || previous != null && this.version != previous.version;
        // 4-bit mode indicator: skip only when mode is the same and no charset
        // change.
        if (previous == null || mode != previous.mode || eciChange) {
            // This header cost is charged for the first node and again on every mode or charset
            // switch. A run of nodes with the same mode and charset pays it only once.
            cumulativeBits += 4 + mode.a(params);
        }

        // Costs are chosen by enum ordinal, so reordering the o3.b constants would silently change
        // them.
        cumulativeBits += switch (mode.ordinal()) {
            // Cost by unit length: 1 character costs 4 bits, 2 cost 7, and 3 or more cost 10.
            case 1 -> length == 1 ? 4 : length == 2 ? 7 : 10;
            // One character costs 6 bits; two or more cost 11.
            case 2 -> length == 1 ? 6 : 11;
            case 4 -> {
                String s = (String) encodeInput.b_3;
                var ct = (m3.c_2) encodeInput.c;
                // The cost is the slice's byte count in charset charsetIdx, and an out-of-range
                // slice throws. Example: 3 bytes with a charset change cost 3*8+12 = 36 bits.
                byte[] b = s.substring(start, start + length)
                        .getBytes(ct.a[charsetIdx].charset());
                // 12 extra bits when the charset changes.
                yield b.length * 8 + (eciChange ? 12 : 0);
            }
            // A flat 13 bits per unit, whatever its length.
            case 6  -> 13;
            default -> 0;
        };

        // The cost is cumulative, so the last node of a path holds the bit cost of the whole path.
        this.bitCount = cumulativeBits;
    }
}
