package nlvm.ladybug;

import matti.geom.GraphElement;
import matti.geom.Pixel;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Image;

/**
  Represents a command slot in the command panel.
  Contains a reference to the move's icon.
*/
public class CommandSlot extends GraphElement {
    /**
      Move icon.  Can be shared.
    */
    private Image image;

    /**
      Set to true if the command has been selected.
    */
    private boolean selected = false;

    /**
      Color used for highlighting the slot.
    */
    private Color2 highlightColor = Color2.HIGHLIGHT;

    /**
      Outline color of the slot.
    */
    private Color2 color = Color2.OUTLINE;

    /**
      Border color of the slot.
    */
    private Color2 borderColor = Color2.OUTLINE;

    /**
      Returns the icon for the command.
    */
    public Image getImage() {
        // This is null until setImage is called.
        return image;
    }

    /**
      Paints the slot and its command icon.
    */
    public void paint(Graphics2 canvas) {
        // The highlight fill is drawn first so that the outline and icon stay on top of it.
        if ( selected ) {
            canvas.setColor( highlightColor );
            canvas.fillRect( this );
        }

        canvas.setColor( color );
        canvas.drawRect( this );

        // The icon is drawn at the slot's top-left corner.
        canvas.drawImage( image, new Pixel( x, y ) );
    }

    /**
      Set to true if the command has been selected.
    */
    public void setSelected(boolean state) {
        selected = state;
    }

    /**
      Sets the icon for the command.
    */
    public void setImage(Image image) {
        // CommandPanel copies these references between slots when shifting, so one image can back
        // several slots.
        this.image = image;
    }

    public CommandSlot(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
