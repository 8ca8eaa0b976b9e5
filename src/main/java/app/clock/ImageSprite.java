/*
 * Holds an image at a fixed position and paints it only while an image is present and the visible
 * flag, true by default, is set; hiding the sprite keeps its image.
 */
package app.clock;

import matti.Element;
import matti.geom.IntPoint;
import matti.gui.Drawable;
import matti.gui.Graphics2;
import matti.gui.Image2;

public class ImageSprite extends Element implements Drawable
{

    IntPoint position;
    Image2 image;
    boolean visible = true; // default

    public void draw(Graphics2 g)
    {
        if(image != null)
            if(visible)
                g.drawImage(image, position);
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visibility)
    {
        visible = visibility;
    }

    public ImageSprite(IntPoint pos, Image2 im)
    {
        super();
        position = pos;
        image = im;
    }
}
