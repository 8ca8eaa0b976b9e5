/*
 * Builds the pattern applet: a pattern board, a panel of problem buttons, a color picker, zoom and
 * clear buttons, and two hidden number fields. initialize creates every component and then calls
 * layoutComponents. That method stacks the problem panel along the bottom, puts a control row just
 * above it, and gives the remaining height to the board. Button presses are routed to the board,
 * and Enter in a number field asks the board to select a cell.
 */
package nlvm.pascal;

import matti.geom.Position;
import matti.g.KeyEvent;
import matti.g.KeyListener;
import matti.g.NumberField;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Layout;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;
import matti.gui.c.ColorPicker;

public class PascalApplet
    extends MApplet
    implements ButtonListener, KeyListener
{

    TextLabel titleLabel;

    NumberField rowField;
    NumberField colField;
    PascalPatternPanel board;
    ColorPicker zoomSlider;
    Button zoomInButton;
    Button zoomOutButton;
    Button clearButton;
    ProblemPanel problemPanel;

    public String getTitle(int i) {
        return null;
    }

    public void onKeyTyped(KeyEvent keyevent, char c)
    {
    }

    public void buttonReleased(Clickable clickable)
    {
    }

    /**
     * Sets both the level count and the start level of the board to 24.
     */
    private final void initCellSizes()  {
	board.setLevelCount(24);
	board.setStartLevel(24);
    }

    /**
     * The rowField value is passed as the first argument of selectAt and the colField value as the
     * second; both fields lose focus first.
     */
    public void onAction(KeyEvent keyevent) {
	int col = rowField.getIntValue();
	int row = colField.getIntValue();
	rowField.loseFocus();
	colField.loseFocus();
	board.selectAt(col, row);
    }
    public void onKeyPressed(KeyEvent keyevent, int c)
    {
    }

    protected void initialize()
    {
	Font2 font = new Font2("Serif", 1, 16);
	zoomOutButton = new Button(this, "Zoom Out");
	zoomOutButton.setFont(font);
	zoomOutButton.setListener(this);

	zoomInButton = new Button(this, "Zoom In");
	zoomInButton.setFont(font);
	zoomInButton.setListener(this);

	clearButton = new Button(this, "Clear");
	clearButton.setFont(font);
	clearButton.setListener(this);

	// The picker is built from the three palette colors, with index 0 selected at the start.
	zoomSlider = new ColorPicker(this, palette);
	zoomSlider.setSelected(true, 0);
	zoomSlider.addListener(this);

	rowField = new NumberField(this);
	rowField.setEnabled(false);
	rowField.setVisible(false);
	rowField.setMaxLength(2);
	rowField.setAlignment(2);
	rowField.addKeyListener(this);
	rowField.loseFocus();

	titleLabel = new TextLabel(this, "C");
	titleLabel.setFont(new Font2("TimesRoman",
				     1, 18));

	colField = new NumberField(this);
	colField.setEnabled(false);
	colField.setVisible(false);
	colField.setMaxLength(2);
	colField.setAlignment(2);
	colField.addKeyListener(this);
	colField.loseFocus();

	Color2 acolor[] = new Color2[3];
	acolor[0] = palette[0];
	acolor[1] = palette[1];
	acolor[2] = palette[2];
	// The board receives a copy of the first three palette colors, together with the matching
	// count of 3.
	board = new PascalPatternPanel(this, 26, 26, acolor, 3);
	board.setSelectedColor(zoomSlider.getSelectedColor());

        // The problem panel is created last because layoutComponents sets bounds on every
        // component and needs them all to be non-null.
        problemPanel = new ProblemPanel(this);
        problemPanel.setLayout(Layout.STANDARD);
	layoutComponents();
    }

    /**
     * For an 800 by 600 applet, the problem panel sits at y 540, and the control row at y 508
     * holds the picker (105 wide) and buttons at x 491, 596 and 701. The number fields are centred
     * in the gap between them at x 260. The board takes y 2 down to a height of 504.
     */
    protected void layoutComponents()
    {
	int hs = 2;
	int bh = 30;
	int y = height - 60;
	int lm = hs;

	int h = 60;
	problemPanel.setBounds(lm, y, width - 2 * hs, h);

	// panels
	int bsize = 30;
	int npanels=3;
	int panelw = bsize * npanels + 15;
	zoomSlider.setBounds(hs, y - bh - hs, panelw, bsize);
	zoomSlider.setSize(bsize, bsize);
	zoomSlider.layout();

	int bw = 95;
	int bs = 10;
	int bh2 = 30;
	int nbuttons = 3;
	int x = width - nbuttons * bw - (nbuttons - 1) * bs - 2 * hs;

	int x0 = x;
	zoomOutButton.setBounds(x0, y - bh - hs, bw, bh2);

	x0 = x + (bw + bs);
	zoomInButton.setBounds(x0, y - bh - hs, bw, bh2);

	x0 = x + (bw + bs) * 2;
	clearButton.setBounds(x0, y - bh - hs, bw, bh2);

	int coordW = 20;
	int w = 30;
	int w2 = 28;

	int p1 = 2 * hs;
	int p2 = x - (p1 + panelw) - (coordW + 2 * w);
	int px = (p2 / 2) + p1 + panelw;
	rowField.setBounds(px, y - bh - hs, w, w2);
	titleLabel.setBounds(px + w, y - bh - hs, coordW, bh);
	colField.setBounds(px + w + coordW, y - bh - hs, w, w2);

	hs = 2;
	y = hs;
	// h is still the problem panel height of 60 here, so the board height is the applet height
	// minus 6 margin pixels, 60 and 30.
	h = (height - 3 * hs) - (h + bh);

	board.setBounds(hs, y, width - 2 * hs, h);
	board.setVirtualSize(1400,1200);
	// The origin x is half the virtual width.
	board.setOrigin(new Position(700,0));

    }
    public void showValues(int colValue, int rowValue){
	colField.setText(""+colValue);
	colField.repaint();
	rowField.setText(""+rowValue);
	rowField.repaint();
    }
    public PascalPatternPanel getBoard(){
	return board;
    }
    Color2[] palette = {    Color2.RED,
			    new Color2(10, 200, 50),
			    new Color2(10, 90, 250)};

    public void buttonPressed(Clickable clickable)
    {
	if (clickable == clearButton) {
	    board.clearTree();
	    problemPanel.deselectAll();
	}
	else if (clickable == zoomOutButton) {
	    board.zoomOut();
	}
	else if (clickable == zoomInButton) {
	    board.zoomIn();
	}
	else {
	    board.setSelectedColor(zoomSlider.getSelectedColor());
	}
    }
}
