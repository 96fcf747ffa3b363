package fa;

import okhttp3.Protocol;

/**
 * A connection over which requests are executed.
 */
public interface Connection {
  /**
   * Returns the protocol of this connection.
   */
  Protocol protocol();
}
