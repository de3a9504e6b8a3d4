/*
 * Builds a UUID-shaped string from an MD5 digest of a seed, the current time in milliseconds and a
 * random long. The constructor calls generate(false), which stores the digest as lowercase hex in
 * hash. toString upper-cases that hex and splits it into 8-4-4-4-12 groups joined by dashes.
 * Calling generate again replaces the value.
 */
package com.pelraria.busniess.screenlog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class UuidGenerator {

	private String hash = "";
	private static String uuidSeed = "";
	private static SecureRandom secureRandom = new SecureRandom();
	/**
	 * Seeded once from SecureRandom when the class loads. It is used when generate is called with
	 * false.
	 */
	private static Random random = new Random(secureRandom.nextLong());

	private String rawData = "";
	public UuidGenerator() {
		generate(false);	
	}


	/**
	 * If MD5 is unavailable, messageDigest stays null and update throws. The catch prints the
	 * exception and hash keeps its previous value.
	 */
	public void generate(boolean useSecureRandom) {
		StringBuffer stringBuffer = new StringBuffer(128);
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		try {
			long time = System.currentTimeMillis();
			long rand = 0;
			if (useSecureRandom) {
				rand = secureRandom.nextLong();
			} else {
				rand = random.nextLong();
			}
			// rawData has the form seed:millis:random, with both numbers in decimal.
			rawData = stringBuffer.append(uuidSeed).append(":").append(Long.toString(time)).append(":").append(Long.toString(rand)).toString();
			messageDigest.update(rawData.getBytes());
			byte[] bytes = messageDigest.digest();
			StringBuffer digestSb = new StringBuffer(32);
			for (int i = 0; i < bytes.length; i++) {
				// Masking gives 0 to 255, and values below 16 get a leading zero, so every byte
				// yields two hex digits. For example, byte 0x0A becomes "0a", which keeps the
				// digest at 32 characters.
				int temp = bytes[i] & 0xFF;
				if (temp < 0x10) {
					digestSb.append('0');
				}
				digestSb.append(Integer.toHexString(temp));
			}
			hash = digestSb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		// Expects the 32-character hash produced by generate. The groups take 8, 4, 4, 4 and the
		// remaining 12 characters.
		String raw = hash.toUpperCase();
		StringBuffer hex = new StringBuffer(64);
		hex.append(raw.substring(0,8)).append("-")
		.append(raw.substring(8, 12)).append("-")
		.append(raw.substring(12, 16)).append("-")
		.append(raw.substring(16, 20)).append("-")
		.append(raw.substring((20)));
		return hex.toString();
	}

}
