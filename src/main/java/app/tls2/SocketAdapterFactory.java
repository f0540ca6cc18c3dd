/*
 * Recognises sockets it can handle and creates a SocketAdapter for one.
 */
package app.tls2;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    SocketAdapter createAdapter(SSLSocket socket);

    boolean matchesSocket(SSLSocket socket);
}
