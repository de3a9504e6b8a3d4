package com.xyz.qingtian.apng;

/** The type Frame control chunk. */
public class FrameControlChunk extends ApngChunk {
    private int sequenceNumber;
    private int width2;
    private int height2;
    private int xOffset;
    private int yOffset;
    private int delayNum;
    private int delayDen;
    private byte disposeOp;
    private byte blendOp;



    public byte getBlendOp() {
        return blendOp;
    }

    @Override
    protected void readData(DataReader reader) {
        // Subclass field order is fixed; a reordering misreads every following field.
        sequenceNumber = reader.readInt();
        width2 = reader.readInt();
        height2 = reader.readInt();
        xOffset = reader.readInt();
        yOffset = reader.readInt();
        // Read as shorts and widened with sign, so each ranges from -32768 to 32767.
        delayNum = reader.readShort();
        delayDen = reader.readShort();
        // FrameRenderer treats dispose 1 as clearing the region and 2 as restoring the earlier
        // image. Blend 0 clears before drawing.
        disposeOp = reader.readByte();
        blendOp = reader.readByte();
    }

    /**
     * Gets delay den.
     *
     * @return the delay den
     */
    public int getDelayDen() {
        return delayDen;
    }

    /**
     * Gets delay num.
     *
     * @return the delay num
     */
    public int getDelayNum() {
        return delayNum;
    }

    /**
     * Gets dispose op.
     *
     * @return the dispose op
     */
    public byte getDisposeOp() {
        return disposeOp;
    }

    /**
     * Gets frame height.
     *
     * @return the height
     */
    public int getHeight2() {return height2;}

    /**
     * Gets width.
     *
     * @return the width
     */
    public int getWidth() {
        // Returns the frame's own size, not the inherited fields. The renderer pairs it with the
        // offsets.
        return width2;
    }

    /**
     * Gets x offset.
     *
     * @return the x offset
     */
    public int getXOffset() {
        return xOffset;
    }

    /**
     * Gets y offset.
     *
     * @return the y offset
     */
    public int getYOffset() {
        return yOffset;
    }
}
