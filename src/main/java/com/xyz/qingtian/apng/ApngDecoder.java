/*
 * Loads the whole file into memory, and the constructor walks its PNG chunks once to find the
 * IHDR, the acTL and where the frames start, keeping every other chunk that comes before the first
 * frame. nextFrame then moves one cursor forward. It reads one fcTL into an ApngFrame and collects
 * the IDAT or fdAT chunks after it into a new PNG stream. That stream holds a copy of the IHDR
 * resized to the frame, then the shared chunks, then an IEND. reset rewinds the cursor, so frames
 * can be replayed without reading the file again.
 */
package com.xyz.qingtian.apng;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Reads an APNG file: its animation control (acTL) and, frame by frame, each frame control
 * (fcTL) with the frame's image data (IDAT, or fdAT without its sequence number) rewritten as a
 * standalone PNG whose header carries the frame's size.
 */
public class ApngDecoder {

    /**
     * Every file must open with these eight bytes, and every rebuilt frame starts with them too.
     */
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    /**
     * Chunk types are stored as big-endian ints so they compare directly with the four type bytes
     * read from the file.
     */
    private static final int IHDR = type("IHDR");
    private static final int ACTL = type("acTL");
    private static final int FCTL = type("fcTL");
    private static final int IDAT = type("IDAT");
    private static final int FDAT = type("fdAT");
    private static final int IEND = type("IEND");

    private final byte[] data;
    private final AnimationControlChunk animationControl = new AnimationControlChunk();
    /** Offset of the IHDR chunk. */
    private int headerOffset = -1;
    /** The chunks between IHDR and the image data that every frame needs (PLTE, tRNS, ...). */
    private final ByteArrayOutputStream sharedChunks = new ByteArrayOutputStream();
    /**
     * Offset of the first fcTL or IDAT; nextFrame starts and restarts here.
     */
    private int firstFrameOffset = -1;
    /**
     * Cursor for nextFrame; it always sits on a chunk's length field.
     */
    private int position;

    /**
     * @throws FormatNotSupportException when the file is not a PNG or has no acTL chunk
     */
    public ApngDecoder(String path) throws IOException, FormatNotSupportException {
        data = readAll(path);
        // Needs at least the signature plus one empty chunk: 4 length bytes, 4 type bytes and 4
        // CRC bytes.
        if (data.length < SIGNATURE.length + 12) {
            throw new FormatNotSupportException("not a png: " + path);
        }
        for (int i = 0; i < SIGNATURE.length; i++) {
            if (data[i] != SIGNATURE[i]) {
                throw new FormatNotSupportException("not a png: " + path);
            }
        }
        boolean animated = false;
        // Each chunk is length, type, data and CRC, and next steps over all four. The loop stops
        // once fewer than 12 bytes remain, so a cut-off tail is ignored.
        for (int offset = SIGNATURE.length; offset + 12 <= data.length; offset = next(offset)) {
            int chunkType = readInt(offset + 4);
            if (chunkType == IHDR) {
                headerOffset = offset;
            } else if (chunkType == ACTL) {
                animationControl.readChunk(new Reader(offset));
                animated = true;
            } else if (chunkType == FCTL || chunkType == IDAT) {
                if (firstFrameOffset < 0) {
                    firstFrameOffset = offset;
                }
            } else if (chunkType == IEND) {
                break;
            } else if (firstFrameOffset < 0) {
                // Each other chunk before the first frame data, such as a palette, is copied whole
                // with its CRC and written into every frame. Chunks after that point are not kept.
                sharedChunks.write(data, offset, next(offset) - offset);
            }
        }
        // A file without acTL is a still PNG, so it is rejected the same way as a broken one.
        if (!animated || headerOffset < 0 || firstFrameOffset < 0) {
            throw new FormatNotSupportException("not an apng: " + path);
        }
        position = firstFrameOffset;
    }

    public AnimationControlChunk getAnimationControl() {
        return animationControl;
    }

    /** Goes back to the first frame. */
    public void reset() {
        position = firstFrameOffset;
    }

    /**
     * The next frame, or null when there are no more.
     */
    public ApngFrame nextFrame() throws IOException {
        // A default image (IDAT before the first fcTL) is not part of the animation.
        while (position + 12 <= data.length && readInt(position + 4) != FCTL) {
            // An IEND before any further fcTL means the animation is over.
            if (readInt(position + 4) == IEND) {
                return null;
            }
            position = next(position);
        }
        // Running off the end of the data without finding an fcTL also ends it.
        if (position + 12 > data.length) {
            return null;
        }
        ApngFrame frame = new ApngFrame();
        frame.readChunk(new Reader(position));
        // Moving past the fcTL lets the loop below see the frame's data chunks.
        position = next(position);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(SIGNATURE);
        // IHDR data is 13 bytes: width, height, bit depth, colour type, compression, filter and
        // interlace. All but the size are kept from the file.
        byte[] header = new byte[13];
        System.arraycopy(data, headerOffset + 8, header, 0, 13);
        // For example, a 200x200 image with a 64x48 fcTL yields a header saying 64x48, so the
        // frame decodes as an image of its own.
        putInt(header, 0, frame.getWidth());
        putInt(header, 4, frame.getHeight2());
        writeChunk(png, IHDR, header, 0, header.length);
        sharedChunks.writeTo(png);
        // Collects data chunks until the next fcTL or IEND; any other chunk in between is skipped.
        while (position + 12 <= data.length) {
            int chunkType = readInt(position + 4);
            int length = readInt(position);
            if (chunkType == IDAT) {
                // The chunk's data is copied, and writeChunk computes a new CRC for it.
                writeChunk(png, IDAT, data, position + 8, length);
            } else if (chunkType == FDAT) {
                // fdAT = 4-byte sequence number + the frame's IDAT data
                writeChunk(png, IDAT, data, position + 12, length - 4);
            } else if (chunkType == FCTL || chunkType == IEND) {
                // The cursor stays on this fcTL, so the next call starts from the following frame.
                break;
            }
            position = next(position);
        }
        writeChunk(png, IEND, new byte[0], 0, 0);
        // The complete frame image is kept in memory for the caller to decode.
        frame.dataStream = new ByteArrayInputStream(png.toByteArray());
        return frame;
    }

    private int next(int offset) {
        // A chunk spans 12 bytes plus its data length; a 13-byte IHDR, for example, takes 25.
        return offset + 12 + readInt(offset);
    }

    private int readInt(int offset) {
        // PNG stores integers big-endian; masking with 0xff stops each byte from being
        // sign-extended.
        return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >>> 24);
        target[offset + 1] = (byte) (value >>> 16);
        target[offset + 2] = (byte) (value >>> 8);
        target[offset + 3] = (byte) value;
    }

    /**
     * The CRC covers the type and the data but not the length. The word buffer still holds the
     * type when it is fed to the CRC.
     */
    private static void writeChunk(ByteArrayOutputStream out, int chunkType, byte[] source, int offset, int length) {
        byte[] word = new byte[4];
        putInt(word, 0, length);
        out.write(word, 0, 4);
        putInt(word, 0, chunkType);
        out.write(word, 0, 4);
        out.write(source, offset, length);
        CRC32 crc = new CRC32();
        crc.update(word, 0, 4);
        crc.update(source, offset, length);
        // CRC32 returns an unsigned 32-bit value in a long, and the int cast keeps its low 32
        // bits.
        putInt(word, 0, (int) crc.getValue());
        out.write(word, 0, 4);
    }

    private static int type(String name) {
        // Packs four ASCII characters big-endian, so "IEND" matches the same four bytes as read by
        // readInt.
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    private static byte[] readAll(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(new File(path))) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** Reads a chunk from its length field on, as ApngChunk.readChunk expects. */
    private final class Reader implements DataReader {

        /**
         * Each read advances this offset, so successive field reads walk through the chunk in
         * order.
         */
        private int offset;

        Reader(int offset) {
            this.offset = offset;
        }

        @Override
        public int readInt() {
            // Starting at the length field, the first call returns the chunk's length and the
            // second its type.
            int value = ApngDecoder.this.readInt(offset);
            offset += 4;
            return value;
        }

        @Override
        public short readShort() {
            // Two bytes, big-endian; the cast to short makes a set top bit negative.
            short value = (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
            offset += 2;
            return value;
        }

        @Override
        public byte readByte() {
            return data[offset++];
        }
    }
}
