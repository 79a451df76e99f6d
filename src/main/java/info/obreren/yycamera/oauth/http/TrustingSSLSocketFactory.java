/*
 * Subclass of Apache's SSLSocketFactory that creates sockets from its own TLS context rather than
 * the superclass's. It checks the host name on layered sockets. HttpHelper passes it an empty key
 * store and registers it for https on port 443.
 */
package info.obreren.yycamera.oauth.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustingSSLSocketFactory extends SSLSocketFactory {

    /**
     * Field initializers run after super() and before the constructor body, so init works on a
     * ready context; a missing TLS algorithm surfaces as the declared NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustingSSLSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // platform default trust managers verify the server certificate chain
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the TLS context; no host is known at this point.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, then verify throws an IOException if the
        // certificate does not match host, so a mismatch never returns a socket.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory()
                .createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

}
