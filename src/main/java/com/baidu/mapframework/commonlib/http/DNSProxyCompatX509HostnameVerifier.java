/*
 * Checks that a TLS peer's certificate matches a host name; when a DNS proxy is set, it checks the
 * domains that proxy reports for the host instead of the host itself. Each of the four verify
 * forms asks getDomains for the host's domain set. If that set is non-empty, each non-null,
 * non-empty domain is passed in turn to the wrapped verifier; otherwise the original host is
 * passed. Until setDNSProxy is called, every call goes straight to the wrapped verifier.
 */
package com.baidu.mapframework.commonlib.http;

import com.baidu.platform.comapi.network.DNSProxy;
import com.baidu.platform.comapi.network.DNSProxyUtils;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.X509HostnameVerifier;

public class DNSProxyCompatX509HostnameVerifier extends X509HostnameVerifierWrapper {
    /**
     * Null until setDNSProxy is called; each verify form checks it before calling getDomains.
     */
    private DNSProxy mDnsProxy;

    public DNSProxyCompatX509HostnameVerifier(X509HostnameVerifier delegate) {
        super(delegate);
    }

    public void setDNSProxy(DNSProxy dnsProxy) {
        mDnsProxy = dnsProxy;
    }

    /**
     * Only called after mDnsProxy was checked for null. The host goes through formatIP before the
     * lookup, so the proxy sees it in that form.
     */
    private Set<String> getDomains(String host) {
        host = DNSProxyUtils.formatIP(host);
        Set<String> domains = mDnsProxy.getDomains(host);

        return domains;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        if (mDnsProxy != null) {
            Set<String> domains = getDomains(host);
            if (domains != null && domains.size() > 0) {
                for (String domain : domains) {
                    if (domain != null && !domain.equals("")) {
                        // Every domain must pass: the first one that fails makes the whole check
                        // fail, and the rest are not tried.
                        if (!super.verify(domain, session)) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }

        // With no proxy, or no domains for this host, the host name is verified as given.
        return super.verify(host, session);
    }

    @Override
    public void verify(String host, SSLSocket ssl) throws IOException {
        if (mDnsProxy != null) {
            Set<String> domains = getDomains(host);
            if (domains != null && domains.size() > 0) {
                for (String domain : domains) {
                    if (domain != null && !domain.equals("")) {
                        // The throwing forms stop at the first domain whose check throws, and that
                        // exception reaches the caller.
                        super.verify(domain, ssl);
                    }
                }

                return;
            }
        }

        super.verify(host, ssl);
    }

    @Override
    public void verify(String host, X509Certificate cert) throws SSLException {
        if (mDnsProxy != null) {
            Set<String> domains = getDomains(host);
            if (domains != null && domains.size() > 0) {
                for (String domain : domains) {
                    if (domain != null && !domain.equals("")) {
                        super.verify(domain, cert);
                    }
                }

                return;
            }
        }

        super.verify(host, cert);
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts)
            throws SSLException {
        if (mDnsProxy != null) {
            Set<String> domains = getDomains(host);
            if (domains != null && domains.size() > 0) {
                for (String domain : domains) {
                    if (domain != null && !domain.equals("")) {
                        super.verify(domain, cns, subjectAlts);
                    }
                }

                return;
            }
        }

        super.verify(host, cns, subjectAlts);
    }
}
