/*
 * Part of the backend stand-in (see StubServer): placeholder art for the pictures the server
 * hands out (default avatars, gift icons): a small PNG of one solid colour; and a placeholder
 * track for songs: a short silent WAV.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Builds the bytes in memory: png deflates 64 rows, each a zero filter byte and 64 RGB triples
 * from argb's low 24 bits (alpha dropped), into IHDR, IDAT and IEND chunks with a CRC32 over type
 * and body; silence writes a 44-byte WAV header and 16000 samples of 128, 8-bit silence.
 */
final class Placeholder {

    private static final int SIZE = 64;

    private Placeholder() {
    }

    static byte[] png(int argb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream pixels = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < SIZE; y++) {
                    pixels.write(0);
                    for (int x = 0; x < SIZE; x++) {
                        pixels.write(argb >> 16 & 0xFF);
                        pixels.write(argb >> 8 & 0xFF);
                        pixels.write(argb & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(SIZE);
            headerData.writeInt(SIZE);
            headerData.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", raw.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two seconds of silence, 8 kHz 8-bit mono WAV. */
    static byte[] silence() {
        int samples = 16000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        out.writeInt(body.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
