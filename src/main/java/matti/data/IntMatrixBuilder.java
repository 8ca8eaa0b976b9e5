package matti.data;

import java.util.Vector;

/** Collects rows of ints into an IntMatrix. */
public class IntMatrixBuilder {
    private final Vector<int[]> rows = new Vector<int[]>();

    public void add(int[] row) {
        rows.add(row);
    }

    public IntMatrix build() {
        return new IntMatrix(rows.toArray(new int[rows.size()][]));
    }
}
