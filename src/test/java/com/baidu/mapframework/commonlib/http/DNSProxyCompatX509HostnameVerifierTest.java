package com.baidu.mapframework.commonlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.baidu.platform.comapi.network.DNSProxyManager;

import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class DNSProxyCompatX509HostnameVerifierTest {

    /** Accepts a name only when the certificate names it. */
    private static class CertNames implements X509HostnameVerifier {
        final List<String> asked = new ArrayList<>();

        @Override
        public boolean verify(String host, SSLSession session) {
            return false;
        }

        @Override
        public void verify(String host, SSLSocket ssl) {
        }

        @Override
        public void verify(String host, X509Certificate cert) {
        }

        @Override
        public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
            asked.add(host);
            if (!Arrays.asList(cns).contains(host)) {
                throw new SSLException("certificate is not for " + host);
            }
        }
    }

    @Test
    public void anAddressReachedThroughTheProxyIsCheckedAgainstTheDomainsResolvedToIt() throws Exception {
        DNSProxyManager proxy = DNSProxyManager.getInstance();
        proxy.clear();
        proxy.putIP2DomainsRecord("[10.0.0.5]", "map.example");
        CertNames certs = new CertNames();
        DNSProxyCompatX509HostnameVerifier verifier = new DNSProxyCompatX509HostnameVerifier(certs);
        verifier.setDNSProxy(proxy);

        verifier.verify("10.0.0.5", new String[]{"map.example"}, null);
        assertEquals(Arrays.asList("map.example"), certs.asked);

        // a second domain on the same address that the certificate does not name fails the check
        proxy.putIP2DomainsRecord("10.0.0.5", "other.example");
        try {
            verifier.verify("10.0.0.5", new String[]{"map.example"}, null);
            fail("a certificate that misses one of the address's domains must be refused");
        } catch (SSLException expected) {
        }

        // an address the proxy never resolved is checked as it is
        certs.asked.clear();
        try {
            verifier.verify("10.0.0.9", new String[]{"map.example"}, null);
            fail();
        } catch (SSLException expected) {
            assertEquals(Arrays.asList("10.0.0.9"), certs.asked);
        }
        proxy.clear();
    }
}
