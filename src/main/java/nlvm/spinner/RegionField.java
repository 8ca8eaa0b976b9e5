/*
 * A region's text field that tells its panel when focus arrives, so the row is selected, and when
 * it leaves, so an unused swatch can be turned off.
 */
package nlvm.spinner;

import matti.gui.focus.Focusable;
import matti.text.KeyEvent;

public class RegionField extends KeyEvent implements Focusable {

	private int regionIndex;
	private RegionPanel region;

	public void gainFocus() {
		super.gainFocus();
		region.selectRegion( regionIndex );
	}

	public void loseFocus() {
		super.loseFocus();
		region.deselectRegion( regionIndex );
	}

	public RegionField( RegionPanel region, int regionIndex ) {
		super( region );
		this.region = region;
		this.regionIndex = regionIndex;
	}
}
