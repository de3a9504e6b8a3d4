/*
 * Computes and caches the lowercase hex SHA1 digest of this app's first signing certificate in one
 * app-wide instance. getSha1 looks up the package signatures, hashes the first one and keeps the
 * result. refresh goes through the same cached path.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

public class SignatureInfo {
    private static SignatureInfo instance;
    private Context context;
    String signature = null;

    private SignatureInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SignatureInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (SignatureInfo.class) {
                if (instance == null) {
                    instance = new SignatureInfo(context);
                }
            }
        }
        return instance;
    }

    public void refresh() {
        getSha1();
    }

    public String getSha1() {
        // Only a null or empty cache triggers a lookup, so once a hash is stored, refresh returns
        // without recomputing.
        if (TextUtils.isEmpty(this.signature)) {
            this.signature = getSignatureHash(this.context, this.context.getPackageName(), "SHA1");
        }
        return this.signature;
    }

    private static String getSignatureHash(Context context, String pkg, String algo) {
        Signature[] signatureArray = getSignatures(context, pkg);
        // Returns on the first signature, so only the first certificate is hashed; any other
        // algorithm name yields null.
        for (Signature signature : signatureArray) {
            if ("SHA1".equals(algo)) {
                return digest(signature, "SHA1");
            }
        }
        return null;
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String digest(Signature signature, String algorithm) {
        byte[] buff = signature.toByteArray();
        // Returned unchanged when the digest cannot be computed.
        String hash = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            if (digest != null) {
                byte[] digestByte = digest.digest(buff);
                StringBuilder builder = new StringBuilder();
                for (byte aDigestByte : digestByte) {
                    // OR-ing 0x100 forces three hex digits, so the last two are zero-padded: byte
                    // 0x0A gives "10a" and then "0a", and byte -1 gives "1ff" and then "ff".
                    builder.append((Integer.toHexString((aDigestByte & 0xFF) | 0x100).substring(1, 3)));
                }
                hash = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hash;
    }

}
