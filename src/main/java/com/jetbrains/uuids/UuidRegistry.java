/*
 * At class load, a static block builds a DES key from a 64-bit value, decrypts two length-prefixed
 * ciphertext strings into fourteen interned strings, and parses each into a public static UUID
 * field. The key value comes from ErrorUtils and is XORed with a constant. The cipher uses CBC
 * with an all-zero IV and PKCS5 padding. Decrypted bytes pass through decodeUtf8 before parsing.
 * Any failure goes out through rethrow unchanged, so it surfaces as an error when the class
 * initializes.
 */
package com.jetbrains.uuids;

import app.lookup.ErrorUtils;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UuidRegistry {
    static {
        try {
            long l =
                    (ErrorUtils.combine(8848900125017467600L, 8327460519893736754L, null).derive(273532452153510L)
                            ^ 0x0000548B7474F400L);
            if (getStrings() != null) {
                setStrings(new String[4]);
            }
            Cipher cipher;
            Cipher cipher2 = cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            // Splits l into eight bytes, most significant first: shifting left by i*8 brings byte
            // i to the top, and >>> 56 extracts it. For example, when i is 1, bits 55 to 48 of l
            // land in byteArray[1].
            byte[] byteArray = new byte[8];
            byteArray[0] = (byte) (l >>> 56);
            for (int nIdxFill = 1; nIdxFill < 8; nIdxFill++) {
                byteArray[nIdxFill] = (byte) (l << nIdxFill * 8 >>> 56);
            }
            // One cipher serves every chunk, because doFinal returns it to this initialized state,
            // so each chunk is decrypted on its own with the zero IV.
            cipher2.init(
                    Cipher.DECRYPT_MODE,
                    secretKeyFactory.generateSecret(new DESKeySpec(byteArray)),
                    new IvParameterSpec(new byte[8]));

            // Each block is an encrypted chunk whose length is given by the char preceding it
            String[] stringArray = new String[14];
            int nIdx = 0;
            String encoded = "";
            int nCount = encoded.length();
            // The first chunk's length is fixed at 40, and each later length is read from the char
            // that follows the previous chunk.
            char nSize = (char) 40;
            int nStart = -1;
            while (true) {
                // Starting at -1 means the first chunk begins at 0; later increments skip the
                // length char. For example, a first chunk at 0..39 puts the next length at 40 and
                // the next chunk at 41.
                nStart++;
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the ciphertext
                // bytes come back unchanged.
                byte[] byteArray2 = cipher.doFinal(encoded.substring(nStart, nStart + nSize).getBytes("ISO-8859-1"));
                String strName = decodeUtf8(byteArray2).intern();
                stringArray[nIdx++] = strName;
                if ((nStart += nSize) >= nCount) {
                    break;
                }
                nSize = encoded.charAt(nStart);
            }
            // nIdx is not reset, so chunks from this second string fill the slots after those from
            // the first.
            String encoded2 = "";

            int nCount2 = encoded2.length();
            char c = 40;
            int nStart2 = -1;
            while (true) {
                nStart2++;
                byte[] byteArray4 = cipher.doFinal(encoded2.substring(nStart2, nStart2 + c).getBytes("ISO-8859-1"));
                String strName3 = decodeUtf8(byteArray4).intern();
                stringArray[nIdx++] = strName3;
                if ((nStart2 += c) >= nCount2) {
                    break;
                }
                c = encoded2.charAt(nStart2);
            }
            // UUID.fromString throws IllegalArgumentException on malformed text, which rethrow
            // passes on.
            String[] stringArray2 = stringArray;
            entry7Uuid = UUID.fromString(stringArray2[7]);
            entry8Uuid = UUID.fromString(stringArray2[8]);
            entry11Uuid = UUID.fromString(stringArray2[11]);
            entry4Uuid = UUID.fromString(stringArray2[4]);
            entry1Uuid = UUID.fromString(stringArray2[1]);
            entry9Uuid = UUID.fromString(stringArray2[9]);
            entry10Uuid = UUID.fromString(stringArray2[10]);
            entry5Uuid = UUID.fromString(stringArray2[5]);
            entry2Uuid = UUID.fromString(stringArray2[2]);
            entry6Uuid = UUID.fromString(stringArray2[6]);
            entry3Uuid = UUID.fromString(stringArray2[3]);
            entry13Uuid = UUID.fromString(stringArray2[13]);
            entry0Uuid = UUID.fromString(stringArray2[0]);
            entry12Uuid = UUID.fromString(stringArray2[12]);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void setStrings(String[] stringArr) {
        strings = stringArr;
    }

    public static String[] getStrings() {
        return strings;
    }

    /**
     * Handles one-, two- and three-byte UTF-8 sequences. Bytes below 0xC0 are copied as they are.
     * The output is never longer than the input. For example, the bytes 0xC3 0xA9 give (0x03 << 6)
     * | 0x29 = 0xE9.
     */
    private static String decodeUtf8(byte[] inputBytes) {
        int totalLength = inputBytes.length;
        int nIdxStart = 0;
        int nOutSize = 0;
        char[] outputChars = new char[totalLength];
        while (nIdxStart < totalLength) {
            int c;
            if ((c = inputBytes[nIdxStart] & 0xff) < 0xc0) {
                outputChars[nOutSize++] = (char) c;
            } else if (c < 0xe0) {
                outputChars[nOutSize++] = (char)
                        (((c & 0x1f) <<  6) | (inputBytes[++nIdxStart] & 0x3f));
            } else if (nIdxStart < totalLength - 2) {
                outputChars[nOutSize++] = (char)
                        (((c & 0x0f) << 12)
                                 | ((inputBytes[++nIdxStart] & 0x3f) <<  6)
                                 | ((inputBytes[++nIdxStart] & 0x3f)));
            }
            nIdxStart++;
        }
        return new String(outputChars, 0, nOutSize);
    }

    /**
     * The unchecked cast lets any Throwable be thrown without declaring it, and callers write
     * throw rethrow(...) to satisfy the compiler. The method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each field holds the UUID parsed from the stringArray slot with the same number.
     */
    public static UUID entry7Uuid;
    public static UUID entry8Uuid;
    public static UUID entry11Uuid;
    public static UUID entry4Uuid;
    public static UUID entry1Uuid;
    public static UUID entry9Uuid;
    public static UUID entry10Uuid;
    public static UUID entry5Uuid;
    public static UUID entry2Uuid;
    public static UUID entry6Uuid;
    public static UUID entry3Uuid;
    public static UUID entry13Uuid;
    public static UUID entry0Uuid;
    public static UUID entry12Uuid;
    private static String[] strings;
}
