/*
 * Runs the tangram play area. It draws an optional puzzle outline beneath the movable pieces and
 * scatters seven pieces at random spots that avoid the outline and each other. When a
 * transformation of a piece ends, it moves the piece by the snapper's offset. The constructor
 * registers the board as its own transformation listener, which is how endTransformation gets
 * called. setPuzzle and resetBoard rebuild all pieces after changing the outline, and mousePressed
 * turns the applet's hint on only while a shape is selected.
 */
package nlvm.tangrams;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Appearance;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.board.TransformationListener;
import matti.shapes.snapping.Snapper;
import matti.util.MathUtil;

public class GameBoard extends Board implements TransformationListener
{
    private TangramsApplet applet;
    /**
     * Null while no puzzle is shown. Every method that reads it checks for null first.
     */
    private PuzzleOutline puzzle;
    
    /**
     * Only endTransformation reacts. This callback and transforming are left empty.
     */
    public void beginTransformation(final Shape shape) {
    }
    
    protected void draw(final Graphics2 graphics2) {
        // The outline is painted first so that super.draw paints the pieces over it.
        if (this.puzzle != null) {
            this.puzzle.draw(graphics2);
        }
        super.draw(graphics2);
    }
    
    public void endTransformation(final Shape shape) {
        if (this.puzzle != null) {
            // The cast holds for every shape placePieces adds, since TangramPiece extends
            // PolygonShape.
            final PolygonShape polygonShape = (PolygonShape)shape;
            final Point offset = new Snapper(this).snapOffset(polygonShape, this.puzzle);
            // A null offset leaves the piece where the transformation ended.
            if (offset != null) {
                polygonShape.moveTo(polygonShape.getPosition().plus(offset));
            }
        }
    }
    
    private final void placePieces() {
        // array holds the seven pieces: two small triangles, one medium triangle, two large
        // triangles, a square and a parallelogram. array2 holds a fixed fallback spot for each
        // piece.
        final PolygonShape[] array = new PolygonShape[7];
        final Point[] array2 = new Point[7];
        array[0] = new TangramPiece(this, TangramPiece.smallTrianglePoints());
        array2[0] = new Point(4.73, -3.86);
        // Some pieces start rotated, each about its own position at construction.
        array[0].rotate(array[0].getPosition(), 4.7);
        array[1] = new TangramPiece(this, TangramPiece.parallelogramPoints());
        array2[1] = new Point(-4.72, -3.92);
        array[2] = new TangramPiece(this, TangramPiece.smallTrianglePoints());
        array2[2] = new Point(-1.74, -3.79);
        array[2].rotate(array[2].getPosition(), -0.79);
        array[3] = new TangramPiece(this, TangramPiece.squarePoints());
        array2[3] = new Point(-3.1, -4.58);
        array[4] = new TangramPiece(this, TangramPiece.largeTrianglePoints());
        array2[4] = new Point(0.2, -4.33);
        array[5] = new TangramPiece(this, TangramPiece.mediumTrianglePoints());
        array2[5] = new Point(3.67, -3.5);
        array[5].rotate(array[5].getPosition(), 3.93);
        array[6] = new TangramPiece(this, TangramPiece.largeTrianglePoints());
        array2[6] = new Point(1.79, -3.1);
        array[6].rotate(array[6].getPosition(), 0.785);
        final Rectangle bounds = this.getWorldBounds();
        // The one-unit margin keeps the random piece positions away from the edges of the world
        // bounds.
        final double minX = bounds.getMinX() + 1.0;
        final double maxX = bounds.getMaxX() - 1.0;
        final double minY = bounds.getMinY() + 1.0;
        final double maxY = bounds.getMaxY() - 1.0;
        for (int i = 0; i < 7; ++i) {
            this.addShape(array[i]);
            array[i].setFillColor(Color2.FILL);
            boolean placed = false;
            // Up to 100 random spots inside the view that overlap neither the puzzle nor earlier pieces
            for (int attempt = 0; attempt < 100 && !placed; ++attempt) {
                array[i].moveTo(new Point(MathUtil.randomBetween(minX, maxX), MathUtil.randomBetween(minY, maxY)));
                // A spot counts only if the piece's whole bounding box lies inside the visible
                // area, converted to world units.
                final boolean inside = this.toWorld(this.getScreenBounds()).contains(array[i].getBoundingBox());
                // With a puzzle shown, the piece's box must also stay clear of the outline's
                // bounding box. Without a puzzle, lying inside the view is enough.
                placed = (this.puzzle != null && inside) ? !this.puzzle.getBoundingBox().intersects(array[i].getBoundingBox()) : inside;
                // Compares only against pieces already placed in this pass. Later pieces run the
                // same check against this one.
                for (int j = 0; j < i && placed; ++j) {
                    placed = !array[j].getBoundingBox().intersects(array[i].getBoundingBox());
                }
            }
            // After 100 failed tries, the piece goes to its fixed spot from array2 with no overlap
            // check.
            if (!placed) {
                array[i].moveTo(array2[i]);
            }
        }
    }
    
    public void mousePressed(final Point point) {
        super.mousePressed(point);
        // The check runs after super.mousePressed, so the hint follows the selection as it stands
        // once the press has been handled.
        this.applet.setHintEnabled(this.getSelectedShape() != null);
    }
    
    public void resetBoard() {
        // Clearing the puzzle first means the new pieces only need to stay inside the view.
        this.puzzle = null;
        this.removeAllShapes();
        this.placePieces();
        this.redraw();
    }
    
    public void applyColor(final Color2 color) {
        final Shape selected = this.getSelectedShape();
        if (selected != null) {
            ((TangramPiece)selected).setFillColor(color);
            this.redraw();
            this.refreshDisplay();
        }
    }
    
    void setPuzzle(final PuzzleOutline puzzle, final int n) {
        // An n of -1, or a null outline such as one from a failed PuzzleLibrary.createShape,
        // clears the puzzle and leaves the pieces where they are. Any other n is not used further.
        if (puzzle == null || n == -1) {
            this.puzzle = null;
            this.redraw();
            return;
        }
        this.puzzle = puzzle;
        // The outline sits at (0, -1). PuzzleLibrary.addSegments offsets its solution lines to
        // match this position.
        final Point position = new Point(0.0, -1.0);
        this.puzzle.setPosition(position);
        this.puzzle.setFillColor(Color2.BLACK);
        this.puzzle.setOutlineColor(Color2.WHITE);
        // The pieces are rebuilt after the new outline is stored, so placePieces can keep them off
        // it.
        this.removeAllShapes();
        this.placePieces();
        this.redraw();
    }
    
    protected void setupComponent() {
        // The first layout has no puzzle, so the pieces only need to fit the view.
        this.placePieces();
        this.redraw();
    }
    
    void updateDrawState(final boolean animating, final boolean showAll) {
        // Without an outline the call is ignored, including the animation flag.
        if (this.puzzle != null) {
            this.puzzle.setDrawState(animating, showAll);
            this.redraw();
        }
    }
    
    public GameBoard(final TangramsApplet applet) {
        super(applet);
        this.puzzle = null;
        this.setCoordinates(-7.3, 6.3, -6.0);
        this.applet = applet;
        this.setBackgroundColor(new Color2(224, 224, 224));
        this.setRotatable(true);
        this.setRotationStep(0.2617993877991494);
        this.setSnapEnabled(true);
        this.setAppearance(Appearance.PLAIN);
        // This registration is what makes endTransformation run when a shape on this board
        // finishes a transformation.
        this.addTransformationListener(this);
    }
    
    public void transforming(final Shape shape) {
    }
}
