/*
 * Runs an SSH-2 client transport over a socket that is tunneled through a proxy transporter rather
 * than opened directly. The public connect opens the tunnel, runs the version hello, builds the
 * transport connection and the key exchange manager, passes both to the base class, starts key
 * exchange and then the receiver. Close hands the tunneled socket to the base close.
 */
package ch.ethz.ssh2.transport;

import ch.ethz.ssh2.DHGexParameters;
import ch.ethz.ssh2.HTTPProxyData;
import ch.ethz.ssh2.ServerHostKeyVerifier;
import ch.ethz.ssh2.crypto.CryptoWishList;

import com.nakivo.proxy.connection.ProxyConnectionSocket;
import com.nakivo.proxy.connection.ProxyEndpointInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.security.SecureRandom;

public class ProxyConnectionSocketClientTransportManager extends ClientTransportManager {
	
	private HTTPProxyData pd;
	
	private ProxyConnectionSocket sock;
	
	public ProxyConnectionSocketClientTransportManager(HTTPProxyData pd) {
		this.pd = pd;
	}

	@Override
	protected void connect(String hostname, int port, int connectTimeout) throws IOException {
		// A null proxy configuration yields a null endpoint, and the connect timeout is also used
		// as the write timeout.
		sock = new ProxyConnectionSocket(null == pd ? null : toProxyEndpointInfo(pd), 
			null).setConnectionTimeout(connectTimeout).setWriteTimeout(connectTimeout).setClientType("SSH-2").
						establishConnectionToServerBehindProxyTransporter(hostname, port);
	}

	@Override
	public void connect(String hostname, int port, String softwareversion, CryptoWishList cwl, ServerHostKeyVerifier verifier, DHGexParameters dhgex, int connectTimeout, SecureRandom rnd) throws IOException {
		connect(hostname, port, connectTimeout);
        // Bytes under "handshake" in the socket's container go to the hello exchange.
        ClientServerHello csh = ClientServerHello.clientHello(softwareversion, new SequenceInputStream(new ByteArrayInputStream(
			(byte[])sock.getContainer().get("handshake")), sock.getInputStream()), sock.getOutputStream());
		// The transport reads the raw socket stream, not the sequence stream that the hello read
		// through.
		TransportConnection tc = new TransportConnection(sock.getInputStream(), sock.getOutputStream(), rnd);
		KexManager km = new ClientKexManager(this, csh, cwl, hostname, port, verifier, rnd);

		super.init(tc, km);

		// The base init must run first so that the connection and kex manager are installed before
		// key exchange starts and the receiver begins reading.
		km.initiateKEX(cwl, dhgex, null, null); 

		startReceiver();
	}

	@Override
	public void close(Throwable cause, boolean useDisconnect) {
		close(sock, cause, useDisconnect);
	}
	
	private ProxyEndpointInfo toProxyEndpointInfo(HTTPProxyData pd) {
		if (null != pd) {
			return new ProxyEndpointInfo(pd.proxyHost, pd.proxyPort, pd.key, pd.fingerprint);
		}
		return null;
	}

}
