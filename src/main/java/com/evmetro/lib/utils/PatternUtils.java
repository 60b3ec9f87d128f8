/*
 * Hashes a drawn unlock pattern into a 40-character lowercase hex SHA-1 string. Each cell becomes
 * one byte, and the bytes are hashed in the order the cells were drawn, so the same cells in a
 * different order give a different string.
 */
package com.evmetro.lib.utils;

import com.evmetro.lib.view.PatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PatternUtils {
    /**
     * SHA-1 of the pattern's cell indexes (row * 3 + column, one byte each), as lowercase hex.
     */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        // One byte per cell, valued 0 to 8. For example, the top row drawn left to right,
        // (0,0),(0,1),(0,2), gives the bytes 0, 1, 2.
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            PatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff and padding to two digits turns a byte such as 0x0a into "0a",
                // so each of the 20 digest bytes adds exactly two characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
