/*
 * Runs the transformation explorer: a graph on top, a drop-down of base functions, one formula row
 * per displayed transformation and one slider panel per parameter, stacked vertically by
 * layoutComponents. Curve numbers below functionExpressions.length (five) are the base functions,
 * and row i drives curve five plus i. Picking a base function swaps the rows' formulas and curves
 * to that function's block in the transformation tables. Moving a slider sets that parameter in
 * the graph and in every row. initialize builds the components from applet parameters, and
 * applySettings pushes curves, colours and values into them.
 */
package nlvm.trexplorer;

import java.util.Enumeration;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.controls.EquationPanel;
import matti.gui.controls.GraphElement;
import matti.gui.controls.PointsListener;
import matti.util.ItemList;
import matti.util.ParseUtil;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

import nlvm.graph.GraphCanvas;

public class TrExplorerApplet extends MApplet implements PointsListener, ToggleListener, DropDownListBoxListener {

	private static final int margin = 5;
	private static final int rowHeight = 30;
	private static final int sliderHeight = 30;

	/**
	 * Pixel height of the graph; the graph_height parameter can replace it.
	 */
	private int graphHeight = 300;

	private FormulaListBox listBox;

	private ItemList formulas = new ItemList();
	private ItemList paramSliders = new ItemList();

	private GraphCanvas graph;

	private String functionExpressions[] = {
			"x",
			"x^2",
			"x^3",
			"abs(x)",
			"sqrt(x)"
	};

	private String functionLabels[] = {
			"x",
			"x^2",
			"x^3",
			"| x |",
			"sqrt(x)"
	};


	/**
	 * Number of rows shown per base function, and also the stride into the transformation tables.
	 */
	private int numDisplayed = 2;

	/**
	 * Graph expressions for the transformed curves, grouped per base function: entries idx *
	 * numDisplayed up to idx * numDisplayed + numDisplayed - 1 belong to base function idx.
	 */
	private String transformedLabels[] = {
			"x+{a}",
			"x+{b}",
			"x^2+{a}",
			"(x+b)^2",
			"x^3+{a}",
			"(x+{b})^3",
			"abs(x)+{a}",
			"abs(x+{b})",
			"sqrt(x)+{a}",
			"sqrt(x+{b})",
	};

	/**
	 * Row texts, grouped the same way as transformedLabels; {a} and {b} are replaced by parameter
	 * values when drawn.
	 */
	private String transformedFormulas[] = {
			"g(x) = f(x) + {a} = x + {a}",
			"h(x) = f(x + {b}) = x + {b}",
			"g(x) = f(x) + {a} = x^2 + {a}",
			"h(x) = f(x + {b}) = (x + {b})^2",
			"g(x) = f(x) + {a} = x^3 + {a}" ,
			"h(x) = f(x + {b}) = (x + {b})^3",
			"g(x) = f(x) + {a} = |x| + {a}" ,
			"h(x) = f(x + {b}) = |x + {b}|" ,
			"g(x) = f(x) + {a} = sqrt(x) + {a}" ,
			"h(x) = f(x + {b}) = sqrt(x + {b})",
	};

	/**
	 * Checked state of each row, indexed by row.
	 */
	private boolean transformedShown[] = {
			true,
			false,
			false,
			false,
			false,
	};

	private String paramNames[] = {"a", "b"};
	private double paramValues[] = {2, 2};
	/**
	 * Colours per parameter, indexed like paramNames; also handed to the rows for placeholder
	 * colouring.
	 */
	private Color2 paramColors[] = {Color2.FIRST_PARAM, Color2.SECOND_PARAM, Color2.THIRD_PARAM};



	public void onDragStarted(GraphElement element) {}
	public void onDragEnded(GraphElement element) {}

	/**
	 * Blank values come back as null, so each null check in initialize also skips empty
	 * parameters.
	 */
	public String getParameter(String s) {
		String value = super.getParameter(s);
		if(value != null && value.length() == 0) return null;
		else return value;
	}


	public void setTransformations(
			int numDisplayed,
			String transformedLabels[],
			String transformedFormulas[],
			boolean transformedShown[]) {

		this.numDisplayed = numDisplayed;
		this.transformedLabels = transformedLabels;
		this.transformedFormulas = transformedFormulas;
		this.transformedShown = transformedShown;

		// When called from initialize, the rows don't exist yet, so this loop does nothing and
		// only the tables are stored.
		for(int i = 0; i < formulas.size(); i++) {
			FormulaRow row = (FormulaRow)formulas.itemAt(i);
			row.setFormula(transformedFormulas[i]);
			row.setChecked(transformedShown[i]);
			row.setShown(i < numDisplayed);
			row.refresh();
			// Row i drives curve functionExpressions.length + i; rows at or beyond numDisplayed
			// get their curves hidden.
			graph.setCurveExpression(functionExpressions.length + i, this.transformedLabels[i]);
			setCurveVisible(functionExpressions.length + i, i < numDisplayed);
		}
		if (isInitialized()) layoutComponents();
	}




	public void loadTransformations (int numDisplayed, String fromTransformedLabels, String fromTransformedFormulas, String fromTransformedShown) {

		String transformedLabels[] = ParseUtil.splitList(fromTransformedLabels);
		String transformedFormulas[] = ParseUtil.splitList(fromTransformedFormulas);
		// Rows without a matching entry stay unchecked; an entry counts as checked unless it is
		// exactly "false", and a null list leaves every row unchecked.
		boolean transformedShown[] = new boolean[transformedLabels.length];
		if (fromTransformedShown != null) {
			String transformedShownTmp[] = ParseUtil.splitList(fromTransformedShown);
			for(int i = 0; i < transformedShownTmp.length; i++) transformedShown[i] = !"false".equals(transformedShownTmp[i]);
		}
		setTransformations(numDisplayed, transformedLabels, transformedFormulas, transformedShown);
		// Returns the list box to the first function, which is the one the row formulas were just
		// set for. Before setup only the lists are kept; initialize builds the rows from them.
		if (isInitialized()) listBox.selectItem(0);
	}


	public void loadParameters (String parameters) {
		String parameterValues[] = ParseUtil.splitList(parameters);
		// Only parameters the applet already knows are read; one without a value has its slider
		// hidden. Needs the rows, sliders and graph built by initialize.
		for(int i = 0; i < paramValues.length; i++) {
			if (i < parameterValues.length) {
				// Text that isn't a number makes the Double constructor throw
				// NumberFormatException.
				paramValues[i] = (new Double(parameterValues[i])).doubleValue();
				Enumeration rows = formulas.enumerate();
				while(rows.hasMoreElements()) {
					((FormulaRow)rows.nextElement()).setParamValue(paramNames[i], paramValues[i]);
				}
				((EquationPanel)paramSliders.get(i)).setShown(true);
				((EquationPanel)paramSliders.get(i)).setValue(paramValues[i]);
				graph.setVariable(paramNames[i], paramValues[i]);
			} else {
				((EquationPanel)paramSliders.get(i)).setShown(false);
			}
		}

	}



	protected void initialize() {

		String text = getParameter("graph_height");
		if(text != null) graphHeight = Integer.parseInt(text);

		text = getParameter("num_displayed_transformations");
		if(text != null) numDisplayed = Integer.parseInt(text);

		text = getParameter("transformed_functions");
		if(text != null) {
			String xml2 = getParameter("transformed_functions_display");
			String xml3 = getParameter("transformed_functions_show");
			// Runs before the rows exist, so it only replaces the tables that the row loop below
			// reads.
			loadTransformations(numDisplayed, text, xml2, xml3);
		}


		text = getParameter("num_params");
		if(text != null) {
			// Replaces the default a and b; each i needs param, value_param and color_param
			// entries, the colour as three integers for parseColor.
			int numParams = Integer.parseInt(text);
			paramNames = new String[numParams];
			paramValues = new double[numParams];
			paramColors = new Color2[numParams];
			for(int i = 0; i < numParams; i++) {
				paramNames[i] = getParameter("param" + i);
				paramValues[i] = (new Double(getParameter("value_param" + i))).doubleValue();
				paramColors[i] = parseColor(getParameter("color_param" + i));
			}
		}

		listBox = new FormulaListBox(this);
		for(int i = 0; i < functionExpressions.length; i++) {
			// The expression string is the item's data; listItemSelected finds the function by
			// comparing against these same objects.
			listBox.addItem("f(x) = " + functionLabels[i], functionExpressions[i]);
		}
		// Selects the first function, matching applySettings, which shows only curve 0.
		listBox.setSelected(0);

		listBox.addListener(this);

		FormulaRow row;

		for(int i = 0; i < numDisplayed; i++) {
			// Row i gets curve number functionExpressions.length + i, so the first row is curve 5.
			row = new FormulaRow(this, functionExpressions.length + i);
			row.addListener(this);
			// Initial formulas come from the first base function's block.
			row.setFormula(transformedFormulas[i]);
			for(int j = 0; j < paramNames.length; j++)
				row.setParamValue(paramNames[j], paramValues[j]);
			formulas.add(row);
		}

		EquationPanel p;
		for(int i = 0; i < paramNames.length; i++) {
			p = new EquationPanel(this);
			// Registering lets onParamChanged hear each slider move.
			p.addListener(this);
			paramSliders.add(p);
		}

		graph = new GraphCanvas(this);
		graph.setHandlesEnabled(false);
		graph.setScaleFieldsVisible(false);
		graph.setShowAxisFrame(false);
		graph.setScales(1, 1);

		layoutComponents();

	}


	protected void layoutComponents() {

		int padX = margin;
		int centerY = margin;

		int canvasWidth = width - 2 * margin;

		int _graphHeight = graphHeight;
		int _rowHeight = rowHeight;
		int _sliderHeight = sliderHeight;

		graph.setRect(padX, centerY, canvasWidth, _graphHeight);
		// Example: width 400 gives canvasWidth 390; -390 * 10 / 300 is -13 in integer division, so
		// x spans -13 to 13 against the fixed y span of -9 to 11.
		double xy = -canvasWidth * 10 / _graphHeight;
		graph.setBounds(xy, -xy, -9.0, 11.0);

		centerY += _graphHeight + 5;
		// The list box is 10 pixels taller than a row; blocks are 5 pixels apart.
		listBox.setRect(padX, centerY, canvasWidth, _rowHeight + 10);

		int posY = centerY + _rowHeight + 10 + 5;
		Enumeration rows = formulas.enumerate();
		while(rows.hasMoreElements()) {
			((FormulaRow)rows.nextElement()).setRect(padX, posY, canvasWidth, _rowHeight);
			posY += _rowHeight + 5;
		}

		Enumeration paramCanvases = paramSliders.enumerate();
		while(paramCanvases.hasMoreElements()) {
			((EquationPanel)paramCanvases.nextElement()).setRect(padX, posY, canvasWidth, _sliderHeight);
			posY += _sliderHeight + 5;
		}

	}


	public void applySettings() {

		String tmp = getParameter("points");
		if (tmp != null) {
			double points[] = ParseUtil.parseDoubles(tmp);
			if (points != null) {
				// Values are read as x, y pairs.
				for(int i = 0; i < points.length; i += 2) {
					graph.addMarker(points[i], points[i+1], Color2.PLOT);
				}
			}
		}


		// Loop through, and set parameter values.
		for(int i = 0; i < paramNames.length; i++) {
			graph.setVariable(paramNames[i] + "", paramValues[i]);
			// Sliders are handled as GraphElements for value and colour.
			GraphElement p = (GraphElement)paramSliders.itemAt(i);
			p.setValue(paramValues[i]);
			p.setColor(paramColors[i]);
			p.refresh();
		}


		Color2 colors[] = new Color2[functionExpressions.length];
		for(int i = 0; i < functionExpressions.length; i++) {
			colors[i] = Color2.PLOT;
		}

		// All base curves share the plot colour.
		graph.setCurveColors(colors);

		// Only show the first original function.
		for(int i = 0; i < functionExpressions.length; i++) {
			graph.setCurveExpression(i, functionExpressions[i]);
			// Only curve 0 is shown, matching the list box's initial selection.
			setCurveVisible(i, i == 0);
		}
		// Now show also the transformed curves.

		for(int i = 0; i < formulas.size(); i++) {
			FormulaRow row = (FormulaRow)formulas.itemAt(i);
			row.setChecked(transformedShown[i]);
			row.setParamColors(paramColors);
			row.refresh();
			// Curves come from the first function's block, consistent with item 0 being selected.
			graph.setCurveExpression(functionExpressions.length + i, transformedLabels[i]);
			setCurveVisible(functionExpressions.length + i, transformedShown[i]);
		}

		graph.refresh();
	}



	/**
	 * Also the ToggleListener callback from rows; the repaint is skipped until the applet is
	 * initialized.
	 */
	public void setCurveVisible(int i, boolean visible) {
		graph.setCurveVisible(i, visible);
		if (isInitialized()) graph.refresh();
	}





	public void onParamChanged(GraphElement element) {
		// Find the index of the slider that changed.
		int idx = -1;
		int i = 0;
		Enumeration paramCanvases = paramSliders.enumerate();
		while(paramCanvases.hasMoreElements()) {
			// Identity comparison; an element that is not one of the sliders is ignored.
			if (element == (GraphElement)paramCanvases.nextElement()) {
				idx = i;
				break;
			}
			i++;
		}
		if (idx == -1) return;

		// The rounded value goes to both the graph and the rows, so the number shown matches the
		// curve.
		double doubleValue = ParseUtil.round(element.getValue(), 3);
		graph.setVariable(paramNames[idx], doubleValue);

		Enumeration rows = formulas.enumerate();
		while(rows.hasMoreElements()) {
			((FormulaRow)rows.nextElement()).setParamValue(paramNames[idx], doubleValue);
		}

		graph.refresh();
	}




	public void listItemSelected(DropDownListBox listBox, ListItem item) {

		// The original function was changed.
		int idx = 0;
		for(int i = 0; i < functionExpressions.length; i++) {
			// A reference comparison with the data strings from initialize; only the selected base
			// curve stays visible.
			setCurveVisible(i, item.data == functionExpressions[i]);
			if (item.data == functionExpressions[i]) {
				idx = i;
			}
		}

		// Update formula.
		for(int i = 0; i < numDisplayed; i++) {
			FormulaRow row = (FormulaRow)formulas.get(i);
			// Example: numDisplayed 2 and the abs function (idx 3) give entries 6 and 7 for rows 0
			// and 1.
			row.setFormula(transformedFormulas[idx * numDisplayed + i]);
			row.refresh();
			graph.setCurveExpression(functionExpressions.length + i, transformedLabels[idx * numDisplayed + i]);
			// Visibility follows each row's checkbox, so unchecked rows stay hidden after
			// switching.
			setCurveVisible(functionExpressions.length + i, row.isChecked());

		}



	}



	private final Color2 parseColor(String tmp) {
		// Expects at least three integer tokens, read as red, green and blue; any further tokens
		// are ignored.
		Enumeration e = ParseUtil.tokenize(tmp).enumerate();
		int r = Integer.parseInt((String)e.nextElement());
		int gr = Integer.parseInt((String)e.nextElement());
		int b = Integer.parseInt((String)e.nextElement());

		return new Color2(r, gr, b);
	}



}
