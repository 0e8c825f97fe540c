/*
 * Static helpers for encoding and encryption: RSA public key parsing and chunked RSA encryption,
 * AES-CBC encryption with manual zero padding, a random string generator, a digest wrapper, and a
 * URL-safe Base64-style encoder without padding characters. The helpers share only static tables
 * and one SecureRandom. aesEncrypt and rsaEncrypt both return android.util.Base64 text.
 * parsePublicKey produces the PublicKey that rsaEncrypt takes, so the key must be obtained before
 * RSA encryption.
 */
package app.identifier;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static byte[] emptyBytes = {};

    public static final char[] emptyChars = {};

    /**
     * The 64 symbols are in value order; encodeBase64 uses each 6-bit group as an index into this
     * array.
     */
    public static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
    /**
     * Reverse lookup from each alphabet character to its position, filled once by the static block
     * below; for example 'A' maps to 0 and '_' maps to 63.
     */
    public static Map charIndexMap = new HashMap(alphabet.length);
    static {
        int i = 0;
        for(char ch : alphabet){
            charIndexMap.put(ch, i++);
        }
    }

    /**
     * Bits one character can carry, floor(log2(alphabet length)): 64 has 25 leading zeros, so 31 -
     * 25 = 6.
     */
    public static final int bitsPerChar = 31 - Integer.numberOfLeadingZeros(alphabet.length);

    /**
     * Each byte contributes two characters, high nibble first, and only the first 16 are kept, so
     * the input must hold at least 8 bytes for the substring to succeed.
     */
    public static String toHex(byte[] bytes) {
        int length = bytes.length;
        final StringBuilder sb = new StringBuilder(length << 1);
        for (int i = 0; i < length; i++) {
            sb.append(emptyChars[(bytes[i] >> 4) & 0x0f]) //高4位
                    .append(emptyChars[(bytes[i]) & 0x0f]); //低4位
        }
        return sb.toString().substring(0, 16);
    }

    /**
     * function:decode into publicKey
     */
    public static PublicKey parsePublicKey(String publicKeyPem)
            throws NoSuchAlgorithmException, InvalidKeySpecException{
        PublicKey pk;
        KeyFactory syhKeyFactory;
        syhKeyFactory = KeyFactory.getInstance("RSA");
        // The string is read as plain Base64 of an X.509 SubjectPublicKeyInfo, so PEM header and
        // footer lines must already be removed before calling.
        byte[] decodedKey = Base64.decode(publicKeyPem.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decodedKey);
        pk = syhKeyFactory.generatePublic(x509EncodedKeySpec);
        return pk;
    }

    /**
     * function:generate random string
     */
    public static String[] digitSymbols = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".split("");
    /**
     * Highest valid index into digitSymbols.
     */
    public static long digitMaxIndex = digitSymbols.length-1;

    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Makes keyLength independent picks; zero or a negative length gives an empty string.
     */
    public static String randomString(int keyLength) {
        StringBuilder keyBuilder = new StringBuilder();
        for (int i = 0; i < keyLength; i++) {
            // nextInt(digitMaxIndex) yields 0 to digitMaxIndex-1, and the +1 shifts the range to 1
            // to digitMaxIndex, so the index stays within the array.
            keyBuilder.append(digitSymbols[secureRandom.nextInt((int) digitMaxIndex)+1]);
        }
        return keyBuilder.toString();
    }

    /**
     * function:digest and return the first 16 hex characters
     */
    public static String md5(String originStr) {
        // Null or empty input short-circuits to an empty string; equalsIgnoreCase("") is true only
        // for the empty string.
        if (originStr == null || originStr.equalsIgnoreCase("")) {
            return "";
        } else {
            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.reset();
                md.update(originStr.getBytes("utf-8"));
                return toHex(md.digest());
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * aesEncrypt pads to the block size itself, which this NoPadding mode needs; a padded mode
     * here would add one more block on top.
     */
    public static String cipherTransformation = "AES/CBC/NoPadding";
    /**
     * with aes encryption
     * param content : the content to be encrypted
     * param keyStr: encoded aes key
     * param ivStr: encoded iv
     */
    public static String aesEncrypt(String content, String keyStr, String ivStr)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(cipherTransformation);
        // AES reports a 16-byte block.
        int blockSize = cipher.getBlockSize();

        byte[] dataBytes = content.getBytes();
        int blocksSize = dataBytes.length;
        int plaintextLength = blocksSize;
        // NoPadding rejects input that is not a whole number of blocks, so the length is rounded
        // up; for example, 20 bytes become 32, while exactly 32 stays 32.
        if (plaintextLength % blockSize != 0) {
            plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
        }

        // New arrays are zero-filled, so every byte after the copied data is zero, and those zeros
        // remain in the decrypted text.
        byte[] plaintext = new byte[plaintextLength];
        System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

        // Key and IV are the raw default-charset bytes of the strings; init rejects keys that are
        // not 16, 24 or 32 bytes long and IVs that are not 16 bytes long.
        SecretKeySpec keySpec = new SecretKeySpec(keyStr.getBytes(), "AES");
        IvParameterSpec ivspec = new IvParameterSpec(ivStr.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivspec);

        plaintext = cipher.doFinal(plaintext);
        // The DEFAULT flag wraps long output across lines and ends it with a newline.
        return Base64.encodeToString(plaintext, Base64.DEFAULT);
    }

    /**
     * with rsa encryption
     * @param content: the content to be encrypted
     * @param key: the rsa public key
     */
    public static String rsaEncrypt(String content, PublicKey key)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plainText = content.getBytes();
        byte[] output;
        // This needs a key of at least 1024 bits, since a smaller key cannot take a 117-byte chunk
        // in one doFinal.
        int cpysize = 117; //原始内容的数据区，一般为密钥的1/8-11，因为padding
        int dataLen = plainText.length;
        int offset = 0;
        int bp = 0;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Each pass encrypts one chunk on its own; for example, 300 bytes give chunks at offsets
        // 0, 117 and 234 with lengths 117, 117 and 66, producing three key-sized ciphertext blocks
        // written back to back.
        while( dataLen - offset > 0 ) {
            if (dataLen - offset > cpysize) {
                output = cipher.doFinal(content.getBytes(), offset, cpysize);                   //分段加密
            } else {
                output = cipher.doFinal(content.getBytes(), offset, dataLen - offset);                          //剩余内容加密
            }
            bout.write(output, 0, output.length);
            // The offset is rebuilt from the chunk count, which keeps chunk starts at multiples of
            // 117.
            offset = ++bp * cpysize;
        }
        byte[] byteData = bout.toByteArray();
        bout.close();

        return Base64.encodeToString(byteData, Base64.DEFAULT);
    }

    /**
     * Packs bytes most significant bit first into 6-bit groups over the alphabet, with no trailing
     * '=' padding; null or empty input returns null.
     */
    public static String encodeBase64(byte[] value){
        if(value == null || value.length == 0){
            return null;
        } else if (bitsPerChar > 8) {
            throw new RuntimeException("power over 8");
        }

        final StringBuilder sb = new StringBuilder();
        int pending = 0, lastPending = 0, buffer = 0;
        for(byte b : value){
            // b << 24 >>> 24 turns the signed byte into 0 to 255 before placing it below the bits
            // already held.
            buffer = (buffer << 8) + (b << 24 >>> 24);
            pending = pending + 8;
            lastPending = 32 - pending;
            // Clears everything above the pending bits, so the top-bit read below sees only unread
            // data.
            buffer = buffer << lastPending >>> lastPending;
            do {
                // The top bitsPerChar of the pending bits form the alphabet index.
                sb.append(alphabet[buffer >>> (pending - bitsPerChar)]);
                pending = pending - bitsPerChar;
                if(pending == 0){
                    buffer = 0;
                } else {
                    lastPending = 32 - pending;
                    buffer = buffer << lastPending >>> lastPending;
                }
            } while (pending >= bitsPerChar);
        }
        // Leftover bits are left-aligned into one final character and zero-filled on the right;
        // for example, byte 0xFF gives index 63 '_', then its 2 leftover bits 11 shifted left by 4
        // give 48 'w', so the result is "_w".
        if(pending > 0){
            // Subtraction binds tighter than <<, so this shifts by bitsPerChar - pending.
            sb.append(alphabet[buffer << bitsPerChar - pending]);
        }
        return sb.toString();
    }
}
