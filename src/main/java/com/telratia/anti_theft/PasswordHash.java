package com.telratia.anti_theft;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The app password as it is stored under "_app_pass_": a PBKDF2 hash with a
 * random salt, kept as "salt:hash" in hex.
 */
final class PasswordHash {

	private static final int ITERATIONS = 100000;

	private PasswordHash() {
	}

	/** Hashes a new password with a new random salt. */
	static String salted(String password) throws GeneralSecurityException {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return salted(password, salt);
	}

	/** Hashes an entered password with the salt of the stored "salt:hash". */
	static String salted(String password, String stored) throws GeneralSecurityException {
		byte[] salt = new byte[stored.indexOf(':') / 2];
		for (int i = 0; i < salt.length; i++) {
			salt[i] = (byte) Integer.parseInt(stored.substring(2 * i, 2 * i + 2), 16);
		}
		return salted(password, salt);
	}

	private static String salted(String password, byte[] salt) throws GeneralSecurityException {
		SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
		byte[] hash = f.generateSecret(new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
		return hex(salt) + ":" + hex(hash);
	}

	private static String hex(byte[] bs) {
		StringBuffer s = new StringBuffer();
		for (byte b : bs) {
			s.append(String.format("%02x", b & 0xff));
		}
		return s.toString();
	}
}
