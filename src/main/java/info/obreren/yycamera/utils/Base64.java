/*
 * Encodes bytes as standard Base64 text and returns the ASCII characters as a byte array. A static
 * block builds the 64-entry encode table and a reverse decode table once, at class load.
 * encode(byte[]) delegates to encode(byte[], boolean), which sizes the output first, writes one
 * 4-character group per 3 input bytes and pads the last partial group. It can also add CRLF after
 * every 76 output characters.
 */
package info.obreren.yycamera.utils;

public class Base64 {

	 static final byte[] lineSeparator;
	    /**
	     * Maps an ASCII code to its 6-bit Base64 value and every other code from 0 to 254 to -1;
	     * for example, 'a' (97) maps to 26.
	     */
	    private static byte[] decodeTable = new byte[255];

	    private static byte[] encodeTable = new byte[64];

	    static {
	        lineSeparator = "\r\n".getBytes();

	        int i, j;
	        for (i = 0; i < 255; i++) {
	            decodeTable[i] = -1;
	        }
	        for (i = 'Z'; i >= 'A'; i--) {
	            decodeTable[i] = (byte) (i - 'A');
	        }
	        for (i = 'z'; i >= 'a'; i--) {
	            decodeTable[i] = (byte) (i - 'a' + 26);
	        }
	        for (i = '9'; i >= '0'; i--) {
	            decodeTable[i] = (byte) (i - '0' + 52);
	        }
	        decodeTable['+'] = 62;
	        decodeTable['/'] = 63;

	        for (i = 0; i <= 25; i++) {
	            encodeTable[i] = (byte) ('A' + i);
	        }
	        for (i = 26, j = 0; i <= 51; i++, j++) {
	            encodeTable[i] = (byte) ('a' + j);
	        }
	        for (i = 52, j = 0; i <= 61; i++, j++) {
	            encodeTable[i] = (byte) ('0' + j);
	        }
	        encodeTable[62] = '+';
	        encodeTable[63] = '/';
	    }

	    public static byte[] encode(byte[] data) {
	        return encode(data, false);
	    }
	    
	    

	    /**
	     * Base64 encodes bytes.
	     *
	     * @param data The byte array to base64 encode.
	     * @param addNewline Flag to use <code>\r\n</code> newline characters between each block of output.
	     * @return The encoded byte array, or an empty byte array if <code>data.length == 0</code>.
	     */
	    public static byte[] encode(byte[] data, boolean addNewline) {
	        // The output has 4 characters for each started 3-byte group. For 4 input bytes there
	        // are 32 bits: 32 % 24 = 8 and 32 / 24 = 1, so the output is (1 + 1) * 4 = 8
	        // characters. Empty input gives 0 and an empty array.
	        int lengthType = 0;

	        final int lengthBits = data.length * 8;

	        final int remainingBitsFlag = lengthBits % 24;

	        final int l2 = lengthBits / 24;

	        lengthType += remainingBitsFlag != 0 ? ((l2 + 1) * 4) : (l2 * 4);

	        int nlCount = 0;

	        int nlStartPos = 76;
	        int newlines = 0;

	        if (addNewline) {
	            // One separator is added per started 76-character line; for 8 characters, ceil(8 /
	            // 76.0) = 1, so the array grows by 2 bytes to 10.
	            nlCount = lineSeparator.length == 0 ? 0 : (int) Math.ceil(lengthType / 76.0F);
	            lengthType += nlCount * lineSeparator.length;
	        }

	        byte[] decoded = new byte[lengthType];
	        byte b1, b2, b3, b4, b5, b6, k, l;

	        int opos = 0;

	        int  i, j;
			for (i = 0, j = 0; i < l2; i++, j += 3) {
	            b1 = data[j];
	            b2 = data[j + 1];
	            b3 = data[j + 2];

	            byte b7, b8;

	            k = (byte) (b2 & 0x0f);
	           
	            l = (byte) (b1 & 0x03);
	            
	            // Each shift keeps only the high bits of a byte. For a negative byte, the XOR
	            // clears the sign bits the shift copied in, so the index stays within 0..63. For
	            // "Man" (0x4D 0x61 0x6E) the indexes are 19, 22, 5 and 46, giving "TWFu".
	            b4 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
	            b5 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
	            b6 = (b3 & ~0x7f) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc);
	            b7 = encodeTable[b4];
	            b8 = encodeTable[b5 | (l << 4)];

	            decoded[opos] = b7;
	            decoded[opos + 1] = b8;

	            decoded[opos + 2] = encodeTable[b6 | (k << 2)];
	            decoded[opos + 3] = encodeTable[b3 & 0x3f];

	            opos += 4;

	            // Breaks land exactly on multiples of 76 because groups are 4 characters wide.
	            // After the first separator, the next break is at 2 * 76 + 2 = 154, which counts
	            // the separator bytes already written.
	            if (addNewline && opos == nlStartPos) {
	                System.arraycopy(lineSeparator, 0, decoded, opos, lineSeparator.length);
	                newlines++;
	                nlStartPos = (newlines + 1) * 76 + (lineSeparator.length * newlines);
	                opos += lineSeparator.length;
	            }
	        }

	        j = i * 3;

	        // 8 leftover bits mean one trailing byte, encoded as two characters plus "=="; 16 bits
	        // mean two bytes, encoded as three characters plus "=".
	        switch (remainingBitsFlag) {
	            case 8:
	                b1 = data[j];
	                l = (byte) (b1 & 0x03);
	                b4 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
	                decoded[opos] = encodeTable[b4];
	                decoded[opos + 1] = encodeTable[l << 4];
	                decoded[opos + 2] = '=';
	                decoded[opos + 3] = '=';
	                break;
	            case 16:
	                b1 = data[j];
	                b2 = data[j + 1];
	                k = (byte) (b2 & 0x0f);
	                l = (byte) (b1 & 0x03);
	                b4 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
	                b5 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
	                decoded[opos] = encodeTable[b4];
	                decoded[opos + 1] = encodeTable[b5 | (l << 4)];
	                decoded[opos + 2] = encodeTable[k << 2];
	                decoded[opos + 3] = '=';
	                break;
	        }

	        // A last line shorter than 76 characters got no separator from the loop, so it goes
	        // into the final reserved bytes.
	        if (addNewline && newlines < nlCount) {
	            System.arraycopy(lineSeparator,
	                    0,
	                    decoded,
	                    decoded.length - lineSeparator.length,
	                    lineSeparator.length);
	        }
	        return decoded;
	    }

	    
}
