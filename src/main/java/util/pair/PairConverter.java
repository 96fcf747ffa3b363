/*
 * Declares a generic type with two type parameters and no methods.
 */
package util.pair;

public interface PairConverter<P, Q> {
}
