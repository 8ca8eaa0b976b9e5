/*
 * Draws one region's square color swatch; a null color turns it off and unfilled, and any other
 * color fills it and turns it on.
 */
package nlvm.spinner;

import matti.geom.PixelPoint;
import matti.gui.Color2;
import matti.gui.items.Box;

public class RegionButton extends Box {

	// selected color
	Color2 color;
	boolean enabled;
	int index;

	public Color2 getRegionColor() {
		// While off, this reports null even if a color is still stored.
		return enabled ? color : null ;
	}

	public boolean isActive() {
		return enabled;
	}

	public void setRegionColor( Color2 c ) {
		color = c;
		if (c == null) {
			setFilled( false );
			enabled = false;
		} else {
			setFillColor( c );
			enabled = true;
			setFilled( true );
		}
	}

	public RegionButton( PixelPoint p0, int s0, Color2 c0
			, int i, boolean enabled ) {
		super( p0, s0, s0 );
		this.enabled = enabled;
		index = i;
		this.color = c0;
		setLineColor( Color2.FOREGROUND );
		setFilled( this.enabled );
		if (this.enabled) setFillColor( c0 );
	}
}
