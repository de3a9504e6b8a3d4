package ar.com.hjg.pngj.chunks;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;

/**
 * Stand-in for PNGJ's APNG animation control chunk (acTL: frame count, play count), which the
 * served PNGJ 2.1.0 lacks; written from the app's caller (ApngFrameDecoder).
 */
public class PngChunkACTL extends PngChunkSingle {
    public static final String ID = "acTL";
    private int numFrames;
    private int numPlays;

    public PngChunkACTL(ImageInfo info) {
        super(ID, info);
    }

    @Override
    public ChunkOrderingConstraint getOrderingConstraint() {
        return ChunkOrderingConstraint.BEFORE_IDAT;
    }

    /** Only read here: the chunk is written back as it was read. */
    @Override
    public ChunkRaw createRawChunk() {
        return raw;
    }

    @Override
    public void parseFromRaw(ChunkRaw chunk) {
        numFrames = PngHelperInternal.readInt4fromBytes(chunk.data, 0);
        numPlays = PngHelperInternal.readInt4fromBytes(chunk.data, 4);
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int getNumPlays() {
        return numPlays;
    }
}
