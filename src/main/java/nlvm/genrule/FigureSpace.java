/*
 * Builds a panel with a left column that holds a shape palette above three buttons, and a shape
 * workspace that fills the rest of the width. setupComponent must run before anything else: it
 * creates the workspace, the buttons, the registry and the palette renderer, points the renderer
 * at the workspace, lays them out and then registers three preset polygons in the palette. Later
 * calls to setFrame repeat the layout and reset the view origin, but only while the panel is
 * displayed. Button presses come back through buttonPressed, which duplicates the selection or
 * zooms the workspace.
 */
package nlvm.genrule;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeRegistry;
import nlvm.basicshapeui.ShapeRenderer;
import nlvm.basicshapeui.ShapeWorkspace;

/**
 * Manages a shape workspace, a palette of preset shapes and some buttons.
 */
public class FigureSpace extends Canvas2 implements ButtonListener {
    /**
     * Horizontal gap in pixels between the left column and the workspace.
     */
    private static final int PLOT_GAP = 4;
    /**
     * Width of the left column, which also sets the square palette cell size.
     */
    private static final int BUTTON_WIDTH = 55;

    //
    // Controls.
    //
    private ShapeRenderer shapeEditor;
    private ShapeWorkspace plotView;
    private ShapeRegistry shapeLibrary;
    private Polygon defaultGeometry;
    private Color2 defaultColor;

    private Button cloneButton;
    private Button zoomInButton;
    private Button zoomOutButton;

    public ShapeWorkspace getPlotView() {
        return plotView;
    }

    /** The plot view's transform. */
    public matti.geom.Transform getTransform() {
        return plotView.getTransform();
    }

    /**
     * Position the components within this container.
     */
    private final void layoutControls() {
        int buttonWidth = BUTTON_WIDTH;
        int x = 0, y = 0;
        int buttonHeight = 24;
        int buttonPitch = 3;
        int pitchY;

        // The palette gets the full height minus room for three buttons and three gaps, so a
        // height of 260 gives 260 - (72 + 9) = 179 pixels.
        shapeEditor.setFrame(x, y, buttonWidth, height - (buttonHeight * 3 + buttonPitch * 3));
        // Cells are square and as wide as the column, so each preset is drawn in a 55 by 55 cell.
        shapeEditor.setCellSize(buttonWidth, buttonWidth);

        // Buttons stack upward from the bottom edge, 27 pixels apart. With a height of 260, Clone
        // sits at y 236, Zoom - at 209 and Zoom + at 182, which leaves a 3 pixel gap under the
        // palette.
        y = height - buttonHeight;
        pitchY = buttonHeight + buttonPitch;
        cloneButton.setFrame(x, y, buttonWidth, buttonHeight);
        y -= pitchY;
        zoomOutButton.setFrame(x, y, buttonWidth, buttonHeight);
        y -= pitchY;
        zoomInButton.setFrame(x, y, buttonWidth, buttonHeight);

        y = 0;
        // The workspace starts after the column and the gap, at x = 59, and takes the remaining
        // width and the full height.
        x += buttonWidth + PLOT_GAP;
        int width = super.width - x;
        plotView.setFrame(x, y, width, height);
        double b = 15;
        // Passes the symmetric limits -15 and 15 to the workspace on every layout.
        plotView.setRangeLimits(-b, b);

        if (this.isDisplayed()) {
            this.repaint();
        }
    }

    public void setFrame(int x, int y, int width, int height) {
        super.setFrame(x, y, width, height);
        // Before the panel is displayed only the stored frame changes, because setupComponent
        // performs the first layout. While it is displayed, layoutControls uses every component,
        // so setupComponent must already have run.
        if (this.isDisplayed()) {
            this.layoutControls();
            // Each resize while displayed puts the view origin back at (15, 15) and replaces any
            // origin set earlier, for example by the loader.
            plotView.setViewOrigin(new IntPoint(15, 15));
        }
    }

    public void setDefaults(Polygon defaultGeometry, Color2 defaultColor) {
        this.defaultGeometry = defaultGeometry;
        this.defaultColor = defaultColor;
    }

    public void setupComponent() {
        setBorder(Border.PANEL);

        //
        // Workspace.
        //
        plotView = new ShapeWorkspace(this);
        plotView.setBorder(Border.VIEW);
        // A rotation step of π/6 is 30 degrees, and both rotation and grid snapping are switched
        // on.
        plotView.setRotationStep(Math.PI / 6.0);
        plotView.setSnapToGrid(true);
        plotView.setGridVisible(true);
        plotView.setGridSpacing(15);
        plotView.setRotationSnap(true);

        //
        // Controls.
        //
        Font2 boldFont = new Font2("SansSerif", 0, 12);
        String label;

        label = "Clone";
        cloneButton = new Button(this, label);
        cloneButton.setFont(boldFont);
        // All three buttons report to this panel, and buttonPressed tells them apart by reference.
        cloneButton.addListener(this);

        label = "Zoom +";
        zoomInButton = new Button(this, label);
        zoomInButton.setFont(boldFont);
        zoomInButton.addListener(this);

        label = "Zoom -";
        zoomOutButton = new Button(this, label);
        zoomOutButton.setFont(boldFont);
        zoomOutButton.addListener(this);

        shapeLibrary = new ShapeRegistry(getApplet());
        shapeEditor = new ShapeRenderer(this, shapeLibrary);
        // Ties the palette to the workspace.
        shapeEditor.setTarget(plotView);

        //
        // Initialization.
        //
        layoutControls();
        addPresetShapes();
    }

    public void buttonPressed(Clickable c) {
        // Any clickable other than the three buttons is ignored.
        if (c == cloneButton) {
            plotView.duplicateSelected();
        } else if (c == zoomInButton) {
            // scrollView(true) zooms in and scrollView(false) zooms out.
            plotView.scrollView(true);
        } else if (c == zoomOutButton) {
            plotView.scrollView(false);
        }
    }

    public void buttonReleased(Clickable c) {
    }

    /* ___________________________________________________________________
     * 
     * Shapes.
     * ___________________________________________________________________
     */

    private final void addPresetShapes() {
        // Each preset is built from sides of 0.7 world units.
        double side = 0.7;

        // The four corners run in order around the square, starting at the origin.
        Point folder[] = new Point[4];
        folder[0] = new Point(0, 0);
        folder[1] = new Point(side, 0);
        folder[2] = new Point(side, side);
        folder[3] = new Point(0, side);
        ShapeDefinition proto = new ShapeDefinition("square", new Polygon(
                folder), 0, Color2.SQUARE_FILL);
        shapeLibrary.register(proto);

        // add the prototype to the palette.
        shapeEditor.renderItem(proto);

        //
        // Hexagon
        //
        side = 0.7;
        // The angle is 60 degrees, so x = 0.7·sin 60° ≈ 0.606 and y = 0.7·cos 60° = 0.35.
        double angle = 2 * Math.PI / 6;
        double x = side * Math.sin(angle);
        double y = side * Math.cos(angle);

        Point folder1[] = new Point[6];
        folder1[0] = new Point(x, 0);
        folder1[1] = new Point(x + side, 0);
        folder1[2] = new Point(x + side + x, y);
        folder1[3] = new Point(x + side, 2 * y);
        folder1[4] = new Point(x, 2 * y);
        folder1[5] = new Point(0, y);

        // These six points replace all the earlier ones and give a regular hexagon with vertical
        // sides. The vertices are (0.606, 0), (1.212, 0.35), (1.212, 1.05), (0.606, 1.4), (0,
        // 1.05) and (0, 0.35), and each edge is 0.7 long.
        folder1[0] = new Point(x, 0);
        folder1[1] = new Point(2 * x, y);
        folder1[2] = new Point(2 * x, y + side);
        folder1[3] = new Point(x, 2 * y + side);
        folder1[4] = new Point(0, y + side);
        folder1[5] = new Point(0, y);

        proto = new ShapeDefinition("hexagon", new Polygon(folder1), 0,
                Color2.HEXAGON_FILL);
        shapeLibrary.register(proto);
        shapeEditor.renderItem(proto);

        //
        // Triangle.
        //
        Point folder2[] = new Point[3];
        // An equilateral triangle with side 0.7: its apex is centred at x 0.35 at the height
        // 0.7·sin 60° ≈ 0.606.
        folder2[0] = new Point(0.0, 0.0);
        folder2[1] = new Point(0.7, 0);
        folder2[2] = new Point(0.35, 0.606);
        proto = new ShapeDefinition("triangle", new Polygon(folder2), 0,
                Color2.TRIANGLE_FILL);
        shapeLibrary.register(proto);
        shapeEditor.renderItem(proto);
    }

    /* ___________________________________________________________________
     * 
     * Construction.
     * ___________________________________________________________________
     */

    public FigureSpace(MApplet pApplet) {
        // The constructors only attach the parent. The child components are created in
        // setupComponent.
        super(pApplet);
    }

    public FigureSpace(Canvas2 pParent) {
        super(pParent);
    }

}
