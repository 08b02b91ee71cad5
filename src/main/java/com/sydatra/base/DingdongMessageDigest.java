/*
 * Computes MD5 and/or SHA digests of a stream or file in one pass and renders digests as lowercase
 * hex, plus helpers that encode text and decode a cursor column through SecurityUtile.
 * computeFileHashes opens the path and hands a buffered stream to computeHashes, which feeds each
 * chunk to every digest the mode enables and packs the status code and finished digests into a
 * CalcHashResult. Callers check status first, since a non-zero status comes with no digests.
 */
package com.sydatra.base;

import android.database.Cursor;

import com.tencent.mobileqq.utils.SecurityUtile;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DingdongMessageDigest {
    public static final int MODE_MD5 = 0;
    public static final int MODE_SHA = 1;
    public static final int MODE_MD5_AND_SHA = 2;
    public static final String ALGORITHM_MD5 = "MD5";
    public static final String ALGORITHM_SHA = "SHA";
    public static final int STATUS_OK = 0x00;
    public static final int STATUS_FILE_NOT_FOUND = 0x01;
    public static final int STATUS_ALGORITHM_ERROR = 0x02;
    public static final int HASH_ERROR_IO = 0x03;
    public static final int HASH_ERROR_UNKNOWN = 0x04;

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Each byte becomes two characters, high nibble first; masking before the shift drops the sign
     * bits that promotion to int adds. Example: byte 0xA5 (-91) gives (0xA5 & 0xF0) >>> 4 = 10, so
     * 'a', then 0xA5 & 0x0F = 5, so "a5".
     */
    public static String toHexString(byte[] digest) {
        StringBuilder b = new StringBuilder(digest.length * 2);
        for (int i=0;i<digest.length;++i) {
            b.append(HEX_DIGITS[(digest[i] & 0xF0) >>> 4]);
            b.append(HEX_DIGITS[digest[i] & 0x0F]);
        }
        return b.toString();
    }

    /**
     * Outcome of a hash run: status holds one of the STATUS_ or HASH_ERROR_ codes, and a digest
     * stays null unless the mode asked for it and the run succeeded.
     */
    public static class CalcHashResult {
        public int status;
        public byte[] md5Digest;
        public byte[] shaDigest;
        public CalcHashResult(int aStatus) {
            status = aStatus;
            md5Digest = null;
            shaDigest = null;
        }
    }

    public static CalcHashResult computeHashes(BufferedInputStream stream, int mode) {
        // read data from stream into message digest objects.
        MessageDigest md5MessageDigest = null;
        MessageDigest shaMessageDigest = null;
        CalcHashResult result = new CalcHashResult(0);
        byte[] buffer = new byte[8192];
        int len;
        try {
            // A mode outside 0 to 2 enables neither digest, so the call returns status OK with
            // both digests null.
            if (mode == MODE_MD5 || mode == MODE_MD5_AND_SHA) {
                md5MessageDigest = MessageDigest.getInstance(ALGORITHM_MD5);
            }
            if (mode == MODE_SHA || mode == MODE_MD5_AND_SHA) {
                shaMessageDigest = MessageDigest.getInstance(ALGORITHM_SHA);
            }

            // read returns -1 at end of stream, ending the loop; only the first len bytes of the
            // buffer are fresh, so each update is bounded by len.
            while ((len = stream.read(buffer)) > 0) {
                if (md5MessageDigest != null) {
                    md5MessageDigest.update(buffer, 0, len);
                }
                if (shaMessageDigest != null) {
                    shaMessageDigest.update(buffer, 0, len);
                }
            }
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result.status = STATUS_ALGORITHM_ERROR;
            // Dropping both digests keeps a failed run from returning a digest of partial data.
            md5MessageDigest = null;
            shaMessageDigest = null;
        }
        catch (IOException e) {
            e.printStackTrace();
            result.status = HASH_ERROR_IO;
            md5MessageDigest = null;
            shaMessageDigest = null;
        }
        if (md5MessageDigest != null) {
            result.md5Digest = md5MessageDigest.digest();
        }
        if (shaMessageDigest != null) {
            result.shaDigest = shaMessageDigest.digest();
        }
        return result;
    }

    /**
     * A path that cannot be opened yields FILE_NOT_FOUND at once; otherwise closing the buffered
     * wrapper after hashing also closes the file stream.
     */
    public static CalcHashResult computeFileHashes(String path, int mode) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
        }
        catch (FileNotFoundException e) {
            return new CalcHashResult(STATUS_FILE_NOT_FOUND);
        }

        BufferedInputStream bis = new BufferedInputStream(fis);

        CalcHashResult result = computeHashes(bis, mode);

        if (bis != null) {
            try {
                bis.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String encodeText(String text) {
        /* return the text encoded by SecurityUtile. */
        return SecurityUtile.encode(text);
    }

    /**
     * Returns null when the column is absent (getColumnIndex gives -1) or holds null; otherwise
     * the string's bytes in the platform charset are read back as UTF-8 before
     * SecurityUtile.decode.
     */
    public static String readEncodedColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index < 0) {
            return null;
        }
        String eu = cursor.getString(index);
        if (eu != null) {
            try {
                return SecurityUtile.decode(new String(eu.getBytes(), "utf-8"));
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        else {
            return null;
        }
    }
}
