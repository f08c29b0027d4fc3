/*
 * Checks ByteUtils: its little-endian reads, its stream read into a caller's buffer, padded int
 * writes and char-to-byte narrowing, plus the shared path separator.
 */
package app.bytes;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;

import org.junit.Test;

import errors.ReadException;

public class ByteUtilsTest {

    @Test
    public void readsLittleEndianWithoutSignExtension() {
        byte[] b = {(byte) 0x81, 2, 3, 4, 5, 6, 7, (byte) 0x88};
        // Bytes 0x81, 02, 03, 04, read low byte first, give 0x04030281. The high bit of 0x81 must
        // not sign-extend into the upper bytes.
        assertEquals(0x04030281, ByteUtils.readIntLE(b, 0));
        assertEquals(0x05040302, ByteUtils.readIntLE(b, 1));
        assertEquals(0x8807060504030281L, ByteUtils.readLongLE(b, 0));
        assertEquals(0x0281, ByteUtils.readShortLE(b, 0));
        // Two 0xFF bytes read as an unsigned short give 65535, not -1.
        assertEquals(65535, ByteUtils.readUnsignedShortLE(new byte[]{-1, -1}, 0));
    }

    @Test
    public void readIntFromDecodesFourBytesAndShortInputIsReadException() throws Exception {
        byte[] to = new byte[4];
        byte[] in = {1, 2, 3, (byte) 0x84};
        assertEquals(0x84030201, ByteUtils.readIntFrom(new DataInputStream(new ByteArrayInputStream(in)), to));
        assertArrayEquals(in, to);
        // A stream holding two bytes where four are needed must raise ReadException.
        assertThrows(ReadException.class, () -> ByteUtils.readIntFrom(new DataInputStream(new ByteArrayInputStream(new byte[2])), to));
    }

    @Test
    public void writeIntPaddedAndToBytes() {
        byte[] bb = new byte[16];
        java.util.Arrays.fill(bb, (byte) 9);
        ByteUtils.writeIntPadded(bb, 0x84030201, 16);
        // Only the first four bytes hold the value; the other twelve of the sixteen are zeroed,
        // overwriting the 9s.
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0x84, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, bb);
        assertArrayEquals(new byte[]{0x41, 0x41, (byte) 0xFF}, ByteUtils.toBytes(new char[]{'A', '\u0141', '\u00FF'}));
        assertThrows(NullPointerException.class, () -> ByteUtils.toBytes(null));
        assertEquals(File.separator, PathSeparators.separator);
    }
}
