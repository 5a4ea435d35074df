/*
 * Decrypts Base64 RSA ciphertext into UTF-8 text using the public key of an X.509 certificate. On
 * first creation, the single shared instance copies the certificate asset to external storage,
 * reads it back from that path and keeps its public key. Each decrypt call then runs rsaDecrypt
 * with that key, and any failure is printed and gives null instead of an exception.
 */
package com.baidu.galdera.crypto;

import android.util.Base64;

import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

public class RsaDecryptor {
    private static final String TAG = "b";

    // rsa公钥
    private PublicKey mPublicKey;
    private static final String publicKeyFileName = "public.der";

    // 公钥证书路径
    private static final String publicKeyPath = CommonParams.SD_DIR + "/" + publicKeyFileName;

    private static final String keystorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER";
    private static final String certificateType = "X.509";
    private static final String rsaTransformation = "RSA/ECB/PKCS1Padding";

    private static RsaDecryptor instance = null;

    /**
     * Creates the instance on first call and returns the same object afterwards, so the
     * certificate copy and load run only once.
     */
    public static RsaDecryptor getInstance() {
        if (null == instance) {
            instance = new RsaDecryptor();
        }
        return instance;
    }

    private RsaDecryptor() {
        // The copy must come first because loadCertificate reads the copied file path, not the
        // asset.
        AppInfo.getInstance().copyAssetFile(publicKeyFileName, publicKeyPath);

        try {
            // If parsing fails, loadCertificate returns null and getPublicKey throws; the catch
            // then leaves mPublicKey null.
            mPublicKey = certificateToPublicKey(loadCertificate(publicKeyPath, certificateType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用公钥解密
     * @param cipherText 要解密的密文
     */
    public String decrypt(String cipherText) {
        // With a null key, cipher.init throws inside rsaDecrypt, so the result is null.
        return rsaDecrypt(cipherText, mPublicKey);
    }

    /**
     * 加载证书
     * @param certificatePath 证书路径
     * @param certificateType 证书类型
     */
    private X509Certificate loadCertificate(String certificatePath, String certificateType) throws IOException {
        X509Certificate certificate = null;
        InputStream fis = null;

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance(certificateType);
            fis = new FileInputStream(certificatePath);
            certificate = (X509Certificate) certificateFactory.generateCertificate(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when parsing fails; close itself may still
            // throw the declared IOException.
            if (null != fis) {
                fis.close();
            }
        }

        return certificate;
    }

    /**
     * 从证书中获取公钥
     * @param certificate 证书
     */
    private PublicKey certificateToPublicKey(Certificate certificate) {

        return certificate.getPublicKey();
    }

    /**
     * 用公钥解密
     * @param content String 要解密的密文
     * @param publicKey PublicKey 密钥
     */
    private String rsaDecrypt(String content, PublicKey publicKey) {
        String outStr = null;
        try {
            byte[] inputByte = Base64.decode(content, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(rsaTransformation);
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // With RSA/ECB the whole input is one block, so it cannot exceed the modulus size, for
            // example 256 bytes for a 2048-bit key, or doFinal throws.
            byte[] outByte = cipher.doFinal(inputByte);
            outStr = new String(outByte, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }

}
