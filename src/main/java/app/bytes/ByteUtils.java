/*
 * Little-endian byte helpers: they decode ints, shorts and longs from byte arrays or a DataInput,
 * write an int into a 16-byte block, and narrow chars to bytes. Each read masks bytes with 0xFF so
 * they combine as unsigned values, and no offset is range-checked.
 */
package app.bytes;

import java.io.DataInput;
import java.io.IOException;
import java.util.Objects;

import errors.ReadException;

public class ByteUtils {

    /**
     * Keeps only the low 8 bits of each char, so 'A' (0x41) stays 0x41 while U+0141 also becomes
     * 0x41; null input throws.
     */
    public static byte[] toBytes(char[] cbuf) {
        Objects.requireNonNull(cbuf);

        byte[] bb = new byte[cbuf.length];
        for(int i = 0; i < cbuf.length; i++) {
            bb[i] = (byte) cbuf[i];
        }
        return bb;
    }

    /**
     * bb must hold at least 16 bytes: val goes little-endian into positions 0–3 and positions 4–15
     * are zeroed.
     */
    public static void writeIntPadded(byte[] bb, int val, int size) {
        bb[0] = (byte) val;
        bb[1] = (byte) (val >> 8);
        bb[2] = (byte) (val >> 16);
        bb[3] = (byte) (val >> 24);
        bb[4] = 0;
        bb[5] = 0;
        bb[6] = 0;
        bb[7] = 0;
        bb[8] = 0;
        bb[9] = 0;
        bb[10] = 0;
        bb[11] = 0;
        bb[12] = 0;
        bb[13] = 0;
        bb[14] = 0;
        bb[15] = 0;
    }

    /**
     * Example: bytes 01 02 00 00 at off decode to 0x0201 = 513, and FF FF FF FF decodes to -1.
     */
    public static int readIntLE(byte[] bb, int off) {
        return (bb[off] & 0xFF) |
                (bb[off + 1] & 0xFF) << 8 |
                (bb[off + 2] & 0xFF) << 16 |
                (bb[off + 3] & 0xFF) << 24;
    }

    /**
     * Reads exactly four bytes into writeTo, which must be at least 4 long. Any IOException,
     * including end of input, is rethrown as ReadException.
     */
    public static int readIntFrom(DataInput dataInput, byte[] writeTo) throws ReadException {
        try {
            dataInput.readFully(writeTo, 0, 4);
        } catch (IOException ioEx) { throw new ReadException(ioEx); }
        return (writeTo[0] & 0xFF) |
                (writeTo[1] & 0xFF) << 8 |
                (writeTo[2] & 0xFF) << 16 |
                (writeTo[3] & 0xFF) << 24;
    }

    /**
     * Each byte is widened to long before shifting, because an int shift by 32 or more would wrap.
     */
    public static long readLongLE(byte[] bb, int off) {
        return  (long) (bb[off] & 0xFF) |
                    (long) (bb[off + 1] & 0xFF) << 8 |
                    (long) (bb[off + 2] & 0xFF) << 16 |
                    (long) (bb[off + 3] & 0xFF) << 24 |
                    (long) (bb[off + 4] & 0xFF) << 32 |
                    (long) (bb[off + 5] & 0xFF) << 40 |
                    (long) (bb[off + 6] & 0xFF) << 48 |
                    (long) (bb[off + 7] & 0xFF) << 56;
    }

    /**
     * Bytes FF FF give -1 here but 65535 from readUnsignedShortLE.
     */
    public static final short readShortLE(byte[] bb, int off) {
        return (short) ((bb[off] & 0xFF) |
                (bb[off + 1] & 0xFF) << 8);
    }
    public static int readUnsignedShortLE(byte[] bb, int off) {
        return (bb[off] & 0xFF) |
                (bb[off + 1] & 0xFF) << 8;
    }
}
