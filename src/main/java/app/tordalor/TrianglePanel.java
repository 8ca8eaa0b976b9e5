package app.tordalor;

import matti.geom.Circle;
import matti.geom.Offset;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Segment;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.TextImage;

/**
 * Draws a triangle in a 20 by 20 world area with three sets of labels around it. Mode 0 places,
 * removes and drags vertices; modes 3 and 5 select parts. Index i pairs vertex i, the side
 * opposite it and the label fields at i.
 */
public class TrianglePanel extends Scene implements SelectionListener {
    private SolverPanel controller;
    private TriangleState problem;
    private boolean enabled = true; // All input enabled
    private boolean editing = false;
    private boolean labelsVisible = true;
    private int mode = 0;
    private int draggedVertex = -1;
    private int highlightedVertex = -1; // Vertex with angle to highlight
    /**
     * selectedAngle holds a side index from angleAt, and draw emphasises that side; selectedSide
     * holds a vertex index, and draw fills that vertex's angle. onAdd and onMove leave at most one
     * of them set.
     */
    private int selectedAngle = -1;
    private int selectedSide = -1;
    private int savedAngle = -1;
    private int savedSide = -1;
    /**
     * sides[i] lies opposite vertices[i]. Sides and arcs are valid only once placedCount is 3.
     */
    private Segment[] sides = new Segment[3];
    private Point[] vertices = new Point[3];
    /**
     * Radians from the positive x axis, filled by computeAngle.
     */
    private double[] angleStarts = new double[3]; // A,B,C
    private double[] angleSpans = new double[3];
    private Circle[] arcs = new Circle[3]; // Arcs to draw angles
    private int placedCount = 0;
    private Polygon highlightArc;
    private HoverComponent[] sideFields = new HoverComponent[3];
    private HoverComponent[] angleFields = new HoverComponent[3];
    private HoverComponent[] vertexFields = new HoverComponent[3];
    // Caption for instructions/problem name
    private TextImage caption = null;
    private Offset captionPosition = new Offset(0,0);
    private static final int VERTEX_COUNT = 3;
    private static final int SIDE_COUNT = 3;
    private final int vertexLabelWidth = 20;
    private final int sideLabelWidth = 60;
    private final int vertexLabelHeight = 20;
    private final int angleLabelWidth = 60;
    private static final int NO_INDEX = -1;
    private static final double LINE_WIDTH = 0.3;
    private static final double HIGHLIGHT_WIDTH = 2.0;
    public static final double yMin = 0;
    public static final double yMax = 20;
    public static final double xMin = 0;
    public static final double xMax = 20;
    
    // Variables for proximity thresholds
    private static final double ANGLE_HIT_RADIUS = 2.7; // Distance threshold for detecting angle near a point
    private Color2 idleStyle = SolverPanel.COLOR_BACKGROUND;
    private Color2 activeStyle = SolverPanel.COLOR_HIGHLIGHT;
    private Color2 pressStyle = SolverPanel.COLOR_TEXT;
    private Color2 hoverStyle = SolverPanel.COLOR_BORDER;

    // Variables for label styling
    private final Color2 sideStyle = Color2.LINE;
    private final Color2 angleStyle = Color2.LINE;
    private final Color2 fillStyle = Color2.SELECTION;
    private final Color2 arcStyle = Color2.LINE;
    private final Color2 highlightStyle = activeStyle;
    private final Color2 labelStyle = Color2.LINE;
    private final Color2 editStyle = Color2.MARKED;

    private final void initRanges() {
        this.setViewport(-10.0, 10.0, -10.0);
        this.setXRange(0,20); // [xMin,xMax] = range
        this.setYRange(0,20); // [yMin,yMax] = range
    }

    /**
     * Needs setupComponent to have run, because it indexes the three label arrays. problem and
     * caption are kept.
     */
    public void reset() {
        // Clear panel state
        this.placedCount = 0;
        this.draggedVertex = NO_INDEX;
        this.highlightedVertex = NO_INDEX;
        this.selectedAngle = NO_INDEX;
        this.selectedSide = NO_INDEX;
        this.savedAngle = NO_INDEX;
        this.savedSide = NO_INDEX;
        this.repaint();
        // Clear input fields
        for (int i = 0; i < 3; i++) {
            this.sideFields[i].setVisible(false);
            sideFields[i].setText("");
            this.angleFields[i].setVisible(false);
            angleFields[i].setText("");
            this.vertexFields[i].setVisible(false);
            vertexFields[i].setText("");
        }
    }
        
    /**
     * Maps world x 0 to 20 onto the panel width; on a 400-pixel panel x = 5 gives 100.
     */
    private final int toScreenX(double x) {
        return (int) (x*this.getWidth()/20.0);
    }
    /**
     * Flips y so world y = 20 is the top row; on a 300-pixel panel y = 5 gives 225.
     */
    private final int toScreenY(double y) {
        return (int) ((this.yMax-y)*this.getHeight()/20.0);
    }

    /**
     * Fills all three slots of the given array. Each label starts hidden and reports hover and
     * edits back to this panel.
     */
    public void createLabels(HoverComponent[] label) {
        // Create each label, hidden until placed
        for (int i = 0; i < 3; i++) {
            label[i] = new HoverComponent(this);
            label[i].setVisible(false);
            label[i].setStyle(this.labelStyle);
            label[i].setPadding(5);
            label[i].fitToText();
            label[i].setOpaque(false);
            label[i].setHoverEnabled(false);
            label[i].addListener(this);
        }
    }

    /**
     * The caption is painted first, so the triangle lies over it. Arcs need all three vertices,
     * while a marker appears for each placed vertex.
     */
    public void draw(Graphics2 p) {
        if (this.caption != null) {
            p.drawImage(this.caption, this.captionPosition);
        }
        // Draw angles of drawn segments
        for (int i = 0; i < this.placedCount; i++) {
            // Angle define
            if (placedCount == vertices.length) {
                // Draw Angle fill
                if (highlightedVertex == i && highlightArc != null) {
                    // The right-angle vertex gets its polygon marker instead of an arc; it is
                    // filled only while selected.
                    if (selectedSide == i) {
                        p.setColor(highlightStyle);
                        p.fillPolygon(highlightArc);
                    }
                    p.setColor(arcStyle);
                    p.drawPolygon(highlightArc);
                } else {
                    // arcs[i] is shared by the angle arc and the vertex marker, so its radius is
                    // set before each use: HIGHLIGHT_WIDTH for the arc, then LINE_WIDTH for the
                    // marker below.
                    this.arcs[i].radius = HIGHLIGHT_WIDTH;
                    if (selectedSide == i) {
                        // Change to highlight Style
                        p.setColor(highlightStyle);
                        p.fillArc(this.arcs[i], angleStarts[i],
                                angleSpans[i]);
                    }
                    // Return to default style
                    p.setColor(arcStyle);
                    p.drawArc(this.arcs[i], angleStarts[i],
                            angleSpans[i]);
                }
            }
            // Vertices define
            // Change to marker Style
            p.setColor(sideStyle);
            // Draw vertex marker
            this.arcs[i].center = this.vertices[i];
            this.arcs[i].radius = LINE_WIDTH;
            p.drawCircle(this.arcs[i]);
        }
        // Sides define
        if (placedCount == sides.length) {
            // sides is filled only once all three vertices are placed.
            for (int i = 0; i < sides.length; i++) {
                // Check if the side is selected
                if (selectedAngle == i) {
                    // Selection Style
                    p.setColor(fillStyle);
                    // Draw the selected side emphasized
                    p.drawSegment(this.sides[i], 2);
                } else {
                    // Line Style
                    p.setColor(angleStyle);
                    // Draw the triangle side segment
                    p.drawLine(this.sides[i]);
                }
            }
        }
        // The labels over the triangle.
        super.draw(p);
    }

    // Handle events from labels
    public void onAdd(HoverComponent label) {
        // Box hovered over
        selectedAngle = NO_INDEX;
        // Hovering starts from an empty selection, so no problem, an empty label or no match
        // leaves nothing selected.
        selectedSide = NO_INDEX;
        if (problem == null) {
            // No current problem
            this.repaint();
            return;
        }
        // Determine type from label
        String lab = label.getText();
        String lbl;
        if ("".equals(lab)) {
            this.repaint();
            return;
        } else {
            // Only the first character names the part, so a label reading "a=3" is looked up as
            // "a".
            lbl = lab.substring(0,1);
        }
        // Find the part named by the label
        for (int i = 0; i < 3; i++) {
            // At each index, labels are tried before symbols and ids, and the first match ends the
            // search. A vertex label or a side id selects the angle at the matching vertex; a
            // symbol selects a side.
            if (problem.labels[i].equals(lbl)) {
                int ndx = problem.indexOfLabel(lbl);
                if (ndx != -1) {
                    selectedSide = ndx;
                }
                break;
            } else if (problem.symbols[i].equals(lbl)) {
                int ndx = problem.indexOfSymbol(lbl);
                if (ndx != -1) {
                    selectedAngle = ndx;
                }
                break;
            } else if (problem.ids[i].equals(lbl)) {
                int ndx = problem.indexOfId(lbl);
                if (ndx != -1) {
                    selectedSide = ndx;
                }
                break;
            }
        }
        this.repaint();
    }

    public void onRemove(HoverComponent label) {
        selectedAngle = NO_INDEX;
        selectedSide = NO_INDEX;
        this.repaint();
    }
    
    public void onChange(HoverComponent label) {
        // Notify solver
        if (problem != null && enabled) {
            // Edits pass on only while input is enabled and a problem is loaded. A vertex label is
            // turned into the side id at the same index before it reaches setSideText.
            String text = label.getText();
            if ("".equals(text)) {
                return;
            }
            String lbl = text.substring(0,1);
            // Find the part named by the label
            for (int i = 0; i < 3; i++) {
                if (problem.labels[i].equals(lbl)) {
                    int ndx = problem.indexOfLabel(lbl);
                    if (ndx != -1) {
                        lbl = problem.ids[ndx];
                        controller.setSideText(lbl);
                    }
                    break;
                } else if (problem.symbols[i].equals(lbl)) {
                    int ndx = problem.indexOfSymbol(lbl);
                    if (ndx != -1) {
                        controller.setAngleText(lbl);
                    }
                    break;
                } else if (problem.ids[i].equals(lbl)) {
                    int ndx = problem.indexOfId(lbl);
                    if (ndx != -1) {
                        controller.setSideText(lbl);
                    }
                    break;
                }
            }
            this.repaint();
        }
    }

    // Check values to see which angle is near point
    private final int findVertexForAngle(Point mPos) {
        // Only respond when segments are drawn
        if (placedCount < 3) {
            return NO_INDEX;
        }
        // Within 2.7 world units of a vertex counts as its angle region, and the first placed
        // vertex in index order wins. For the right-angle vertex the point must also be near the
        // polygon marker.
        int vertexIndex = this.findVertexNear(mPos, ANGLE_HIT_RADIUS); // 2.7
        // Check responsive vertex
        if (highlightedVertex != NO_INDEX) {
            // Check if current vertexIndex is responding
            if (vertexIndex == highlightedVertex) {
                // Check if not responding to displayed angle
                if (!highlightArc.isNear(mPos)) {
                    // Do not select angle
                    // Return no angle clicked
                    vertexIndex = NO_INDEX;
                }
            }
        }
        return vertexIndex;
    }    
    
    // Check values to see which side is near point
    private final int angleAt(Point mPos) {
        if (placedCount < 3) {
            return NO_INDEX;
        }
        // Sides count as hit within 0.8 world units, and the first in index order wins. The result
        // is a side index.
        double cutoff = 0.8;
        for (int i = 0; i < 3; i++) {
            if (this.sides[i].isNear(mPos, cutoff)) {
                return i;
            }
        }
        return NO_INDEX;
    }

    // Check values to see which vertex point is near
    private final int vertexAt(Point mPos) {
        // The vertex radius 0.5 is smaller than the angle radius 2.7, and callers test vertices
        // first, so a point close to a vertex never selects its angle.
        return this.findVertexNear(mPos, 0.5);
    }

    // Find the first placed vertex closer than the given distance
    private final int findVertexNear(Point mPos, double radius) {
        // Only placed vertices are searched. The test is strict, so a point exactly at the radius
        // misses.
        for (int i = 0; i < placedCount; i++) {
            if (mPos.distanceTo(this.vertices[i]) < radius) {
                return i;
            }
        }
        return NO_INDEX;
    }

    public boolean isInputEnabled() {
        return enabled;
    }
    public boolean isLabelsVisible() {
        return labelsVisible;
    }
    public boolean isEditing() {
        return editing;
    }

    /**
     * Half-open: a point on the maximum edge counts as outside.
     */
    private final boolean inBounds(Point mPos) {
        return mPos.x >= this.getMinX() &&
                mPos.x < this.getMaxX() &&
                mPos.y >= this.getMinY() &&
                mPos.y < this.getMaxY();
    }

    // ----- SETTERS (Mutators) -----
    public void setProblem(TriangleState solver) {
        // A null problem is stored, but the old vertices, fields and placedCount stay as they are.
        this.problem = solver;
        if (solver == null) { return; }
        // Copy vertex geometry
        for (int i = 0; i < 3; i++) {
            this.vertices[i] = new Point(solver.vectors[i]);
        }
        // Check right angle
        if (solver.isRightAngleSolved()) {
            // Find right vertex
            highlightedVertex = solver.findRightAngleIndex();
        } else {
            highlightedVertex = NO_INDEX;
        }
        // Update geometry and label positions
        this.refreshGeometry();
        // Relies on the sides built by refreshGeometry just above, which needs highlightedVertex
        // set first so the right-angle vertex gets its polygon marker.
        this.layoutLabels();
        // Copy labels to controls
        for (int i = 0; i < 3; i++) {
            vertexFields[i].setText(solver.labels[i]);
            String sideId = solver.ids[i];
            // Values the solver marks as used get editStyle. Completed values show as id=value
            // with the formatted number.
            Color2 color = solver.isUsed(sideId) ? editStyle : labelStyle;
            sideFields[i].setStyle(color);
            String data = sideId;
            if (solver.isComplete(sideId)) {
                String num = controller.formatValue(solver.valueFor(data));
                data += "=" + num + '\u00BA';
            }
            sideFields[i].setText(data);
            String angId = solver.symbols[i];
            color = (solver.isUsed(angId)) ? editStyle : labelStyle;
            angleFields[i].setStyle(color);
            data = angId;
            if (solver.isComplete(angId)) {
                String num = controller.formatValue(solver.valueFor(data));
                data += "=" + num;
            }
            angleFields[i].setText(data);
        }
        // Set last; draw, hit tests and dragging treat the triangle as complete only at 3.
        this.placedCount = 3;
        this.repaint();
    }
    /**
     * Works only in mode 0 with input enabled and a vertex caught by mousePressed. Points out of
     * range are ignored, so the vertex stays at its last in-range spot.
     */
    public void dragVertex(Point mPos) {
        // Check Vertex selected
        if (!enabled || mode != 0) {
            return;
        }
        if (this.draggedVertex < 0) {
            // No vertex being dragged
            return;
        }
        // Check point within bounds
        if (this.inBounds(mPos)) {
            // Assign vertex to mouse position
            this.vertices[this.draggedVertex].x = mPos.x;
            // The Point is changed in place, so arcs[i].center, which holds the same object,
            // follows without syncVertices.
            this.vertices[this.draggedVertex].y = mPos.y;
            // Sides, arcs and labels exist only for a full triangle, so they are rebuilt only
            // then.
            if (this.placedCount == 3) {
                // Update angle arcs
                this.refreshGeometry();
                // Update labels
                this.layoutLabels();
            }
            // Update screen
            this.repaint();
        }
    }
    public void onHover(Point mPos) {
        if (!enabled) { return; }
        
        // While editing, setEditing owns the border, so hover leaves it alone.
        if (!editing) {
            // Highlight the panel border
            this.setBorderColor(pressStyle);
            this.setBorder(BorderStyle.HIGHLIGHT);
            this.repaint();
        }
        updateCursor(mPos);
    }
    public void onHoverExit(Point mPos) {
        if (!enabled) { return; }
        
        if (!editing) {
            this.setBorder(BorderStyle.PLAIN);
            this.repaint();
        }
        this.setDefaultCursor();
    }
    public void onMove(Point mPos) {
        if (!enabled) { return; }
        
        // Only in the selection modes
        if (mode == 3 ||
                mode == 5) {
            // Check for vertex nearby
            int hoverVertex = this.vertexAt(mPos);
            // Priority is vertex, then angle region, then side. The vertex branch clears whichever
            // of the two selections is set.
            if (hoverVertex >= 0) {
                // No angle selection when hovering over vertex
                if (this.selectedAngle >= 0) {
                    this.selectedAngle = NO_INDEX;
                } else if (this.selectedSide >= 0) {
                    this.selectedSide = NO_INDEX;
                }
            } else {
                // Check to select angle
                this.selectedSide = this.findVertexForAngle(mPos);
                if (selectedSide >= 0) {
                    // Remove selected side
                    this.selectedAngle = NO_INDEX;
                } else {
                    // No angle hovered: check the sides
                    this.selectedAngle = this.angleAt(mPos);                 
                }
            }
        }
        this.repaint();
        updateCursor(mPos);
    }
    public void mousePressed(Point mPos) {
        if (!enabled) { return; }
        
        // Check if panel already has a vertex there
        int vertexIndex = this.vertexAt(mPos);
        // Place vertex
        if (this.mode == 0) {
            // With the modifier held, the vertex under the pointer is removed by shifting later
            // ones down. Sides and arcs are not rebuilt; draw skips them because placedCount drops
            // below 3.
            if (this.isModifierDown()) {
                // Remove vertex
                if (vertexIndex >= 0) {
                    // Remove from array
                    for (int i = vertexIndex; i < this.placedCount-1; i++) {
                        this.vertices[i] = this.vertices[i+1];
                    }
                    // Remove last entry
                    this.placedCount--;
                }
                // Do editing changes for all labels
                setLabelsActive(false);
            } else {
                // Create vertex if less than 3 vertices are defined
                if (placedCount < this.vertices.length &&
                        vertexIndex < 0) {
                    // No vertex to select
                    // Place vertex and enable next entry
                    this.vertices[this.placedCount] = mPos;
                    this.placedCount++;
                    // Create sides when all set
                    if (placedCount == this.vertices.length) {
                        // Only geometry is built here; labels are laid out by setProblem and
                        // dragVertex.
                        refreshGeometry();
                    }
                }
            }
            // Check if vertex selected
            this.draggedVertex = this.vertexAt(mPos);
            updateCursor(mPos);
            this.repaint();
        } else if (this.mode == 3 ||
                mode == 5) {
            // Check if all edges exist
            if (placedCount < this.vertices.length) {
                // An edge is undefined
                return;
            }
            // Check for vertex nearby
            if (vertexIndex >= 0) {
                // No selection when hovering over vertex
                return;
            }
            // Check for Angle label type selection on panel
            int triVertex = this.findVertexForAngle(mPos);
            // An angle hit reports the side field at that vertex index to setSideText; a side hit
            // reports the angle field at that side index to setAngleText. Only the first character
            // is sent.
            if (triVertex >= 0) {
                // Angle found: retrieve angle variable
                String symbol = sideFields[triVertex]
                        .getText();
                if (!"".equals(symbol)) {
                    // Notify the controller
                    controller.setSideText(symbol.substring(0,1));
                }
            } else {
                // Check for side label type selection on panel
                triVertex = this.angleAt(mPos);
                if (triVertex >= 0) {
                    // Side found: retrieve side variable
                    String symbol = angleFields[triVertex]
                            .getText();
                    if (!"".equals(symbol)) {
                        // Notify the controller
                        controller.setAngleText(symbol.substring(0,1));
                    }
                }
            }
        }
    }
    public void onRelease(Point mPos) {
    }

    private final void placeLabel(HoverComponent label, int width, Point pos) {
        // Centres the label on pos, 20 pixels tall; on a 400-pixel panel, pos.x = 10 and width 60
        // give a left edge of 170.
        label.setBounds(toScreenX(pos.x) - width/2,
                toScreenY(pos.y) - 10, width, 20);
        // Show label only when the panel is visible
        label.setVisible(this.isVisible());
    }

    /**
     * Must run before reset, setProblem, setMode, setEditing and draw, which all index the label
     * and arc arrays.
     */
    public void setupComponent() {
        // Create input labels
        this.createLabels(sideFields);
        this.createLabels(angleFields);
        this.createLabels(vertexFields);
        setLabelsActive(false);
        // Initialize angle arcs arrays
        this.arcs[0] = new Circle();
        this.arcs[1] = new Circle();
        this.arcs[2] = new Circle();    
    }

    public void setInputEnabled(boolean newInput) {
        this.enabled = newInput;
    }    
    public void setCaptionText(String newText) {
        // Create text image to show
        this.caption = this.createTextImage(newText);
        // Get text size
        int width = caption.getWidth();
        // Centred in the panel bounds; a 100-pixel caption on a 300-pixel panel starts at x = 100.
        int height = caption.getHeight();
        // Place text at center of space
        captionPosition.x = (boundsWidth - width)/2;
        captionPosition.y = (boundsHeight - height)/2;
        this.repaint(); // Redraw
    }
    public void setLabelsVisible(boolean newValue) {
        this.labelsVisible = newValue;
    }
    /**
     * Leaving edit mode restores the selection saved by setMode: always in mode 5, and in mode 3
     * only if nothing is selected now. If any label changed, focus is cleared through the applet.
     * Labels turn editable only for a full triangle.
     */
    public void setEditing(boolean newValue) {
        this.editing = newValue;
        if (!newValue) {
            // Set before setLabelsActive below, since inactive labels copy the panel's current
            // background.
            this.setBackgroundColor(idleStyle);
            this.setBorder(BorderStyle.PLAIN);
            // Check to restore previous selection
            if (mode == 3
                    && selectedAngle == NO_INDEX
                    && selectedSide == NO_INDEX) {
                selectedAngle = savedAngle;
                selectedSide = savedSide;
            }
            if (mode == 5) {
                selectedAngle = savedAngle;
                selectedSide = savedSide;
            }
            boolean updated = false;
            for (int i = 0; i < 3; i++) {
                if (sideFields[i].isChanged()
                        || angleFields[i].isChanged()
                        || vertexFields[i].isChanged()) {
                    updated = true;
                    break;
                }
            }
            if (updated) {
                controller.getApplet()
                    .setFocus(null);
            }
        } else {
            this.setBackgroundColor(activeStyle);
            this.setBorderColor(hoverStyle);
            this.setBorder(BorderStyle.HIGHLIGHT);
        }
        if (this.placedCount == 3) {
            // Do editing changes for all labels
            setLabelsActive(editing);
        }
        this.repaint();
    }
    /**
     * Entering mode 3 or 5 saves the selection for setEditing to restore. Label hover is on only
     * in those two modes.
     */
    public void setMode(int newMode) {
        this.mode = newMode;
        // Clear selected vertex on mode change
        this.draggedVertex = NO_INDEX;
        // Save current selection info
        if (mode == 3 ||
                mode == 5) {
            savedAngle = selectedAngle;
            savedSide = selectedSide;
        }
        // Allow label hover for selection state
        boolean hover = (mode == 3 ||
                mode == 5);

        for (int i = 0; i < 3; i++) {
            sideFields[i].setHoverEnabled(hover);
            angleFields[i].setHoverEnabled(hover);
            vertexFields[i].setHoverEnabled(hover);
        }
    }

    // Turn labels on and off depending on state

    private final void styleLabel(HoverComponent label, boolean active) {
        // Inactive labels take the panel background and a plain border, and are not opaque; active
        // ones look like input fields.
        int flags;
        Color2 bg;
        BorderStyle border;
        if (active) {
            bg = Color2.FIELD;
            border = BorderStyle.FIELD;
            flags = 0;
        } else {
            bg = this.getBackgroundColor();
            border = BorderStyle.PLAIN;
            flags = 1;
        }
        label.setEditable(active);
        label.setBackgroundColor(bg);
        label.setBorder(border);
        label.setOpaque(flags == 0);
        label.repaint();
    }

    private final void setLabelsActive(boolean active) {
        for (int i = 0; i < SIDE_COUNT; i++) {
            this.styleLabel(this.sideFields[i], active);
        }
        for (int i = 0; i < SIDE_COUNT; i++) {
            this.styleLabel(this.angleFields[i], active);
        }
        for (int i = 0; i < VERTEX_COUNT; i++) {
            this.styleLabel(this.vertexFields[i], active);
        }
    }
    /**
     * In mode 0 the cursor changes only while editing. The crosshair means a click would add a
     * vertex, so it is not shown with the modifier held, which removes instead.
     */
    private final void updateCursor(Point mPos) {
        if (mode == 0) {
            // Check if editing is on
            if (!this.editing) {
                // No edit response
                return;
            }
            // Check if vertex nearby
            if (this.vertexAt(mPos) >= 0) {
                // Show hand cursor
                this.setHandCursor();
            } else if (placedCount < 3 && !this.isModifierDown()) {
                // Show add point cursor
                this.setCrosshairCursor();
            } else {
                // Show default cursor
                this.setDefaultCursor();
            }
        } else if (mode == 3
                || mode == 5) {
            // Check if near vertex
            if (this.vertexAt(mPos) >= 0) {
                // Show default cursor
                this.setDefaultCursor();
            } else if (this.selectedAngle >= 0
                    || this.selectedSide >= 0) {
                // Show hand cursor
                this.setHandCursor();
            } else {
                // Show default cursor
                this.setDefaultCursor();
            }
        }
    }
    /**
     * Each arc centre is the vertex Point object itself. Moving a vertex in place needs no resync,
     * but putting a new object into vertices does.
     */
    private final void syncVertices() {
        // Update arc circle origins (vertices)
        this.arcs[0].center = this.vertices[0];
        this.arcs[1].center = this.vertices[1];
        this.arcs[2].center = this.vertices[2];        
    }
    private final void computeAngles() {
        // Index i is the angle at vertex i, bounded by the rays to the other two vertices.
        computeAngle(this.vertices[0],
                this.vertices[1], this.vertices[2], 0);
        computeAngle(this.vertices[1],
                this.vertices[0], this.vertices[2], 1);
        computeAngle(this.vertices[2],
                this.vertices[0], this.vertices[1], 2);
    }
    private final void computeAngle(Point vert,
            Point ptA, Point ptB, int ndx) {
        Segment lineA = new Segment(vert, ptA);
        Segment lineB = new Segment(vert, ptB);
        // Check if vertex has highlighted angle
        if (ndx == highlightedVertex) {
            // For the right-angle vertex a polygon marker replaces arc angles; draw and
            // findVertexForAngle use highlightArc for it.
            double len = 1;
            // Define square marker at the vertex
            Point ptA0 = lineA.pointAt(len);
            Point ptB0 = lineB.pointAt(len);
            double scale = (len/lineB.length());
            Point ptC0 = ptA0.add(lineB.direction().scale(scale));
            highlightArc = new Polygon(new Point[]{vert,ptA0,ptC0,ptB0});
        } else {
            // Define a third vertex along x-axis
            Point ox = new Point(vert.x+1, vert.y);
            // Edge lengths
            double d1 = lineA.length();
            double d2 = lineB.length(); 
            // With ox one unit right of the vertex, the law of cosines gives each ray's angle to
            // the x axis in 0 to pi. Example: ptA two units straight below gives d1 = 2, d3 = sqrt
            // 5, cos = 0, so pi/2, later mirrored to 3pi/2.
            double d3 = new Segment(ptA, ox).length();
            double d4 = new Segment(ptB, ox).length();
            // Compute angle between points A and x-axis
            double angleA = this.lawOfCosines(d1,1,d3);
            // Check if A is below x-axis
            if (ptA.y < vert.y) {
                // acos cannot tell above from below, so points below the vertex are mirrored to a
                // full 0 to 2pi direction.
                angleA = (2*Math.PI - angleA);
            }
            // Compute angle between points B and x-axis
            double angleB = this.lawOfCosines(d2,1,d4);
            // Check if B is below x-axis
            if (ptB.y < vert.y) {
                angleB = (2*Math.PI - angleB);
            }
            // Compute angle A from x-axis to B
            double angle = angleA-angleB;
            // Wrapped into 0 to 2pi so the comparison with pi is meaningful.
            if (angle < 0) {
                angle += Math.PI*2;
            }
            // Check if angle is reflex (greater than 180 degrees)
            if (angle < Math.PI) {
                // Convex: Draw simple angle
                // Set start of arc from angleB
                angleStarts[ndx] = angleB;
                // Set angle from angleB to angleA
                angleSpans[ndx] = angle;
            } else {
                // Reflex: draw the other way round
                // Compute angle B from x-axis to A
                angle = angleB-angleA;
                // The span is always at most pi, so the drawn arc is the interior angle. Example:
                // angleA = 3pi/2 and angleB = 0 first give 3pi/2, so the arc starts at A with span
                // pi/2.
                if (angle < 0) {
                    angle += Math.PI*2;
                }
                // Start angle arc at angleA
                angleStarts[ndx] = angleA;
                // Complete angle arc from angleA to B
                angleSpans[ndx] = angle;
            }
        }
    }
    private final double lawOfCosines(double a, double b, double opposite) {
        // Rounding can push the quotient just past plus or minus 1, where acos returns NaN, hence
        // the clamps. A zero a or b makes it infinite or NaN; only the infinities are caught.
        double cosXY = ((a*a) + (b*b) - (opposite*opposite))/(2*a*b);
        // Threshold cosine value to 1
        if (cosXY > 1) {
            cosXY = 1.0;
        }
        // Threshold cosine value to -1
        if (cosXY < -1) {
            cosXY = -1.0;
        }
        return Math.acos(cosXY);    
    }
    /**
     * Needs all three vertices, and must run before layoutLabels, which reads sides.
     */
    private final void refreshGeometry() {
        // Update arc circle origins (vertices)
        syncVertices();
        // Update angle arcs
        computeAngles();
        // Update sides
        buildSides();
    }
    private final void buildSides() {
        // Side i runs between the other two vertices in index order, so sides[i].end() is vertex 2
        // for sides 0 and 1 and vertex 1 for side 2.
        this.sides[0] = new Segment(this.vertices[1], this.vertices[2]);
        this.sides[1] = new Segment(this.vertices[0], this.vertices[2]);
        this.sides[2] = new Segment(this.vertices[0], this.vertices[1]);
    }
    private final void layoutLabels() {
        double fOut;
        
        for (int i = 0; i < 3; i++) {
            // Line from the vertex towards the middle of the opposite side
            Segment line = new Segment(vertices[i], sides[i].midpoint());
            // The vertex label sits at -2 (outside) and the side label at +3.5 units (inside)
            // along this line from the vertex, so they land on opposite sides of it.
            Point unit = line.unitDirection();
            // Compute vertex label position
            fOut = -2;
            Point pos = line.start.add(unit.scale(fOut));
            // Place vertex label
            this.placeLabel(vertexFields[i], vertexLabelWidth, pos);
            // Compute side label position
            fOut = 3.5;
            pos = line.start.add(unit.scale(fOut));
            // Place side label
            this.placeLabel(sideFields[i], sideLabelWidth, pos);
        }
        for (int i = 0; i < 3; i++) {
            // Compute unit perpendicular to side
            Point unit = sides[i].rotatedBy(Math.PI/2)
                    .unitDirection();
            // Compute one candidate position of the label
            fOut = -2.6;
            // Of the two points 2.6 units either side of the middle of side i, the one farther from
            // vertex i is used.
            Point pos1 = sides[i].midpoint().add(unit.scale(fOut));
            // Compute the other candidate position of the label
            fOut = 2.6;
            Point pos2 = sides[i].midpoint().add(unit.scale(fOut));
            // Accept point furthest from vertex
            Point pos;
            if (pos1.distanceTo(vertices[i]) 
                    > pos2.distanceTo(vertices[i])) {
                pos = pos1;
            } else {
                pos = pos2;
            }
            // Move Label into place
            this.placeLabel(angleFields[i], this.angleLabelWidth, pos);
        }
    }
    
    
    /**
     * This constructor leaves controller null; onChange, setProblem, setEditing and clicks in
     * modes 3 and 5 call into it, so they need the SolverPanel constructor.
     */
    public TrianglePanel(TordaLorApplet app) {
        super(app);
        this.initRanges();
    }

    public TrianglePanel(Canvas2 parent) {
        super(parent);
        // The parent must be a SolverPanel, otherwise this cast throws ClassCastException.
        this.controller = (SolverPanel)parent;
        this.initRanges();
    }
}
