/*
 * Keeps the user's consent as a one-character text file in app-private storage: savePolicyStatus
 * writes "1" or "0", and isPolicyAgreed reads it back through readPolicyStatus. Any read or write
 * failure is printed and becomes a null read or a skipped write, so callers never see exceptions.
 */
package com.pelraria.b.p.privacy;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PrivacyStatusStorage {
    public static String readPolicyStatus(Context context){
       return readFile(context,"user_privacy_policy_status.txt");
    }

    /**
     * Returns null when the file is missing or any step throws. A null byte array from readStream
     * makes new String throw, which lands in the same catch. Bytes are decoded with the platform
     * default charset.
     */
    private static String readFile(Context context, String fileName) {
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            if (null == fis) {
                return null;
            }
            byte[] result = readStream(fis);
            return new String(result);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }

    private static void writeFile(Context context, String fileName, String text) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces the file's old content, so each save leaves only the latest
            // status.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            if (null == fos) {
                return;
            }
            fos.write(text.getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    // stored as "1" when agreed, "0" otherwise
    public static void savePolicyStatus( Context context,boolean agree) {
        String status = agree?"1":"0";
        writeFile(context,"user_privacy_policy_status.txt",status);
    }

    private static byte[] readStream(InputStream inStream) {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Reads 4096-byte chunks until read returns -1 at end of stream. A 1-byte file, for
            // example, gives one chunk of length 1 and then -1, which returns the single byte.
            do {
                len = inStream.read(buf);
                if (0 < len) {
                    bout.write(buf, 0, len);
                } else {
                    return bout.toByteArray();
                }
            } while (0 < len);
            return bout.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isPolicyAgreed(Context activity) {
        // Only an exact "1" counts as agreed. A missing file, "0", or any other content, even "1"
        // with trailing whitespace, gives false.
        return "1".equals(readPolicyStatus(activity));
    }
}
