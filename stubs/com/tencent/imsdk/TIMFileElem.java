package com.tencent.imsdk;

import java.io.File;

/** Stand-in for Tencent IM SDK (TIMFileElem): a file element backed by a local file. */
public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName != null ? fileName : path == null ? "" : new File(path).getName();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return path == null ? 0 : new File(path).length();
    }

    public String getUuid() {
        return LocalFiles.uuidOf(path);
    }

    public void getToFile(String targetPath, TIMCallBack callBack) {
        LocalFiles.copy(path, targetPath, callBack);
    }
}
