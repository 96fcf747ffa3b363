package app.tls.cert

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import platform.Platform

abstract class CertificateChainCleaner {
    /**
     * Returns a cleaned certificate chain for `chain` as presented for `hostname`.
     */
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        // Building the cleaner depends on the platform, so it comes from the current Platform for
        // this trust manager.
        fun buildFor(trustManager: X509TrustManager): CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }

    }
}
