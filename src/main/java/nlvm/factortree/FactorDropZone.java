/*
 * Draws the pair-mode drop target: a background picture, an optional status line coloured by
 * correctness, and three labels. It also tests whether a dragged node's position lies inside each
 * of two elliptical zones. The panel combines the two answers to tell a drop into one zone from a
 * drop into the overlap between them. All boxes and points are fixed in world units by the
 * constructor.
 */
package nlvm.factortree;

import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Color;
import matti.gui.DrawContext;
import matti.gui.Font;
import matti.gui.Picture;
import matti.gui.VisualComponent;
import matti.shape.Figure;

public class FactorDropZone extends VisualComponent {
    private Picture background;

    private Rectangle titleBox;
    private Rectangle commonBox;
    private Rectangle firstDropZone;
    private Rectangle secondDropZone;

    private Point backgroundPos;
    private Point leftLabelPos;
    private Point rightLabelPos;

    private Font bodyFont = new Font (18);
    private Font titleFont = new Font (21);

    private int dropState = -1;

    private String message = "";
    private String leftLabel = "";
    private String rightLabel = "";
    private String commonLabel = "";

    private Color messageColor;

    /**
     * The background is drawn first so the text lies on top of it. The message uses the title font
     * and the colour chosen in setMessage, then the font and colour are reset before the labels
     * are drawn.
     */
    public void draw (DrawContext g) {
        g.drawPicture (background, backgroundPos);

        if (message != null) {
            g.setTextFont (titleFont);
            g.setDrawColor (messageColor);
            g.drawTextIn (message, titleBox);
        }

        g.setTextFont (bodyFont);
        g.setDrawColor (Color.DARK);

        g.drawTextIn (commonLabel, commonBox);

        g.drawTextAt (leftLabel, leftLabelPos);
        g.drawTextAt (rightLabel, rightLabelPos);
    }

    /**
     * Normalised ellipse test, (dx/a)² + (dy/b)² < 1, where a and b are half the width and half
     * the height. Points on the rim count as outside. Example: width 20, height 10, point 5 right
     * of centre gives 25/100 = 0.25, so it is inside.
     */
    private final boolean isInsideCircle (Rectangle ellipse, Point point) {
        Point center = ellipse.center();

        double ra = 0.5 * ellipse.width();
        ra *= ra;

        double rb = 0.5 * ellipse.height();
        rb *= rb;

        double temp = center.x - point.x;
        temp *= temp;

        double value = temp / ra;

        temp = center.y - point.y;
        temp *= temp;

        value += temp / rb;
        return (value < 1.0);
    }

    /**
     * Only the node's position point is tested, so a node counts as inside once that point crosses
     * the rim.
     */
    public boolean inFirstZone (FactorNode node) {
        Figure fn = ((Figure) node);

        return isInsideCircle (firstDropZone, fn.getPosition());
    }

    public boolean inSecondZone (FactorNode node) {
        Figure fn = ((Figure) node);

        return isInsideCircle (secondDropZone, fn.getPosition());
    }

    public void setLabels (String leftLabel, String commonLabel,
                           String rightLabel) {
        this.leftLabel = leftLabel;
        this.commonLabel = commonLabel;
        this.rightLabel = rightLabel;
    }

    /**
     * A null message is stored as "" so draw never receives null. isTrue picks dark text,
     * otherwise the alert colour.
     */
    public void setMessage (String message, boolean isTrue) {
        if (message == null)
            this.message = "";
        else
            this.message = message;

        if (isTrue)
            messageColor = Color.DARK;
        else
            messageColor = Color.ALERT;
    }

    public void setDropState (int state) {
        dropState = state;
    }

    public FactorDropZone (Picture bg) {
        background = bg;

        double bias = 5.0;

        // bias is added to the last two arguments of each box, so -17.5 becomes -12.5 and -3.0
        // becomes 2.0. The two zones share those values, and their first pairs overlap on -10..10,
        // so one point can satisfy both hit tests.
        firstDropZone = new Rectangle (-27.0, 10.0, -17.5+bias, -3.0+bias);
        secondDropZone = new Rectangle (-10.0, 27.0, -17.5+bias, -3.0+bias);
        titleBox = new Rectangle (-27.0, 27.0, -1.5+bias, -0.5+bias);
        commonBox = new Rectangle (-11.0, 11.0, -17.0+bias, 0.0+bias);

        backgroundPos = new Point (-28.0, -2.0+bias);

        // Labels are offset from each zone's centre, so moving a zone moves its label with it.
        leftLabelPos = firstDropZone.center()
                    .plus (new Point (-15.0, 2.0));

        rightLabelPos = secondDropZone.center()
                     .plus (new Point (3.0, 2.0));
    }
}
