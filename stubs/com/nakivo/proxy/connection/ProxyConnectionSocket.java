package com.nakivo.proxy.connection;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

// Stand-in for the proxy library's socket: an HTTP proxy (CONNECT) as endpoint, or none.
public class ProxyConnectionSocket extends Socket {

	private final Map<String, Object> container = new HashMap<>();
	private int connectionTimeout;
	private String clientType;

	public ProxyConnectionSocket(ProxyEndpointInfo endpoint, Object options) {
		super(null == endpoint ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, endpoint));
	}

	public ProxyConnectionSocket setConnectionTimeout(int timeout) {
		connectionTimeout = timeout;
		return this;
	}

	// A plain socket has no write timeout: none is kept.
	public ProxyConnectionSocket setWriteTimeout(int timeout) {
		return this;
	}

	public ProxyConnectionSocket setClientType(String type) {
		clientType = type;
		return this;
	}

	public Map<String, Object> getContainer() {
		return container;
	}

	public ProxyConnectionSocket establishConnectionToServerBehindProxyTransporter(String host, int port) throws IOException {
		connect(new InetSocketAddress(host, port), connectionTimeout);
		ByteArrayOutputStream handshake = new ByteArrayOutputStream();
		int b = 0;
		while ("SSH-2".equals(clientType) && b != '\n') {
			if ((b = getInputStream().read()) < 0) {
				throw new EOFException();
			}
			handshake.write(b);
		}
		container.put("handshake", handshake.toByteArray());
		return this;
	}
}
