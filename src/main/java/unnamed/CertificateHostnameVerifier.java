package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {

    /**
     * Checks only the first (leaf) peer certificate. Only an SSLException gives false; any other
     * exception propagates.
     */
    @Override
    public final boolean verify(String host, SSLSession sslSession) {
        try {
            final X509Certificate x509Certificate = (X509Certificate) sslSession.getPeerCertificates()[0];

            Logger2.info("", "verify: certificate is : " + x509Certificate.getSubjectDN().getName());
            CertChecker.verifyHost(host, x509Certificate, true);
        } catch (SSLException e) {
            Logger2.error("", "SSLException : " + e.getMessage());
            return false;
        }

        return true;
    }
}
