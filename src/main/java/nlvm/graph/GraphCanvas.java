/*
 * Graph panel that hosts an inner plot scene with axes, up to ten function curves, point markers,
 * editable title and axis labels, and text fields for the bounds and tick scales. Nearly every
 * child part is created in setupComponent, including the plot, the variable table, the compiler
 * and the fields; until it runs they are null, and layoutComponents returns early. The bounds and
 * scales live in fields here and are copied into the edit fields and the plot view. Field edits
 * come back through onEditDone, which checks them, keeps the aspect ratio if it is locked, stores
 * them and updates the plot. Curves are slots in a binding array that rebuildCurves rebuilds,
 * together with the markers from the function list.
 */
package nlvm.graph;

import java.util.Enumeration;

import matti.edit.TextField;
import matti.edit.build.NodeBuilder;
import matti.edit.node.Node;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.Font;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.widget.Label;
import matti.gui.widget.Widget;
import matti.math.expr.ExpressionCompiler;
import matti.math.expr.vars.VariableTable;
import matti.math.plot.FunctionPlot;
import matti.util.Attributes;
import matti.util.NumberFormatter;
import matti.util.ObjectList;
import matti.xml.XmlElement;
import nlvm.text.TextEditor;

public class GraphCanvas extends Canvas2 implements EditListener
{
	/**
	 * Pixel padding around the plot, and the gap between the plot's bottom edge and the row below
	 * it.
	 */
	private static final int PADDING = 3;
	private static final int PREFERRED_WIDTH = 200;
	/**
	 * Width of each bound field, and the left margin reserved for the y fields when handles are
	 * enabled.
	 */
	private static final int SLIDER_WIDTH = 50;

	public static final int DISPLAY_NORMAL = 0;
	public static final int DISPLAY_BOXED = 1;

	/**
	 * Inner scene that draws the axes, curves and markers; it is null until setupComponent runs.
	 */
	private Scene plot;
	private Rect plotBounds;
	/**
	 * Axes drawable on the plot; rebuildCurves and clearCurves add it again after clearing the
	 * plot's drawables.
	 */
	private GraphAxes selectionHandler;

	/**
	 * One table shared by the compiler and every FunctionPlot, so setVariable changes what all the
	 * curves read.
	 */
	private VariableTable variables;
	private ExpressionCompiler evaluator;
	private final int maxCurves = 10;
	/**
	 * One slot per curve; any index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	private GraphBinding[] curves = new GraphBinding[maxCurves];
	/**
	 * Colour for each slot, read only when a slot's binding is first created in setCurveData;
	 * slots 0 to 4 are all blue.
	 */
	private Color[] curveColors = new Color[] { Color.BLUE, Color.BLUE, Color.BLUE,
		Color.BLUE, Color.BLUE, Color.RED, Color.GREEN, Color.MAGENTA, Color.ORANGE, Color.CYAN };
	/**
	 * RangeList entries matched by name; rebuildCurves turns each of their points into a marker.
	 */
	private ObjectList functions;

	private TextField titleLabel;
	private TextField xAxisLabel;
	private TextEditor yAxisLabel;
	private EditField xMinHandle;
	private EditField xMaxHandle;
	private EditField yMinHandle;
	private EditField yMaxHandle;
	
	/*! Label to identify x scale editor */
	private Label xScaleLabel;
	/*! Label to identify y scale editor */
	private Label yScaleLabel;
	/*! Text field where x scale can be edited */
	private EditField xScaleHandle;
	/*! Text field where y scale can be edited */
	private EditField yScaleHandle;
	
	private Font font = new Font("Serif", 0, 16);
	/**
	 * Row height in pixels: the font height plus 4, set in setupComponent and zero before then.
	 */
	private int fontHeight;

	/*! Bounds of plot */
	private double xMin = -10.0;
	private double xMax = 10.0;
	private double yMin = -10.0;
	private double yMax = 10.0;
	/**
	 * Tick steps handed to the axes; onEditDone replaces a value of zero or less with the old
	 * scale.
	 */
	private double xScale = 1.0;
	private double yScale = 1.0;
	
	private boolean showAxisFrame = true;
	/**
	 * setupComponent creates a part only if its flag is set at that moment, and later code touches
	 * a part only while its flag is set.
	 */
	private boolean showTitle = true;
	private boolean showAxisLabels = true;
	private boolean showScaleFields = true;
	private boolean titleEditable = true;
	private boolean axisLabelsEditable = true;
	/*! If true then scale fields can be edited by user */
	private boolean scaleFieldsEditable = true;
	/*! If true then handles are enabled */
	private boolean handlesEnabled = true;
	/*!Scale fields only visible if true */
	private boolean scaleFieldsVisible = true;
	
	/**
	 * When true, editing one axis's bounds in onEditDone recomputes the other axis so units keep
	 * the plot's pixel aspect.
	 */
	private boolean aspectLocked = true;
	
	/**
	 * Digits used when bounds and scales are written into the fields; setSelectedIndex sets it.
	 */
	private int decimals = 1;

	/**
	 * Used only to create a fresh Node that an XmlWriter fills with curve data.
	 */
	static class OuterRef extends NodeBuilder
	{
		private final GraphCanvas outer;
		public OuterRef(GraphCanvas outer) { this.outer = outer; }
	}

	/**
	 * After the base reset, derives bounds centred on zero from the plot's pixel size times its
	 * scale factor. For example, width 400 and x scale 0.05 give 10, so xMax = floor(10.5) = 10
	 * and xMin = floor(-9.5) = -10. Height 300 gives 7.5, so yMax = floor(7.5) = 7 and yMin =
	 * ceil(-7.5) = -7. Only the stored bounds change; the edit fields keep their old text.
	 */
	public void resetView()
	{
		super.resetView();

		xMax = Math.floor(((Canvas2)plot).getWidth()*plot.getXScale()/2+0.5);
		xMin = Math.floor(-((Canvas2)plot).getWidth()*plot.getXScale()/2+0.5);
		yMax = Math.floor(((Canvas2)plot).getHeight()*plot.getYScale()/2);
		yMin = Math.ceil(-((Canvas2)plot).getHeight()*plot.getYScale()/2);
	}

	/**
	 * The handle adds itself to the plot, so no reference is kept. It disappears when the plot's
	 * drawables are cleared by rebuildCurves or clearCurves.
	 */
	public void addMarker(double x, double y, Color color)
	{
		new DragHandle(plot, new Point(x,y), color);
	}
	
	public void setCurveColors(Color[] colors)
	{
		// Copies at most 10 entries, and a shorter array leaves the remaining slots alone;
		// bindings that already exist keep their colour.
		for (int i=0;i<colors.length && i<10;i++) curveColors[i] = colors[i];
	}
	
	/**
	 * Reads all six fields, passing each current value as the fallback, then applies the scales
	 * before checking the bounds.
	 */
	public void onEditDone(EditField field)
	{
		double xMinVal = xMinHandle.getValueOr(xMin);
		double xMaxVal = xMaxHandle.getValueOr(xMax);
		double yMinVal = yMinHandle.getValueOr(yMin);
		double yMaxVal = yMaxHandle.getValueOr(yMax);
		double xScaleVal = xScaleHandle.getValueOr(xScale);
		double yScaleVal = yScaleHandle.getValueOr(yScale);

		// A scale of zero or less keeps the old value, so setScales sees no change for that axis.
		if (xScaleVal <= 0) xScaleVal = xScale;
		if (yScaleVal <= 0) yScaleVal = yScale;
		
		setScales(xScaleVal, yScaleVal);
		
		// If bounds are invalid, expand range so it is not empty
		if (xMinVal >= xMaxVal)
		{
			// The end just edited stays and the other end moves to keep the previous span: with x
			// at -10..10, typing 15 into xMin gives xMax = 15 + 20 = 35.
			if (field == xMinHandle)
			{
				xMaxVal = xMinVal + (xMax - xMin);
				xMaxHandle.setText(""+xMaxVal);
			}
			else
			{
				xMinVal = xMaxVal - (xMax - xMin);
				xMinHandle.setText(""+xMinVal);
			}
		}
		
		if (yMinVal >= yMaxVal)
		{
			if (field == yMinHandle)
			{
				yMaxVal = yMinVal + (yMax - yMin);
				yMaxHandle.setText(""+yMaxVal);
			}
			else
			{
				yMinVal = yMaxVal - (yMax - yMin);
				yMinHandle.setText(""+yMinVal);
			}
		}

		// If only a scale field changed, no bound differs, and the method stops after setScales.
		if (xMinVal != xMin || xMaxVal != xMax || yMinVal != yMin || yMaxVal != yMax)
		{
			if (aspectLocked)
			{
				// Keeps the x centre and sets xSpan = width * ySpan / height, rounded to integers:
				// a 400x200 plot with y at -5..5 (span 10) gives xSpan 20, so x becomes -10..10.
				// Edits to a scale field match neither branch.
				if (field == yMaxHandle || field == yMinHandle)
				{
					double xCenter = (xMax + xMin)/2;
					double xSpan = ((Canvas2)plot).getWidth() * (yMaxVal-yMinVal) / 
						((Canvas2)plot).getHeight();
					xMinVal = Math.floor(xCenter - xSpan/2 + 0.5);
					xMaxVal = Math.floor(xCenter + xSpan/2 + 0.5);
					xMinHandle.setText(xMinVal + "");
					xMaxHandle.setText(xMaxVal + "");
				}
				else if (field == xMaxHandle || field == xMinHandle)
				{
					// Mirrors the case above: ySpan = height * xSpan / width around the old y
					// centre, so on a 400x200 plot an x span of 40 gives a y span of 20.
					double yCenter = (yMax + yMin)/2;
					double ySpan = ((Canvas2)plot).getHeight() * (xMaxVal-xMinVal) / 
						((Canvas2)plot).getWidth();
					yMinVal = Math.floor(yCenter - ySpan/2 + 0.5);
					yMaxVal = Math.floor(yCenter + ySpan/2 + 0.5);
					yMinHandle.setText(yMinVal + "");
					yMaxHandle.setText(yMaxVal + "");
				}
			}

			// The values are committed before setView so the plot and later getGraphBounds calls
			// agree.
			xMin = xMinVal;
			xMax = xMaxVal;
			yMin = yMinVal;
			yMax = yMaxVal;
			
			plot.setView(xMin, xMax, yMin, yMax);

			((Canvas2)plot).repaint();
		}
	}

	public Attributes getAttributes() { return ((Canvas2)plot).getAttributes(); }

	/*! The drawables on the plot (the data point handles), as the savers walk them */
	public Enumeration getChildren()
	{
		// A new Vector is filled, so later changes to the plot do not alter the returned
		// enumeration.
		java.util.Vector items = new java.util.Vector();
		for (Enumeration e = ((Canvas2)plot).getChildren(); e.hasMoreElements(); )
		{
			Object o = e.nextElement();
			if (o instanceof matti.gui.Drawable) items.addElement(o);
		}
		return items.elements();
	}
	
	/*! Gets the label for a particular curve in graph, null if curve has no label */
	public String getCurveLabel(int index)
	{
		// Treats an empty title like a missing one.
		return (curves[index] == null || curves[index].title == null
			|| curves[index].title.length() == 0) ? 
			null : curves[index].title;
	}

	/*! Gets labels in array: [title, xAxis, yAxis] */
	public String[] getLabels()
	{
		// A hidden part yields an empty string rather than null.
		return new String[] {
			showTitle ? titleLabel.getText() : "",
			showAxisLabels ? xAxisLabel.getText() : "",
			showAxisLabels ? yAxisLabel.getText() : ""
		};
	}
	
	/*! Gets bounds of graph in order: [xMin, xMax, yMin, yMax, xScale, yScale] */
	public double[] getGraphBounds() {
		return new double[] { xMin, xMax, yMin, yMax, xScale, yScale };
	}
	
	/**
	 * Call this before setupComponent: nothing is laid out again here, and parts are created only
	 * from the flags as they are at setup.
	 */
	public void setPartsVisible(boolean showTitle, boolean showAxisLabels,
			boolean showScaleFields)
	{
		this.showTitle = showTitle;
		this.showAxisLabels = showAxisLabels;
		this.showScaleFields = showScaleFields;
	}
	
	/*! Gets list of flags of editable components: [titleEditable, axisLabelsEditable] */
	public boolean[] getEditableFlags() {
		return new boolean[] { titleEditable, axisLabelsEditable };
	}
	
	public double getSelectedValue() {
		// The same value that setZoom writes.
		return selectionHandler.getTickSpacing();
	}
	
	/**
	 * One index serves both as the axes' format mode and as the number of decimals for the fields;
	 * the fields use it the next time setBounds or setScales writes them.
	 */
	public void setSelectedIndex(int i) { 
		selectionHandler.setFormatMode(i);
		decimals = i;
	}
	
	public int getSelectedIndex() { 
		return selectionHandler.getFormatMode(); 
	}

	public boolean[] getControlStates()
	{
		// Order: axes, labels, minor ticks, grid.
		return new boolean[] {
			selectionHandler.isShowAxes(),
			selectionHandler.isShowLabels(),
			selectionHandler.isShowMinorTicks(),
			selectionHandler.isShowGrid()
		};
	}
	
	/**
	 * Computes plotBounds from this canvas's size and the visibility flags, then places each part
	 * around the plot. In the default case, with fontHeight 20, a 400x300 canvas and visible scale
	 * fields, topPad is 23 and leftPad is 53. That gives axesW = 400 - 56 = 344 and axesH = 300 -
	 * 69 = 231. The branches below override these values with a fixed 5-pixel gap.
	 */
	public void layoutComponents()
	{
		if (plot == null) return;

		int topPad = showAxisFrame ? fontHeight + PADDING : PADDING;
		int leftPad = showAxisFrame ? (handlesEnabled ? 
			SLIDER_WIDTH + PADDING : fontHeight + PADDING) : PADDING;
		
		final int WIDTH = PREFERRED_WIDTH;
		
		final int G = 5; // Gap around the plot
				
		int axesX = leftPad;
		int axesY = topPad;
		int axesW = super.width - (leftPad + PADDING);
		int axesH = scaleFieldsVisible ? 
			super.height - 3 * topPad : super.height - 2 * topPad;

		int fieldX=0,fieldY=0;
		int y=axesY;
		int w=axesW;
		
		// Axis labels without scale fields: a 30-pixel left margin, and a width that leaves 10
		// pixels on the right.
		if (! showScaleFields && showAxisLabels)
		{
			axesX = 6*G;
			axesW = super.width - 8*G;
			if (showTitle) axesH = super.height - (6*G + fontHeight);
			else
			{
				axesY = G;
				axesH = super.height - (G + fontHeight);
			}
		}
		else if (! showAxisLabels && ! showScaleFields)
		{
			axesX = G;
			axesW = super.width - 2*G;
			if (showTitle) axesH = super.height - (2*G + fontHeight);
			else
			{
				axesY = G;
				axesH = super.height - 2*G;
			}
		}
		else if (showScaleFields && ! showTitle)
		{
			axesY = G;
			axesH = super.height - (2*G + 2*fontHeight);
		}

		plotBounds = new Rect(axesX, axesY, axesW, axesH);
		
		((Canvas2)plot).setArea(plotBounds);
		// With the aspect locked, the plot gets only the x range; otherwise it gets all four
		// bounds and can stretch.
		if (aspectLocked)
		{
			plot.setViewX(xMin, xMax);
		}
		else
		{
			plot.setView(xMin, xMax, yMin, yMax);
		}
		((Canvas2)plot).setBorderStyle(BorderStyle.FRAME);

		final int SIZE = SLIDER_WIDTH;
		final int X_POS = plotBounds.x + plotBounds.width - SLIDER_WIDTH;

		final int THICKNESS = fontHeight;
		final int FIELD_X = plotBounds.x + (plotBounds.width - WIDTH)/2;
		final int FIELD_Y = plotBounds.y + plotBounds.height + PADDING;

		// The title, the x axis label and the xMin and xMax fields share this row, PADDING below
		// the plot.
		int topTitleY = plotBounds.y + plotBounds.height + PADDING;
		int bottomTitleY = topTitleY;
		
		// Two thirds of a row, used to shift the y label and the y bound fields up or down.
		int sliderThick = THICKNESS * 2 / 3;

		if (showTitle)
		{
			int b1 = plotBounds.x;
			int c1 = 0;
			y = bottomTitleY;
			int w1 = plotBounds.width;
			int h1 = THICKNESS;
			((Canvas2)titleLabel).reshape(b1, c1, w1, h1);
			((Canvas2)titleLabel).setShown(showAxisFrame);
			
			// titleEditable is read only here, so setTitleEditable takes effect at the next
			// layout.
			if (! titleEditable)
			{
				titleLabel.setForeground(Color.BLACK);
				((Canvas2)titleLabel).setBorderStyle(BorderStyle.NONE);
				titleLabel.setEditable(false);
				((Canvas2)titleLabel).setBackground(((Canvas2)this).getBackground());
			}
		}

		if (showAxisLabels)
		{
			// The y label is a vertical strip one row wide, just left of the plot.
			fieldX = plotBounds.x - (THICKNESS + 3);
			fieldY = plotBounds.y + (showScaleFields ? THICKNESS + G : 0);
			int h = plotBounds.height - (showScaleFields ? sliderThick + 2*G : 0);
			((Canvas2)yAxisLabel).reshape(fieldX, fieldY - sliderThick, THICKNESS, h);
			((Canvas2)yAxisLabel).setShown(showAxisFrame);

			// With scale fields shown, the x label sits between the xMin and xMax fields.
			fieldX = plotBounds.x + (showScaleFields ? SIZE + G : 0);
			y = topTitleY;
			w = plotBounds.x + plotBounds.width - 
				(plotBounds.x + (showScaleFields ? 2*(SIZE+G) : 0));
			((Canvas2)xAxisLabel).reshape(fieldX, y, w, THICKNESS);
			((Canvas2)xAxisLabel).setShown(showAxisFrame);
		}

		if (showScaleFields)
		{
			// yMax sits at the left edge, raised by sliderThick; yMin sits near the plot's bottom,
			// lowered by sliderThick; xMin and xMax sit under the plot's left and right edges.
			w = SIZE;
			fieldX = 0;
			fieldY = plotBounds.y;
			((Canvas2)yMaxHandle).reshape(fieldX, fieldY - sliderThick, w, THICKNESS);
			((Canvas2)yMaxHandle).setShown(handlesEnabled);
			
			fieldY = plotBounds.y + plotBounds.height - (THICKNESS + 1);
			((Canvas2)yMinHandle).reshape(fieldX, fieldY + sliderThick, w, THICKNESS);
			((Canvas2)yMinHandle).setShown(handlesEnabled);
			
			y = topTitleY;
			fieldX = plotBounds.x;
			((Canvas2)xMinHandle).reshape(fieldX, y, w, THICKNESS);
			((Canvas2)xMinHandle).setShown(handlesEnabled);
			
			fieldX += SIZE;
			fieldX = plotBounds.x + plotBounds.width - SIZE;
			((Canvas2)xMaxHandle).reshape(fieldX, y, w, THICKNESS);
			((Canvas2)xMaxHandle).setShown(handlesEnabled);
		}

		if (showScaleFields)
		{
			int GAP = 6; // Gap before labels
			Graphics2 g = ((Canvas2)this).getGraphics();
			g.setFont(font);
			// Estimates the width of the scale row from both translated captions, 12 pixels of
			// gaps and two fields, so the row can be centred under the plot.
			int SCALEWIDTH = g.stringWidth(getTranslator().translate("x-scale: ") + 
				getTranslator().translate("y-scale: ")) + 12 + 2 * SIZE;
			int L_POS = plotBounds.x + (plotBounds.width - SCALEWIDTH)/2;
			// The scale row sits one row plus 3 pixels below the x fields.
			y += THICKNESS + 3;
			((Canvas2)xScaleLabel).setRect(L_POS, y, SIZE, THICKNESS);
			((Widget)xScaleLabel).setVisible(scaleFieldsVisible);
			
			L_POS += SIZE + 3;
			((Canvas2)xScaleHandle).reshape(L_POS, y, SIZE, THICKNESS);
			((Canvas2)xScaleHandle).setShown(scaleFieldsVisible);
			
			L_POS += SIZE + GAP;
			((Canvas2)yScaleLabel).setRect(L_POS, y, SIZE, THICKNESS);
			((Widget)yScaleLabel).setVisible(scaleFieldsVisible);
			
			L_POS += SIZE;
			((Canvas2)yScaleHandle).reshape(L_POS+3, y, SIZE, THICKNESS);
			((Canvas2)yScaleHandle).setShown(scaleFieldsVisible);
		}
	}
	
	/**
	 * Only disables: passing true stores the flag but does not restore the editable styling. The
	 * labels must already exist, so call this after setupComponent.
	 */
	public void setAxisLabelsEditable(boolean axisLabelsEditable)
	{
		this.axisLabelsEditable = axisLabelsEditable;
		if (showAxisLabels)
		{
			if (! this.axisLabelsEditable)
			{
				xAxisLabel.setForeground(Color.BLACK);
				((Canvas2)xAxisLabel).setBorderStyle(BorderStyle.NONE);
				xAxisLabel.setEditable(false);
				((Canvas2)xAxisLabel).setBackground(((Canvas2)this).getBackground());
	
				((Canvas2)yAxisLabel).setBorderStyle(BorderStyle.NONE);
				yAxisLabel.setEditable(false);
				((Canvas2)yAxisLabel).setBackground(((Canvas2)this).getBackground());
			}
		}
	}

	public void setTitleEditable(boolean titleEditable) {
		this.titleEditable = titleEditable; 
	}
	
	public void setAspectLocked(boolean aspectLocked) {
		this.aspectLocked = aspectLocked;
	}
	
	public boolean getAspectLocked() { return this.aspectLocked; }
	
	/**
	 * Like setAxisLabelsEditable, this only locks the fields, and it needs them to exist.
	 */
	public void setScaleFieldsEditable(boolean scaleFieldsEditable) 
	{
		this.scaleFieldsEditable = scaleFieldsEditable;
		
		//Make scale fields noneditable
		if (! this.scaleFieldsEditable && showScaleFields)
		{
			xMinHandle.setForeground(Color.BLACK);
			((Canvas2)xMinHandle).setBorderStyle(BorderStyle.NONE);
			xMinHandle.setEditable(false);
			((Canvas2)xMinHandle).setBackground(((Canvas2)this).getBackground());
			
			xMaxHandle.setForeground(Color.BLACK);
			((Canvas2)xMaxHandle).setBorderStyle(BorderStyle.NONE);
			xMaxHandle.setEditable(false);
			((Canvas2)xMaxHandle).setBackground(((Canvas2)this).getBackground());
			
			yMinHandle.setForeground(Color.BLACK);
			((Canvas2)yMinHandle).setBorderStyle(BorderStyle.NONE);
			yMinHandle.setEditable(false);
			((Canvas2)yMinHandle).setBackground(((Canvas2)this).getBackground());
			
			yMaxHandle.setForeground(Color.BLACK);
			((Canvas2)yMaxHandle).setBorderStyle(BorderStyle.NONE);
			yMaxHandle.setEditable(false);
			((Canvas2)yMaxHandle).setBackground(((Canvas2)this).getBackground());
			
			xScaleHandle.setForeground(Color.BLACK);
			((Canvas2)xScaleHandle).setBorderStyle(BorderStyle.NONE);
			xScaleHandle.setEditable(false);
			((Canvas2)xScaleHandle).setBackground(((Canvas2)this).getBackground());
			
			yScaleHandle.setForeground(Color.BLACK);
			((Canvas2)yScaleHandle).setBorderStyle(BorderStyle.NONE);
			yScaleHandle.setEditable(false);
			((Canvas2)yScaleHandle).setBackground(((Canvas2)this).getBackground());
		}
	}
	
	public void reshape(int i1, int i2, int w, int h)
	{
		// Every resize lays the parts out again.
		super.reshape(i1, i2, w, h);
		layoutComponents();
	}

	/**
	 * A null argument leaves that text as it is, and hidden parts are skipped.
	 */
	public void setLabels(String title, String xAxis, String yAxis)
	{
		if (showTitle && title != null) titleLabel.setText(title);
		if (showAxisLabels)
		{
			if (xAxis != null) xAxisLabel.setText(xAxis);
			if (yAxis != null) yAxisLabel.setText(yAxis);
		}
	}

	public void setVariable(String name, double value)
	{
		if (variables.contains(name)) variables.set(name, value);
		else variables.add(name, value);
	}

	/**
	 * Does nothing if all four bounds are unchanged. An empty or inverted range becomes
	 * min..min+10, so (5, 3) gives 5..15; onEditDone keeps the previous span instead. Before
	 * setup, only the fields are stored, and setupComponent later formats them into the edit
	 * fields.
	 */
	public void setBounds(double xminval, double xmaxval,
		double yminval, double ymaxval)
	{
		if (xminval != xMin || xmaxval != xMax ||
			yminval != yMin || ymaxval != yMax)
		{
			// If bounds are invalid, expand range so it is not empty
			if (xminval >= xmaxval) xmaxval = xminval + 10;
			if (yminval >= ymaxval) ymaxval = yminval + 10;

			xMin = xminval;
			xMax = xmaxval;
			yMin = yminval;
			yMax = ymaxval;

			if (((Canvas2)this).isSetUp())
			{
				if (showScaleFields)
				{
					xMinHandle.setText(NumberFormatter.format(xMin,decimals));
					xMaxHandle.setText(NumberFormatter.format(xMax,decimals));
					yMinHandle.setText(NumberFormatter.format(yMin,decimals));
					yMaxHandle.setText(NumberFormatter.format(yMax,decimals));
				}
				if (aspectLocked)
				{
					// yMax is not passed to the plot in this mode, so the stored yMax can differ
					// from what the plot shows.
					plot.setViewKeepAspect(xMin, xMax, yMin);
				}
				else
				{
					plot.setView(xMin, xMax, yMin, yMax);
				}
				((Canvas2)plot).repaint();
			}
		}
	}

	/**
	 * The values are not checked here; onEditDone filters out non-positive scales. Before setup
	 * they are only stored, and setupComponent hands them to the axes and the fields.
	 */
	public void setScales(double xs, double ys)
	{
		if (xScale != xs || yScale != ys)
		{
			xScale = xs;
			yScale = ys;
			if (((Canvas2)this).isSetUp())
			{
				selectionHandler.setSteps(xScale, yScale);
				if (showScaleFields)
				{
					xScaleHandle.setText(NumberFormatter.format(xScale,decimals));
					yScaleHandle.setText(NumberFormatter.format(yScale,decimals));
				}
				((Canvas2)plot).repaint();
			}
		}
	}
	
	public void setZoom(double d) { selectionHandler.setTickSpacing(d); }
	
	public void setShowAxisFrame(boolean showAxisFrame) {
		this.showAxisFrame = showAxisFrame;
	}
	
	public void setHandlesEnabled(boolean handlesEnabled) {
		this.handlesEnabled = handlesEnabled;
	}

	public void setScaleFieldsVisible(boolean scaleFieldsVisible) {
		this.scaleFieldsVisible = scaleFieldsVisible;
	}
	
	/**
	 * Order matters: fontHeight is needed by layoutComponents, and the variable table must exist
	 * before the compiler. The plot and axes must exist before the labels and fields are placed.
	 * rebuildCurves comes last, so it clears the plot's drawables and adds the axes back.
	 */
	public void setupComponent()
	{
		((Canvas2)this).setBorderStyle(BorderStyle.NONE);

		Graphics2 g = ((Canvas2)this).getGraphics();
		g.setFont(font);
		fontHeight = g.getFontHeight() + 4;

		variables = new VariableTable();
		// x, a, b and c start at 1.0, so expressions using them compile and plot before
		// setVariable is called.
		variables.add("x", 1.0);
		variables.add("a", 1.0);
		variables.add("b", 1.0);
		variables.add("c", 1.0);
		evaluator = new ExpressionCompiler(variables);

		plot = new Scene(this);
		((Canvas2)plot).setBorderStyle(BorderStyle.FLAT);
		((Canvas2)plot).setBackground(Color.WHITE);
		selectionHandler = new GraphAxes(plot);
		selectionHandler.setSteps(xScale, yScale);
		((Canvas2)plot).addDrawable(selectionHandler);

		if (showTitle)
		{
			titleLabel = new TextField(this, "Title");
			titleLabel.setAlignment(4);
			titleLabel.fitText();
		}
		if (showAxisLabels)
		{
			xAxisLabel = new TextField(this, "x axis label");
			xAxisLabel.setAlignment(4);
			xAxisLabel.fitText();

			yAxisLabel = new TextEditor(this);
			yAxisLabel.setFont(font);
			yAxisLabel.setText("y axis label");
			yAxisLabel.setZoom(0.8);
			yAxisLabel.setWrapMode(1);
		}
		if (showScaleFields)
		{
			// The bound fields are formatted with decimals, while the scale fields below use plain
			// concatenation such as "1.0".
			xMinHandle = new EditField(this, NumberFormatter.format(xMin,decimals));
			xMinHandle.addListener(this);
			xMaxHandle = new EditField(this, NumberFormatter.format(xMax,decimals));
			xMaxHandle.addListener(this);

			yMinHandle = new EditField(this, NumberFormatter.format(yMin,decimals));
			yMinHandle.addListener(this);
			yMaxHandle = new EditField(this, NumberFormatter.format(yMax,decimals));
			yMaxHandle.addListener(this);

			// The scale captions are drawables rather than child components, so they are added
			// with addDrawable and placed with setRect.
			xScaleLabel = new Label("x-scale:");
			yScaleLabel = new Label("y-scale:");
			xScaleLabel.setFont(font);
			yScaleLabel.setFont(font);
			((Canvas2)this).addDrawable(xScaleLabel);
			((Canvas2)this).addDrawable(yScaleLabel);
			
			xScaleHandle = new EditField(this, xScale + "");
			xScaleHandle.addListener(this);

			yScaleHandle = new EditField(this, yScale + "");
			yScaleHandle.addListener(this);
		}
		layoutComponents();
		rebuildCurves();
	}

	/**
	 * The slot must already hold a binding, which setCurveData creates.
	 */
	public void setCurveVisible(int index, boolean visible)
	{
		curves[index].dataModel.setVisible(visible);
	}
	
	/**
	 * Replaces an entry with the same name in place, keeping its position, or appends the new one.
	 * Passing false lets a caller add several functions and rebuild once.
	 */
	public void addFunction(RangeList func, boolean doRebuild)
	{
		int i=0;
		for (Enumeration<RangeList> e=functions.enumerate(); e.hasMoreElements(); i++)
		{
			if (e.nextElement().getName().equals(func.getName()))
			{
				functions.set(i, func);
				if (doRebuild) rebuildCurves();
				return;
			}
		}
		functions.add(func);
		if (doRebuild) rebuildCurves();
	}
	
	public ObjectList getFunctions() { return functions; }
	
	/**
	 * Wraps plain text in a fresh node and passes it down the same path as the XML form.
	 */
	public void setCurveExpression(int index, String data)
	{
		Node xml = new OuterRef(this).createNode();
		XmlWriter xmlWriter = new XmlWriter(xml);
		xmlWriter.writeText(data);
		setCurveData(index, xml);
	}
	
	/**
	 * The first use of a slot creates its binding with that slot's colour. The title comes from
	 * FunctionXml under the name "f" plus the index, and an empty title becomes null. Any
	 * exception is printed and not rethrown. Steps done before the failure stay applied: if
	 * compiling throws, the title has already been updated and the old compiled function remains.
	 */
	public void setCurveData(int index, Node data)
	{
		try {
			GraphBinding cbind;
	
			// Update or create binding entry
			if (curves[index] != null)
			{
				cbind = curves[index];
			}
			else
			{
				cbind = new GraphBinding();
				cbind.renderer = curveColors[index];
				curves[index] = cbind;
				cbind.dataModel = new FunctionPlot(plot,variables);
				cbind.dataModel.setFilled(false);
				cbind.dataModel.setColor(cbind.renderer);
			}
	
			cbind.title = FunctionXml.functionToXml("f"+index, data);
			if (cbind.title != null && cbind.title.length() == 0) 
				cbind.title = null;
			cbind.editor = evaluator.compile(data);
			cbind.dataModel.setFunction(cbind.editor);
	
			((Canvas2)plot).repaint();
		} 
		catch (Exception ex) { System.out.println(ex.toString()); }	
	}
	
	/**
	 * Same path as setCurveExpression, but writes an XML element instead of text.
	 */
	public void setCurveFromXml(int index, XmlElement xml)
	{
		Node data = new OuterRef(this).createNode();
		XmlWriter xmlWriter = new XmlWriter(data);
		xmlWriter.writeNode(xml);
		setCurveData(index, data);
	}
	
	/**
	 * Clearing removes everything on the plot, including markers placed directly with addMarker.
	 * Each binding then gets a new FunctionPlot with its stored colour and compiled function, and
	 * markers come back only for points in the function list.
	 */
	public void rebuildCurves()
	{
		((Canvas2)plot).clearDrawables();
		((Canvas2)plot).addDrawable(selectionHandler);
		for (int i = 0; i < curves.length; i++)
		{
			GraphBinding binding = curves[i];
			if (binding != null)
			{
				binding.dataModel = new FunctionPlot(plot,variables);
				binding.dataModel.setFilled(false);
				binding.dataModel.setColor(binding.renderer);
				if (binding.editor != null)
					binding.dataModel.setFunction(binding.editor);
			}
		}
		for (Enumeration<RangeList> e=functions.enumerate(); e.hasMoreElements(); )
		{
			RangeList func = e.nextElement();
			// Each RangeList is enumerated as an ObjectList of Points.
			for (Enumeration<Point> i=((ObjectList)func).enumerate(); i.hasMoreElements(); )
			{
				Point point = i.nextElement();
				addMarker(point.x, point.y, func.getColor());
			}
		}
		
		((Canvas2)this).repaint();
	}

	/**
	 * Drops every binding and marker but keeps the function list, so the next rebuildCurves brings
	 * those markers back. Nothing is repainted here.
	 */
	public void clearCurves()
	{
		((Canvas2)plot).clearDrawables();
		curves = new GraphBinding[maxCurves];
		((Canvas2)plot).addDrawable(selectionHandler);
	}

	public GraphCanvas(MApplet parent)
	{
		super(parent);
		// Only the function list is created here; everything else waits for setupComponent.
		functions = new ObjectList();
	}

	public GraphCanvas(Canvas2 parent)
	{
		super(parent);
		functions = new ObjectList();
	}
}
