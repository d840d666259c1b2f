/*
 * Whether a word runs along a row or down a column.
 */
package data;

public enum Direction {
    ACROSS, DOWN
}
