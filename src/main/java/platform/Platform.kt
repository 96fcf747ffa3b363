/*
 * Adapts OkHttp's platform certificate chain cleaner to the app's CertificateChainCleaner type.
 * get returns the one Platform held by the companion.
 */
package platform

import app.tls.cert.CertificateChainCleaner
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

/** The TLS platform in use; its chain cleaning comes from OkHttp's platform. */
open class Platform {
    open fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // Each call builds a fresh OkHttp cleaner, and every clean passes the same chain and host
        // name to it.
        val cleaner = okhttp3.internal.platform.Platform.get().buildCertificateChainCleaner(trustManager)
        return object : CertificateChainCleaner() {
            override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> =
                cleaner.clean(chain, hostname)
        }
    }

    companion object {
        private val platform = Platform()

        fun get(): Platform = platform
    }
}
