/*
 * Data for one problem: the four values in the order gpercent, spercent, gvalue, svalue, the index
 * of the unknown one, whether units are shown, and the question level.
 */
package nlvm.percentgridsap.appliedgrids;

public class GridSettings {
    public static final int MODE_GPERCENT = 0;
    public static final int MODE_SPERCENT = 1;
    public static final int MODE_GVALUE = 2;

    public Double values[];
    int mode;
    String label;
    boolean hasUnits;
    int questionLevel = 0;

    GridSettings(String label, Double[] values, int mode, boolean hasUnits) {
        this.label = label;
        this.values = values;
        this.mode = mode;
        this.hasUnits = hasUnits;
    }
}
