package ar.com.hjg.pngj;

import ar.com.hjg.pngj.chunks.ChunkFactory;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkACTL;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

import java.io.File;

/**
 * Stand-in for the APNG reader of a later PNGJ than the one served (2.1.0 has no APNG chunks):
 * a PngReaderByte whose chunk list holds the acTL and fcTL chunks parsed, written from the app's
 * caller (ApngFrameDecoder).
 */
public class PngReaderApng extends PngReaderByte {

    public PngReaderApng(File file) {
        super(file);
        getChunkseq().setChunkFactory(new ChunkFactory(true) {
            @Override
            protected PngChunk createEmptyChunkExtended(String id, ImageInfo imgInfo) {
                if (PngChunkACTL.ID.equals(id)) {
                    return new PngChunkACTL(imgInfo);
                }
                if (PngChunkFCTL.ID.equals(id)) {
                    return new PngChunkFCTL(imgInfo);
                }
                return super.createEmptyChunkExtended(id, imgInfo);
            }
        });
    }
}
