package app.activity.tracker.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC with PKCS#5 padding over Base64 text, as the API server encrypts its payloads.
 */
object AesCrypto {

    @JvmStatic
    fun decryptBase64(data: String, key: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        )
        val plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return String(plain, Charsets.UTF_8)
    }
}
