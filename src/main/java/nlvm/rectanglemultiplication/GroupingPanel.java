package nlvm.rectanglemultiplication;

import matti.elements.GraphElement;
import matti.geom.Point2;
import matti.geom.IntRectangle;
import matti.geom.Rectangle2;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.DrawingPanel;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 * Shows a product as groups, such as "3 groups of 6", together with the
 * equations and their result.
 */
public class GroupingPanel extends DrawingPanel {
    private MApplet applet;
    protected GraphElement sumLabel ;          // Shows the equations and the product.
    /**
     * This must match sumLabel's bounds, because the arrows in draw end at its top and bottom
     * edges.
     */
    protected Rectangle2 sumArea = new Rectangle2(5,205,270,40) ;

    // components for handling factor values.
    protected GraphElement topLabel ;      // Shows "[#] groups of [#]".
    protected GraphElement bottomLabel ;   // Shows other orientation of product
                                         // sentence.

    // appearance.
    private Color2 accentColor = Color2.ACCENT ;
    private Color2 secondaryColor = Color2.SECONDARY ;

    // dimension values
    private int groupCount = 3 ;     // number of groups.
    private int itemsPerGroup = 6 ;  // number of items in each group.

    protected void draw( Graphics2 g ) {
      super.draw( g ) ;
      final int groupSpacing = 6 ;
      IntRectangle topRect = topLabel.getBounds() ;
      IntRectangle sumRect = sumLabel.getBounds() ;

      // connect the top label to the sum
      g.setColor(Color2.BLACK) ;
      int xOffset = 20 ;
      g.drawArrow(topRect.x+xOffset,topRect.y+topRect.height,
                  topRect.x+xOffset,sumArea.y-2) ;

      // connect the bottom label to the sum
      if (itemsPerGroup != groupCount) {
          IntRectangle bottomRect = bottomLabel.getBounds() ;
          xOffset = 40 ;
          g.setColor(Color2.BLACK) ;
          g.drawArrow(bottomRect.x+xOffset,bottomRect.y,
                        bottomRect.x+xOffset,sumArea.y+sumArea.height) ;
      }

    }

    /**
     * Ends with setDimensions on the defaults, so the labels have text before the first refresh.
     */
    protected void setupComponent() {
        // Create the text objects that display the product.
        sumLabel = new GraphElement(this) ;
        sumLabel.setBounds(5,205,270,40) ;
        sumLabel.setFont(new Font2("TimesRoman", 1, 22)) ;
        sumLabel.setBackgroundColor(getBackgroundColor()) ;
        sumLabel.setTextColor(Color2.HIGHLIGHT) ;
        Point2 sumOffset = new Point2(0,20) ;
        sumLabel.setTextOrigin(sumOffset) ;
        sumLabel.setBorderVisible(false) ;
        sumLabel.setAlignment(Alignment.CENTERED) ;

        topLabel = new GraphElement(this) ;
        topLabel.setBounds(5,150,170,30) ;
        topLabel.setFont(new Font2("TimesRoman", 0, 18)) ;
        topLabel.setBackgroundColor(getBackgroundColor()) ;
        topLabel.setTextColor(Color2.BLACK) ;
        Point2 topOffset = new Point2(1,20) ;
        topLabel.setTextOrigin(topOffset) ;
        topLabel.setBorderVisible(false) ;
        topLabel.setAlignment(Alignment.CENTERED) ;

        bottomLabel = new GraphElement(this) ;
        bottomLabel.setBounds(60,260,150,30) ;
        bottomLabel.setFont(new Font2("TimesRoman", 0, 18)) ;
        bottomLabel.setBackgroundColor(getBackgroundColor()) ;
        bottomLabel.setTextColor(Color2.BLACK) ;
        bottomLabel.setBorderVisible(false) ;
        bottomLabel.setAlignment(Alignment.CENTERED) ;

        setDimensions( itemsPerGroup, groupCount ) ;
    }

    /**
     *  Sets the number of items in each group and the number of groups, and
     *  updates the labels.
     */
    public void setDimensions(int itemsPerGroup, int groupCount) {
        final String multiplySign = "\u00d7" ;
        this.groupCount = groupCount ;
        this.itemsPerGroup = itemsPerGroup ;

        // draw text
        String equationString = ""+groupCount+" "+multiplySign+" "+itemsPerGroup+" = ";
        // A count of 1 uses the singular "group".
        if (groupCount == 1)
            topLabel.setFormattedText("1 group of {p0}", itemsPerGroup) ;
        else
            topLabel.setText(applet.format("{p0} groups of {p1}", groupCount, itemsPerGroup)) ;

        // bottom label
        if (itemsPerGroup != groupCount) {
            equationString += ""+itemsPerGroup+" "+multiplySign+" "+groupCount+" = ";
            if (itemsPerGroup == 1)
                bottomLabel.setFormattedText("1 group of {p0}", groupCount) ;
            else
                bottomLabel.setText(applet.format("{p0} groups of {p1}",
                        itemsPerGroup, groupCount)) ;
        }
        else
            bottomLabel.setText("") ;

        // total
        equationString += ""+(itemsPerGroup * groupCount) ;
        sumLabel.setText(equationString);
        // Repaints only when showing, since setupComponent calls this before the panel is shown.
        if (isShowing()) repaint() ;
    }

    public GroupingPanel(MApplet applet) {
        super(applet) ;
        this.applet = applet ;
    }
}
