/*
 * Builds tiny APNG files byte by byte in a temporary folder and checks ApngFrameDecoder against
 * them. One test has parseFile read the frame and play counts and keep both frame control chunks,
 * including the one placed after IDAT. The other test decodes frame 0 and then frame 1, and checks
 * what frame 0's dispose step leaves under frame 1.
 */
package com.xyz.qingtian.apng.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.xyz.qingtian.apng.ApngDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static org.junit.Assert.assertEquals;

/** APNG parsing: the animation control and every frame control chunk, also those after IDAT, are read. */
@RunWith(RobolectricTestRunner.class)
public class ApngFrameDecoderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void parseFileReadsFramesAndPlays() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 8-byte signature that every PNG starts with.
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // IHDR: 2x1 pixels, bit depth 8, colour type 6 (RGBA), and zero compression, filter and
        // interlace.
        chunk(png, "IHDR", ints(2, 1), new byte[]{8, 6, 0, 0, 0});
        // acTL: 2 frames and play count 3, which come back as frameCount and playCount.
        chunk(png, "acTL", ints(2, 3));
        // fcTL for frame 0: sequence 0, 2x1 at offset 0,0, delay 1/10 s, dispose op 0, blend op 0.
        chunk(png, "fcTL", ints(0, 2, 1, 0, 0), new byte[]{0, 1, 0, 10, 0, 0});
        // One scanline: filter byte 0, then two RGBA pixels, 1 + 2*4 = 9 bytes.
        chunk(png, "IDAT", zlib(new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8}));
        // This second fcTL follows IDAT (sequence 1, 1x1 at x 1), so counting 2 chunks proves that
        // later fcTL chunks are read too.
        chunk(png, "fcTL", ints(1, 1, 1, 1, 0), new byte[]{0, 1, 0, 10, 1, 1});
        // fdAT starts with its sequence number (2), then 1 filter byte and 1 RGBA pixel.
        chunk(png, "fdAT", ints(2), zlib(new byte[]{0, 1, 2, 3, 4}));
        chunk(png, "IEND");
        File file = folder.newFile("two-frames.png");
        Files.write(file.toPath(), png.toByteArray());

        ApngFrameDecoder decoder = new ApngFrameDecoder();
        decoder.parseFile(file);

        assertEquals(2, decoder.frameCount);
        assertEquals(3, decoder.playCount);
        // frameChunks is private, so reflection reads the list of frame control chunks.
        Field frames = ApngFrameDecoder.class.getDeclaredField("frameChunks");
        frames.setAccessible(true);
        assertEquals(2, ((List<?>) frames.get(decoder)).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFrameDisposedToBackgroundIsClearedUnderTheNextFrame() throws Exception {
        // Frame 0 (2x1, dispose op 1) is cleared before frame 1 (1x1 at x 1) is drawn over it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", ints(2, 1), new byte[]{8, 6, 0, 0, 0});
        chunk(png, "acTL", ints(2, 1));
        // Frame 0 uses dispose op 1 (clear to background) and blend op 0.
        chunk(png, "fcTL", ints(0, 2, 1, 0, 0), new byte[]{0, 1, 0, 10, 1, 0});
        // Two opaque red pixels.
        chunk(png, "IDAT", zlib(new byte[]{0, (byte) 255, 0, 0, (byte) 255, (byte) 255, 0, 0, (byte) 255}));
        chunk(png, "fcTL", ints(1, 1, 1, 1, 0), new byte[]{0, 1, 0, 10, 0, 1});
        // One opaque blue pixel, drawn at x 1 by frame 1's fcTL.
        chunk(png, "fdAT", ints(2), zlib(new byte[]{0, 0, 0, (byte) 255, (byte) 255}));
        chunk(png, "IEND");
        File file = folder.newFile("dispose-background.png");
        Files.write(file.toPath(), png.toByteArray());

        ApngFrameDecoder decoder = new ApngFrameDecoder();
        decoder.setCanvasWidth(2);
        decoder.setCanvasHeight(1);
        decoder.parseFile(file);
        ApngDecoder frames = new ApngDecoder(file.getPath());
        // Frame 0 is decoded first because frame 1 is drawn over whatever frame 0's dispose
        // leaves.
        decoder.decodeFrame(0, frames.nextFrame().getDataStream());
        Bitmap second = decoder.decodeFrame(1, frames.nextFrame().getDataStream());
        // Pixel 0 is transparent because frame 0's red was cleared rather than kept.
        assertEquals(Color.TRANSPARENT, second.getPixel(0, 0));
        assertEquals(Color.BLUE, second.getPixel(1, 0));
    }

    /**
     * Writes each value as a 4-byte big-endian int, the byte order of PNG fields.
     */
    private static byte[] ints(int... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int v : values) {
            out.writeInt(v);
        }
        return bytes.toByteArray();
    }

    private static byte[] zlib(byte[] raw) {
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        // These inputs are at most 9 bytes, so their zlib stream fits 64 bytes in one deflate
        // call.
        byte[] buf = new byte[64];
        int n = deflater.deflate(buf);
        byte[] out = new byte[n];
        System.arraycopy(buf, 0, out, 0, n);
        return out;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(type.getBytes(StandardCharsets.US_ASCII));
        for (byte[] part : parts) {
            body.write(part);
        }
        byte[] data = body.toByteArray();
        CRC32 crc = new CRC32();
        crc.update(data);
        DataOutputStream out = new DataOutputStream(png);
        // The length counts only the data, not the 4 type bytes, while the CRC covers type and
        // data.
        out.writeInt(data.length - 4);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
