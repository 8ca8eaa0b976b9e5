package matti.function.model;

/** The model of a FunctionEditor: the graph being edited. */
public class FunctionModel {

   protected final FunctionGraph graph = new FunctionGraph();

   public FunctionGraph getGraph() {
      return graph;
   }

   /** Applies the function whose toolbar id is given to the graph at the caret. */
   public void applyFunction(int id) {
      throw new UnsupportedOperationException("not written yet");
   }
}
