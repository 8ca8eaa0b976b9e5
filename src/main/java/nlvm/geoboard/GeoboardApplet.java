/*
 * Builds the geoboard page from applet parameters and routes button clicks and measure queries to
 * the board. initialize reads the parameters first and then creates the GeoboardPanel. When the
 * palette is shown, it also stacks the Bands label, band bins, color palette, buttons and
 * MeasurePanel top to bottom in a 74-pixel column left of the board. board, measuresButton and
 * measurePanel are set there and used by buttonReleased, updateMeasures and getMeasure, so
 * initialize must run first; the panel and the buttons stay null when their options are off.
 */
package nlvm.geoboard;

import java.util.Enumeration;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.FontSpec;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.Palette;

/** The geoboard applet: a peg board on which rubber bands are stretched, with optional band bins,
    a color palette, delete and clear buttons and a panel showing measures of the current band.
    <br />The auto_label = "true" and show_labels = "false" parameters set the label options of
    the board.
*/

public class GeoboardApplet extends MApplet implements  ButtonListener {
    /**
     * NEVER creates no MeasurePanel, ALWAYS shows the panel whenever a refresh finds measures, and
     * ON_DEMAND keeps it hidden until the Measures button is released.
     */
    private final static int MEASURES_NEVER = 0;
    private final static int MEASURES_ALWAYS = 1;
    private final static int MEASURES_ON_DEMAND = 2;
    private GeoboardPanel board;
    /* 1 = default grid, 2 = circular, 3 = triangular, 4 = coordinate board */
    int boardType = 1;
    private MeasurePanel measurePanel;
    private Button deleteButton;
    private Button clearButton;
    private Button measuresButton;
    /**
     * initialize overwrites these defaults and binCount; an absent parameter counts as true for
     * each show flag, so the delete button appears unless show_delete_btn is "false".
     */
    private boolean showPalette = true;
    private boolean showDeleteButton = false;
    private boolean showClearButton = true;
    private boolean showColorPalette = true;
    private int binCount = 1;
    private int measuresMode = MEASURES_ON_DEMAND;


    public void buttonPressed(Clickable clickable) {
    }

    /**
     * Clear hides the measures before emptying and repainting the board and then reports the
     * change through contentChanged. The Delete branch relies on initialize having set board.
     */
    public void buttonReleased(Clickable clickable) {
        if (clearButton == clickable && board != null) {
            setMeasurePanelVisible(false);
            board.clear();
            board.repaint();
            contentChanged();
        } else if (clickable == deleteButton) {
            board.finishFigure();
        } else if (clickable == measuresButton) {
            setMeasurePanelVisible(true);
        }
    }


    /**
     * Grid and coordinate boards (types 1 and 4) get six fixed colors; the other types get the
     * palette's own default colors. The palette is laid out in two columns and attached to board.
     */
    private final void createPalette(int regularX, int regularY, int regularWidth, int regularHeight) {
        Palette palette;
        switch (boardType) {
            case 1:
            case 4:
                Color2[] colors = new Color2[6];
                colors[0] = new Color2(87, 238, 79);
                colors[1] = new Color2(255, 255, 0);
                colors[2] = new Color2(100, 191, 255);
                colors[3] = Color2.ACCENT;
                colors[4] = new Color2(192, 192, 192);
                colors[5] = Color2.OUTLINE;
                palette = new Palette(this, colors);
                break;

            default:
                palette = new Palette(this);
        }
        ((Canvas2) palette).setBounds(regularX, regularY, regularWidth, regularHeight);
        palette.setColumns(2);
        palette.attachTo(board);
    }

    /** Reads an int parameter.
    @param parameter the name of the parameter
    @param fallback the default value
    */

    private final int getIntParameter(String parameter, int fallback)
    {
        // Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric value,
        // and any exception returns fallback; an absent cols gives 11.
        try {
            return Integer.parseInt(getParameter(parameter));
        } catch (Exception e) {
            return fallback;
        }
    }

    public GeoboardPanel getBoard() {
        return board;
    }

    protected void initialize() {
        // Sizes are in pixels. regularBorder is the outer margin and the spacing between bins, and
        // regularGap is the space after the label, the palette and each button.
        final int regularBorder = 8, regularGap = 6;
        final int regularWidth = 74, regularHeight = 66;
        int regularX = regularBorder, regularY = regularBorder;
        /* Grid board type affects both the looks of the grid and measurement capabilities */
        String param = getParameter("board_type");
        if ("circular".equals(param)) {
            boardType = 2;
        } else if ("triangular".equals(param)) {
            boardType = 3;
        } else if ("coordinate".equals(param)) {
            boardType = 4;
            // A show_measures value read below overrides this default, so this assignment must
            // stay before that block.
            measuresMode = MEASURES_ALWAYS;
        }
        /* Palette parameters */
        String showPaletteStr = getParameter("show_palette");
        showPalette = !"false".equals(showPaletteStr);
        final int dimension = getIntParameter("cols", 11);
        final int bandWidth = getIntParameter("band_width", 1);

        /* View features */
        String showClearParam = getParameter("show_clear_btn");
        showClearButton = !"false".equals(showClearParam);
        String showDeleteParam = getParameter("show_delete_btn");
        showDeleteButton = !"false".equals(showDeleteParam);

        /* Metrical view */
        String showMeasuresParam = getParameter("show_measures");
        if ("always".equals(showMeasuresParam)) {
            measuresMode = MEASURES_ALWAYS;
        } else if ("on_demand".equals(showMeasuresParam)) {
            measuresMode = MEASURES_ON_DEMAND;
        } else if ("never".equals(showMeasuresParam)) {
            measuresMode = MEASURES_NEVER;
        }

        String showColorsParam = getParameter("show_color_palette");
        showColorPalette = !"false".equals(showColorsParam);
        binCount = getIntParameter("bins", 1);

        Color2 outlineColor = Color2.OUTLINE;
        Color2 pegColor = "black".equals(getParameter("peg_color"))
                ? Color2.BLACK : Color2.DEFAULT_PEG;

        // Only grid and coordinate boards use cols, band_width and the outline and peg colors;
        // circular and triangular boards are built from the type alone.
        if ((boardType == 1) ||
                (boardType == 4)) {
            board = new GeoboardPanel(this, boardType, dimension, outlineColor, pegColor,
                    bandWidth);
        } else {
            board = new GeoboardPanel(this, boardType);
        }

        // With the palette shown, boardX = 8 + 74 + 8 = 90; a 600x400 applet then gives a board of
        // 600 - 98 = 502 by 400 - 16 = 384.
        int boardX = showPalette ? regularX + regularWidth + regularBorder : regularX;
        ((Canvas2) board).setBounds(boardX, regularY,
                width - (boardX + regularBorder), height - (regularY + regularBorder));

        String bgImage = getParameter("bg_image");
        if (bgImage != null) {
            board.setBackgroundImage(bgImage);
        }
        if (showPalette) {
            final int labelWidth = regularWidth, labelHeight = 20;
            TextLabel bandsLabel = new TextLabel(this, "Bands");
            ((Canvas2) bandsLabel).setFont(new FontSpec("SansSerif", 1, 16));
            ((Canvas2) bandsLabel).setBounds(regularX, regularY, labelWidth, labelHeight);
            bandsLabel.pack();

            // regularY is the top of the next control in the column. After the label it is 8 + 20
            // + 6 = 34, and each bin adds 66 + 8, so one bin leaves it at 108.
            regularY += labelHeight + regularGap;
            // With bins set to 0 or below, no ShapeButton is made and setTools is not called.
            if (binCount > 0) {
                ShapeButton[] shapes = new ShapeButton[binCount];
                // Bin i takes colors[i % 4], so the colors repeat after four bins.
                Color2[] colors = {Color2.PRIMARY, Color2.DEFAULT_PEG, Color2.SECONDARY, Color2.TERTIARY};

                for (int i = 0; i < binCount; i++) {
                    shapes[i] = new ShapeButton(this, board, colors[i % colors.length]);
                    ((Canvas2) shapes[i]).setBounds(regularX, regularY, regularWidth, regularHeight);
                    regularY += regularHeight + regularBorder;
                }
                board.setTools(shapes);
            }
            if (showColorPalette) {
                // Continuing the one-bin example, a 111-pixel palette sits at y = 108 and the next
                // control at 108 + 111 + 6 = 225.
                final int paletteHeight = (boardType == 4 ||
                        boardType == 1)
                    ? 111
                        : 240;
                createPalette(regularX + 1, regularY, regularWidth, paletteHeight);
                regularY += paletteHeight + regularGap;
            }
            FontSpec btnFont = new FontSpec("SansSerif", 1, 13);
            final int btHeight = 30;

            if (showDeleteButton) {
                deleteButton = new Button(this, "Delete");
                deleteButton.setFont(btnFont);
                deleteButton.setBounds(regularX, regularY, regularWidth, btHeight);
                deleteButton.addButtonListener(this);
                regularY += btHeight + regularGap;
            }
            if (showClearButton) {
                clearButton = new Button(this, "Clear");
                clearButton.setFont(btnFont);
                clearButton.setBounds(regularX, regularY, regularWidth, btHeight);
                clearButton.addButtonListener(this);
                regularY += btHeight + regularGap;
            }

            // The Measures button starts disabled; updateMeasures enables it once the current band
            // yields measures.
            if ((boardType == 1) &&
                    (measuresMode == MEASURES_ON_DEMAND)) {
                measuresButton = new Button(this, "Measures");
                measuresButton.setFont(btnFont);
                measuresButton.setBounds(regularX, regularY, regularWidth, btHeight);
                measuresButton.addButtonListener(this);
                measuresButton.setEnabled(false);
                regularY += btHeight + regularGap;
            }
            if ((measuresMode == MEASURES_ALWAYS) || (measuresMode == MEASURES_ON_DEMAND)) {
                // The panel starts hidden. Its third argument is true for every type except grid,
                // so on those boards refreshMeasures may show the panel itself.
                measurePanel = new MeasurePanel(this, board, boardType != 1);
                ((Canvas2) measurePanel).setVisible(false);
                // The panel's height is its preferred height clipped to the space left. At
                // regularY = 333 in a 400-pixel applet, 400 - 341 = 59 is below the preferred 91,
                // so the panel gets 59.
                int availableHeight = height - (regularY + regularBorder);
                int preferredHeight = measurePanel.getPreferredHeight();
                int measureHeight = (preferredHeight < availableHeight)
                    ? preferredHeight : availableHeight;
                ((Canvas2) measurePanel).setBounds(regularX, regularY, regularWidth, measureHeight);

                // Each show_* parameter turns a measure off only when it is exactly "false".
                String parameter = getParameter("show_distance");
                if ("false".equals(parameter)) {
                    measurePanel.setShowDistance(false);
                }

                parameter = getParameter("show_slope");
                if ("false".equals(parameter)) {
                    measurePanel.setShowSlope(false);
                }

                parameter = getParameter("show_perimeter");
                if ("false".equals(parameter)) {
                    measurePanel.setShowPerimeter(false);
                }

                parameter = getParameter("show_area");
                if ("false".equals(parameter)) {
                    measurePanel.setShowArea(false);
                }
            }
        }
    }

    /**
     * Only auto_label equal to "true" and show_labels equal to "false" change the board; other or
     * absent values leave it as it is.
     */
    public void applyLabelOptions() {
        if ("true".equals(getParameter("auto_label"))) {
            board.setShowLabels(true);
        }

        if ("false".equals(getParameter("show_labels"))) {
            board.setSnapToGrid(false);
        }
    }

    /**
     * The refresh must come first: in on-demand mode updateMeasures hides the panel, and the
     * setVisible that follows then shows it with fresh values.
     */
    public void setMeasurePanelVisible(boolean visible) {
        if (measurePanel != null) {
            if (visible) {
                updateMeasures();
            }
            ((Canvas2) measurePanel).setVisible(visible);
        }
    }

    /**
     * Only grid and coordinate boards are refreshed. The result of refreshMeasures enables the
     * Measures button and, in always mode, sets visibility, so a band with fewer than two points
     * or one that crosses itself hides the panel.
     */
    public void updateMeasures() {
        if ((boardType != 1) &&
                (boardType != 4)) {
            return;  // Leaves measure panel unchanged
        }
        if (measurePanel != null) {
            boolean full = measurePanel.refreshMeasures();

            if (measuresButton != null) {
                measuresButton.setEnabled(full);
            }

            switch (measuresMode) {
                case MEASURES_ALWAYS:
                    ((Canvas2) measurePanel).setVisible(full);
                    break;
                // In on-demand mode every refresh hides the panel again, and only
                // setMeasurePanelVisible(true) shows it.
                case MEASURES_ON_DEMAND:
                    ((Canvas2) measurePanel).setVisible(false);
                    break;
            }
        }
    }

    /**
     * Only "area" is answered. It uses the current band, or else the board's first child when that
     * child is a band; with no band, or a band that crosses itself, it returns an error string
     * instead.
     */
    public String getMeasure(String switchVariable, String secondVar) {
        if ("area".equals(switchVariable)) {
            ShapeAnalyzer areaCalc = new ShapeAnalyzer(this);
            RubberBand subject = board.currentFigure();
            if (subject == null) {
                Enumeration e = ((Canvas2) board).getChildren();
                if (e.hasMoreElements()) {
                    Object child = e.nextElement();
                    if (child instanceof RubberBand) {
                        subject = (RubberBand) child;
                    }
                }
            }
            if (subject == null) {
                return "Error. The board does not contain bands";
            }
            areaCalc.load(subject, board.grid());
            if (areaCalc.isSelfIntersecting()) {
                return "Error. The band is self intersecting.";
            }
            double area = areaCalc.scoreShape();
            return Double.toString(area);
        } else {
            return "Requested value (" + switchVariable + ") not supported";
        }
    }

}
