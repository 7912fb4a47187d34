package org.obrarix.util;

/**
 * The protocol's fixed-length Base64 numbers: 6 bits a character, most significant first, each
 * character being 64 plus its 6 bits.
 */
public final class Base64Encoding
{
    /**
     * Bits above 6 × length are dropped; 161 in two characters is "Ba" (2 × 64 + 33).
     */
    public static byte[] encodeInt(int value, int length)
    {
        byte[] bytes = new byte[length];

        for (int x = 0; x < length; x++)
            bytes[x] = (byte)(64 + ((value >> 6 * (length - 1 - x)) & 0x3F));

        return bytes;
    }
}
