package com.xyz.qingtian.apng;

/** The interface Data reader. */
public interface DataReader {

    /**
     * Read int int.
     *
     * @return the int
     */
    int readInt();

    /**
     * Read short short.
     *
     * @return the short
     */
    short readShort();

    /**
     * Read byte byte.
     *
     * @return the byte
     */
    byte readByte();

}
