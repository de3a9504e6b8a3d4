package com.webank.mbank.wecamera.error;

/** Stand-in for the WeBank face-verify SDK parts outside the tree: written from the app's callers. */
public class CameraException extends RuntimeException {
}
