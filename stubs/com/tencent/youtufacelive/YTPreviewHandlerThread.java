package com.tencent.youtufacelive;

/** Stand-in for the YouTu face-live SDK (no face detection here): written from the app's callers. */
public class YTPreviewHandlerThread {
}
