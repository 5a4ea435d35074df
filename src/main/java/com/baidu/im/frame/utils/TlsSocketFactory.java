/*
 * Apache HttpClient socket factory that creates TLS sockets from its own SSLContext; the
 * truststore is passed only to the superclass constructor. connectSocket takes either a
 * caller-supplied socket or one from createSocket(). It binds the socket locally if asked,
 * connects within the connection timeout, and applies the read timeout. It then checks the host
 * name with the inherited verifier. The layered createSocket wraps an existing socket in TLS and
 * runs the same host check.
 */
package com.baidu.im.frame.utils;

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

public class TlsSocketFactory extends SSLSocketFactory implements LayeredSocketFactory, SocketFactory {

	private SSLContext sslContext = null;

	public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		sslContext = SSLContext.getInstance("TLS");
		// With null arguments, JSSE uses its default key managers, trust managers and random
		// source.
		sslContext.init(null, null, null);
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException, UnknownHostException,
			ConnectTimeoutException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A caller-supplied socket must already be an SSLSocket, or the cast throws
		// ClassCastException.
		SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());

		try {
			if ((localAddress != null) || (localPort > 0)) {
				// A negative port alongside a local address is turned into 0, which lets the
				// system choose the port.
				if (localPort < 0) {
					localPort = 0;
				}
				InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
				sslsock.bind(isa);
			}

			// A connTimeout of 0 waits without limit, as Socket.connect defines.
			sslsock.connect(remoteAddress, connTimeout);
		} catch (IOException iox) {
			// Only a socket this method created is closed on failure; a supplied socket is left
			// for the caller to close.
			if (sock == null) {
				try {
					sslsock.close();
				} catch (Exception x) {
				}
			}
			throw iox;
		}
		sslsock.setSoTimeout(soTimeout);
		// Runs after the connection is made; if the check fails, verifyHost closes the socket and
		// rethrows.
		verifyHost(host, sslsock);
		return sslsock;
	}

	private void verifyHost(String host, SSLSocket sslsock) throws IOException {
		try {
			getHostnameVerifier().verify(host, sslsock);
		} catch (IOException iox) {
			try {
				sslsock.close();
			} catch (Exception x) {
			}
			throw iox;
		}
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		verifyHost(host, sslSocket);
		return sslSocket;
	}

	@Override
	public boolean equals(Object obj) {
		// All instances compare equal to one another, consistent with the class-wide hashCode
		// below.
		return ((obj != null) && obj.getClass().equals(TlsSocketFactory.class));
	}

	@Override
	public int hashCode() {
		return TlsSocketFactory.class.hashCode();
	}

	@Override
	public boolean isSecure(Socket arg0) throws IllegalArgumentException {
		// Reports every socket as secure without inspecting it.
		return true;
	}

}
