/*
 * A quiz step panel that lets the user pick a solving method from a list which drops open inside
 * the panel. While the list is open, two preview images for the hovered method are shown.
 * setupComponent fills the name table and adds the five basic methods to the list. It also loads
 * the image tables indexed by the METHOD_ constants and lays out the list and preview area.
 * Hovering swaps the preview through onItemPreview, and leaving the list restores the images of
 * selectedIndex. Picking an item asks the solver to check the choice and, on success, moves the
 * solver on.
 */
package nlvm.tordalor.quiz;

import matti.d.PixelBox;
import matti.d.PixelPos;
import matti.gui.GuiImage;
import matti.gui.PaletteColor;
import matti.gui.g;
import matti.gui.PaintGraphics;

import brilara.gui.lists.ListBox;
import brilara.gui.lists.ListBoxListener;
import brilara.gui.lists.ListItem;

import nlvm.tordalor.hint.SelectionListBox;

/**
 * lets the user chose what method they wish to use next.
 */
public class MethodPanel
    extends StepPanel
    implements ListBoxListener
{

    /**
     * Sizes the name and image arrays; it equals the number of METHOD_ constants (0 to 7), and
     * selectMethod rejects any index outside 0..METHOD_COUNT-1.
     */
    public static final int METHOD_COUNT = 8;

    /**
     * These values index methodNames, topImages and bottomImages and are stored as each list
     * item's data, so a list item leads straight back to its name and images.
     */
    public static final int
	METHOD_NONE = 0,
	METHOD_ANGLE_SUM = 1,
	METHOD_PYTHAGOREAN = 2,
	METHOD_SINE = 3,
	METHOD_COSINE = 4,
	METHOD_TANGENT = 5,
	METHOD_LAW_SINES = 6,
	METHOD_LAW_COSINES = 7;

    private SelectionListBox methodList;
    /**
     * Kept outside the list so setExtrasEnabled can add and remove these same two objects.
     */
    private ListItem lawSinesItem,
	lawCosinesItem;
    private boolean extrasEnabled = false;
    private String[]  methodNames = new String[METHOD_COUNT];
    /**
     * The method whose images mouseExitedListBox puts back once the pointer leaves the list.
     */
    private int selectedIndex = METHOD_NONE;
    private GuiImage topPreviewImage, bottomPreviewImage;
    private PixelPos topImagePos, bottomImagePos;
    /**
     * frameBox outlines both images; topPreviewBox is the filled area that sits behind the
     * right-hand image.
     */
    private PixelBox topPreviewBox, frameBox;
    private GuiImage[] topImages = new GuiImage[METHOD_COUNT],
	bottomImages = new GuiImage[METHOD_COUNT];
    private boolean listOpen = false;
    /**
     * Panel heights applied by setListOpen; setListSize replaces them.
     */
    private int closedHeight = 50, openHeight = 275;

    /**
     * Resets to METHOD_NONE, whose image entries are null, so draw paints no preview until an item
     * is hovered.
     */
    public void onStart() {
	selectedIndex = 0;
	topPreviewImage = topImages[selectedIndex];
        bottomPreviewImage = bottomImages[selectedIndex];
        methodList.clearSelection();
        setBottomText("");
        showChanges();
    }

    public void draw(PaintGraphics g) {
	super.draw(g); 
	// The preview is painted only while the panel is locked and the list is open, and only when
	// both images are present.
	if (isLocked() && isListOpen()) {
	    if (topPreviewImage == null || bottomPreviewImage == null)
		return;
	    //paint the image preview box
	    PaletteColor previous = g.getColor();
	    g.setColor(PaletteColor.bd);
	    g.fillRect(topPreviewBox);
	    g.drawImage(topPreviewImage, topImagePos);
	    g.drawImage(bottomPreviewImage, bottomImagePos);
	    g.setColor(PaletteColor.BLACK);
	    g.drawRect(frameBox);
	    // Restores the caller's colour so later painting is not left in black.
	    if (previous != null)
		g.setColor(previous);
	}
    }

    /**
     * Keeps position and width and changes only the height, for example 50 closed and 275 open by
     * default; opening shows every item at once (5, or 7 with extras).
     */
    public void setListOpen(boolean value) {
	listOpen = value;
	if (value) {
	    setBounds(widgetX, widgetY, widgetWidth, openHeight);
	    int count = methodList.getItemCount();
	    methodList.setVisible(true);
	    methodList.setVisibleLines(count);
	} else {
	    methodList.setVisible(false);
	    setBounds(widgetX, widgetY, widgetWidth, closedHeight); 
	}
    }

    public int getSelectedIndex() {
	return selectedIndex;
    }

    public boolean isListOpen() {
	return listOpen;
    }

    /**
     * item.data holds the Integer METHOD_ constant given when the item was built; only the preview
     * changes, not selectedIndex.
     */
    public void onItemPreview(ListBox source, ListItem item) {
	int index = (Integer) item.data;
	topPreviewImage = topImages[index];
	bottomPreviewImage = bottomImages[index];
	showChanges();
    }

    /**
     * A rejected choice changes nothing here; an accepted one sets the solver's step, leaves
     * diagram mode and passes 5 to handleStep.
     */
    public void listItemSelected(ListBox source, ListItem item)
    {
	int index = (Integer)item.data;
	boolean success = solver.checkChoice(index);
	if (success) {
	    solver.setStep(index);
	    solver.setDiagramMode(false);
	    solver.handleStep(5);
	}
    }

    public void mouseExitedListBox(PixelPos source) {
	topPreviewImage = topImages[selectedIndex];
	bottomPreviewImage = bottomImages[selectedIndex];
	showChanges();
    }

    /**
     * English names only; they are translated when list items are built, and the METHOD_NONE entry
     * serves as the bottom-line prompt.
     */
    private final void initMethodNames() {
	methodNames[METHOD_NONE] = "(Choose a method)";
	methodNames[METHOD_ANGLE_SUM] = "Sum of the Angles";
	methodNames[METHOD_PYTHAGOREAN] = "Pythagorean Theorem";
	methodNames[METHOD_SINE] = "Definition of Sine";
	methodNames[METHOD_COSINE] = "Definition of Cosine";
	methodNames[METHOD_TANGENT] = "Definition of Tangent";
	methodNames[METHOD_LAW_SINES] = "Law of Sines";
	methodNames[METHOD_LAW_COSINES] = "Law of Cosines";
    }
    
    private final String translate(String english) {
	return getApplet().translate(english);
    }

    /**
     * super.setupComponent must run first because it creates the labels that setTopText writes to;
     * METHOD_COSINE becomes the index that StepPanel.onClicked hands to solver.handleStep.
     */
    public void setupComponent()
    {
	super.setupComponent();  //initialize and layout the header from parent
	setMethodIndex(METHOD_COSINE);
	setTopText("Step 2 - Method:");
	// Must precede the addItem calls, which read these names.
	initMethodNames();
	methodList = new SelectionListBox(this);
	// The Integer data 1 to 5 matches METHOD_ANGLE_SUM to METHOD_TANGENT, so onItemPreview indexes
	// the right images.
	methodList.addItem(translate(methodNames[METHOD_ANGLE_SUM]), new Integer(1));
	methodList.addItem(translate(methodNames[METHOD_PYTHAGOREAN]), new Integer(2));
        methodList.addItem(translate(methodNames[METHOD_SINE]), new Integer(3));
        methodList.addItem(translate(methodNames[METHOD_COSINE]), new Integer(4));
	methodList.addItem(translate(methodNames[METHOD_TANGENT]), new Integer(5));
	methodList.setVisible(false);
        methodList.addListener(this);
	// The law items are only created here; setExtrasEnabled decides whether they join the list.
	lawSinesItem = new ListItem(translate(methodNames[METHOD_LAW_SINES]),
                                    new Integer(METHOD_LAW_SINES));
        lawCosinesItem = new ListItem(translate(methodNames[METHOD_LAW_COSINES]),
                                    new Integer(METHOD_LAW_COSINES));
        setExtrasEnabled(extrasEnabled);
	
	//initialize images
	topPreviewImage = null;
	// The null entry for METHOD_NONE is what makes draw skip the preview.
	topImages[METHOD_NONE] = null;
        topImages[METHOD_ANGLE_SUM] = loadImage("triangle_anglesum.gif");
        topImages[METHOD_PYTHAGOREAN] = loadImage("triangle_pythagorean.gif");
        topImages[METHOD_SINE] = loadImage("triangle_sine.gif");
        topImages[METHOD_COSINE] = loadImage("triangle_cosine.gif");
        topImages[METHOD_TANGENT] = loadImage("triangle_tangent.gif");
        topImages[METHOD_LAW_SINES] = loadImage("triangle_lawsines.gif");
        topImages[METHOD_LAW_COSINES] = loadImage("triangle_lawcosines.gif");

        bottomPreviewImage = null;
	bottomImages[METHOD_NONE] = null;
        bottomImages[METHOD_ANGLE_SUM] = loadImage("anglesum.gif");
        bottomImages[METHOD_PYTHAGOREAN] = loadImage("pythagorean.gif");
	bottomImages[METHOD_SINE] = loadImage("sine.gif");
	bottomImages[METHOD_COSINE] = loadImage("cosine.gif");
	bottomImages[METHOD_TANGENT] = loadImage("tangent.gif");
        bottomImages[METHOD_LAW_SINES] = loadImage("lawsines.gif");
        bottomImages[METHOD_LAW_COSINES] = loadImage("lawcosines.gif");

	// Runs last because it positions methodList, which must already exist.
	layoutControls();
    }

    /**
     * With StepPanel's defaults bottomY is 26, so contentHeight is 26-5-5=16; bottomX is 20, so
     * originX is 20-5-5=10. originY is 16 plus half the spare box height, and then 20 more.
     */
    private final void layoutControls() {
	int contentHeight = bottomY - marginY - marginX,  //space used by contents
	    extra = getBoxHeight() - contentHeight - rowHeight,  //space left over
	    originY = contentHeight + extra/2,
	    originX = bottomX - marginX - 5,
	    menuHeight,
	    menuWidth,
	    swatchWidth,
	    row, col;
	
	originY += 20;
	
	//place the method list
	row = originY + 5;
	col = originX;
	menuWidth = 160;
	menuHeight = 120;
	methodList.setBounds(col, row, menuWidth, menuHeight);
	
	//place the top and bottom preview images and their rcs
	row = originY + menuHeight + 5;
	col = originX;
	swatchWidth = 150;
	menuHeight = 95;
	int imageHeight = 55,
            imageWidth = 115;
	topImagePos = new PixelPos(col, row);
	col += swatchWidth;
	// The right image sits at x=10+150=160 and is lowered by (95-55)/2=20 to centre it in the
	// 95-pixel row.
	bottomImagePos = new PixelPos(col, row + (menuHeight - imageHeight) / 2);  //vertically centered 
	// The frame spans 150+115+5=270 pixels from x=10, so it covers both images.
	frameBox = new PixelBox(originX, row, swatchWidth + imageWidth + 5, menuHeight);
	topPreviewBox = new PixelBox(col, row, imageWidth + 5, menuHeight);
    }
    
    /**
     * Only stores the heights; they take effect at the next setListOpen call.
     */
    public void setListSize(int closed, int open) {
	closedHeight = closed;
	openHeight = open; 
    }

    /**
     * Out-of-range indices such as -1 or 8 are ignored; index 0 shows the "(Choose a method)"
     * prompt.
     */
    public void selectMethod(int index) {
        if (!(index < 0 || index >= METHOD_COUNT)) {
            selectedIndex = index;
            setBottomText(methodNames[selectedIndex]);
            showChanges();
        }
    }

    /**
     * The list shows only while locked and open; with nothing chosen, locking shows the prompt and
     * unlocking clears it, and unlocking with the list open turns off the solver's diagram mode.
     */
    public void setLocked(boolean value) {
        super.setLocked(value);
        methodList.setVisible(value && listOpen);
        if (selectedIndex == METHOD_NONE) {
            if (value) {
                setBottomText(methodNames[selectedIndex]);
            } else {
                setBottomText("");
            }
        }
	if (!value && listOpen)
	    solver.setDiagramMode(false);
	showChanges();
    }

    public void setExtrasEnabled(boolean extrasEnabled) {
        this.extrasEnabled = extrasEnabled;
        // When isSetup() is false only the flag is stored and the list is left as it is.
        if (!isSetup())
            return;
        // The name lookup keeps repeated enabling from adding the two law items twice; disabling
        // removes both.
        if (extrasEnabled) {
            if (methodList.getIndex(translate(lawSinesItem.name)) == -1) {
                methodList.addItem(lawSinesItem);
                methodList.addItem(lawCosinesItem);
            }
        } else {
            methodList.removeItem(lawSinesItem);
            methodList.removeItem(lawCosinesItem);
        }
    }

    /**
     * Fields get their values later in setupComponent; StepPanel's constructor stores the canvas
     * as the solver.
     */
    public MethodPanel(matti.gui.Canvas2 canvas)
    {
	super(canvas);
    }
}
