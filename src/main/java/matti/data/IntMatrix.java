/*
 * Holds the rows and is itself a one-pass Enumeration over them; position only ever grows, so
 * walking the rows again needs a new IntMatrix.
 */
package matti.data;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/** A table of ints, walked row by row (each row an int[]). */
public class IntMatrix implements Enumeration<Object> {
    private final int[][] rows;
    /**
     * Index of the row nextElement hands out next, starting at 0.
     */
    private int position;

    public IntMatrix(int[][] rows) {
        this.rows = rows;
    }

    public int getRowCount() {
        return rows.length;
    }

    public int[] getRow(int index) {
        return rows[index];
    }

    public boolean hasMoreElements() {
        return position < rows.length;
    }

    public Object nextElement() {
        if (!hasMoreElements())
            throw new NoSuchElementException();
        // Hands out the stored row array itself, not a copy.
        return rows[position++];
    }
}
