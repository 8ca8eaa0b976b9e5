/*
 * Lays out eleven rows, each a count label, count spinner, name field and color swatch, and copies
 * them to and from a shared list of result entries. updateEntries writes colored rows with a
 * positive count to the front of the list in row order, and loadEntries writes list items back
 * into the rows. Focus selects a row for palette colors, and spinner changes update that row's
 * label.
 */
package nlvm.spinner;

import java.util.Enumeration;
import java.util.Vector;

import matti.board.Board;
import matti.geom.PixelPoint;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.ColorListener;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.ValueListener;
import matti.gui.items.Label;
import matti.util.ObjectList;

// region panel

public class RegionPanel extends Board 
implements ValueListener, ColorListener {

	// parent applet
	private SpinnerApplet applet;

	// title
	public Label title;

	/**
	 * Each per-row array is sized from this count.
	 */
	private int regionCount = 11;
	private int selected = 0;
	protected RegionField nameFields[] = new RegionField[regionCount];
	private RegionButton colorButtons[] = new RegionButton[regionCount];
	private Label countFields[] = new Label[regionCount];
	private MouseEvent countSpinners[] = new MouseEvent[regionCount];
	/**
	 * Shared with the constructor's caller and edited in place by updateEntries.
	 */
	private ObjectList entries;

	// get regions first
	public void updateEntries() {
		// win is the next list slot to fill and n the list size. Example: 3 items with rows 0 and
		// 2 filled: row 0 overwrites item 0, row 1 removes item 1 so n becomes 2, and row 2
		// overwrites the old third item.
		int win = 0;

		int n = ((Vector)entries).size();

		for (int i = 0; i < regionCount; i++) {
			Color2 color = colorButtons[i].getRegionColor();
			String res = nameFields[i].hasText()
				? nameFields[i].getText()
				: "";
			int count = countSpinners[i].getValue();

			// add new entry
			if (color != null && count > 0) {
				// Past the end of the list, so a new entry is appended.
				if (win > n-1) {
					ResultEntry p = new ResultEntry(res,color,count);
					entries.add( p );
					n += 1;
				} else { 
					ResultEntry p = (ResultEntry) entries.itemAt(win);
					p.label = res;
					p.color = color;
					p.count = count;
				}
				win += 1;
			} else if (win < n) {
					((Vector)entries).removeElementAt( win );
					n--;
			}
		}
	}

	void clearRegions() {
		for (int i = 0; i < regionCount; i++) {
			nameFields[i].setText("");
			colorButtons[i].setRegionColor( null );
			countFields[i].setText("0");
			countSpinners[i].setValue( 0 );
		}
	}

	Color2[] getColors() {
		Color2[] colors = new Color2[colorButtons.length];

		for (int i = 0; i < colorButtons.length; i++)
			colors[i] = colorButtons[i].getRegionColor();

		return colors;
	}

	String[] getNames() {
		String[] names = new String[nameFields.length];
		for (int i = 0; i < nameFields.length; i++)
			names[i] = nameFields[i].getText();

		return names;
	}


	String[] getCounts() {
		String[] counts = new String[countFields.length];
		for (int i = 0; i < counts.length; i++)
			counts[i] = countFields[i].getText();
		return counts;
	}

	/**
	 * An off swatch gets the blank color so the focused row becomes active; deselectRegion turns
	 * it off again if the row stays unused.
	 */
	public void selectRegion( int i ) {
		selected = i;
		if (!colorButtons[i].isActive()) {
			colorButtons[i].setRegionColor( Color2.BLANK );
			redraw();
		}
		applet.colorPalette.select( colorButtons[i].getRegionColor() );
	}

	/**
	 * Only a row with no name and a missing or blank color is switched off.
	 */
	public void deselectRegion( int i ) {
		if (!nameFields[i].hasText() && (colorButtons[i] == null
			|| colorButtons[i].getRegionColor() == null 
			|| colorButtons[i].getRegionColor().sameAs( Color2.BLANK )))
		{
			colorButtons[i].setRegionColor( null );
			redraw();
		}
	}


	/**
	 * Row i gets item i; rows past the list's end are reset, and items past the eleventh are not
	 * shown.
	 */
	public void loadEntries() {
		Enumeration rs = entries.items();
		for (int i = 0; i < regionCount; i++) {
			if (rs.hasMoreElements()) {
				ResultEntry rt = (ResultEntry) rs.nextElement();
				nameFields[i].setText( rt.label );
				colorButtons[i].setRegionColor( rt.color );
				countFields[i].setText(
					""+rt.count);
				countSpinners[i].setValue( rt.count );
			} else {
				nameFields[i].setText("");
				colorButtons[i].setRegionColor( null );
				countFields[i].setText("0");
				countSpinners[i].setValue( 0 );
			}
			
		}
	}

	/**
	 * A row counts if it has a name or an on swatch, even with count 0, so this can differ from
	 * the list size.
	 */
	public int countActive() {
		int ncolors = 0;

		for (int i = 0; i < regionCount; i++) {
			if (nameFields[i].hasText() || colorButtons[i].isActive()) {
				ncolors++;
			}
		}

		return ncolors;
	}

	public void setRegion( int n, String l, Color2 c, int d ) {
		nameFields[n].setText(l);
		colorButtons[n].setRegionColor( c );
		countFields[n].setText(""+d);
		countSpinners[n].setValue( d );
	}

	// flood color
	public void chooseColor( Color2 color ) {

		// area of neighbouring same colored regions.
		int mini = 0, maxi = 0;
		boolean flag = false;
		// Finds the first run of adjacent rows that have this color or are the selected row; mini
		// is its first row, maxi the row before it ends, and later rows in the run lose their name
		// selection.
		for ( int i = 0; i < regionCount;  i++) {
			Color2 c = colorButtons[i].getRegionColor();
			if ( (c != null && c.sameAs(color)) || i == selected) {
				if (!flag) {
					mini = i;
					flag = true; 
				} else {
					nameFields[i].clearSelection();
				}
			} else if (flag) {
				maxi = i-1;
				break;
			}
		}

		// found region
		if (flag &&
			(Math.abs(maxi-selected) >= 2 && Math.abs(mini-selected) >= 2)) {
				// The color goes to the selected row unless both ends of the run are at least two
				// rows from it; in that case the palette is reset to the row's current color.
				applet.colorPalette.select( colorButtons[selected].getRegionColor() );
		} else setRegionColor( color, selected );

		// repaint
		redraw();
	}

	private final void setRegionColor( Color2 color, int selected ) {
		// select here
		colorButtons[ selected ].setRegionColor( color );
	}

	public void setupComponent() {

		title = new Label("Spinner Regions",20,10,350,35);
		title.setTextFont( new Font2("Serif",0,30) );
		title.setTextColor( Color2.TITLE );
		title.setBackdrop( getBackgroundColor() );
		title.center();
		addItem( title );

		int y0 = 60, x0 = 70, dx = 10;
		int countFieldWidth = 20;
		int countFieldHeight = 20;

		// Columns chain left to right with 10 px gaps: label at 70, spinner at 100, name field at
		// 134, swatch at 284.
		int cox_ = x0 + countFieldWidth + dx;
		int countWidth = 24, countHeight = 30;
		int nox_ = cox_ + countWidth + dx;
		int bx_ = nox_ + 140 + dx;
		int bsize = 22;
		Font2 fonttext = new Font2("Serif",0,18);

		for (int i = 0; i < regionCount; ++i) {
			
			// calc y
			int y = (y0+((16+17)*i));

			// add name field
			nameFields[i] = new RegionField( this, i );
			nameFields[i].place( nox_, y, 140, 24 );
			nameFields[i].setInset( 4 );

			// add color chooser
			colorButtons[i] = new RegionButton( new PixelPoint(bx_,y)
							, bsize, Color2.BLANK, i, false );
			addItem( colorButtons[i] );

			// add count field
			countFields[i] = new Label(
				"0",x0,y, countFieldWidth,countFieldHeight);
			countFields[i].setTextFont( fonttext );
			addItem( countFields[i] );

			// add count spinner, at delayed loc. for graphical looks
			countSpinners[i] = new MouseEvent( this );
			countSpinners[i].place( cox_,y-1, countWidth, countHeight );
			countSpinners[i].setBackgroundColor( Color2.CONTROL );
			countSpinners[i].setRange( 0, 10 );
			countSpinners[i].setValue( 0 );
			countSpinners[i].addValueListener( this );
		}
		// The rows show the entries at once: the applet's first refresh reads them back.
		loadEntries();
	}

	/**
	 * Finds the row by spinner identity, mirrors its value into the label, and gives a colorless
	 * row a random palette color from indexes 0 to 14.
	 */
	public void onCountChanged( MouseEvent spinner ) {
		for (int i = 0; i < regionCount;  i++)
			if (countSpinners[i] == spinner) {
				int n = spinner.getValue();
				countFields[i].setText(""+n);
				if (colorButtons[i].getRegionColor() == null) {
					setRegionColor(
						applet.paletteColors[ (int) (15*Math.random()) ]
						, i );
				}
				nameFields[i].activate();
				redraw();
				return;
			}
	}
	
	public RegionPanel( SpinnerApplet applet, ObjectList entries ) {
		super( applet );
		this.applet = applet;
		this.entries = entries;
		setCoordinates( -2,2+100,-2 );
		setBorder( Border.NONE );
		setDraggable( false );
		setSelectable( true );
		setSnapping( false );
	}

}
