/*
 * Standalone AWT program that builds and shows the card strip. A background thread loads thirteen
 * images from a fixed directory, draws each onto a 70 by 96 image, labels the first twelve with a
 * short string in a white circle, then scales each into thirteen narrower copies. The result fills
 * images as 13 rows by 14 columns, which paint lays out in two blocks once done is set. Closing
 * the window disposes the frame and exits.
 */
package nlvm.heart.cybersue;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import matti.geom.IntPoint;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.GuiFont;
import matti.gui.GuiImage;

public class
ImageBuilder
    extends Panel
    implements Runnable,
    WindowListener
{

  Frame frame;

  /**
   * Gives the label drawn on row n's card; any index outside 0 to 11 gives an empty string.
   */
  private final String
  Heart(int n) {
    switch(n) {
      case  0: return "H";
      case  1: return "E";
      case  2: return "A";
      case  3: return "R";
      case  4: return "T";

      case  5: return "O";
      case  6: return "F";
      case  7: return "M";
      case  8: return "A";

      case  9: return "T";
      case 10: return "H";
      case 11: return "!!";
      default: return "";
    }
  }

  int cardWidth  = 70;
  int cardHeight = 96;
  int rowCount   = 13;
  int stackStep  = 5;
  int columnCount = 14;

  int[] widths = new int[columnCount];

  GuiImage[][]             images = new GuiImage[rowCount][columnCount];
  String path;
  public Thread thread;

  public
  ImageBuilder ()
  {
    // Loading runs on this background thread once main has shown the frame; paint draws nothing
    // until done is set.
    thread = new Thread(this);
  }

  public static void main (String [] args) {


    Frame frame = new Frame("");

    ImageBuilder ip = new ImageBuilder();

    frame.add(ip);

    frame.show();
    ip.thread.start();
    frame.addWindowListener(ip);
    ip.frame = frame;
  }

  void
  loadImages()
  {

    String fs = System.getProperty("file.separator");
    path = "E:" + fs + "temp" + fs + "hrtbin" + fs + "images" + fs;

    Toolkit tk = Toolkit.getDefaultToolkit();
    GuiImage[] bare = new GuiImage[13];

    // bare images

    MediaTracker tracker = new MediaTracker(this);

    for(int r=0; r < rowCount; r++){
      bare[r] = new GuiImage(tk.getImage(imageName(r)));
      tracker.addImage(bare[r].getImage(), r);
    }

    int cardWidth = this.cardWidth;
    int cardHeight = this.cardHeight;

    // draw and label

    try{
      tracker.waitForAll();

      for(int r=0; r < rowCount; r++){
        GuiImage im =
            new GuiImage(createImage(cardWidth, cardHeight));
        Graphics2 graf = im.getGraphics();

        graf.drawImage(bare[r], new IntPoint(0, 0));
        images[r][0] = im;

        // Row 12 is the card back, so it is copied without a label.
        if(r == 12) continue;

        graf.setFont(new GuiFont("TimesRoman", 1, 22));
        graf.setColor(Color2.WHITE);
        Rect circ = new Rect(3, 30, 24, 30);
        graf.fillOval(circ);
        graf.setColor(Color2.BLACK);
        graf.drawOval(circ);
        graf.drawString(Heart(r), new IntPoint(6, 52));
      }
    }catch(InterruptedException e){}

    // overlapping images

    int cardSpace = stackStep;

    tracker = new MediaTracker(this);

    for(int column=1; column < columnCount; column++){
      for(int r=0; r < rowCount; r++){

        // Column c is row r's full image scaled to width 70 minus 5c at full height, so columns 1
        // to 13 run 65 down to 5 pixels wide.
        images[r][column] =
            images[r][0].scaled(cardWidth-column*cardSpace, cardHeight         , 4);

        tracker.addImage(images[r][column].getImage(), 0);

      }
    }

    try{
      tracker.waitForAll();
    }catch(InterruptedException e){}

    done = true;

  }

  /**
   * Rows 0 to 11 map to king, queen and jack files across four suits in turn; every other index,
   * here row 12, maps to the background file.
   */
  private final String
  imageName(int n)
  {
    switch(n) {
      case  0: return path+"king_c.gif";
      case  1: return path+"king_d.gif";
      case  2: return path+"king_h.gif";
      case  3: return path+"king_s.gif";

      case  4: return path+"queen_c.gif";
      case  5: return path+"queen_d.gif";
      case  6: return path+"queen_h.gif";
      case  7: return path+"queen_s.gif";

      case  8: return path+"jack_c.gif";
      case  9: return path+"jack_d.gif";
      case 10: return path+"jack_h.gif";
      case 11: return path+"jack_s.gif";
    }
    return path+"card_bkgd.gif";
  }

  boolean done = false;

  public void
  paint(Graphics g)
  {
    if(!done) return;

    for(int c=0; c < columnCount; c++){
      widths[c] = images[0][c].getImage().getWidth(null);
    }

    int x = 0;
    int y = 0;

    x = 10;

    // The second block's x is the 10-pixel start plus the sum of row 0's column widths, 535 for
    // widths 70 down to 5.
    int yStart = 10;
    for(int c=0; c < columnCount; c++){
      yStart = yStart + widths[c];
    }

    int xStart = 10;

    // Rows 0 to 6 start at x 10 and step down 96 pixels each; after row 6 y returns to 0 and rows
    // 7 to 12 start at the second block's x.
    for(int r=0; r < rowCount; r++){

      for(int c=0; c < columnCount; c++){
        g.drawImage(images[r][c].getImage(), x, y, null);
        x = x + widths[c];
      }

      if(r == 6) y = 0;
      else y = y + cardHeight;

      if(r > 5) x = yStart;
      else x = xStart;

    }

  }

  public void
  run()
  {
    loadImages();
    repaint();
  }

  public void windowActivated (WindowEvent e) {}
  public void windowClosed (WindowEvent e) {}
  public void windowClosing (WindowEvent e)
  {
                frame.dispose();
                System.exit(0);

  }
  public void windowDeactivated (WindowEvent e) {}
  public void windowDeiconified (WindowEvent e) {}
  public void windowIconified (WindowEvent e) {}
  public void windowOpened (WindowEvent e) {}


}
