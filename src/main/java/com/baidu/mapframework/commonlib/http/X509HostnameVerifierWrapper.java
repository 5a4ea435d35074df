/*
 * Passes each of the four hostname checks of Apache's X509HostnameVerifier to a delegate given at
 * construction. Subclasses can override one form and call super to reach the delegate.
 */
package com.baidu.mapframework.commonlib.http;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.X509HostnameVerifier;

public class X509HostnameVerifierWrapper implements X509HostnameVerifier {
    /**
     * Final and may be null; the boolean form then returns false.
     */
    private final X509HostnameVerifier mX509HostnameVerifier;

    public X509HostnameVerifierWrapper(X509HostnameVerifier delegate) {
        mX509HostnameVerifier = delegate;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        return mX509HostnameVerifier != null && mX509HostnameVerifier.verify(host, session);
    }

    @Override
    public void verify(String host, SSLSocket ssl) throws IOException {
        // The throwing forms report a failed check only through the delegate's exception.
        if (mX509HostnameVerifier != null) {
            mX509HostnameVerifier.verify(host, ssl);
        }
    }

    @Override
    public void verify(String host, X509Certificate cert) throws SSLException {
        if (mX509HostnameVerifier != null) {
            mX509HostnameVerifier.verify(host, cert);
        }
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts)
            throws SSLException {
        if (mX509HostnameVerifier != null) {
            mX509HostnameVerifier.verify(host, cns, subjectAlts);
        }
    }
}
