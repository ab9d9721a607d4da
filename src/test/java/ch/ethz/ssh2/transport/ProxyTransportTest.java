/*
 * Connects to an SSH server, either directly or through an HTTP proxy, reads the negotiated
 * connection info and closes the transport. The tests assert the host key algorithm, a failing
 * proxy port and case-sensitive algorithm lookup.
 */
package ch.ethz.ssh2.transport;

import static ch.ethz.ssh2.Constants.HOST_KEY_ALGORITHM.*;
import static org.junit.Assert.*;

import ch.ethz.ssh2.ConnectionInfo;
import ch.ethz.ssh2.HTTPProxyData;
import ch.ethz.ssh2.crypto.CryptoWishList;

import java.io.IOException;
import java.security.SecureRandom;

import org.junit.Test;

public class ProxyTransportTest {

	static ConnectionInfo connect(HTTPProxyData pd, String host, int port) throws IOException {
		ProxyConnectionSocketClientTransportManager tm = new ProxyConnectionSocketClientTransportManager(pd);
		// The verifier lambda accepts every server host key.
		tm.connect(host, port, "SSH-2.0-Test", new CryptoWishList(), (h, p, a, k) -> true, null, 9000, new SecureRandom());
		try {
			return tm.getConnectionInfo(1);
		} finally {
			// Runs whether getConnectionInfo returns or throws; a failure in connect happens
			// before the try and skips it.
			tm.close(new Throwable("done"), true);
		}
	}

	@Test
	public void keyExchange() throws IOException {
		assertEquals("ssh-rsa", connect(new HTTPProxyData("localhost", 3128, null, null), "localhost", 2222).serverHostKeyAlgorithm);
		assertEquals("ssh-rsa", connect(null, "localhost", 2222).serverHostKeyAlgorithm);
		assertThrows(IOException.class, () -> connect(new HTTPProxyData("localhost", 3129, null, null), "localhost", 2222));
	}

	@Test
	public void hostKeyAlgorithm() {
		assertEquals(SSH_RSA, fromValue("ssh-rsa"));
		// Lookup is case-sensitive, and null gives null.
		assertNull(fromValue("SSH-RSA"));
		assertNull(fromValue(null));
	}

	public static void main(String[] a) throws IOException {
		// The proxy host and port are read only when more than three arguments are given.
		ConnectionInfo ci = connect(a.length > 3 ? new HTTPProxyData(a[2], Integer.parseInt(a[3]), null, null) : null, a[0], Integer.parseInt(a[1]));
		System.out.println(ci.keyExchangeAlgorithm + ", " + ci.serverHostKeyAlgorithm + ", " + ci.clientToServerCryptoAlgorithm);
	}
}
