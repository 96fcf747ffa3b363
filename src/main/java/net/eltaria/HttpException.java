/*
 * Unchecked exception for a non-success response. messageFor builds "HTTP <code> <message>", e.g.
 * "HTTP 500 Internal Server Error".
 */
package net.eltaria;

import retrofit2.Response;

import java.util.Objects;

public class HttpException extends RuntimeException {
  public static String messageFor(Response<?> response) {
    // A null response fails here with "response == null", before the superclass constructor runs.
    Objects.requireNonNull(response, "response == null");
    return "HTTP " + response.code() + " " + response.message();
  }

  public HttpException(Response<?> response) {
    super(messageFor(response));
    response.code();
    response.message();
  }
}
