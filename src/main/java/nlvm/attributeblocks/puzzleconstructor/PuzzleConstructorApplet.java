/*
 * Builds an attribute-block puzzle editor with two modes, blocks and train. A tool column on the
 * left holds four palettes (shape, color, number, size), the Create, New Puzzle and Help buttons,
 * the Blocks/Train toggles and the train page controls. Four panels share one placement to the
 * right: two editors and two example panels, and only one is displayed at a time. Clicks arrive in
 * buttonReleased. Create copies the active editor's blocks into the matching example panel and
 * hides the tools, and New Puzzle clears both and returns to the editor. currentPanel is the
 * shared state that decides which panel receives new blocks, edits to the selected block and the
 * help dialog.
 */
package nlvm.attributeblocks.puzzleconstructor;

import java.awt.Font;

import matti.graphics.Icon;
import matti.graphics.SizedIcon;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.ButtonPalette;
import matti.gui.controls.Clickable;
import matti.gui.controls.ColorListener;
import matti.gui.controls.ColorPalette;
import matti.gui.controls.PaletteButton;
import matti.gui.controls.RadioButton;
import matti.gui.controls.ToggleGroup;
import matti.gui.controls.ToggleListener;

import matti.shapes.Shape;
import matti.shapes.ShapeCanvas;
import nlvm.attributeblocks.AttributeBlock;
import nlvm.attributeblocks.AttributeBlocksApplet;
import nlvm.attributeblocks.BlockSortPanel;
import nlvm.attributeblocks.attributetrain.AttributeTrainScreen;

/**
 * Attribute Blocks Rule Creator.  To eliminate code duplication,
 * and for the code to support both train and blocks modes, several objects
 * are created which basically hide or show themselves depending on the mode.
 */
public class PuzzleConstructorApplet extends AttributeBlocksApplet implements ButtonListener, ColorListener, ToggleListener {
    // editors for each mode and the example panels they hand their puzzle to
    RuleCreatorPanel rulePanel;
    PuzzleConstructorTrain trainPanel;        
    BlockSortPanel blockEditPanel;
    AttributeTrainScreen trainEditPanel;
    BlockSortPanel currentPanel; // the active panel, one of the above

    ButtonPalette palette;
    /**
     * Shape buttons in the block palette; the button at index i adds shape i+1 in
     * addBlockToPuzzle, using the button's current color and label.
     */
    PaletteButton countBlocks[];
    /**
     * Length of countBlocks and the loop bound in updateBlockStyles; buttonReleased and
     * addBlockToPuzzle test exactly indices 0 to 3, so both must change with it.
     */
    int numCountBlocks = 4;

    ColorPalette attributePalette;

    ButtonPalette numberPalette;
    /**
     * Buttons labelled "1" to "4"; a click copies the label onto every shape button and onto the
     * selected block.
     */
    PaletteButton numberBlocks[];

    ButtonPalette sizePalette;
    /**
     * Index 0 is Large (size 2) and index 1 is Small (size 1); both are matched by identity, so
     * the localized labels do not matter.
     */
    PaletteButton sizeBlocks[];

    /**
     * Plain 12-point font for the toggles and page labels; createBlockPalettes declares a bold
     * local of the same name, so its palettes do not use this field.
     */
    Font2 labelFont = 
	new Font2("SansSerif", 0, 12);

    /**
     * Create and New Puzzle share one placement, and setEditorVisible shows exactly one of the
     * two.
     */
    Button createButton, newPuzzleButton, helpButton;
    
    // control mode
    boolean blocksMode = true;

    RadioButton blocksToggle, trainToggle;
    ToggleGroup modeGroup;

    // page controls
    int pageNumber = 1; // current train page
    Label trainLabel, pageLabel;
    Button nextButton, prevButton;

    
    // Handles buttons Create and New Puzzle, plus numeric attr. blocks and page controls
    public void buttonPressed(Clickable clicked) {
	
    }

    /**
     * All actions run on release. Palette buttons are matched by reference against each array in
     * turn, and the other controls by reference to the fields.
     */
    public void buttonReleased(Clickable clicked) {
	if (clicked instanceof PaletteButton) {
	    PaletteButton button = (PaletteButton)clicked;
	    if (button == numberBlocks[0]  || button == numberBlocks[1] ||
		button == numberBlocks[2] || button == numberBlocks[3]) {
		setNumberValue(button);
	    }
	    else if (button == countBlocks[0] || button == countBlocks[1] || 
		     button == countBlocks[2] || button == countBlocks[3]) {
		addBlockToPuzzle(button);
	    }
	    else if (button == sizeBlocks[0] || button == sizeBlocks[1]) {
		setBlockSize(button);
	    }
	}
	else if (clicked == prevButton)
	    decrementPage();
	else if (clicked == nextButton)
	    incrementPage();
	else if (clicked == createButton) {
	    // depending on mode, goes to blocks or train example panel
	    if (blocksMode)
		showExamplePanel();
	    else 
		showTrainExample();
	}
	else if (clicked == newPuzzleButton) {
	    // New Puzzle clears the editor of the current mode and brings its tools back.
	    if (blocksMode)
		showBlocksMode();
	    else
		showTrainMode();
	}
	else if (clicked == helpButton) {
	    // Help goes to whichever panel is current, so in train mode the train editor shows its own
	    // dialog.
	    currentPanel.showDialog();
	}
    }
    
    // hands the blocks puzzle to the blocks example panel and shows it
    private final void showExamplePanel() {
	// Hiding the tools also displays New Puzzle, which is the only way back to the editor.
	setEditorVisible(false);
 	((BlockSortPanel)rulePanel).setDisplayed(false);   
	// Outside and inside blocks are handed over as separate groups; the rule panel keeps its
	// blocks until showBlocksMode clears them.
	blockEditPanel.loadBlocks(((BlockSortPanel)rulePanel).getOutsideBlocks(),
				  ((BlockSortPanel)rulePanel).getInsideBlocks());
 	blockEditPanel.setDisplayed(true);
	// Later actions that read currentPanel now act on the example panel until New Puzzle or a mode
	// change resets it.
	currentPanel = blockEditPanel;

	// repaints the newly shown panel
	((Canvas2)currentPanel).refresh();
    }

    // hands the train puzzle to the train example panel and shows it
    private final void showTrainExample() {
	setEditorVisible(false);
 	((BlockSortPanel)trainPanel).setDisplayed(false);   
	// The example gets the editor's train and its outside blocks.
	trainEditPanel.restoreState(((AttributeTrainScreen)trainPanel).getTrain(), ((BlockSortPanel)trainPanel).getOutsideBlocks());
	((BlockSortPanel)trainEditPanel).setDisplayed(true);
	currentPanel = trainEditPanel;
	((Canvas2)currentPanel).refresh();
    }
    
    /**
     * The page is not clamped here; whenever pageNumber reaches 1, prevButton is set inactive.
     */
    private final void decrementPage() {
	pageNumber--;
	pageLabel.setText(""+pageNumber);
	prevButton.setActive(pageNumber > 1);
	// With a train of size 3, pages 1 to 3 are reachable, and on page 3 nextButton turns inactive.
	nextButton.setActive(pageNumber < ((AttributeTrainScreen)trainPanel).getTrainSize());
	trainPanel.applyLayout(pageNumber);
	((Canvas2)trainPanel).refresh();
    }
    
    // Returns the 1-based index of a block color, or 0 if none matches
    public int countIndex(Color2 color) {
	// Compares by reference against colorValues[1..4] and skips index 0. A color not in that
	// range, such as a copy with equal components, gives 0; the loop stops at the first match.
	int index = 0;
	for (int i = 1; i <= 4 && index == 0; i++)
	    if (color == AttributeBlock.colorValues[i])
		index = i;
	return index;
    }
    
    // Updates the block palette labels and the selected block's number
    // from the clicked number palette button
    private final void setNumberValue(PaletteButton button) {
	// Figures out which button was clicked and therefore what the value should be
	String value = button.getLabel();
	
	// Updates palette of attribute blocks
	for (int i = 0; i < this.palette.getButtonCount(); i++) {
	    // Shape buttons carry the chosen number as their label, which addBlockToPuzzle later
	    // parses as the new block's number.
	    this.palette.getButton(i).setLabel(value);
	}
	
	((Canvas2)this.palette).refresh();
	
	// Updates selection to be new numeric value
	
	Shape sel = ((ShapeCanvas)currentPanel).getSelectedShape();
	// Only an AttributeBlock selection is renumbered; the value is always one of "1" to "4", so
	// parseInt cannot fail here.
	if (sel != null && sel instanceof AttributeBlock) {
	    ((AttributeBlock)sel).setNumber(Integer.parseInt(value));
	    ((Canvas2)currentPanel).refresh();
	}
    }

    // Adds a block of the clicked palette shape to the current panel, using
    // the button's color and number label and the selected size (1 = small, 2 = large)
    private final void addBlockToPuzzle(PaletteButton button) {
	
	// Defaults to large (2) when the size palette has no selection.
	int size = 2;
	PaletteButton sizeChoice = this.sizePalette.getSelectedButton();
	if (sizeChoice != null) {
	    if (sizeChoice == sizeBlocks[1])
		size = 1;
	    else 
		size = 2;
	}
	
	// The shape number is the button's index plus one. For example, countBlocks[2] labelled "3"
	// under a small selection adds shape 3, number 3, size 1, in the color index that countIndex
	// finds for the button's color.
	if (button == countBlocks[0])
	    currentPanel.addBlock(1, this.countIndex(button.getColor()), Integer.parseInt(button.getLabel()), size);
	else if (button == countBlocks[1]) 
	    currentPanel.addBlock(2, this.countIndex(button.getColor()), Integer.parseInt(button.getLabel()), size);
	else if (button == countBlocks[2])
	    currentPanel.addBlock(3, this.countIndex(button.getColor()), Integer.parseInt(button.getLabel()), size);
	else if (button == countBlocks[3]) 
	    currentPanel.addBlock(4, this.countIndex(button.getColor()), Integer.parseInt(button.getLabel()), size); 
    }

    /**
     * Resizes only the selected block; the size used for new blocks comes from sizePalette's own
     * selection.
     */
    private final void setBlockSize(PaletteButton button) {
	Shape sel = ((ShapeCanvas)currentPanel).getSelectedShape();
	if (sel != null && sel instanceof AttributeBlock) {
	    if (button == sizeBlocks[1])
		((AttributeBlock)sel).setSize(1);
	    else
		((AttributeBlock)sel).setSize(2);
	    ((Canvas2)currentPanel).refresh();
	}
    }

    /**
     * The page is not clamped here; nextButton is set inactive once pageNumber reaches the train
     * size.
     */
    private final void incrementPage() {
	pageNumber++;
	pageLabel.setText(""+pageNumber);
	prevButton.setActive(pageNumber > 1);
	nextButton.setActive(pageNumber < ((AttributeTrainScreen)trainPanel).getTrainSize());
	trainPanel.applyLayout(pageNumber);
	((Canvas2)trainPanel).refresh();
    }
    
    // Creates and adds buttons per local declarations with this as listener
    // Also sets visible state of appropriate widget(s).
    protected void initialize() {
	
        // Palettes and page controls must exist before setEditorVisible at the end, which shows or
        // hides all of them.
        this.createBlockPalettes();
	this.createPageControls();

	// Panels fill the area right of an 80-pixel tool column. At the constructor's 630 x 470 size
	// that is x=80, y=3, w=547, h=466.
	int x = 80, y = 3, w = this.getWidth()-83, h = this.getHeight()-4;
	this.rulePanel = new RuleCreatorPanel(this);
	this.rulePanel.setPlacement(x,y,w,h);
	this.rulePanel.setBackgroundColor(Color2.PANEL_BACKGROUND);
	this.rulePanel.setDisplayed(blocksMode);
	this.trainPanel = new PuzzleConstructorTrain(this);
	this.trainPanel.setPlacement(x,y,w,h);
	this.trainPanel.setBackgroundColor(Color2.PANEL_BACKGROUND);
	this.trainPanel.setDisplayed(!blocksMode);
	
	// Initialize example panels the same way
	this.blockEditPanel = new BlockSortPanel(this, false);
	this.blockEditPanel.setPlacement(x,y,w,h);
	this.blockEditPanel.setBackgroundColor(Color2.PANEL_BACKGROUND);
	this.blockEditPanel.setDisplayed(false);
	this.trainEditPanel = new AttributeTrainScreen(this, false);
	this.trainEditPanel.setPlacement(x,y,w,h);
	this.trainEditPanel.setBackgroundColor(Color2.PANEL_BACKGROUND);
	this.trainEditPanel.setDisplayed(false);

	// set current (= visible) panel based on blocksMode
	if (blocksMode)
	    this.currentPanel = this.rulePanel;
	else this.currentPanel = this.trainPanel;

	// Tool column geometry below the palettes; Create and New Puzzle both go at y=345.
	x = 3; y = 345; w = 75; h = 25;
	Font2 toggleFont =
	    new Font2("SansSerif", Font.BOLD, 12);

	this.createButton = new Button(this, "Create");
	this.createButton.setPlacement(x, y, w, h);
	this.createButton.setFont(toggleFont);
	this.createButton.addButtonListener(this); 

	this.newPuzzleButton = new Button(this, "New Puzzle");
	this.newPuzzleButton.setPlacement(x, y, w, h);
	this.newPuzzleButton.setFont(toggleFont);
	this.newPuzzleButton.addButtonListener(this); 

	// The two mode toggles stack at y=378 and y=398.
	y = 378; h = 20;
	this.blocksToggle = new RadioButton(this,
					    "Blocks");
	this.blocksToggle.setPlacement(0, y, w, h);
	this.blocksToggle.setFont(labelFont);
	this.blocksToggle.setSelected(this.blocksMode);
	this.blocksToggle.addToggleListener(this);
	
	y = y + h;
	this.trainToggle = new RadioButton(this, "Train");
	this.trainToggle.setPlacement(0, y, w, h);
	this.trainToggle.setFont(labelFont);
	this.trainToggle.setSelected(!this.blocksMode);
	this.trainToggle.addToggleListener(this);

	// Both toggles go into one group so that they are handled as a pair.
	this.modeGroup = new ToggleGroup();
	this.modeGroup.addToggle(this.blocksToggle);
	this.modeGroup.addToggle(this.trainToggle);

	// add help button
	h = 25;
	// Help sits 2 pixels above the bottom edge: with a height of 470 it is at y=443.
	y = this.getHeight() - h - 2;
	this.helpButton = new Button(this, "Help");
	this.helpButton.setPlacement(x, y, w, h);
	this.helpButton.setFont(toggleFont);
	this.helpButton.addButtonListener(this);
	
	// sets style of blocks according to current tool selection
	this.updateBlockStyles();
	// Starts in editor view, with tools displayed and New Puzzle hidden.
	this.setEditorVisible(true);	
    }
    

    // Builds the shape, color, number and size palettes.
    private final void createBlockPalettes(){
        Font2 labelFont = new Font2("SansSerif", Font.BOLD, 12);

    	countBlocks = new PaletteButton[numCountBlocks];

        palette= new ButtonPalette(this);
        // A 66 x 66 area holds a 2 x 2 grid of 32-pixel buttons.
        palette.setPlacement(9, 3, 66, 66);
        palette.setButtonSize(32,32);
        palette.setColumns(2);
	palette.setFont(labelFont);
	palette.setBackgroundColor(this.getBackdrop());
	
        // Each shape is given its own icon size.
        Icon tempImage = AttributeBlock.createIcon(1,30);
        countBlocks[0]=new PaletteButton(tempImage);
        // Labels start at "1" to agree with the number palette's initial selection.
        countBlocks[0].setLabel(1+"");
        countBlocks[0].setTextColor(Color2.FOURTH_BLOCK_COLOR);
        countBlocks[0].setBorderColor(Color2.FOURTH_BLOCK_COLOR);
        palette.addButton(countBlocks[0]);
        
        tempImage = AttributeBlock.createIcon(2,28);
        countBlocks[1]=new PaletteButton(tempImage);
        countBlocks[1].setLabel(1+"");
        countBlocks[1].setTextColor(Color2.FOURTH_BLOCK_COLOR);
        countBlocks[1].setBorderColor(Color2.FOURTH_BLOCK_COLOR);
        palette.addButton(countBlocks[1]);
        
        tempImage = AttributeBlock.createIcon(3,16);
        countBlocks[2]=new PaletteButton(tempImage);
        countBlocks[2].setLabel(1+"");
        countBlocks[2].setTextColor(Color2.FOURTH_BLOCK_COLOR);
        countBlocks[2].setBorderColor(Color2.FOURTH_BLOCK_COLOR);
        palette.addButton(countBlocks[2]);
        
        tempImage = AttributeBlock.createIcon(4,15);
        // The fourth shape uses a PuzzleBlockButton wrapping a SizedIcon of the same image.
        countBlocks[3]=new PuzzleBlockButton(new SizedIcon(tempImage.getImage(),15));
        countBlocks[3].setLabel(1+"");
        countBlocks[3].setTextColor(Color2.FOURTH_BLOCK_COLOR);
        countBlocks[3].setBorderColor(Color2.FOURTH_BLOCK_COLOR);
        palette.addButton(countBlocks[3]);

        palette.addButtonListener(this);


	// countIndex turns the colors in this array back into block color indices when they are
	// applied to the shape buttons.
	Color2[] attributeColor = {Color2.FIRST_BLOCK_COLOR, Color2.SECOND_BLOCK_COLOR, Color2.THIRD_BLOCK_COLOR, Color2.FOURTH_BLOCK_COLOR};
	

	attributePalette = new ColorPalette(this, attributeColor);
        attributePalette.setPlacement(9, 76, 66, 66);
        attributePalette.setButtonSize(32,32);
        attributePalette.setColumns(2);
	attributePalette.setBackgroundColor(this.getBackdrop());
        attributePalette.setSelection(true,2);
        attributePalette.addColorListener(this);
	
	numberBlocks = new PaletteButton[4];
	
	numberPalette= new ButtonPalette(this);
        numberPalette.setButtonSize(32,32);
        numberPalette.setPlacement(9, 150, 66, 66);
        numberPalette.setBackgroundColor(this.getBackdrop());
	numberPalette.setFont(labelFont);
        numberPalette.setColumns(2);

        numberBlocks[0] = new PaletteButton("1");
        numberPalette.addButton(numberBlocks[0]);
        
        numberBlocks[1] = new PaletteButton("2");
        numberPalette.addButton(numberBlocks[1]);
        
        numberBlocks[2] = new PaletteButton("3");
        numberPalette.addButton(numberBlocks[2]);
        
        numberBlocks[3] = new PaletteButton("4");
        numberPalette.addButton(numberBlocks[3]);
	// Preselecting "1" keeps the palette in step with the shape buttons' starting labels.
	numberPalette.setSelectedButton(numberBlocks[0]); // initial selection

        numberPalette.addButtonListener(this);


	// One column of two 70 x 30 buttons; the height 2*30+5 = 65 leaves a 5-pixel gap.
	int w = 70, h = 30, x = 6, y = 224;
	sizeBlocks = new PaletteButton[2];
	sizePalette = new ButtonPalette(this);
        sizePalette.setPlacement(x, y, w, 2*h + 5);
        sizePalette.setButtonSize(70,30);
        sizePalette.setColumns(1);
	sizePalette.setBackgroundColor(this.getBackdrop());
	sizePalette.setFont(labelFont);
	sizeBlocks[0] = new PaletteButton(this.localize("Large"));
	sizePalette.addButton(sizeBlocks[0]);
	sizeBlocks[1] = new PaletteButton(this.localize("Small"));
	sizePalette.addButton(sizeBlocks[1]);
	sizePalette.setSelectedButton(sizeBlocks[0]); // initial selection
	sizePalette.addButtonListener(this);
    }

    private final void createPageControls() {
	// Add label and buttons for going back and forth between train pages
	int gap = 2;
	// The label row is at y=290 and the button row at y2 = 290+2+20 = 312; all of these controls
	// start hidden in blocks mode.
	int x = 3, y = 290, w = 77, h = 20;
	this.trainLabel = new Label(this, "Train:");
	this.trainLabel.setDisplayed(!this.blocksMode);
	this.trainLabel.setPlacement(x,y,w,h);
	this.trainLabel.setFont(labelFont);
	this.trainLabel.setBackgroundColor(this.getBackdrop());
	this.trainLabel.alignCenter();

	int y2 = y + (gap + h);
	x = 5;
	w = 22;
	Font2 smallboldFont = 
		new Font2("SansSerif", Font.BOLD, 11);
	
	this.prevButton = new Button(this, "<<");
	this.prevButton.setDisplayed(!this.blocksMode);
	this.prevButton.setPlacement(x, y2, w, h);
	this.prevButton.setFont(smallboldFont);
	this.prevButton.addButtonListener(this); 
	x = x + (gap + w);
	w = 27;
	
	this.pageLabel = new Label(this, ""+this.pageNumber);
	this.pageLabel.setDisplayed(!this.blocksMode);
	this.pageLabel.setPlacement(x,y2,w,h);
	this.pageLabel.setFont(labelFont);
	this.pageLabel.setBackgroundColor(this.getBackdrop());
	this.pageLabel.alignCenter();
	w = 22;
	x = x + (gap + w);
	
	this.nextButton = new Button(this, ">>");
	this.nextButton.setDisplayed(!this.blocksMode);
	this.nextButton.setPlacement(x, y2, w, h);
	this.nextButton.setFont(smallboldFont);
	this.nextButton.addButtonListener(this); 
    }
    

    // returns to the blocks editor when New Puzzle is clicked
    private final void showBlocksMode() {
	setEditorVisible(true);
	// The example panel is hidden and the rule panel is cleared before it is shown again, so it
	// starts empty.
	this.blockEditPanel.setDisplayed(false);
	((BlockSortPanel)this.rulePanel).clearBlocks();
	((BlockSortPanel)this.rulePanel).setDisplayed(true);
	this.currentPanel = this.rulePanel;
	((Canvas2)currentPanel).refresh();
	
	// onReset runs in blocks mode too, reapplying the train editor's page state while it is
	// hidden.
	this.onReset();
    }
    

    // returns to the train editor when New Puzzle is clicked
    private final void showTrainMode() {
	setEditorVisible(true);
	// Both train panels are cleared, so neither keeps the previous train.
	this.trainEditPanel.clearBlocks();
	this.trainEditPanel.setDisplayed(false);
	((AttributeTrainScreen)this.trainPanel).clearBlocks();
	((BlockSortPanel)this.trainPanel).setDisplayed(true);
	this.currentPanel = this.trainPanel;
	((Canvas2)currentPanel).refresh();
	this.onReset();
    }


    
    // Restores the train editor to the current page.
    protected void onReset() {
   	// Recomputes both page buttons from the current page and train size, because clearing can
   	// change the train size.
   	this.prevButton.setActive(this.pageNumber > 1);
	this.nextButton.setActive(this.pageNumber < 
			   ((AttributeTrainScreen)this.trainPanel).getTrainSize());
	((AttributeTrainScreen)this.trainPanel).setReadOnly(false); // restore mutability
	this.trainPanel.applyLayout(this.pageNumber);
	((Canvas2)this.trainPanel).refresh();
    }


     
    // Switches currentPanel between blocks and train mode
    public void onModeChanged(RadioButton selection) {
	// The toggle that changed wins if it is now selected; otherwise the mode follows
	// blocksToggle's state.
	if (selection == this.blocksToggle && this.blocksToggle.isSelected())
	    this.blocksMode = true;
	else if (selection == this.trainToggle && this.trainToggle.isSelected())
	    this.blocksMode = false;
	else 
	    this.blocksMode = this.blocksToggle.isSelected();
	  
	((BlockSortPanel)this.rulePanel).setDisplayed(this.blocksMode);
	((BlockSortPanel)this.trainPanel).setDisplayed(!this.blocksMode);
	// Page controls are displayed only in train mode.
	this.trainLabel.setDisplayed(!this.blocksMode);
	this.prevButton.setDisplayed(!this.blocksMode);
	this.pageLabel.setDisplayed(!this.blocksMode);
	this.nextButton.setDisplayed(!this.blocksMode);
	
	if (this.blocksMode)
	    this.currentPanel = this.rulePanel;
	else {
	    this.currentPanel = this.trainPanel;
	    // Entering train mode lays out the current page.
	    this.trainPanel.applyLayout(this.pageNumber);
	}
	((Canvas2)this.currentPanel).refresh();
    }
    
    
    // Applies the chosen color to the palette blocks and the selected block.
    public void applyAttributeStyle(Color2 style) {
	// Every shape button takes the new color, so countIndex of a button color equals the chosen
	// style.
	for (int i = 0; i < this.palette.getButtonCount(); i++)
	    this.palette.getButton(i).setColor(style);
	
	// A selected AttributeBlock is recolored to the color index of style.
	Shape sel = ((ShapeCanvas)currentPanel).getSelectedShape();
	if (sel != null && sel instanceof AttributeBlock) {
	    ((AttributeBlock)sel).setColor(countIndex(style));
	    ((Canvas2)currentPanel).refresh();
	}
	
	// updateBlockStyles reads the color palette's selection rather than style.
	this.updateBlockStyles();
	((Canvas2)this.palette).refresh();
    }
    

    // Picks the palette blocks' outline colors to go with the selected color.
    private final void updateBlockStyles() {
    	// The third block color gives FOURTH_BLOCK_COLOR outlines and text; any other selection
    	// gives ALTERNATE_OUTLINE.
    	for (int i=0; i<this.numCountBlocks; i++) {
	    if (this.attributePalette.getSelectedColor() == Color2.THIRD_BLOCK_COLOR) {
		this.countBlocks[i].setTextColor(Color2.FOURTH_BLOCK_COLOR);
		this.countBlocks[i].setBorderColor(Color2.FOURTH_BLOCK_COLOR);
	    }
	    else {
		this.countBlocks[i].setTextColor(Color2.ALTERNATE_OUTLINE);
		this.countBlocks[i].setBorderColor(Color2.ALTERNATE_OUTLINE);
	    }
	}
    }
    

    // In addition to other widget changes, 
    // switches between New Button/Help Button
    private final void setEditorVisible(boolean state) {
	((Canvas2)this.palette).setDisplayed(state);
	((Canvas2)this.attributePalette).setDisplayed(state);
	((Canvas2)this.numberPalette).setDisplayed(state);
	((Canvas2)this.sizePalette).setDisplayed(state);
	((Canvas2)this.createButton).setDisplayed(state);
	((Canvas2)this.helpButton).setDisplayed(state);
	((Canvas2)this.blocksToggle).setDisplayed(state);
	((Canvas2)this.trainToggle).setDisplayed(state);
	((Canvas2)this.newPuzzleButton).setDisplayed(!state);
	
	// Page controls are touched only in train mode, so in blocks mode they stay hidden as
	// onModeChanged left them.
	if (!this.blocksMode) {
	    ((Canvas2)this.trainLabel).setDisplayed(state);
	    ((Canvas2)this.prevButton).setDisplayed(state);
	    ((Canvas2)this.pageLabel).setDisplayed(state);
	    ((Canvas2)this.nextButton).setDisplayed(state);
	}
	
	// need to force new button display 
	if (state)
	    ((Canvas2)this.helpButton).refresh();
	else ((Canvas2)this.newPuzzleButton).refresh();
    } 	
    
    
    // Sets the applet size and background.
    public PuzzleConstructorApplet() {
	// Width and height are fixed before setSize, and initialize lays out its panels from them
	// through getWidth and getHeight.
	super();
	super.width = 630;
	super.height = 470;
	super.setSize(super.width, super.height);
	super.setBackdrop(Color2.APPLET_BACKGROUND);
	   
    }
    

}
