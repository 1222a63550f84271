package io.presage.core;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.FormatterClosedException;
import java.util.IllegalFormatException;

import lombok.SneakyThrows;

public final class HashUtils {
    private static String toHexString(byte[] bytes) throws HashException {
        if (bytes == null) {
            return null;
        }
        try {
            Formatter hashFormatter = new Formatter();
            for (byte byteValue : bytes) {
                hashFormatter.format(StringDecoder.decode(""), byteValue);
            }
            String hexValue = hashFormatter.toString();
            hashFormatter.close();
            return hexValue;
        } catch (IllegalFormatException | FormatterClosedException e) {
            throw new HashException(e);
        }
    }

    @SneakyThrows
    public static String digest(byte[] value, String cipherName) {
        if (value == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(cipherName);
            digest.reset();
            digest.update(value);
            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new HashException(e);
        }
    }
}
