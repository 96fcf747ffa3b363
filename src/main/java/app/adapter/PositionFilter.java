/*
 * Declares one check that decides whether a given adapter position is accepted.
 */
package app.adapter;

public interface PositionFilter {
    boolean accepts(int adapterPosition);
}
