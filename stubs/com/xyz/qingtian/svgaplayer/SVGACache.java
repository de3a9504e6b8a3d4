package com.xyz.qingtian.svgaplayer;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the SVGA animation player core (SVGACache): downloaded animations are kept as
 * cacheDir/svga/&lt;key&gt;.svga, the key being the MD5 (hex) of the source URL. The disk types
 * (ONLY_DISK, FILE) read that file before downloading; DEFAULT always downloads.
 */
public class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    private File cacheDir;

    /** Where a cached animation comes from. */
    public enum Type {
        DEFAULT, ONLY_DISK, FILE
    }

    void init(Context context) {
        if (cacheDir == null && context != null) {
            cacheDir = new File(context.getCacheDir(), "svga");
        }
    }

    public boolean shouldUseCache(Type type) {
        return type == Type.ONLY_DISK || type == Type.FILE;
    }

    public String cacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String buildCacheKey(String url) {
        return cacheKey(url);
    }

    public File getCacheFile(String cacheKey) {
        File dir = cacheDir != null ? cacheDir : new File(System.getProperty("java.io.tmpdir"), "svga");
        dir.mkdirs();
        return new File(dir, cacheKey + ".svga");
    }
}
