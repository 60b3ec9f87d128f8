package com.evmetro.znj.gov.common.crypto;

import com.evmetro.znj.util.AesUtil;

/**
 * The provident-fund service's body cipher: the app's AES (util.AesUtil), Base64 text.
 */
public class AES {

    public static String encrypt(String text) {
        return AesUtil.AES_Encrypt(text);
    }

    public static String decrypt(String text) {
        return AesUtil.AES_Decrypt(text);
    }
}
