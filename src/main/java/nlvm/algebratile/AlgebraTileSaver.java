/*
 * Writes the board as an algebraTileConfig document that AlgebraTileLoader can read back: one
 * variables element with the current x and y sizes, then one tile element for each tile in the
 * board's order.
 */
package nlvm.algebratile;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

/**
 * Writes the tiles of an algebra tile applet as XML.
 */

public class AlgebraTileSaver extends XmlAppletSaver {


  private TileWorkspace board;
  private AlgebraTileApplet applet;

  public void write(){

    writeLine("<?xml version='1.0'?>");

    writeLine("<algebraTileConfig>");
    writeLine("  <variables xval='" + applet.getXValue() + 
      "' yval='" + applet.getYValue() +
      "'/>");

    writeTiles();

    writeLine("</algebraTileConfig>");

  }


  private final void writeTiles(){

    String xAxis = "x";
    String yAxis = "xaxis";


    int depth = 1;

    Enumeration tiles = applet.getTiles();
    while (tiles.hasMoreElements()) {
      AlgebraTile tile = (AlgebraTile)tiles.nextElement();
      String keyName = tile.getKeyName();
      String zoneName = tile.getZoneName();
      boolean horizontal = tile.isHorizontalLayout();

      int x = 0;
      int y = 0;

      // Only tiles in the main tray carry a column and row; axis-tray tiles are written with x and
      // y of 0, which the loader does not use for them.
      if ((zoneName.equals("main"))) {
        x = tile.getColumn();
        y = tile.getRow();
      }

      writeText("  <tile type='" + keyName +
        "' tray='" + zoneName +
        "' x='" + x + 
        "' y='" + y + "'");
      // Written only when false, since the loader treats a missing attribute as horizontal.
      if (!horizontal) {
        writeText(" horizontal='false'");
      }
      writeLine(" />");

    }

  } // end of writeTiles


  public AlgebraTileSaver(MApplet applet){
    super(applet);
    this.applet = (AlgebraTileApplet)applet;
  }

}
