package fa;

/**
 * A connection over which requests are executed.
 */
public interface Connection {
  /**
   * Returns the protocol of this connection.
   */
  Protocol protocol();
}
