/*
 * Loads a saved function-grapher state from an XML document into the owning applet. loadApplet
 * drives everything in a fixed order: it clears the graph and formulas, reads the f, g and h
 * formulas, reads the a, b and c parameter domains, and applies the graph window, colors, font,
 * labels and dots. It then re-evaluates the graphs and picks the control panel to show. The three
 * control panels are suspended during loading and resumed and redrawn only at the end.
 */
package nlvm.functiongrapher;

import matti.gui.CoordinatePanel;
import matti.gui.MApplet;
import matti.gui.RgbColor;
import matti.gui.TextFont;
import matti.xml.XmlAppletLoader;

public class FunctionGrapherLoader extends XmlAppletLoader {

	/**
	 * The owner passed to the constructor, cast once so the loader can reach the applet's panels,
	 * plots and formulas; an owner of another MApplet type makes the cast throw.
	 */
	FunctionGrapherApplet applet;
	matti.xml.XmlValueParser colorParser;
	
	public FunctionGrapherLoader(MApplet ownerApplet) {
		super(ownerApplet);
		applet = (FunctionGrapherApplet) ownerApplet;
		colorParser = new matti.xml.XmlValueParser();
	}

	RgbColor defaultColor = RgbColor.GRAPH_BACKGROUND;
	
	/**
	 * Rebuilds the shape list as the three plots plus a new grid, then lets clearFunctions reset
	 * the editor, window, domains and selection so loading starts from the default state.
	 */
	public void reset() {
		((matti.gui.Widget) applet.graphPanel ). clearShapes();
		matti.expr.plot.FunctionPlot cPlot = applet.plotF;
		((matti.gui.Widget) applet.graphPanel).addShape(cPlot);
		applet.formulaF = new matti.editor.model.Formula();
		((matti.gui.Widget) applet.graphPanel ).addShape(applet.plotG);
		applet.formulaG = new matti.editor.model.Formula();
		((matti.gui.Widget) applet.graphPanel ).addShape(applet.plotH);
		applet.formulaH = new matti.editor.model.Formula();
		
        // Create and draw the grid
        matti.gui.shape.Grid xf = new matti.gui.shape.Grid(applet.graphPanel);
        ((matti.gui.Widget) applet.graphPanel  ). addShape(xf);       
        ((matti.gui.Widget) applet.graphPanel  ). setGrid(xf);
        applet.clearFunctions();
	}

	protected void loadApplet() {
		
		((matti.gui.Widget) applet.parametersPanel).setSuspended(true);
		((matti.gui.Widget) applet.viewPanel).setSuspended(true);
		((matti.gui.Widget) applet.functionsPanel).setSuspended(true);
		// Must come first: reset replaces the formula objects that loadFunctions then hands to its
		// readers.
		this.reset();
		this.loadFunctions();
		this.loadParameters();
		// Labels and dots are read only when a graph element exists, because their pixel positions
		// depend on the window set there.
		if (this.loadGraphSettings()) {
			loadLabelsAndDots();
		}
		// refreshGraphs first copies the editor's formula into the field of the current plot, then
		// evaluates all three functions and applies the parameters.
		applet.refreshGraphs();
		String controlPanelName = getRootElement().getAttribute("controlPanel");
	    // A missing or unrecognised controlPanel attribute falls through to the view panel.
	    if ("functions".equals(controlPanelName)) {
	    	applet.showFunctionsPanel();
	    } else if ("parameters".equals(controlPanelName)) {
	        applet.showParametersPanel();
	    } else {
	        applet.showViewPanel();
	    }
	    ((matti.gui.Widget) applet.parametersPanel).setSuspended(false);
		((matti.gui.Widget) applet.viewPanel).setSuspended(false);
		((matti.gui.Widget) applet.functionsPanel).setSuspended(false);
	    ((matti.gui.Widget) applet.parametersPanel).redraw();
		((matti.gui.Widget) applet.viewPanel).redraw();
		((matti.gui.Widget) applet.functionsPanel).redraw();
	}

	/**
	 * Each function element fills the formula for its name; a repeated name reads into the same
	 * formula again.
	 */
	private final void loadFunctions() {
       // Process function definitions
       matti.xml.XmlElementIterator functionIter = getRootElement().getChildren("function");
	   while (functionIter.hasNext()) {
		   matti.xml.XmlElement fe = functionIter.next();
	       String funcName = fe.getAttribute("name");
           FunctionReader fl;
		   if ("f".equals(funcName)) {
			   fl = new FunctionReader(applet.formulaF); 
		   } else if ("g".equals(funcName)) { 
			   fl = new FunctionReader(applet.formulaG);
		   } else if ("h".equals(funcName)) { 
			   fl = new FunctionReader(applet.formulaH);
		   } else {
			   // An unknown function name stops loading without refreshing the editor
			   return;
		   }
		   fl.load(fe);
	   }
	   applet.formulaEditor.refresh();
	}

	private final void loadParameters() {
		// Process loadParameters
	    matti.xml.XmlElementIterator paramIter = getRootElement().getChildren("parameter");
	    while (paramIter.hasNext()) {
	    	 matti.xml.XmlElement param = paramIter.next();
	         String paramName = param.getAttribute("name");
	         // Each parameter element must carry value, min and max; names other than a, b and c
	         // are read but ignored.
	         double v = param.getDouble("value");
	         double min = param.getDouble("min");
	         double max = param.getDouble("max");
	         if ("a".equals(paramName)) {
	     		applet.parametersPanel.setDomainA(min, max, v);
	     	} else if ("b".equals(paramName)) {
	     		applet.parametersPanel.setDomainB(min, max, v);
	        } else if ("c".equals(paramName)) {
	     		applet.parametersPanel.setDomainC(min, max, v);
	        }	         
	    }
	}
	    	
	private final boolean loadGraphSettings() {
	    matti.xml.XmlElement graphElement = getRootElement().getChild("graph");
	    if (graphElement == null) {
	    	return false;
	    }
	    double leftOpt = graphElement.getDouble("xmin");
	    double rightOpt = graphElement.getDouble("xmax");
	    double bottomOpt = graphElement.getDouble("ymin");
	    double topOpt = graphElement.getDouble("ymax");
	    // The four bounds are passed in the order xmin, xmax, ymin, ymax to both setViewBounds,
	    // which also sets the slider range and refreshes the graphs, and applyWindow.
	    applet.setViewBounds(leftOpt, rightOpt, bottomOpt, topOpt);

	    applet.viewPanel.applyWindow(leftOpt, rightOpt, bottomOpt, topOpt);

	    String cstring = graphElement.getAttribute("color");
	    // An empty color attribute gives both the graph panel and its plot area the default graph
	    // background.
	    if ( !"".equals(cstring) ) {
	    	RgbColor c = matti.xml.XmlValueParser.parseColor(cstring);
	    	((matti.gui.Widget) applet.graphPanel ).setBackgroundColor(c);
	    	((matti.gui.Widget) applet.graphPanel.plotArea).setBackgroundColor(c);
	    } else {
	    	((matti.gui.Widget) applet.graphPanel.plotArea).setBackgroundColor(defaultColor);
	    	((matti.gui.Widget) applet.graphPanel ).setBackgroundColor(defaultColor);
	    }
	    matti.xml.XmlElement fontElement = graphElement.getChild("font");
	    if (fontElement != null) {
		    TextFont f = colorParser.parseFont(fontElement);
		    ((matti.gui.Widget) applet.graphPanel ).setFont(f);
	    }
	    // Notice that graph labels & dots will be painted by the caller,
	    // if this method returns true.
	    return true;
	}
		
	/**
	 * The graph element here is never null, since this runs only after loadGraphSettings returned
	 * true.
	 */
	private final void loadLabelsAndDots() {
	    matti.xml.XmlElement graphElement = getRootElement().getChild("graph");
        matti.gui.shape.Dot txtDot;
        String cstring; // Input string
	    // Process labels (if any)
	    int pen = ((matti.gui.Widget) applet.graphPanel).getTextHeight()+5;
	    matti.xml.XmlElementIterator labelIter = graphElement.getChildren("label");
	    while (labelIter.hasNext()) {
	    	matti.xml.XmlElement label = labelIter.next();
	        String caption = label.getText();
	        int marg = ((matti.gui.Widget) applet.graphPanel).getTextWidth(caption)+5;
	        
	        matti.geom.RealPoint locRel = matti.xml.XmlValueParser.parsePoint(label.getAttribute("loc"));
	        // Label locations are fixed in pixels using the window already applied, whereas dots
	        // keep their graph coordinates.
	        matti.geom.PixelPoint aloc = ((CoordinatePanel) applet.graphPanel).toPixel(locRel );
	        matti.gui.shape.TextLabel txt = new  matti.gui.shape.TextLabel(caption, aloc.x, aloc.y, marg, pen);
	        cstring = label.getAttribute("color");
	        if (!"".equals(cstring)) {
	        	txt.setColor(matti.xml.XmlValueParser.parseColor(cstring));
	        }
	        
	        ((matti.gui.Widget) applet.graphPanel).addShape(txt);
	        matti.xml.XmlElement fontE = label.getChild("font");
	        if (fontE != null) {
	        	txt.setFont(colorParser.parseFont(fontE));
	        }
	    }
	    
	    // Process dots (if any)
	    matti.xml.XmlElementIterator dotIter = graphElement.getChildren("dot");
	    while (dotIter.hasNext()) {
	    	matti.xml.XmlElement dot = dotIter.next();
	    	matti.geom.RealPoint locRel = matti.xml.XmlValueParser.parsePoint(dot.getAttribute("loc"));
	    	// The radius is passed straight to the Dot along with the unconverted location.
	    	double radius = dot.getDouble("radius");
		    txtDot = new matti.gui.shape.Dot(locRel, radius);
	    	cstring = dot.getAttribute("color");
	    	if ( !"".equals(cstring) ) {
	    		RgbColor c = matti.xml.XmlValueParser.parseColor(cstring);
	    		txtDot.setColor(c);
	    	}
	        ((matti.gui.Widget) applet.graphPanel).addShape(txtDot);
	    }
	}   
}
