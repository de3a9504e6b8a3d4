package ar.com.hjg.pngj.chunks;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;

/**
 * Stand-in for PNGJ's APNG frame control chunk (fcTL: a frame's size, offset, delay, dispose and
 * blend ops), which the served PNGJ 2.1.0 lacks; written from the app's caller (ApngFrameDecoder).
 */
public class PngChunkFCTL extends PngChunkMultiple {
    public static final String ID = "fcTL";
    private int xOff;
    private int yOff;
    private byte disposeOp;
    private byte blendOp;

    public PngChunkFCTL(ImageInfo info) {
        super(ID, info);
    }

    @Override
    public ChunkOrderingConstraint getOrderingConstraint() {
        return ChunkOrderingConstraint.NONE;
    }

    /** Only read here: the chunk is written back as it was read. */
    @Override
    public ChunkRaw createRawChunk() {
        return raw;
    }

    @Override
    public void parseFromRaw(ChunkRaw chunk) {
        xOff = PngHelperInternal.readInt4fromBytes(chunk.data, 12);
        yOff = PngHelperInternal.readInt4fromBytes(chunk.data, 16);
        disposeOp = chunk.data[24];
        blendOp = chunk.data[25];
    }

    public byte getDisposeOp() {
        return disposeOp;
    }

    public byte getBlendOp() {
        return blendOp;
    }

    public int getxOff() {
        return xOff;
    }

    public int getyOff() {
        return yOff;
    }
}
