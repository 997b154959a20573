/*
 * Builds an AES-CBC decrypting Cipher from a password and a salt. The password's UTF-16 bytes and
 * the salt are written 0x40000 times, each copy followed by a 3-byte counter, and the whole stream
 * is hashed with SHA-1. Sixteen digests of growing prefixes each give one IV byte, and the first
 * 16 bytes of the final digest become the key.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesPasswordCipher {
  public static Cipher createDecryptCipher(String password, byte[] salt) throws IOException,
      InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
      NoSuchPaddingException {
    // A null password is rejected here, before any hashing; a null salt fails later, at the
    // arraycopy.
    if (password == null)
      throw new InvalidAlgorithmParameterException("password should be specified");

    byte[] iv = new byte[16];
    byte[] key = new byte[16];

    // derive encryption key using KDF
    int offset = password.length() * 2;
    // Each password character takes two bytes, its UTF-16 code unit low byte first. Room follows
    // for at most 8 salt bytes; a longer salt makes the copy below throw.
    byte[] data = new byte[offset + 8];
    for (int i = 0; i < password.length(); i++) {
        data[i * 2] = (byte) password.charAt(i);
        data[i * 2 + 1] = (byte) (password.charAt(i) >>> 8);
    }
    // A salt shorter than 8 bytes leaves zero bytes at the end of data, and those zeros are still
    // hashed.
    System.arraycopy(salt, 0, data, offset, salt.length);
    MessageDigest sha = MessageDigest.getInstance("sha-1");
    // Holds the whole hash input, which grows every round and is never reset.
    ByteArrayOutputStream hashInputStream = new ByteArrayOutputStream();
    // Take an 8-character password with an 8-byte salt: data is 24 bytes and each round adds 27,
    // so the buffer reaches 27 × 262144 = 7,077,888 bytes.
    for (int counter = 0; counter < 0x40000; counter++) {
        hashInputStream.write(data);
        // The counter is written low byte first in three bytes, which is enough for values up to
        // 0x3FFFF.
        hashInputStream.write((byte) counter);
        hashInputStream.write((byte) (counter >>> 8));
        hashInputStream.write((byte) (counter >>> 16));

        // This fires at counters 0, 0x4000, …, 0x3C000, so 16 times in order. Since digest()
        // resets sha, each hash covers the entire prefix so far, and its last byte (index 19)
        // fills IV slot counter/0x4000.
        if ((counter % (0x40000 / iv.length)) == 0) {
            sha.update(hashInputStream.toByteArray());
            byte[] curDigest = sha.digest();
            iv[counter / (0x40000 / iv.length)] = curDigest[19];
        }
    }
    // The final digest covers all 262144 rounds, and only its first 16 of 20 bytes feed the key.
    sha.update(hashInputStream.toByteArray());
    byte[] digest = sha.digest();
    // each big-endian word of the digest is stored in little-endian byte order
    for (int base = 0; base < 4; base++)
        for (int i = 0; i < 4; i++)
            key[base * 4 + i] = (byte) ((((digest[base * 4] * 0x1000000) & 0xff000000)
                    | ((digest[base * 4 + 1] * 0x10000) & 0xff0000)
                    | ((digest[base * 4 + 2] * 0x100) & 0xff00)
                    | (digest[base * 4 + 3] & 0xff)) >>> (i * 8));

    // With NoPadding no padding is removed, and doFinal needs input whose length is a multiple of
    // 16.
    Cipher decrypt = Cipher.getInstance("AES/CBC/NoPadding");
    decrypt.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    return decrypt;
  }
}
