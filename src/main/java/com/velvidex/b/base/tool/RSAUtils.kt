/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text.
 */
package com.velvidex.b.base.tool

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtils {
    /**
     * 用 Base64 编码的 X.509 公钥加密
     */
    fun encryptByPublicKey(data: ByteArray, publicKey: String): ByteArray {
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
        val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        // PKCS#1 v1.5 padding caps input at key bytes minus 11, e.g. 245 bytes for a 2048-bit key;
        // longer data makes doFinal throw, and that key always yields 256 output bytes.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(data)
    }
}
