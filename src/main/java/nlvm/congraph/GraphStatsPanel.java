/*
 * Panel that displays the counts pushed through setCounts, which GraphEditor.updateCounts calls on
 * each registered Boundable. setupComponent creates six left-aligned labels and lays them out.
 * Each later setCounts rewrites their texts, and the V - E + F line is visible only while the
 * uncounted count is zero.
 */
package nlvm.congraph;

import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.widget.Label;

public class GraphStatsPanel
   extends Canvas2
   implements Boundable
{
   /**
    * Pixel inset from the panel's edges.
    */
   private static final int margin = 5;
   private Label uncountedLabel;
   private Label countedItemsLabel;
   private Label vertexLabel;
   private Label edgeLabel;
   private Label faceLabel;
   private Label eulerLabel;
   private int uncountedCount;
   private int vertexCount;
   private int edgeCount;
   private int faceCount;
   /**
    * One font is shared by the panel and all six labels; lineHeight is measured from it.
    */
   private Font2 font = new Font2("SansSerif", 0, 14);
   private int lineHeight;

   /**
    * Sets the counts of the objects.
    */
   public void setCounts(int vt, int eg, int f, int uc)
   {
      vertexCount = vt;
      edgeCount = eg;
      faceCount = f;
      uncountedCount = uc;
      updateLabels();
   }

   /**
    * Returns the preferred height, room for six lines of text.
    */
   public int getPreferredHeight()
   {
      // lineHeight stays zero until setupComponent measures it, so if layout asks first it is
      // measured here from the owner's graphics.
      if(lineHeight == 0)
      {
         Graphics2 g = getOwner().createGraphics();
         g.setFont(font);
         lineHeight = g.getFontHeight();
      }
      // 35 is the sum of the gaps in layoutLabels (10+5+5+5+10), and the extra 10 covers the top
      // and bottom margins. With lineHeight 17 this gives 102+35+10 = 147.
      int h = lineHeight*6+35;
      h+=10;
      return h;
   }

   protected void layoutLabels()
   {
      int lh = lineHeight;
      // Labels are stacked top to bottom, with wider gaps before and after the block of counted
      // items.
      int y = margin, x = margin, w = width-2*margin;
      uncountedLabel.setFrame(x,y,w,lh);
      y += lh+10;
      countedItemsLabel.setFrame(x,y,w,lh);
      y += lh+5;
      vertexLabel.setFrame(x,y,w,lh);
      y += lh+5;
      edgeLabel.setFrame(x,y,w,lh);
      y += lh+5;
      faceLabel.setFrame(x,y,w,lh);
      y += lh+10;
      eulerLabel.setFrame(x,y,w,lh);
      // Texts are refreshed so the labels show the current counts after layout.
      updateLabels();
   }

   public void setupComponent()
   {
      setBorder(Border.PLAIN);
      setFont(font);
      lineHeight = getFontHeight();
      uncountedLabel = new Label();
      countedItemsLabel = new Label("Counted items:");
      vertexLabel = new Label();
      edgeLabel = new Label();
      faceLabel = new Label();
      eulerLabel = new Label();
      uncountedLabel.setFont(font);
      countedItemsLabel.setFont(font);
      vertexLabel.setFont(font);
      edgeLabel.setFont(font);
      faceLabel.setFont(font);
      eulerLabel.setFont(font);
      uncountedLabel.alignLeft();
      countedItemsLabel.alignLeft();
      vertexLabel.alignLeft();
      edgeLabel.alignLeft();
      faceLabel.alignLeft();
      eulerLabel.alignLeft();
      addChild(uncountedLabel);
      addChild(countedItemsLabel);
      addChild(vertexLabel);
      addChild(edgeLabel);
      addChild(faceLabel);
      addChild(eulerLabel);
      layoutLabels();
      // The formula stays hidden until counts arrive with nothing left uncounted.
      eulerLabel.setVisible(false);
   }

   /**
    * Shows the counts. Euler's formula is shown only when nothing is
    * left uncounted.
    */
   private final void updateLabels()
   {
      uncountedLabel.setText("Uncounted = {p0}",uncountedCount);
      vertexLabel.setText("Vertices = {p0}",vertexCount);
      edgeLabel.setText("Edges = {p0}",edgeCount);
      faceLabel.setText("Faces = {p0}",faceCount);
      // The formula is shown only once every object is counted; a fully marked triangle shows 3 -
      // 3 + 2 = 2.
      if(uncountedCount == 0)
      {
         eulerLabel.setText("V - E + F = {p0}",
            vertexCount-edgeCount+faceCount);
         eulerLabel.setVisible(true);
      }
      else
      {
         eulerLabel.setVisible(false);
      }
      refresh();
   }

   public GraphStatsPanel(MApplet a)
   {
      super(a);
   }

   public GraphStatsPanel(Canvas2 p)
   {
      super(p);
   }
}
