/*
 * Sets up TLS for HttpsURLConnection. Certificate-chain checks go to the platform's default X509
 * trust manager, and host-name checks must also pass an allow-list loaded from a JSON array.
 * installDefaultSsl installs both for the whole process, building the trust-manager array once but
 * a new TLS context on each call. getSSLSocketFactory builds a separate factory with the same
 * delegating checks, for callers that set a factory themselves. setVerifierHosts swaps the
 * allow-list whole into a volatile field, so readers see either the old list or the new one.
 */
package com.baidu.galdera.common.net;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;

public class SslTrustManager implements X509TrustManager {

    private static final X509Certificate[] emptyCertificates = new X509Certificate[]{};
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Created lazily by installDefaultSsl and reused on later calls.
     */
    private static TrustManager[] trustManagers;

    private static SSLSocketFactory sslSocketFactory;
    /**
     * Substring keys for isHostVerified; setVerifierHosts replaces the list whole and never
     * changes it after assignment, so readers need no lock.
     */
    private static volatile ArrayList<String> verifierHosts = new ArrayList<String>();

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(x509Certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509Certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return emptyCertificates;
    }

    /**
     * Returns the platform's default X509 trust manager, used to validate certificate chains.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        // Builds a new factory on every call, so each certificate check reloads the trust store; a
        // null KeyStore selects the platform's default CAs.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Turns lookup or init failures into CertificateException, so the handshake fails
            // rather than the check passing.
            throw new CertificateException(e);
        }
        // Reached only if the factory returned no X509 manager; the chain is rejected, not
        // accepted.
        throw new CertificateException("No X509TrustManager available");
    }

    public static void installDefaultSsl() {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                // Both checks must pass: the allow-list, which accepts any non-empty host while
                // the list is empty, and the platform's standard match of the name against the
                // certificate.
                return isHostVerified(s) && platformHostnameVerifier.verify(s, sslSession);
            }
        });

        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new SslTrustManager()};
        }

        SSLContext sc = null;
        try {
            // On failure sc stays null and the existing default socket factory stays in place,
            // though the hostname verifier above has already been replaced.
            sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // Install an ssl socket factory backed by this trust manager
        if (sc != null) {
            sslSocketFactory = sc.getSocketFactory();
            // Applies to each HttpsURLConnection opened afterwards that doesn't set its own
            // factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        }
    }

    /**
     * 获取默认的sslSocketFactory
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        // Builds a fresh context on each call and leaves the process-wide defaults untouched; any
        // setup failure becomes an unchecked RuntimeException.
        try {
            TrustManager[] customTm = new TrustManager[1];
            customTm[0] = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    platformTrustManager().checkClientTrusted(certs, authType);
                }
                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    platformTrustManager().checkServerTrusted(certs, authType);
                }
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslCtx = SSLContext.getInstance("TLS");
            sslCtx.init(null, customTm, new java.security.SecureRandom());
            return sslCtx.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void setVerifierHosts(JSONArray verifierHostArray){
        // A null array leaves the current list unchanged; an empty array clears it, which makes
        // isHostVerified accept every non-empty host.
        if(verifierHostArray != null) {
            ArrayList<String> hosts = new ArrayList<String>();
            // If reading an element throws, the hosts gathered so far are still installed and the
            // remaining elements are dropped.
            try{
                for(int i=0; i<verifierHostArray.length();i++){
                    Object verifierHostKey = verifierHostArray.get(i);
                    if(verifierHostKey != null){
                        hosts.add(String.valueOf(verifierHostKey));
                        LogUtil2.debug("VerifierHost","verifierHostKey = ", String.valueOf(verifierHostKey));
                    }
                }
            }catch(Exception e){
            }
            verifierHosts = hosts;
        }
    }

    /**
     * 判断host是否经过验证
     * @return boolean
     */
    public static boolean isHostVerified(String host) {
        // A null or empty host is rejected even when the allow-list is empty.
        if(TextUtils.isEmpty(host)){
            return false;
        }
        // Reads the volatile field once, so the loop uses one list even if setVerifierHosts runs
        // at the same time.
        ArrayList<String> hosts = verifierHosts;
        if(hosts.isEmpty()){
            return true;
        } else {
            for(String key : hosts){
                // Substring match, not suffix: key "abc" accepts host "x.abc.net" and also
                // "abcd.org".
                if(host.contains(key)){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean acceptServerCertificates(final X509Certificate[] chain) {
        return true;
    }

    public boolean acceptClientCertificates(final X509Certificate[] chain) {
        return true;
    }


}
