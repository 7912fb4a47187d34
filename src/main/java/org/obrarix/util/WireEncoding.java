package org.obrarix.util;

import java.util.Arrays;

/**
 * The protocol's variable-length integers. The first byte holds the 2 lowest bits of the absolute
 * value, bit 2 for the sign and bits 3 to 5 for the byte count; each following byte holds 6 more
 * bits. Every byte is 64 plus its bits.
 */
public final class WireEncoding
{
    public static byte[] encodeInt(int i)
    {
        // Six bytes hold 2 + 5 × 6 = 32 bits, and a count of 6 still fits bits 3 to 5.
        byte[] bytes = new byte[6];
        int value = Math.abs(i);
        int count = 1;

        bytes[0] = (byte)(64 + (value & 3));

        for (value >>= 2; value != 0; value >>= 6)
            bytes[count++] = (byte)(64 + (value & 0x3F));

        // Set last, as the count is known only after the loop: 5 gives "QA", -300 gives "\KA".
        bytes[0] |= count << 3 | (i < 0 ? 4 : 0);

        return Arrays.copyOf(bytes, count);
    }
}
