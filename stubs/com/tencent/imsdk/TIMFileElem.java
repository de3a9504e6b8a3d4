package com.tencent.imsdk;

import java.io.File;

/** Stand-in for Tencent IM SDK (TIMFileElem): a file element; the app sends none, so none holds a file here. */
public class TIMFileElem extends TIMElem {
    private String path;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return path == null ? "" : new File(path).getName();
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
