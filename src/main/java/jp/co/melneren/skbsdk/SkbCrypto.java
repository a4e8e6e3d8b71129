/*
 * Provides RSA and AES encryption and decryption for the SDK. The RSA pair lives in the Android
 * keystore under the alias "skbsdk". getPublicKey2 and getPrivateKey read it if it is present and
 * otherwise create it through generateRsaKeyPair and buildKeyGenSpec, so whichever RSA call comes
 * first creates the key. The AES helpers take raw key bytes from the caller and choose a padding
 * from the input length. The encrypt and decrypt methods catch their listed checked crypto
 * exceptions and return null, so callers test for null instead of catching.
 */
package jp.co.melneren.skbsdk;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * 暗号化クラス
 */
class SkbCrypto {
    /**
     * 鍵ペアを生成する。
     * AndroidのKeyStoreに保存される。
     * @param context コンテキスト
     * @return 生成した鍵
     */
    private static KeyPair generateRsaKeyPair(Context context) {
        // RSA鍵の生成
        KeyPair keyPair = null;
        // With the AndroidKeyStore provider, generating the pair also stores it under the alias
        // named in the spec, which is what lets later containsAlias("skbsdk") checks find it; on
        // any caught exception the method returns null and nothing is stored.
        try {
            KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpGenerator.initialize(buildKeyGenSpec());
            keyPair = kpGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException ignored) {}
        return keyPair;
    }

    /**
     * AndroidKeyStore用の設定。
     * 暗号化・復号化用のキーを作成する。
     * @return KeyGenParameterSpec オブジェクト
     */
    private static KeyGenParameterSpec buildKeyGenSpec() {
        // The certificate the keystore creates for the pair is valid from now until 100 years from
        // now.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 100);

        // The key is limited to encrypt and decrypt with PKCS#1 padding, which matches the
        // "RSA/ECB/PKCS1Padding" transformation used by both RSA methods; the keystore refuses to
        // initialise a cipher with a padding not listed here.
        return new KeyGenParameterSpec.Builder("skbsdk", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setCertificateSubject(new X500Principal(String.format("CN=%s", "skbsdk")))
                .setCertificateSerialNumber(BigInteger.valueOf(1000000))
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .build();
    }

    /**
     * KeyStoreに保存された秘密鍵を使用してデータの復号化を行う
     * @param enc 暗号化済みデータ
     * @param context コンテキスト
     * @return 復号化済みデータまたは復号化処理で例外が発生した場合はnull
     */
    static byte[] rsaDecryptWithKeystore(byte[] enc, Context context) {
        try {
            // getPrivateKey creates a new pair if the alias is missing, and data encrypted under
            // an earlier pair will not decrypt with it; the resulting BadPaddingException makes
            // this method return null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(context));
            return cipher.doFinal(enc);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException ignored) {

        }
        return null;
    }

    /**
     * AES鍵での復号化
     * @param enc 暗号化済みデータ
     * @param aesKey AES鍵
     * @return 復号化済みデータまたは復号化処理で例外が発生した場合はnull
     */
    static byte[] aesDecrypt(byte[] enc, byte[] aesKey){
        // Always passes true, but aesDecryptWithMode never reads the flag, so the result is the
        // same for either value.
        return aesDecryptWithMode(enc, aesKey, true);
    }

    /**
     * AES鍵での復号化
     * @param enc 暗号化済みデータ
     * @param aesKey AES鍵
     * @param ecb 未使用
     * @return 復号化済みデータまたは復号化処理で例外が発生した場合はnull
     */
    static byte[] aesDecryptWithMode(byte[] enc, byte[] aesKey, boolean ecb) {
        try {
            SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
            Cipher cipher;
            // A length that is a multiple of 16 uses NoPadding; any other length uses
            // PKCS5Padding. For decryption a non-multiple of 16 cannot be whole ECB blocks, so
            // that branch ends in IllegalBlockSizeException and null. A 64-byte input gives 64 %
            // 16 = 0, so NoPadding is used and 64 bytes come back.
            if((enc.length % 16) == 0)
                cipher = Cipher.getInstance("AES/ECB/NoPadding", "BC");
            else
                cipher =  Cipher.getInstance("AES/ECB/PKCS5Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // doFinal returns a new array, and the input array is left unchanged.
            return cipher.doFinal(enc);
        } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException  | NoSuchProviderException ignored) {}
        return null;
    }

    /**
     * KeyStoreに保存された公開鍵を使用してデータの暗号化を行う
     * @param enc 暗号化するデータ
     * @param context コンテキスト
     * @return 暗号化済みデータまたは暗号化処理で例外が発生した場合はnull
     */
    static byte[] rsaEncrypt(byte[] enc, Context context){
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Encrypts with the keystore public key, so only the matching keystore private key
            // used by rsaDecryptWithKeystore can recover the bytes.
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey2(context));
            return cipher.doFinal(enc);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException ignored) {

        }
        return null;
    }

    /**
     * AES鍵での暗号化
     * @param enc 暗号化するデータ
     * @param aesKey AES鍵
     * @return 暗号化済みデータまたは暗号化処理で例外が発生した場合はnull
     */
    static byte[] aesEncrypt(byte[] enc, byte[] aesKey){
        // Passes true to a parameter that aesEncryptWithMode does not read.
        return aesEncryptWithMode(enc, aesKey, true);
    }

    /**
     * AES鍵での暗号化
     * @param enc 暗号化するデータ
     * @param aesKey AES鍵
     * @param ecb 未使用
     * @return 暗号化済みデータまたは暗号化処理で例外が発生した場合はnull
     */
    static byte[] aesEncryptWithMode(byte[] enc, byte[] aesKey, boolean ecb) {
        try {
            SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
            Cipher cipher;
            // Encryption picks the padding by the same rule as decryption. Worked example: 64
            // bytes → 64 % 16 = 0 → NoPadding → 64-byte ciphertext, and decrypting that takes the
            // NoPadding branch again and returns the same 64 bytes. A 20-byte input takes
            // PKCS5Padding and comes out as 32 bytes.
            if((enc.length % 16) == 0)
                cipher = Cipher.getInstance("AES/ECB/NoPadding", "BC");
            else
                cipher =  Cipher.getInstance("AES/ECB/PKCS5Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(enc);
        } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException | NoSuchProviderException ignored) {}
        return null;
    }

    /**
     * KeyStoreに保存されている秘密鍵を取得する
     * @param context コンテキスト
     * @return 秘密鍵
     */
    private static PrivateKey getPrivateKey(Context context) {
        PrivateKey privateKey = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded, with a null parameter, before
            // containsAlias or getKey can be called on it.
            keyStore.load(null);
            // An existing entry is reused; AndroidKeyStore keys take no password, hence the null.
            if (keyStore.containsAlias("skbsdk")) {
                privateKey = (PrivateKey) keyStore.getKey("skbsdk", null);
            } else {
                // 鍵の生成
                KeyPair kp = generateRsaKeyPair(context);
                if (kp != null) {
                    privateKey = kp.getPrivate();
                }
            }
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | UnrecoverableKeyException | IOException ignored) {
        }
        return privateKey;
    }

    /**
     * KeyStoreに保存されている公開鍵を取得する
     * @param context コンテキスト
     * @return 公開鍵
     */
    private static PublicKey getPublicKey2(Context context) {
        PublicKey publicKey = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias("skbsdk")) {
                // The public half is read from the entry's certificate, since the keystore entry
                // is reached through getCertificate rather than getKey for this.
                publicKey = keyStore.getCertificate("skbsdk").getPublicKey();
            }
            else {
                // 鍵の生成
                KeyPair kp = generateRsaKeyPair(context);
                if (kp != null) {
                    publicKey = kp.getPublic();
                }
            }
        } catch (CertificateException | NoSuchAlgorithmException | IOException | KeyStoreException ignored) {}
        return publicKey;
    }
}
