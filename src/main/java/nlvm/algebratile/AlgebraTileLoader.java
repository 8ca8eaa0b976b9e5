/*
 * Reads an algebraTileConfig element and rebuilds the applet's board from it: the board is
 * cleared, the first variables element sets the tile sizes, and each tile element is added in
 * document order before one final refresh. Sizes are set before any tile is added so new tiles
 * take the loaded sizes. If no config element is found, the board is left as it was.
 */
package nlvm.algebratile;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

/**
 * Loads an XML file that corresponds to the document format (grammar) for the
 * algebra tile object.
 */

public class AlgebraTileLoader extends XmlAppletLoader {

  protected void loadApplet(){

    XmlElement context = findElement("algebraTileConfig");
    if(context == null){
      return;
    }

    ((AlgebraTileApplet)applet).clearBoard();

    // get the variable values
    XmlElementList variables = context.getChildren("variables");
    // Only the first variables element is read; values outside 33 to 200 are refused by setValues.
    if(variables.hasNext()){
      XmlElement variable = variables.next();

      int xVal = variable.getIntAttribute("xval");
      int yVal = variable.getIntAttribute("yval");
      ((AlgebraTileApplet)applet).setValues(xVal, yVal);
    }

    XmlElementList tiles = context.getChildren("tile");
    while(tiles.hasNext()){

      XmlElement tile = tiles.next();

      String type = tile.getAttribute("type");
      String tray = tile.getAttribute("tray");
      int x = tile.getIntAttribute("x");
      int y = tile.getIntAttribute("y");
      // A missing attribute defaults to empty, which counts as horizontal; only false or no, in
      // any letter case, gives a vertical tile.
      String horizontal =
        tile.getAttribute("horizontal", "");
      boolean isHorizontal =
        !(horizontal.equalsIgnoreCase("false") ||
        horizontal.equalsIgnoreCase("no"));

      ((AlgebraTileApplet)applet).addTile(type, tray,
        x, y,
        isHorizontal);
    }

    ((AlgebraTileApplet)applet).refresh();
  }


  public void reset() {
    ((AlgebraTileApplet)applet).clearBoard();
    ((AlgebraTileApplet)applet).refresh();
  }

  
  public AlgebraTileLoader(MApplet applet){
    super(applet);
  }

}
