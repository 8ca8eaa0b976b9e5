package matti.util;

/** Puts a list of Sortable items in order, smallest first; equal items keep their order. */
public class Sorter {

    public static void sort(GraphElement list) {
        for (int i = 1; i < list.size(); i++) {
            Object item = list.elementAt(i);
            int j = i;
            while (j > 0 && ((Sortable) item).lessThan((Sortable) list.elementAt(j - 1))) {
                list.setElementAt(list.elementAt(j - 1), j);
                j--;
            }
            list.setElementAt(item, j);
        }
    }
}
