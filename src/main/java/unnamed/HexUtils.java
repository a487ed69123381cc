/*
 * Converts between byte arrays and upper-case hexadecimal text, two characters per byte. Decoding
 * rejects odd-length or non-hex input with IllegalArgumentException.
 */
package unnamed;

public class HexUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bs) {
        StringBuilder sb = new StringBuilder(bs.length * 2);
        for (byte b : bs) {
            // The shift and the 0x0f mask pick the high and low nibble, and the mask also drops
            // sign-extended bits, so byte -1 (0xFF) becomes "FF".
            sb.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String value) {
        return decodeHex(value.toCharArray());
    }

    private static byte[] decodeHex(char[] data) {
        final int len = data.length;

        // Rejecting an odd length up front means the loop's second read at the advanced j never
        // runs past the end of the array.
        if ((len & 0x01) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }

        final byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++) {
            // Character.digit with radix 16 also accepts lower-case letters, so "ff" and "FF"
            // decode the same way.
            int high = Character.digit(data[j], 16);
            if (high == -1) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + j);
            }
            j++;
            int low = Character.digit(data[j], 16);
            if (low == -1) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + j);
            }
            j++;
            // For example, "A5" gives high 10 and low 5; 10 << 4 | 5 is 165, which is stored as
            // byte -91.
            out[i] = (byte) ((high << 4 | low) & 0xFF);
        }

        return out;
    }

}
