/*
 * Pairs a multiplication grid with one of three explanation panels: grouping, lattice or common
 * partial products. The panel is chosen by an "algorithm" parameter and by three radio buttons.
 * The three panels overlap in nearly the same area, and selectAlgorithm keeps exactly one of them
 * visible. refreshPanels reads the grid's row and column factors and passes them to the visible
 * panel. postInitialize sets the grid's mode, applies the optional "rows" and "cols" parameters
 * and does the first refresh.
 */
package nlvm.rectanglemultiplication;

import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioButtonListener;
import matti.gui.controls.RadioGroup;
import matti.gui.events.ChangeEvent;
import matti.gui.events.ChangeListener;

/**
 * Multidigit multiplication using a grid to organize the products and partial
 * products.  Has three algorithms available to display the values on the grid.
 */
public class RectangleMultiplicationApplet extends MApplet
                                             implements ChangeListener, RadioButtonListener {

    private RectangleMultiplicationPanel gridPanel ;
    private GroupingPanel groupingPanel ;
    private EquationPanel latticePanel ;
    private PartialProductsPanel partialProductsPanel ;

    protected int rowCount ;
    protected int columnCount ;
    protected int defaultCellSize = 10 ;
    protected boolean needsRedraw = true ;
    /**
     * 0 means grouping, 1 means lattice and any other value means common. The parameter, the
     * buttons and the grid mode all use this same numbering.
     */
    private int algorithm ;

    private RadioButton groupingButton ;
    private RadioButton commonButton ;
    private RadioButton latticeButton ;

    /**
     * Only changed reacts to change events; the start and finish notices are ignored.
     */
    public void changeStarted(ChangeEvent event) {} ;
    public void changeFinished(ChangeEvent event) {} ;

    protected void initialize() {
        // Get the requested algorithm from the parameters.
        try {
            String param = getParameter("algorithm");
            // A missing, empty or "none" value selects grouping, and "lattice" in any letter case
            // selects lattice. Any other text, "Common" or a typo alike, selects common.
            if(param == null || param.length() == 0 || param.equalsIgnoreCase("none"))
                algorithm = 0;
            else if(param.equalsIgnoreCase("lattice"))
                algorithm = 1;
            else
                algorithm = 2;
        } catch(Throwable ex) {
            // Any failure while reading the parameter falls back to grouping.
            algorithm = 0;
        }

        // Create the algorithm panels.
        int panelsTop = 2 ;  // upper left corner of panels.
        int panelsHeight = 416 ;
        groupingPanel = new GroupingPanel(this);
        // The grouping panel starts at x 350, while the other two start at x 337 and are 312 wide.
        // All three sit to the right of the grid, which ends at x 336.
        groupingPanel.setBounds(350,panelsTop,250,panelsHeight);
        groupingPanel.setBackgroundColor(getBackgroundColor());
        groupingPanel.setAlignment(Alignment.CENTERED);
        latticePanel = new EquationPanel(this);
        latticePanel.setBounds(337,panelsTop,312,panelsHeight);
        latticePanel.setBackgroundColor(getBackgroundColor());
        latticePanel.setAlignment(Alignment.CENTERED);
        partialProductsPanel = new PartialProductsPanel(this);
        partialProductsPanel.setBounds(337,panelsTop,312,panelsHeight);
        partialProductsPanel.setBackgroundColor(getBackgroundColor());
        partialProductsPanel.setAlignment(Alignment.CENTERED);


        // Create the RectangleMultiplicationPanel.
        gridPanel = new RectangleMultiplicationPanel(this);
        gridPanel.setAlignment(Alignment.CENTERED);
        gridPanel.setBackgroundColor(getBackgroundColor());
        gridPanel.setArea(2, 10, 334, 334);

        int buttonX = 50;
        int buttonY = 350;
        int buttonHeight = 50;
        int gap = 10;
        int wordGap = 30;
        Font2 buttonFont = new Font2("Serif", 0, 15);

        // Create the buttons that let the user choose an algorithm.
        Graphics2 gr = getGraphics2();
        // The font is set before measuring so the label widths match the font the buttons use.
        gr.setFont(buttonFont);

        // the Grouping button.
        String groupingString = "Grouping";
        groupingButton = new RadioButton(this,groupingString);
        // Each button is its localized label's width plus 30 pixels. The buttons run left to right
        // from x 50 with 10-pixel gaps.
        int groupingButtonWidth = gr.stringWidth(localize(groupingString)) + wordGap;
        groupingButton.setBounds(buttonX,buttonY,groupingButtonWidth,buttonHeight);
        groupingButton.setFont(buttonFont);
        groupingButton.addRadioButtonListener(this);

        // the Lattice button.
        buttonX = buttonX + groupingButtonWidth + gap;
        String latticeString = "Lattice";
        latticeButton = new RadioButton(this,latticeString);
        int latticeButtonWidth = gr.stringWidth(localize(latticeString)) + wordGap;
        latticeButton.setBounds(buttonX,buttonY,latticeButtonWidth,buttonHeight);
        latticeButton.setFont(buttonFont);
        latticeButton.addRadioButtonListener(this);

        // the Common button.
        buttonX = buttonX + latticeButtonWidth + gap;
        String commonString = "Common";
        commonButton = new RadioButton(this,commonString);
        int commonButtonWidth = gr.stringWidth(localize(commonString)) + wordGap;
        commonButton.setBounds(buttonX,buttonY,commonButtonWidth,buttonHeight);
        commonButton.setFont(buttonFont);
        commonButton.addRadioButtonListener(this);

        // make the buttons a group.
        RadioGroup buttonGroup = new RadioGroup() ;
        // The group makes the three buttons mutually exclusive, and the switch below selects the
        // one matching the parsed algorithm.
        buttonGroup.add(groupingButton);
        buttonGroup.add(latticeButton);
        buttonGroup.add(commonButton);
        switch (algorithm) {
            case 0:
                groupingButton.setSelected(true);
                break;
            case 1:
                latticeButton.setSelected(true);
                break;
            default:
                commonButton.setSelected(true);
        }

        // Shows the starting panel now; postInitialize applies the grid mode and does the first
        // refresh.
        selectAlgorithm(algorithm);

    }

    public void postInitialize() {
        gridPanel.setMode(algorithm);
        String rowsParam = getParameter("rows");
        String colsParam = getParameter("cols");
        // Both parameters must be present. If either is not a number it is ignored, and the grid
        // keeps its current factors.
        if(rowsParam != null && colsParam != null) {
            try {
                gridPanel.setFactors(Integer.parseInt(rowsParam),
                                                  Integer.parseInt(colsParam)) ;
            } catch(Exception ex) {}
        }
        refreshPanels();
    }

    public void radioButtonSelected(RadioButton button)
    {
        if (button == groupingButton) {
            selectAlgorithm(0);
        } else if (button == latticeButton) {
            selectAlgorithm(1);
        } else if (button == commonButton) {
            selectAlgorithm(2) ;
        }
    }
    public void selectAlgorithm(int newAlgorithm) {
        // Show the selected panel and hide the others.
        algorithm = newAlgorithm;
        switch (algorithm) {
            case 0:
                groupingPanel.setVisible(true);
                latticePanel.setVisible(false);
                partialProductsPanel.setVisible(false);
                break;
            case 1:
                groupingPanel.setVisible(false);
                latticePanel.setVisible(true);
                partialProductsPanel.setVisible(false);
                break;
            default:
                groupingPanel.setVisible(false);
                latticePanel.setVisible(false);
                partialProductsPanel.setVisible(true);
                break;
        }
        // The grid mode and the refresh are applied only when isReady reports true; postInitialize
        // does both itself for the starting algorithm.
        if(isReady()) {
            gridPanel.setMode(newAlgorithm);
            refreshPanels();
        }
    }
    private final void requestRedraw() {
        needsRedraw = true ;
        gridPanel.repaint();
    }
    public void changed(ChangeEvent event) {
        refreshPanels();
    }

    /**
     *  Refresh the panels according to current values.
     */
    public void refreshPanels() {
        // Factors reach the panels column first. With 3 rows and 6 columns, the grouping panel
        // shows "3 groups of 6" and "3 × 6 = 6 × 3 = 18", and the partial products panel gets 6 as
        // multiplier and 3 as multiplicand.
        int factorA = gridPanel.getRowFactor();
        int factorB = gridPanel.getColumnFactor();

        if(algorithm == 0)
            groupingPanel.setDimensions(factorB, factorA);
        else if(algorithm == 1)
            latticePanel.setNumbers(factorB, factorA);
        else
            partialProductsPanel.setFactors(factorB, factorA);

        // The grid is repainted only while needsRedraw is set, and the flag starts out true.
        if(needsRedraw) requestRedraw();
    }
    public RectangleMultiplicationApplet() {
        setBackgroundColor(Color2.APPLET_BACKGROUND);
        // Starts on grouping until initialize reads the parameter.
        algorithm = 0;
    }
}
