package matti.f;

/** matti.util.Sorter under another name: relax puts the items in order. */
public class Relaxer {

    public static void relax(matti.util.GraphElement list) {
        matti.util.Sorter.sort(list);
    }
}
