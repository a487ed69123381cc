/*
 * Decides whether a TLS peer matches the requested host name. It takes the first peer certificate,
 * logs its subject and hands the match to OkHttp's hostname verifier; any mismatch or SSLException
 * is logged and turned into false.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String host, SSLSession sslSession) {
        try {
            // The first entry in the peer chain is the server's own certificate.
            // getPeerCertificates throws SSLPeerUnverifiedException, a subclass of SSLException,
            // when the peer is unverified, so the catch below turns that into false.
            final X509Certificate x509Certificate = (X509Certificate) sslSession.getPeerCertificates()[0];

            android.util.Log.i("", "verify: certificate is : " + x509Certificate.getSubjectDN().getName());
            // okhttp's verifier matches a wildcard against one label only, the strict check.
            if (!okhttp3.internal.tls.OkHostnameVerifier.INSTANCE.verify(host, x509Certificate)) {
                // A mismatch is thrown rather than returned so that it goes through the same
                // logging and false result as the catch below.
                throw new SSLException("hostname " + host + " not verified");
            }
        } catch (SSLException e) {
            android.util.Log.e("", "SSLException : " + e.getMessage());
            return false;
        }

        return true;
    }
}
