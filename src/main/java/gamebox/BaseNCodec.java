/*
 * Holds the output buffer and position bookkeeping for a block codec, while subclasses supply the
 * alphabet test and the `process` step. `decode` first resets every state field. It then hands the
 * whole input to `process`, followed by a second call with length -1 as the end marker. Finally it
 * copies the bytes between `readPos` and `pos` into a new array. `ensureCapacity` is the single
 * place that allocates or grows `buffer`.
 */
package gamebox;

public abstract class BaseNCodec {
    private int readPos;
    private final int unencodedBlockSize;
    private final int encodedBlockSize;
    private final int lineSeparatorLength;

    protected abstract boolean isInAlphabet(byte b);

    abstract void process(byte[] data, int offset, int length);

    /**
     * Fixes the block ratio at 3 raw bytes to 4 encoded bytes, and sets a line length of 0, so
     * `estimateEncodedLength` never adds separators.
     */
    protected BaseNCodec(int lineSeparatorLength) {
        this.padByte = 61;
        this.unencodedBlockSize = 3;
        this.encodedBlockSize = 4;
        this.lineSeparatorLength = lineSeparatorLength;
        this.lineLength = 0;
    }

    /**
     * The first call allocates 8192 bytes and resets both positions. Later calls grow the buffer
     * only when `pos + minCapacity` exceeds its length, and then double it once, copying the old
     * contents (8192 becomes 16384).
     */
    protected final void ensureCapacity(int minCapacity) {
        if (this.buffer == null || this.buffer.length < this.pos + minCapacity) {
            if (this.buffer == null) {
                this.buffer = new byte[8192];
                this.pos = 0;
                this.readPos = 0;
                return;
            }
            byte[] b = new byte[(this.buffer.length * 2)];
            System.arraycopy(this.buffer, 0, b, 0, this.buffer.length);
            this.buffer = b;
        }
    }

    // Resets the state, processes the whole input followed by the end marker (-1) and returns the buffered output
    public final byte[] decode(byte[] pArray) {
        this.buffer = null;
        this.pos = 0;
        this.readPos = 0;
        this.currentLinePos = 0;
        this.modulus = 0;
        this.eof = false;
        // Null or empty input is returned as it is, and `process` is never called.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        process(pArray, 0, pArray.length);
        process(pArray, 0, -1);
        // The result holds the bytes produced but not yet read. If `process` never allocated,
        // `pos` and `readPos` are still 0 from the reset, so the result is an empty array.
        byte[] result = new byte[(this.pos - this.readPos)];
        if (this.buffer != null) {
            int len = Math.min(this.buffer != null ? this.pos - this.readPos : 0, result.length);
            System.arraycopy(this.buffer, this.readPos, result, 0, len);
            this.readPos += len;
            // Once everything has been copied out, the buffer is dropped, so the next use
            // allocates a fresh one.
            if (this.readPos >= this.pos) {
                this.buffer = null;
            }
        }
        return result;
    }

    protected final boolean containsAlphabetOrPad(byte[] arrayOctet) {
        boolean found = false;
        if (arrayOctet != null) {
            for (byte element : arrayOctet) {
                // Compares against 61 directly, the same value stored in `padByte`.
                if (61 == element || isInAlphabet(element)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public final long estimateEncodedLength(byte[] arrayOctet) {
        // Rounds up to whole blocks. For example, 10 bytes gives (10+2)/3 = 4 blocks, and 4 * 4 =
        // 16 encoded bytes. When `lineLength` is positive, one separator is added per started
        // line.
        long len = (long) ((arrayOctet.length + this.unencodedBlockSize - 1) / this.unencodedBlockSize) * this.encodedBlockSize;
        return this.lineLength > 0 ? len + (this.lineLength + len - 1L) / this.lineLength * this.lineSeparatorLength : len;
    }

    protected byte[] buffer;
    protected boolean eof;
    protected final int lineLength;
    protected int pos;
    protected final byte padByte;
    protected int currentLinePos;
    protected int modulus;
}
