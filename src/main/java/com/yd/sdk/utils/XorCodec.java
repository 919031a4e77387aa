/*
 * Obscures strings by XOR-ing their UTF-8 bytes with a key and Base64-encoding the result, and
 * reverses this by Base64-decoding and XOR-ing again with the same key. The public methods differ
 * only in using defaultKey or the UTF-8 bytes of a caller's key. Both directions share the same
 * XOR loop, so text round-trips only when encode and decode get equal keys.
 */
package com.yd.sdk.utils;

import java.nio.charset.Charset;

/**
 * <p>
 * 类说明：XOR异或算法
 */
public class XorCodec {
    private static XorCodec instance;

    public static XorCodec getInstance() {
        if (instance == null) {
            synchronized (XorCodec.class) {
                if (instance == null) {
                    instance = new XorCodec();
                }
            }
        }
        return instance;
    }

    private static final Charset charset = Charset.forName("UTF-8");
    private static byte[] defaultKey = "".getBytes(charset);

    /**
     * 使用默认的key加密数据
     *
     * @param content 需要加密的字符串
     * @return String
     */

    public static String encode(String content) {
        return xorEncode(content, defaultKey);
    }

    /**
     * 使用指定的key加密数据
     *
     * @param content 需要加密的字符串
     * @param key     加密内容的key
     * @return String
     */
    public static String encodeWithKey(String content, String key) {
        return xorEncode(content, key.getBytes(charset));
    }

    private static String xorEncode(String content, byte[] key) {
        String ret = "";
        try {
            byte[] encryptbytes = content.getBytes(charset);
            // Each byte is XOR-ed with every key byte in turn, which equals one XOR with all key
            // bytes combined: key bytes 0x0F and 0x01 turn 0x30 into 0x3E.
            for (int i = 0, cl = encryptbytes.length; i < cl; i++)
                for (int j = 0, kl = key.length; j < kl; j++) {
                    encryptbytes[i] = (byte) (encryptbytes[i] ^ (key[j]));
                }
            ret = Base64Codec.encode(encryptbytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 使用默认的key解密数据
     *
     * @param content 需要解密的字符串
     * @return String
     */

    public static String decode(String content) {
        return xorDecode(content, defaultKey);
    }

    /**
     * 使用指定的key解密数据
     *
     * @param content 需要解密的字符串
     * @param key     解密内容的key
     * @return String
     */
    public static String decodeWithKey(String content, String key) {
        return xorDecode(content, key.getBytes(charset));
    }


    private static String xorDecode(String content, byte[] key) {
        String ret = null;
        try {
            byte[] decryptbytes = Base64Codec.decode(content);
            for (int i = 0, cl = decryptbytes.length; i < cl; i++)
                for (int j = 0, kl = key.length; j < kl; j++) {
                    decryptbytes[i] = (byte) (decryptbytes[i] ^ (key[j]));
                }
            ret = new String(decryptbytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
