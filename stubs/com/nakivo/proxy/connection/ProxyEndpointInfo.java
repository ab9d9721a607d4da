package com.nakivo.proxy.connection;

import java.net.InetSocketAddress;

// Stand-in for the proxy library's endpoint. Its HTTP proxy takes no key or fingerprint.
public class ProxyEndpointInfo extends InetSocketAddress {

	public ProxyEndpointInfo(String host, int port, String key, String fingerprint) {
		super(host, port);
	}
}
