package nlvm.basicshapeui;

import java.util.Enumeration;
import java.util.Hashtable;

import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.Image2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class ShapeRegistry {
	
	/** The set of shapes, and their names, that we will be using. */
	private Hashtable entries = new Hashtable();
	
	/** The applet that equested this shape set. */
	private MApplet applet;
	
	/**
	 * Gives every ShapeDefinition that has no origin yet its bounds.
	 * 
	 * <p>Icons that are still missing are loaded here.</p>
	 *
	 * @param workspace the workspace that is using this registry.
   */
  public void bindBounds(ShapeWorkspace workspace) {
		for (Enumeration je = getElements(); je.hasMoreElements(); )  {
			ShapeBase r = (ShapeBase) je.nextElement();
			// Only fill unbound definitions.
			if (r instanceof ShapeDefinition) {
				ShapeDefinition def = (ShapeDefinition) r;
				// A null origin marks a definition as unbound. Later calls skip definitions that
				// are already bound.
				if (def.getOrigin() == null) {
					// Shapes with an icon take the icon's size.
					if (r instanceof LabelledShape) {
            LabelledShape sk = (LabelledShape) r;
            Image2 kr = sk.getIcon();
            if (kr == null) {
              kr = applet.loadImage(sk.getLabel());
              sk.setIcon(kr);
            }
            // workspace must be a Scene. The icon's pixel size becomes an origin in model space.
            sk.setOrigin(new Polygon(((Scene) workspace).toModel(new Rect(0, 0,
                                                          kr.getWidth(), kr.getHeight()))));
          } else {
          	((ShapeDefinition) r).setOrigin(new Polygon());
          }
				}
			}
		}
	}

	public ShapeRegistry(MApplet applet1) {
		applet = applet1;
	}


	public void register(ShapeBase cx) {
		entries.put(cx.getName(), cx);
	}
	
	
	/**
	 * Method to clear all the registered shapes.
	 */
	public void clear() {
		entries.clear();
	}
	
	/**
	 * Hashtable order is unspecified, so the button order does not follow registration order.
	 */
	public Enumeration getElements() {
		return entries.elements();
	}
	
	public ShapeBase getShape(String name) {
		// Returns null for an unknown name. A labelled shape loads its icon on first lookup.
		ShapeBase bi = (ShapeBase) entries.get(name);
		// If this is an unbound image, load the image.
		if (bi != null && bi instanceof LabelledShape) {
	    LabelledShape sk = (LabelledShape) bi;
	    if (sk.getIcon() == null) {
	      Image2 kr = applet.loadImage(sk.getLabel());
	      sk.setIcon(kr);
	    }
	  }
		return bi;
	}
	
	public int size() { return entries.size(); }

}
