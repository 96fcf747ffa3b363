/*
 * Wraps a SocketAdapterFactory and creates the real SocketAdapter lazily, on the first socket the
 * factory matches, then forwards protocol lookup and TLS setup to it. The created adapter is
 * cached in delegate and reused for every later socket, whether that socket matches or not.
 * Trust-manager building and socket-factory matching go to SocketAdapterDefaults, which return
 * null and false.
 */
package socketadapter

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class SocketAdapterDelegate(val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {

  private var delegate: SocketAdapter? = null

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    findAdapter(sslSocket)?.getSelectedProtocol(sslSocket)

  override fun isSupported(): Boolean = true

  override fun buildTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? =
    SocketAdapter.SocketAdapterDefaults.buildTrustManager(this, sslSocketFactory)

  override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean =
    SocketAdapter.SocketAdapterDefaults.matchesSocketFactory(this, sslSocketFactory)

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // With no adapter created and a socket the factory does not match, configuration is skipped
    // silently.
    findAdapter(sslSocket)?.configureTls(sslSocket, hostname, protocols)
  }

  /**
   * Synchronized so that concurrent first calls create only one adapter.
   */
  @Synchronized
  fun findAdapter(socket: SSLSocket): SocketAdapter? {
    // Attempt to instantiate the SocketAdapter for this SSLSocket.
    if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
      delegate = socketAdapterFactory.createAdapter(socket)
    }

    return delegate
  }

  /** Deferred construction of an [SocketAdapter] for a given [SSLSocket]. */
  interface SocketAdapterFactory {

    fun createAdapter(sslSocket: SSLSocket): SocketAdapter

    fun matchesSocket(sslSocket: SSLSocket): Boolean
  }
}
