package com.tencent.cos.xml.transfer;

/** Stand-in for the Tencent COS SDK (TransferConfig): slice sizes; an upload here is one local copy. */
public class TransferConfig {

    /** Collects the slice sizes. */
    public static class Builder {
        public Builder setDividsionForCopy(long size) {
            return this;
        }

        public Builder setSliceSizeForCopy(long size) {
            return this;
        }

        public Builder setDivisionForUpload(long size) {
            return this;
        }

        public Builder setSliceSizeForUpload(long size) {
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
