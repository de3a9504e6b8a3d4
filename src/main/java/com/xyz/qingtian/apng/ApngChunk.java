package com.xyz.qingtian.apng;

/** The type Png chunk. */
public abstract class ApngChunk extends ApngBaseChunk {


    /**
     * Read chunk.
     *
     * @param reader the reader
     */
    public void readChunk(DataReader reader) {
        // Fixed order: two leading ints, the subclass data, then the checksum. Any change shifts
        // every later read.
        width = reader.readInt();
        height = reader.readInt();

        // 不同 chunk 之间的数据部分读取有差异，由子类的 readData 方法实现
        readData(reader);

        checksum = reader.readInt();
    }

    /**
     * Read data.
     *
     * @param reader the reader
     */
    protected abstract void readData(DataReader reader);
}
