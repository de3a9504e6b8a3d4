/*
 * Builds an APNG byte by byte from two solid PNGs that ImageIO encodes, then tests ApngDecoder
 * directly and ApngLoader through ApngImageView. chunkData pulls chunk payloads out of the encoded
 * PNGs, and chunk() writes them back with lengths and CRCs. apng() assembles the signature, IHDR,
 * acTL, two fcTL frames (the second frame's data as fdAT) and IEND into a temporary file. play()
 * hands files to the loader and runs the main looper until each load has reported.
 */
package com.xyz.qingtian.apng;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.xyz.qingtian.apng.apngimageview.ApngImageView;
import com.xyz.qingtian.apng.loader.ApngLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Decodes an APNG that the test assembles (two frames, the second an fdAT frame at an offset), and plays it in ApngImageView. */
@RunWith(RobolectricTestRunner.class)
public class ApngDecoderTest {

    /**
     * JUnit gives each test a new folder, so file names such as gift.png can be reused across
     * tests, but only once within a test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] png(int w, int h, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The concatenated data of a PNG's chunks of the given type. */
    private static byte[] chunkData(byte[] png, String type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.wrap(png);
        // Skips the 8-byte signature. Each chunk is then a 4-byte length, a 4-byte type, the data
        // and a 4-byte CRC, which is read and discarded.
        buffer.position(8);
        // Twelve bytes is the smallest chunk (empty data), so fewer remaining bytes end the scan.
        while (buffer.remaining() >= 12) {
            int length = buffer.getInt();
            byte[] name = new byte[4];
            buffer.get(name);
            byte[] data = new byte[length];
            buffer.get(data);
            buffer.getInt();
            if (new String(name).equals(type)) {
                // Data of repeated chunks is concatenated, so an image whose encoder splits IDAT
                // into several chunks still yields one stream.
                out.write(data, 0, data.length);
            }
        }
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws Exception {
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        // The CRC covers the type and the data but not the length, as PNG requires.
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    private static byte[] fctl(int sequence, int w, int h, int x, int y, int disposeOp, int blendOp, int delayDen) {
        // 4 bytes each for sequence, width, height, x and y (20), 2 each for delay numerator and
        // denominator, and 1 each for dispose and blend, giving 26. The numerator is fixed at 1,
        // so delayDen 10 means 1/10 s.
        return ByteBuffer.allocate(26).putInt(sequence).putInt(w).putInt(h).putInt(x).putInt(y)
                .putShort((short) 1).putShort((short) delayDen).put((byte) disposeOp).put((byte) blendOp).array();
    }

    private File apng() throws Exception {
        return apng(10);
    }

    private File apng(int delayDen) throws Exception {
        // Both images use the same BufferedImage type, so the IHDR copied from the first is meant
        // to describe the second frame's data as well.
        byte[] first = png(4, 4, 0xffff0000);
        byte[] second = png(2, 2, 0xff0000ff);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", chunkData(first, "IHDR"));
        // acTL declares 2 frames and 3 plays, which decodesFramesAsStandalonePngs reads back.
        chunk(out, "acTL", ByteBuffer.allocate(8).putInt(2).putInt(3).array());
        chunk(out, "fcTL", fctl(0, 4, 4, 0, 0, 1, 0, delayDen));
        chunk(out, "IDAT", chunkData(first, "IDAT"));
        // Sequence numbers run across fcTL and fdAT: 0, then 1, then 2 for the fdAT below. The 2x2
        // frame at (1,2) ends at x=3 and y=4, inside the 4x4 canvas.
        chunk(out, "fcTL", fctl(1, 2, 2, 1, 2, 0, 1, delayDen));
        byte[] idat = chunkData(second, "IDAT");
        // fdAT data is a 4-byte sequence number followed by the IDAT bytes of the second image.
        chunk(out, "fdAT", ByteBuffer.allocate(4 + idat.length).putInt(2).put(idat).array());
        chunk(out, "IEND", new byte[0]);
        File file = folder.newFile("gift.png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes.toByteArray());
        }
        return file;
    }

    @Test
    public void decodesFramesAsStandalonePngs() throws Exception {
        ApngDecoder decoder = new ApngDecoder(apng().getPath());
        assertEquals(2, decoder.getAnimationControl().getFrameCount());
        assertEquals(3, decoder.getAnimationControl().getPlayCount());

        ApngFrame first = decoder.nextFrame();
        assertEquals(4, first.getWidth());
        assertEquals(1, first.getDisposeOp());
        // The frame's stream must be a complete PNG, since ImageIO reads it without the APNG
        // around it.
        BufferedImage image = ImageIO.read(first.getDataStream());
        assertEquals(4, image.getWidth());
        assertEquals(0xffff0000, image.getRGB(3, 3));

        ApngFrame second = decoder.nextFrame();
        assertEquals(2, second.getWidth());
        assertEquals(2, second.getHeight2());
        assertEquals(1, second.getXOffset());
        assertEquals(2, second.getYOffset());
        assertEquals(1, second.getBlendOp());
        // Numerator 1 over denominator 10 is 0.1 s, so 1000 * 1 / 10 gives 100 ms.
        assertEquals(100, Math.round(1000f * second.getDelayNum() / second.getDelayDen()));
        image = ImageIO.read(second.getDataStream());
        assertEquals(2, image.getHeight());
        assertEquals(0xff0000ff, image.getRGB(1, 1));

        // nextFrame returns null after the last frame, and reset rewinds the decoder so the next
        // call returns the 4-pixel-wide first frame.
        assertNull(decoder.nextFrame());
        decoder.reset();
        assertEquals(4, decoder.nextFrame().getWidth());
    }

    @Test
    public void plainPngIsNotSupported() throws Exception {
        File file = folder.newFile("plain.png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(png(2, 2, 0xff00ff00));
        }
        try {
            // The plain PNG has no acTL, and the constructor is expected to reject it with
            // FormatNotSupportException.
            new ApngDecoder(file.getPath());
            fail();
        } catch (FormatNotSupportException expected) {
        }
    }

    @Test
    public void giftEffectPlaysInTheViewAndReportsTheEnd() throws Exception {
        File plain = folder.newFile("plain.png");
        try (FileOutputStream fos = new FileOutputStream(plain)) {
            fos.write(png(2, 2, 0xff00ff00));
        }
        // true once the APNG has played, false for a file that is no APNG
        assertEquals("[true, false]", play(apng(), plain).toString());
    }

    @Test
    public void framesWithAZeroDelayDenominatorPlayToTheEnd() throws Exception {
        // APNG reads a zero denominator as 100: each frame shows for 1/100 s.
        assertEquals("[true]", play(apng(0)).toString());
    }

    /** Loads each file in turn into one gift view and returns what the loader reported, within 5 s. */
    private static List<Boolean> play(File... files) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout owner = new FrameLayout(app);
        ApngImageView view = new ApngImageView(app);
        owner.addView(view);
        List<Boolean> results = new ArrayList<>();
        for (File file : files) {
            // All files are handed to the same view without waiting, and the loader's results
            // arrive through results::add.
            ApngLoader.load(owner, view, file.getPath(), results::add);
        }
        // Runs up to 250 rounds of 20 ms, about 5 s. Each round idles the main looper so callbacks
        // posted there run, and the loop ends early once every file has reported.
        for (int i = 0; i < 250 && results.size() < files.length; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }
}
