/*
 * JSON primitive that holds one Boolean, Number or String in a final field set by its constructor.
 * Typed getters convert between these kinds on demand: numbers held as text are parsed, and any
 * kind can be rendered as a string. equals and hashCode compare integral numbers by their long
 * value and other numbers by their double value, so Integer 5 and Long 5 are equal.
 */
package f6;

import java.math.BigInteger;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.$Gson$Preconditions;

/** Defines JSON Primitive. */
public final class PrimitiveValue extends JsonElement {
    public final Object value;

    /**
     * checkNotNull throws NullPointerException on null, so each constructor rejects a null
     * argument.
     */
    public PrimitiveValue(Boolean b) {
        value = $Gson$Preconditions.checkNotNull(b);
    }

    public PrimitiveValue(Number n) {
        value = $Gson$Preconditions.checkNotNull(n);
    }

    public PrimitiveValue(String a) {
        value = $Gson$Preconditions.checkNotNull(a);
    }

    @Override
    public PrimitiveValue deepCopy() {
        // Returns the same instance instead of a copy, since value is final and set only in a
        // constructor.
        return this;
    }

    public boolean getAsBoolean() {
        // For a non-Boolean, the string form is parsed: "TRUE" gives true, while the number 1
        // becomes "1" and so gives false.
        return isBoolean() ? (Boolean) value : Boolean.parseBoolean(getAsString());
    }

    public double getAsDouble() {
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public int getAsInt() {
        // intValue truncates numbers, so 2.9 gives 2; strings go through Integer.parseInt, which
        // throws NumberFormatException on "2.9".
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    public Number getAsNumber() {
        // A String value is returned wrapped in a LazilyParsedNumber, so the numeric getters also work on
        // numbers held as text.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    public String getAsString() {
        if (isNumber()) {
            return getAsNumber().toString();
        } else if (isBoolean()) {
            return ((Boolean) value).toString();
        } else {
            return (String) value;
        }
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        // Integral kinds hash from their long value, so Integer 7 and Long 7 both give 7 ^ (7 >>>
        // 32) = 7, which matches equals.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Other numbers hash from the bit pattern of their double value, folded from 64 bits
            // to 32.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isString() {
        return value instanceof String;
    }

    /** Convenience method to check if a primitive is integral. */
    public static boolean isIntegral(PrimitiveValue primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger
                    || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrimitiveValue other = (PrimitiveValue) obj;
        if (value == null) {
            return other.value == null;
        }

        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            // NaN never equals itself under ==, so two NaN values are matched explicitly to make
            // them equal.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }

        // Strings and Booleans compare with their own equals, so the String "5" does not equal the
        // Number 5.
        return value.equals(other.value);
    }
}
