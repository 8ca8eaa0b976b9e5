package nlvm.graph;

import matti.plot.data.PlotData;
import matti.plot.edit.PlotEditor;

/**
  A GraphBinding groups a graph's editor, its
data model, its color and its title.
  */

public class GraphBinding {
    
    PlotEditor editor;
    PlotData dataModel;
    /**
     * Holds the graph's color; the fields are package-private with no accessors.
     */
    matti.gui.Color renderer;

    String title;
}
