package f6;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/** Converts Java objects to and from JSON. */
public abstract class ValueAdapter<T> {

    /** Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}. */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /** Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a Java object. */
    public abstract T read(JsonReader in) throws IOException;

    /**
     * Wraps this type adapter so that null values are written and read as JSON null.
     *
     * @return a type adapter which handles null values and delegates to the current type adapter for
     *     non-null values
     */
    public final ValueAdapter<T> nullSafe() {
      // The wrapper handles null itself, so the wrapped write and read never receive a null value
      // or a JSON null token.
      return new ValueAdapter<T>() {
        @Override public void write(JsonWriter out, T value) throws IOException {
          if (value == null) {
            out.nullValue();
          } else {
            ValueAdapter.this.write(out, value);
          }
        }

        @Override public T read(JsonReader reader) throws IOException {
          // The null token is consumed before returning, which leaves the reader positioned after
          // the value as a normal read would.
          if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
          }
          return ValueAdapter.this.read(reader);
        }
      };
    }

    /**
     * Converts {@code value} to a JSON tree.
     *
     * @return the converted JSON tree.
     */
    public final JsonElement toJsonTree(T value) {
      try {
        JsonTreeWriter jsonWriter = new JsonTreeWriter();
        write(jsonWriter, value);
        return jsonWriter.get();
      } catch (IOException e) {
        // IOException is rethrown unchecked as JsonIOException because toJsonTree declares no checked
        // exceptions.
        throw new JsonIOException(e);
      }
    }
  }
