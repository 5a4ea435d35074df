/*
 * Supplies a TLS client identity from the Android KeyChain. getSSLContext builds a TLSv1.2
 * SSLContext whose single key manager comes from createKeyManager, which loads the certificate
 * chain and private key stored under one alias. During a handshake the manager offers that alias
 * and hands out its chain and key only when asked for that same alias. The server-side methods
 * throw, so the manager serves client authentication only.
 */
package com.baidu.iov.aiapps.common.network;

import android.content.Context;
import android.security.KeyChain;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509KeyManager;

/**
 * Simple {@link X509KeyManager} that serves the certificate chain and
 * {@link PrivateKey} of a single {@link KeyChain} alias.
 */
public class KeyChainKeyManager implements X509KeyManager {
    private final String mAlias;
    private final X509Certificate[] mCertChain;
    private final PrivateKey mPrivateKey;

    /**
     * @param context
     * @param alias   KeyChain alias
     * @return SSLContext
     */
    public static SSLContext getSSLContext(Context context, String alias) {
        SSLContext sslContext = null;
        try {
            sslContext = javax.net.ssl.SSLContext.getInstance("TLSv1.2");
            // createKeyManager returns null instead of throwing when the alias can't be read, so
            // this array may hold a single null entry.
            KeyManager[] km = new KeyManager[]{createKeyManager(context, alias)};
            // Null trust managers and a null random source make SSLContext fall back to the
            // installed defaults, so server certificates are checked in the platform's default
            // way.
            sslContext.init(km, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as an unsupported protocol name, leaves the caller with null
            // rather than a half-initialised context.
            sslContext = null;
        }
        return sslContext;
    }

    private static KeyChainKeyManager createKeyManager(Context context, String alias) {
        X509Certificate[] cert = null;
        PrivateKey privateKey = null;

        try {
            // These KeyChain lookups may block, so getSSLContext should not run on the main
            // thread.
            cert = KeyChain.getCertificateChain(context, alias);
            privateKey = KeyChain.getPrivateKey(context, alias);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both parts are needed for a handshake; if either lookup threw or returned null, no
        // manager is built.
        if (cert != null && privateKey != null) {
            return new KeyChainKeyManager(alias, cert, privateKey);
        }

        return null;
    }

    public KeyChainKeyManager(String alias, X509Certificate[] cert, PrivateKey key) {
        this.mAlias = alias;
        this.mCertChain = cert;
        this.mPrivateKey = key;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#chooseClientAlias(java.lang.String[], java.security.Principal[], java.net.Socket)
     */
    @Override
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
        // Key types and issuers are ignored, so the one alias is offered whatever the server asks
        // for.
        return mAlias; // only have one to choose from
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#chooseServerAlias(java.lang.String, java.security.Principal[], java.net.Socket)
     */
    @Override
    public final String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        throw new UnsupportedOperationException(); // client only
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getCertificateChain(java.lang.String)
     */
    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        // An unknown alias gets an empty array, not null.
        return mAlias.equals(alias) ? mCertChain : new X509Certificate[0];
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getClientAliases(java.lang.String, java.security.Principal[])
     */
    @Override
    public final String[] getClientAliases(String keyType, Principal[] issuers) {
        throw new UnsupportedOperationException(); // client only
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getPrivateKey(java.lang.String)
     */
    @Override
    public PrivateKey getPrivateKey(String alias) {
        // An unknown alias gets null instead of the stored key.
        return mAlias.equals(alias) ? mPrivateKey : null;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getServerAliases(java.lang.String, java.security.Principal[])
     */
    @Override
    public final String[] getServerAliases(String keyType, Principal[] issuers) {
        throw new UnsupportedOperationException(); // client only
    }

}
