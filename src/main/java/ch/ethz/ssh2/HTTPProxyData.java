/*
 * Immutable holder for an HTTP proxy's host and port plus a key and fingerprint, all set once by
 * the constructor as public final fields.
 */
package ch.ethz.ssh2;

// Replaces the SSH-2 library's class of this name.
public class HTTPProxyData implements ProxyData {

	public final String proxyHost;
	public final int proxyPort;
	public final String key;
	public final String fingerprint;

	public HTTPProxyData(String proxyHost, int proxyPort, String key, String fingerprint) {
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.key = key;
		this.fingerprint = fingerprint;
	}
}
