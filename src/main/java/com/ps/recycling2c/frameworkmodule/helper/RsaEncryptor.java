/*
 * RSA-encrypts text with a fixed public key for request signing. encryptWithPublicKey decodes the
 * Base64 X.509 key, sets up an RSA/ECB/PKCS1Padding cipher and hands the UTF-8 bytes to
 * cryptBlocks. cryptBlocks encrypts them chunk by chunk, because one RSA operation can only take a
 * limited number of bytes. The joined ciphertext is returned as unwrapped Base64.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.code.tool.utilsmodule.util.IoUtils.StreamUtils;

public class RsaEncryptor {
    public static final String UTF8_CHARSET_NAME = "UTF-8";
    public static final String RSA_ALGORITHM = "RSA";
    public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static String PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/uIZDbau9KnFgkUO2o15X0oBbcI1dEK+M8DbCAQ3GxkaeyTRPUQygvrcAkeIzt7FQ6qr+HdKG8CY/AaQ+Ijn9O0goFJa4yrrHrdHGG+1RvLR7jeI1uixx0Q3s5BhdbIYbvDUxW54mQEpusr8fBxGBx71iorfgVjuZv9eLJWt/owIDAQAB";

    /**
     * 使用公钥加密字符串
     *
     * @param data 原文
     * @return 密文
     */
    public static String encryptWithPublicKey(String data) {
        try {
            // decode public key
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY_BASE64.getBytes(Charset.forName(UTF8_CHARSET_NAME)), Base64.NO_WRAP));

            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            //RSA加密
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptBytes = cryptBlocks(cipher, Cipher.ENCRYPT_MODE, data.getBytes(UTF8_CHARSET_NAME), publicKey.getModulus().bitLength());
            return Base64.encodeToString(encryptBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including null data, a bad key or an exception rethrown by cryptBlocks,
        // ends here with null.
        return null;
    }

    /**
     * Each doFinal call takes at most block_len bytes, which is the modulus length minus the 11
     * bytes that PKCS#1 v1.5 padding needs when encrypting. With a 2048-bit modulus, mod_len is
     * 256 and block_len is 245, so 300 bytes go in as 245 and then 55 and come out as two 256-byte
     * blocks, 512 bytes in all. Empty input skips the loop and yields an empty array.
     */
    private static byte[] cryptBlocks(Cipher cipher, int opMode, byte[] datas, int keySize) {
        //模长
        int mod_len = keySize / 8;
        //加密数据长度 <= 模长-11
        int block_len = opMode == Cipher.DECRYPT_MODE ? mod_len : mod_len - 11;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        int block = 0;
        byte[] buff;
        while (datas.length > block * block_len) {
            try {
                //需要加密的数据长度>加密块大小
                if ((datas.length - block * block_len) > block_len) {
                    buff = cipher.doFinal(datas, block * block_len, block_len);
                } else {
                    buff = cipher.doFinal(datas, block * block_len, datas.length - block * block_len);
                }
            } catch (Exception e) {
                throw new RuntimeException("加解密阀值为[" + block_len + "]的数据时发生异常", e);
            }
            //将加密后的数据写入缓冲区
            bout.write(buff, 0, buff.length);
            block++;
        }
        byte[] bytes = bout.toByteArray();
        StreamUtils.closeQuietly(bout);
        return bytes;
    }
}
