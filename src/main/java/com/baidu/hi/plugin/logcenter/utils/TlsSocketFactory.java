/*
 * Creates TLS sockets for the Apache HTTP client from its own SSLContext, while using the parent
 * factory's hostname verifier. createSocket() gives an unconnected socket. connectSocket binds it,
 * connects it, applies timeouts and verifies the host. The layered createSocket wraps an already
 * connected socket and verifies it the same way.
 */
package com.baidu.hi.plugin.logcenter.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory extends SSLSocketFactory implements
		LayeredSocketFactory, SocketFactory {

	private SSLContext sslContext = null;

    // 继承自SSLSocketFactory, 需要手动实现构造函数和连接Socket的方法
	public TlsSocketFactory(KeyStore truststore)
			throws KeyManagementException, UnrecoverableKeyException,
			NoSuchAlgorithmException, KeyStoreException {

		super(truststore);

		sslContext = SSLContext.getInstance("TLS");
		// Null arguments make the context use the default key managers, trust managers and random
		// source, not the truststore passed to super.
		sslContext.init(null, null, null);
	}

	// 继承自SSLSocketFactory, 需要手动实现构造函数和连接Socket的方法
	@Override
    public Socket connectSocket(Socket socket, String host, int port,
			InetAddress localAddr, int localPort, HttpParams params)
			throws IOException, UnknownHostException, ConnectTimeoutException {

		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A socket passed in must already be an SSLSocket, or this cast throws ClassCastException.
		SSLSocket sslSocket = (SSLSocket) ((socket != null) ? socket
				: createSocket());

        try {
            // 指定了本地地址或本地端口时先绑定
            boolean connect = localAddr != null || localPort > 0;
            if (connect) {
                // A negative port becomes 0, so bind picks any free port; for example, a localAddr
                // with localPort -1 binds to that address on an ephemeral port.
                if (localPort < 0) {
                    localPort = 0;
                }
                InetSocketAddress isa = new InetSocketAddress(localAddr, localPort);
                sslSocket.bind(isa);
            }

            sslSocket.connect(remoteAddress, connTimeout);
        } catch (IOException e) {
            // Only a socket created here is closed; a socket supplied by the caller stays the
            // caller's to close.
            if (socket == null) {
                try {
                    sslSocket.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        }
		sslSocket.setSoTimeout(soTimeout);

		try {
			// Uses the verifier configured on the parent; on a mismatch the socket is closed
			// before the exception is rethrown.
			getHostnameVerifier().verify(host, sslSocket);
		} catch (IOException e) {
			try {
				sslSocket.close();
			} catch (IOException ignored) {
			}
			throw e;
		}

		return sslSocket;
	}

    // 继承自SSLSocketFactory的
	@Override
    public Socket createSocket() throws IOException {

		return this.sslContext.getSocketFactory().createSocket();
	}

    // 继承自SSLSocketFactory的
	@Override
    public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {

		SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory()
				.createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
    public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		// Any two instances are equal whatever their contexts hold, consistent with the
		// class-based hashCode below.
		return obj.getClass().equals(TlsSocketFactory.class);

	}

	@Override
    public int hashCode() {

		return TlsSocketFactory.class.hashCode();
	}

	@Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {

		return true;
	}
}
