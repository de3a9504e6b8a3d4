package b.h.b.a.b;

/** Stand-in for the WeBank camera library (obfuscated names as the face-verify code sees them): a camera device. */
public class b_2 {
}
