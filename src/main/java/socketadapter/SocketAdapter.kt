package socketadapter

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

interface SocketAdapter {

  /** Returns true if this can be used to access the given socket. */
  fun matchesSocket(sslSocket: SSLSocket): Boolean

  /** Returns the negotiated protocol, or null if there is none. */
  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  fun isSupported(): Boolean

  /** Configures TLS on [sslSocket] for the given [hostname] and [protocols]. */
  fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

  /** Returns an [X509TrustManager] for [sslSocketFactory], or null. */
  fun buildTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager?

  /** Returns true if this can be used with [sslSocketFactory]. */
  fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean

  /**
   * Shared fallbacks for adapters that do not work through a socket factory. Both ignore their
   * arguments.
   */
  object SocketAdapterDefaults {

    internal fun matchesSocketFactory(
      adapter: SocketAdapter,
      sslSocketFactory: SSLSocketFactory
    ): Boolean {
      // No socket factory ever matches.
      return false
    }

    internal fun buildTrustManager(
      adapter: SocketAdapter,
      sslSocketFactory: SSLSocketFactory
    ): X509TrustManager? {
      // No trust manager is ever built, so callers must handle null.
      return null
    }
  }
}
