/*
 * Computes non-cryptographic hashes over byte arrays and character sequences: a 32-bit MurmurHash3
 * over bytes, a matching 32-bit hash that encodes chars to UTF-8 as it goes, a 64-bit
 * multiply-shift hash, and a 128-bit hash written into a caller-supplied HashPair. Each routine
 * splits its input into fixed-size little-endian blocks and mixes each block into running state.
 * It then folds in the leftover tail bytes through a fallthrough switch, XORs in the length and
 * ends with an avalanche step. The methods share no state; loadLongLE and fmix64 serve hash128,
 * and fmix32 repeats the finalizer that the two 32-bit routines inline.
 */
package com.baidu.im.frame.utils;

/**
 * Holds only static routines; callers must keep offset and length inside the array or sequence,
 * since the only bounds check is the one array or charAt indexing performs.
 */
public final class Hash {

    /**
     * Receives the two 64-bit halves of hash128's result; hash128 overwrites both fields, so one
     * instance can be reused across calls.
     */
    public static final class HashPair {
        public long hashLow;
        public long hashHigh;
    }

    /**
     * Reads eight bytes starting at offset as a little-endian long, so offset + 7 must be inside
     * the array. The top byte is not masked with 0xff because its sign-extended bits are pushed
     * out by the shift of 56.
     */
    public static final long loadLongLE(final byte[] b, int offset) {
        return (((long) b[offset + 7]) << 56)
                | ((b[offset + 6] & 0xffL) << 48)
                | ((b[offset + 5] & 0xffL) << 40)
                | ((b[offset + 4] & 0xffL) << 32)
                | ((b[offset + 3] & 0xffL) << 24)
                | ((b[offset + 2] & 0xffL) << 16)
                | ((b[offset + 1] & 0xffL) << 8)
                | ((b[offset] & 0xffL));
    }

    /**
     * Hashes length bytes from offset with the given seed: 32 bits are mixed per loop step, the
     * remaining 0 to 3 bytes go through the switch below, and the byte count is XORed in before
     * the final mix.
     */
    public static int murmurhash3_x86_32(final byte[] data, final int offset, final int length, final int seed) {
        final int c1 = 0xcc9e2d51;
        final int c2 = 0x1b873593;

        int h1 = seed;
        // For length 7, roundedEnd is offset + 4, giving one full block, and length & 3 leaves 3
        // tail bytes.
        final int roundedEnd = offset + (length & 0xfffffffc); // round down to 4 byte block

        for (int i = offset; i < roundedEnd; i += 4) {
            // little endian load order
            int k1 = (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8) | ((data[i + 2] & 0xff) << 16) | (data[i + 3] << 24);
            k1 *= c1;
            k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
            k1 *= c2;

            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19);  // ROTL32(h1,13);
            // Each block is XORed into h1 before the rotate and multiply-add, so the order of
            // blocks changes the result.
            h1 = h1 * 5 + 0xe6546b64;
        }

        // tail
        int k1 = 0;

        // Cases fall through, so a 3-byte tail builds k1 from all three bytes with the last one
        // highest; a tail of 0 skips this mixing and only the length step below runs.
        switch (length & 0x03) {
            case 3:
                k1 = (data[roundedEnd + 2] & 0xff) << 16;
                // fallthrough
            case 2:
                k1 |= (data[roundedEnd + 1] & 0xff) << 8;
                // fallthrough
            case 1:
                k1 |= (data[roundedEnd] & 0xff);
                k1 *= c1;
                k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
                k1 *= c2;
                h1 ^= k1;
        }

        // finalization
        h1 ^= length;

        // fmix(h1);
        h1 ^= h1 >>> 16;
        // These multiply and shift steps are the same finalizer as fmix32, written inline.
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;

        return h1;
    }

    /**
     * Null returns 0, which is also what an empty sequence yields, because with seed 0 and no
     * input every mixing step leaves 0.
     */
    public static int hashChars(final CharSequence charSequence) {
        if (charSequence == null) {
            return 0;
        }

        return hashCharSequence(charSequence, 0, charSequence.length(), 0);
    }

    /**
     * Hashes the chars from offset to offset + length as if they were first encoded to UTF-8,
     * without building a byte array; for text with no lone surrogates the result equals
     * murmurhash3_x86_32 on those UTF-8 bytes with the same seed. Offset and length count chars,
     * not bytes.
     */
    public static int hashCharSequence(final CharSequence data, final int offset, final int length, final int seed) {
        final int c1 = 0xcc9e2d51;
        final int c2 = 0x1b873593;

        final int end = offset + length;
        int h = seed;

        int shift = 0; // number of bits currently held in the accumulator
        int bytesProcessed = 0; // the total number of bytes processed
        int accumulator = 0; // utf-8 bytes waiting to be mixed in

        int next;
        for (int i = offset; i < end; i = next) {
            next = i + 1;
            // Each char becomes 1 to 4 UTF-8 bytes packed into code with the first byte lowest,
            // and bits records how many bits that is.
            int code = data.charAt(i);
            int bits = 8;

            if (code >= 0x80) {
                // Example: for U+00E9, code >> 6 is 3 and code & 0x3f is 0x29, giving bytes C3 A9,
                // stored as 0xA9C3.
                if (code < 0x800) {
                    // 2 byte utf-8 sequence
                    code = ((0x80 | (code & 0x3f)) << 8) | (0xC0 | (code >> 6));
                    bits = 16;
                } else if (code >= 0xD800 && code <= 0xDFFF && next < end) {
                    // surrogate pair, encoded as 4 bytes (the next character is not validated)
                    int codepoint = ((code - (0xD800 - (0x10000 >> 10))) << 10) + (data.charAt(next) & 0x03FF);
                    // Subtracting 0xD800 - 0x40 before shifting by 10 adds the 0x10000 offset in
                    // the same step, so codepoint is the full supplementary value; its four UTF-8
                    // bytes are then placed lowest-first.
                    code = ((0x80 | (codepoint & 0x3f)) << 24)
                            | ((0x80 | ((codepoint >> 12) & 0x3f)) << 8)
                            | ((0xF0 | (codepoint >> 18)) & 0xff)
                            | ((0x80 | ((codepoint >> 6) & 0x3f)) << 16);
                    next++; // skip the low surrogate
                    bits = 32;
                } else {
                    // 3 byte utf-8 sequence
                    code = ((0x80 | (code & 0x3f)) << 16)
                            | (0xE0 | (code >> 12))
                            | ((0x80 | ((code >> 6) & 0x3f)) << 8);
                    // Reached by chars from U+0800 up that are not surrogates, and by a surrogate
                    // that is the last char in range.
                    bits = 24;
                }
            }

            // shift is 0, 8, 16 or 24 here, so code << shift never shifts by 32 or more; bytes
            // pushed above bit 31 are lost from this block and recovered below.
            accumulator = (code << shift) | accumulator;
            shift += bits;

            if (shift >= 32) {
                // a full 4 byte block is available
                int k = accumulator;
                k *= c1;
                k = (k << 15) | (k >>> 17);  // ROTL32(k1,15);
                k *= c2;
                h ^= k;

                // Example: 3 bytes held (shift 24) plus a 2-byte char gives shift 40; after
                // subtracting 32, shift is 8, and code >>> 8 keeps the char's second byte to start
                // the next block.
                shift -= 32;
                bytesProcessed += 4;

                // keep the bits of the current character that did not fit
                accumulator = shift != 0 ? code >>> (bits - shift) : 0;

                // The rotate and multiply-add run only after a full block, as in
                // murmurhash3_x86_32's loop; the partial block below skips them.
                h = (h << 13) | (h >>> 19);  // ROTL32(h1,13);
                h = h * 5 + 0xe6546b64;
            }
        }

        // we exhausted the input.  There may be some bytes still there
        if (shift > 0) {
            // shift is a multiple of 8, so shift >> 3 is the number of leftover bytes, 1 to 3.
            bytesProcessed += shift >> 3;
            int k = accumulator;
            k *= c1;
            k = (k << 15) | (k >>> 17);  // ROTL32(k1,15);
            k *= c2;
            h ^= k;
        }

        // update the byte count
        h ^= bytesProcessed;

        // fmix(h);
        h ^= h >>> 16;
        // Same finalizer as fmix32.
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;

        return h;
    }

    /**
     * Hashes length bytes from offset into 64 bits with no seed: the length seeds the state, each
     * 8-byte little-endian block is multiplied, shifted and multiplied by m before being folded
     * in, and tail bytes are XORed straight into h.
     */
    public static long hash64(final byte[] data, final int offset, final int length) {
        final long m = 0xc6a4a7935bd1e995L;
        final int r = 47;

        // length * m is computed in long arithmetic because m is a long; for a non-negative length
        // the mask leaves it unchanged.
        long h = (length & 0xffffffffL) ^ (length * m);
        // For length 13, roundedEnd is offset + 8 and 13 % 8 leaves 5 tail bytes.
        int roundedEnd = offset + (length >> 3) * 8; // round down to 8 byte block

        for (int i = offset; i < roundedEnd; i += 8) {
            int i0 = i + 0;
            int i1 = i + 1;
            int i2 = i + 2;
            int i3 = i + 3;
            int i4 = i + 4;
            int i5 = i + 5;
            int i6 = i + 6;
            int i7 = i + 7;

            // Adding the shifted bytes equals OR-ing them, since each byte occupies its own 8
            // bits.
            long k = (data[i0] & 0xffL) + ((data[i1] & 0xffL) << 8) + ((data[i2] & 0xffL) << 16) + ((data[i3] & 0xffL) << 24)
                    + ((data[i4] & 0xffL) << 32) + ((data[i5] & 0xffL) << 40) + ((data[i6] & 0xffL) << 48) + ((data[i7] & 0xffL) << 56);
            k *= m;
            k ^= (k >>> r);
            k *= m;

            h = h ^ k;
            h *= m;
        }

        //
        // Build the last little endian long as required
        //

        // Switch fall through is intentional

        switch (length % 8) {
            // A tail of 0 bytes skips the extra multiply by m; any other tail ends with exactly
            // one multiply in case 1.
            case 7:
                h ^= ((data[roundedEnd + 6] & 0xffL) << 48);
            case 6:
                h ^= ((data[roundedEnd + 5] & 0xffL) << 40);
            case 5:
                h ^= ((data[roundedEnd + 4] & 0xffL) << 32);
            case 4:
                h ^= ((data[roundedEnd + 3] & 0xffL) << 24);
            case 3:
                h ^= ((data[roundedEnd + 2] & 0xffL) << 16);
            case 2:
                h ^= ((data[roundedEnd + 1] & 0xffL) << 8);
            case 1:
                h ^= ((data[roundedEnd] & 0xffL));
                h *= m;
        }

        // Final shift-XOR, multiply, shift-XOR spreads high bits into the low bits and back.
        h ^= h >>> r;
        h *= m;
        h ^= h >>> r;

        return h;
    }

    /**
     * Writes a 128-bit hash of length bytes from offset into result, which must not be null; h1
     * and h2 each absorb one 8-byte half of every 16-byte block and are added into each other, so
     * neither half can be computed alone.
     */
    public static void hash128(final byte[] data, final int offset, final int length, final int seed, final HashPair result) {
        final long c1 = 0x87c37b91114253d5L;
        final long c2 = 0x4cf5ad432745937fL;

        // Masking treats the seed as unsigned, so a seed of -1 starts both lanes at 0xffffffff
        // rather than all ones.
        long h1 = seed & 0xffffffffL;
        long h2 = h1;

        // For length 20, roundedEnd is offset + 16 and the 4 leftover bytes go to k1 only.
        final int roundedEnd = offset + (length & 0xfffffff0); // round down to 16 byte block

        for (int i = offset; i < roundedEnd; i += 16) {
            long k1 = loadLongLE(data, i);
            long k2 = loadLongLE(data, i + 8);

            k1 *= c1;
            k1 = Long.rotateLeft(k1, 31);
            k1 *= c2;
            h1 ^= k1;

            h1 = Long.rotateLeft(h1, 27);
            h1 += h2;
            h1 = h1 * 5 + 0x52dce729;

            k2 *= c2;
            k2 = Long.rotateLeft(k2, 33);
            k2 *= c1;
            h2 ^= k2;

            h2 = Long.rotateLeft(h2, 31);
            h2 += h1;
            h2 = h2 * 5 + 0x38495ab5;
        }

        //
        // tail
        //
        long k1 = 0;
        long k2 = 0;

        // Tail bytes 9 to 15 build k2 and are mixed into h2 first, then the fallthrough continues
        // into bytes 1 to 8 for k1; a tail of 8 or fewer leaves k2 and h2 untouched here.
        switch (length & 15) {
            case 15:
                k2 = (data[roundedEnd + 14] & 0xffL) << 48;
                // fallthrough
            case 14:
                k2 |= (data[roundedEnd + 13] & 0xffL) << 40;
                // fallthrough
            case 13:
                k2 |= (data[roundedEnd + 12] & 0xffL) << 32;
                // fallthrough
            case 12:
                k2 |= (data[roundedEnd + 11] & 0xffL) << 24;
                // fallthrough
            case 11:
                k2 |= (data[roundedEnd + 10] & 0xffL) << 16;
                // fallthrough
            case 10:
                k2 |= (data[roundedEnd + 9] & 0xffL) << 8;
                // fallthrough
            case 9:
                k2 |= (data[roundedEnd + 8] & 0xffL);
                k2 *= c2;
                k2 = Long.rotateLeft(k2, 33);
                k2 *= c1;
                h2 ^= k2;
                // fallthrough
            case 8:
                // No 0xff mask is needed because the shift by 56 drops the sign-extended bits.
                k1 = (long) data[roundedEnd + 7] << 56;
                // fallthrough
            case 7:
                k1 |= (data[roundedEnd + 6] & 0xffL) << 48;
                // fallthrough
            case 6:
                k1 |= (data[roundedEnd + 5] & 0xffL) << 40;
                // fallthrough
            case 5:
                k1 |= (data[roundedEnd + 4] & 0xffL) << 32;
                // fallthrough
            case 4:
                k1 |= (data[roundedEnd + 3] & 0xffL) << 24;
                // fallthrough
            case 3:
                k1 |= (data[roundedEnd + 2] & 0xffL) << 16;
                // fallthrough
            case 2:
                k1 |= (data[roundedEnd + 1] & 0xffL) << 8;
                // fallthrough
            case 1:
                k1 |= (data[roundedEnd] & 0xffL);
                k1 *= c1;
                k1 = Long.rotateLeft(k1, 31);
                k1 *= c2;
                h1 ^= k1;
        }

        //
        // finalization
        //
        h1 ^= length;
        h2 ^= length;

        // The cross-additions before and after fmix64 make each output half depend on both lanes.
        h1 += h2;
        h2 += h1;

        h1 = fmix64(h1);
        h2 = fmix64(h2);

        h1 += h2;
        h2 += h1;

        // hashLow carries h1 and hashHigh carries h2.
        result.hashLow = h1;
        result.hashHigh = h2;
    }

    /**
     * Avalanche step for one 64-bit lane; hash128 applies it to each half.
     */
    public static final long fmix64(long k) {
        k ^= k >>> 33;
        k *= 0xff51afd7ed558ccdL;
        k ^= k >>> 33;
        k *= 0xc4ceb9fe1a85ec53L;
        k ^= k >>> 33;
        return k;
    }

    /**
     * Standalone copy of the 32-bit finalizer inlined at the end of murmurhash3_x86_32 and
     * hashCharSequence; fmix32(0) is 0.
     */
    public static final int fmix32(int h) {
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return h;
    }
}
