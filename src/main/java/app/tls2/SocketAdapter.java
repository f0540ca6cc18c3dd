/*
 * Per-socket TLS contract: apply a host's application protocols, read the selected one, report
 * support.
 */
package app.tls2;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    void configureProtocols(SSLSocket socket, String host, List protocols);

    String getSelectedProtocol(SSLSocket socket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);
}
