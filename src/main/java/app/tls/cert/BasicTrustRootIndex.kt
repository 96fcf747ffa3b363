/*
 * Indexes trusted CA certificates by subject name, so that the issuer of a certificate can be
 * found by name and then confirmed by its signature. The constructor groups the given certificates
 * into sets keyed by subject principal. findByIssuerAndSignature looks up the certificate's issuer
 * name in that map and returns the first candidate whose public key verifies it, or null. Equality
 * and hash depend only on that map.
 */
package app.tls.cert

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class BasicTrustRootIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    /**
     * Keyed by each CA's subject, because that is the name a child certificate gives as its
     * issuer; several CAs may share one key.
     */
    val caCertsByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        val result = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            result.getOrPut(caCert.subjectX500Principal) { mutableSetOf() }
                .add(caCert)
        }
        this.caCertsByIssuer = result

    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val subjectCaCerts = caCertsByIssuer[issuer] ?: return null
        return subjectCaCerts.find {
            try {
                cert.verify(it.publicKey)
                true
            } catch (ignore: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is BasicTrustRootIndex && other.caCertsByIssuer == caCertsByIssuer
    }

    override fun hashCode(): Int {
        return caCertsByIssuer.hashCode()
    }
}
