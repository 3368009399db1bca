/*
 * Hashes salt plus password with SHA-512 and returns the digest as 128 lowercase hex characters.
 */
package com.dradetro.planit.Helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password as the back end receives it: the SHA-512 of salt and password, in hex.
 */
public class EncryptPassword {

    public static String get_SHA_512_SecurePassword(String passwordToHash, String salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            // Salt goes in before the password, so changing that order or the UTF-8 encoding
            // changes every hash.
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = md.digest(passwordToHash.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x keeps leading zeros, so byte 0x0a gives "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
