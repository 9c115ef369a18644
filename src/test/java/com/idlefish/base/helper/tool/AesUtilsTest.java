/*
 * Checks that AesUtils hex ciphertext decrypts back to the text with the same key and IV, and that
 * decrypting with a different key gives null.
 */
package com.idlefish.base.helper.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesUtilsTest {
    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    @Test
    public void encryptsToHexAndDecryptsBack() {
        String hex = AesUtils.encrypt("云溪 shop", KEY, IV);
        // In UTF-8 the text is 11 bytes, which fits in one 16-byte AES block, and 16 bytes print
        // as 32 hex digits.
        assertEquals(32, hex.length());
        assertEquals(hex, AesUtils.parseByte2HexStr(AesUtils.parseHexStr2Byte(hex)));
        assertEquals("云溪 shop", AesUtils.decrypt(hex, KEY, IV));
    }

    @Test
    public void wrongKeyGivesNull() {
        String hex = AesUtils.encrypt("云溪 shop", KEY, IV);
        assertNull(AesUtils.decrypt(hex, "abcdef0123456789", IV));
    }
}
