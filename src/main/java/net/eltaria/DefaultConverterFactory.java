/*
 * Supplies conversions that need no serialization library. RequestBody parameters pass through
 * unchanged. ResponseBody, Void and Kotlin Unit results are handled directly. Each converter is a
 * shared singleton without state. The factory returns null for every other type. unitSupported is
 * the only mutable state: it switches off the Unit check once the Kotlin class fails to load.
 */
package net.eltaria;

import retrofit2.Retrofit;
import retrofit2.http.Streaming;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;

public final class DefaultConverterFactory extends Converter.ConverterFactory {
  /**
   * Starts true and becomes false for good on the first NoClassDefFoundError, so the failing Unit
   * lookup is not tried again.
   */
  public boolean unitSupported = true;

  @Override
  public @Nullable Converter<?, RequestBody> requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // The raw type is checked with isAssignableFrom, so RequestBody and any subclass of it pass
    // through unchanged.
    if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
      return RequestBodyIdentityConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public @Nullable Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Matches ResponseBody exactly. With @Streaming, the body is returned open and unread, and the
    // caller must consume and close it. Otherwise ReadAndCloseConverter returns Utils.buffer of
    // the body and closes the original.
    if (type == ResponseBody.class) {
      return Utils.isAnnotationPresent(annotations, Streaming.class)
          ? IdentityConverter.INSTANCE : ReadAndCloseConverter.INSTANCE;
    }
    if (type == Void.class) {
      return VoidConverter.INSTANCE;
    }
    if (unitSupported) {
      try {
        // Referencing Unit.class throws NoClassDefFoundError when the Kotlin standard library is
        // absent at run time.
        if (type == Unit.class) {
          return UnitConverter.INSTANCE;
        }
      } catch (NoClassDefFoundError ignored) {
        unitSupported = false;
      }
    }
    return null;
  }

  public static final class RequestBodyIdentityConverter implements Converter<RequestBody, RequestBody> {
    public static final DefaultConverterFactory.RequestBodyIdentityConverter INSTANCE = new DefaultConverterFactory.RequestBodyIdentityConverter();

    @Override public RequestBody convert(RequestBody value) {
      return value;
    }
  }

  public static final class ReadAndCloseConverter implements Converter<ResponseBody, ResponseBody> {
    public static final DefaultConverterFactory.ReadAndCloseConverter INSTANCE = new DefaultConverterFactory.ReadAndCloseConverter();

    @Override public ResponseBody convert(ResponseBody value) throws IOException {
      // The finally block closes the source body even when buffering throws.
      try {
        return Utils.buffer(value);
      } finally {
        value.close();
      }
    }
  }

  public static final class IdentityConverter implements Converter<ResponseBody, ResponseBody> {
    public static final IdentityConverter INSTANCE = new IdentityConverter();

    @Override public ResponseBody convert(ResponseBody value) {
      return value;
    }
  }

  public static final class ToStringConverter implements Converter<Object, String> {
    public static final ToStringConverter INSTANCE = new ToStringConverter();

    /**
     * Needs a non-null value; null throws NullPointerException.
     */
    @Override public String convert(Object value) {
      return value.toString();
    }
  }

  public static final class VoidConverter implements Converter<ResponseBody, Void> {
    public static final VoidConverter INSTANCE = new VoidConverter();

    /**
     * Closes the body without reading it; the result is always null.
     */
    @Override public Void convert(ResponseBody value) {
      value.close();
      return null;
    }
  }

  public static final class UnitConverter implements Converter<ResponseBody, Unit> {
    public static final UnitConverter INSTANCE = new UnitConverter();

    /**
     * Closes the body unread, like VoidConverter, but returns Kotlin's Unit singleton.
     */
    @Override public Unit convert(ResponseBody value) {
      value.close();
      return Unit.INSTANCE;
    }
  }
}
