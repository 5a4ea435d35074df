/*
 * Decrypts Base64-encoded RSA ciphertext with the public key taken from a certificate. getInstance
 * creates the single instance on first use. Its constructor copies the certificate asset into the
 * data directory, parses it as X.509 and caches its public key, which decrypt then passes to
 * rsaDecrypt. Every failure is printed and absorbed: a failed construction leaves the key null,
 * and a failed decryption returns null.
 */
package com.baidu.carlife.crypto;

import android.util.Base64;

import com.baidu.galdera.core.AppConstants;
import com.baidu.galdera.core.GaldeRaSettings;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 解密工具类，使用证书中的公钥对 Base64 编码的 RSA 密文解密
 */
public class RsaDecryptor {

  private static final String CERT_FILE_NAME = "public.der";
  private static final String PASSWORD = "PASSWORD_PLACEHOLDER";
  private static final String CERT_TYPE = "X.509";

  private static final String TAG = "b";
  /**
   * Destination for the copied asset under the app data directory; the constructor parses the
   * certificate from this path.
   */
  private static final String certPath = AppConstants.DATA_DIR + "/"
      + CERT_FILE_NAME;
  private static RsaDecryptor instance;

  // 缓存证书中的公钥
  private PublicKey publicKey;

  /**
   * The instance is created on the first call, so the first caller pays for copying and parsing
   * the certificate.
   */
  public static RsaDecryptor getInstance() {
    if (instance == null) {
      instance = new RsaDecryptor();
    }
    return instance;
  }

  /**
   * RSA in ECB mode with PKCS#1 v1.5 padding; the whole input is decrypted in a single doFinal
   * call.
   */
  private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

  /**
   * 初始化解析证书，获取公钥
   */
  private RsaDecryptor() {
    // The copy must finish before loadCertificate opens the file at certPath.
    GaldeRaSettings.getInstance().copyAssetFile(CERT_FILE_NAME, certPath);
    // If loading fails, the exception is printed and publicKey stays null for the life of the
    // instance.
    try {
      X509Certificate certificate = loadCertificate(certPath, CERT_TYPE);
      publicKey = extractPublicKey(certificate);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 解密
   *
   * @param encrypted Base64 编码的 RSA 密文
   * @return 解密后的字符串，失败时为 null
   */
  public String decrypt(String encrypted) {
    return rsaDecrypt(encrypted, publicKey);
  }

  /**
   * 从证书文件中读取X509证书
   *
   * @param fileFullPath 证书全路径
   * @param certType 证书类型
   * @return 证书，读取失败时为 null
   */
  private X509Certificate loadCertificate(String fileFullPath,
      String certType) throws IOException {
    CertificateFactory certificateFactory;
    X509Certificate x509Certificate = null;
    InputStream in = null;
    try {
      // Any failure inside this block is printed and the method returns null; only an IOException
      // from close reaches the caller.
      certificateFactory = CertificateFactory.getInstance(certType);
      in = new FileInputStream(fileFullPath);
      x509Certificate = (X509Certificate) certificateFactory
          .generateCertificate(in);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Closes the stream whether or not parsing succeeded. The stream is null when the factory
      // lookup or the file open failed.
      if (in != null) {
        in.close();
      }
    }

    return x509Certificate;
  }

  /**
   * 从证书中提取公钥
   *
   * @param certificate 证书对象
   */
  private PublicKey extractPublicKey(Certificate certificate) {
    return certificate.getPublicKey();
  }

  /**
   *
   * @param src Base64 编码的密文
   * @param publicKey 公钥
   * @return 解密后的字符串，失败时为 null
   */
  private String rsaDecrypt(String src, PublicKey publicKey) {
    try {
      byte[] input = Base64.decode(src, Base64.NO_WRAP);
      javax.crypto.Cipher cipher = javax.crypto.Cipher
          .getInstance(TRANSFORMATION);
      // Decrypt mode with a public key reverses data that was encrypted with the matching private
      // key.
      cipher.init(javax.crypto.Cipher.DECRYPT_MODE, publicKey);
      byte[] result = cipher.doFinal(input);
      // The plaintext bytes are read as UTF-8.
      return new String(result, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
