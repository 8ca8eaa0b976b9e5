package nlvm.attributeblocks.puzzleconstructor;

import matti.graphics.Size;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.figures.OvalRegion;
import matti.shapes.Shape;
import matti.shapes.ShapeCanvas;

import nlvm.attributeblocks.AttributeBlock;
import nlvm.attributeblocks.BlockSortPanel;

// Blocks-mode puzzle editor: blocks dropped inside the oval show the rule,
// blocks around it are matching and distractor blocks.
public class RuleCreatorPanel extends BlockSortPanel {
    
    OvalRegion ovalArea;
    
    public void addBlock(int shape, int color, int number, int size) {
	// AttributeBlock takes size first, then shape, color and number, unlike this method's
	// parameter order.
	AttributeBlock newB = new AttributeBlock(this, size, shape, color, number);
	super.region.placeBlock(newB, true, true);
	((Canvas2)this).refresh();
    }


 public void draw(Graphics2 g) {
	super.draw(g);
	// Painted after the parent's drawing.
	if (ovalArea.isVisible()) ovalArea.draw(g);
    }


    // After the parent's handling, passes the block on if it was dropped inside the oval.
    public void endTransformation(Shape transformedShape) {
	// The parent handles the drop first. The block is then accepted only if its center lies in the
	// oval, and the highlight is cleared either way. Every transformed shape is cast to
	// AttributeBlock.
	super.endTransformation(transformedShape);
	
	
	// Checks whether drop occurred inside oval now or not.
	if (ovalArea.contains(
		 ((AttributeBlock)transformedShape).getBounds().getCenter()))
	    ((ShapeCanvas)this).acceptShape(transformedShape);
	
	ovalArea.setHighlighted(false);
    }
    

    // Checks that exactly one attribute value is shared (color = 2, number = 4,
    // shape = 1) and reports it in the instructions.
    // Returns {type, value}, or {-1, -1} if not exactly one value is shared.
    public int[] getShownAttributes() {
	// Type codes: shape 1, color 2, number 4. When several values are shared, value holds the last
	// hit, but num > 1 turns the result into {-1, -1}. Example: blocks sharing only a color give
	// {2, that color}.
	int[] value = new int[2];
	
	int colorVal = -1, numVal = -1, shapeVal = -1, num = 0;
	
	// Only values above 0 count as shared.
	colorVal = super.region.getSharedColor();
	if (colorVal > 0) {
	    value[0]=2;
	    value[1]=colorVal;
	    num++;
	}
	
	numVal = super.region.getSharedNumber();
	if (numVal > 0) {
	    value[0]=4;
	    value[1]=numVal;
	    num++;
	}
	
	shapeVal = super.region.getSharedShape();
	if (shapeVal > 0) {
	    value[0]=1;
	    value[1]=shapeVal;
	    num++;
	}
	
	if (num != 1) {
	    value[0] = -1;
	    value[1] = -1;
	    setInstructions("The example doesn't show a single attribute value.");
	}
	else {
	    String instructions = "The example shows ";
	    if (value[0] == 2) 
		instructions+=AttributeBlock.colorNames[value[1]];
	    else if (value[0] == 4) 
		instructions+=""+value[1];
	    else if (value[0] == 1)
		instructions+=AttributeBlock.shapePluralNames[value[1]];
	    this.setInstructions(instructions);
	}
	
	return value;
    }
    
    // The oval is 40 pixels narrower and shorter than the panel.
    public void setupComponent() {
	super.setupComponent();
	// Created here, not in the constructor, and used by draw, transforming and endTransformation.
	// Example: a 400 x 300 canvas gives a 360 x 260 oval.
	this.ovalArea = new OvalRegion(this, 
						      new Size(
				((Canvas2)this).getCanvasWidth()-40, ((Canvas2)this).getCanvasHeight()-40));
    }
    
    
    // Shows the given text in the message dialog.
    public void setInstructions(String text) {
	super.messageDialog.setMessage(text);
	((Canvas2)super.messageDialog).setDisplayed(true);
    }

    
    /**
     * Help shows the full rule text rather than the shorter super.instructions.
     */
    public void showDialog() {
	super.messageDialog.setMessage(ruleInstructions);
	((Canvas2)super.messageDialog).setDisplayed(true);
    }
    

    // Highlights the oval while a block is dragged over it.
    public void transforming(Shape sel) {
	if (sel != null && sel instanceof AttributeBlock) {
	    if (ovalArea.contains(
				    ((AttributeBlock)sel).getBounds().getCenter())) {
		ovalArea.setHighlighted(true);
	    }
	    else
		ovalArea.setHighlighted(false);
	}
    }

    /**
     * Filled in by the constructor.
     */
    String ruleInstructions;
     
    // Sets the example and rule instructions.
    public RuleCreatorPanel(PuzzleConstructorApplet applet) {
	// The false flag matches the one the applet passes for its example panels.
	super(applet, false);
	    
	super.instructions = 
	    "Drag blocks that match your rule inside the oval. ";
	super.instructions += 
	    "Drag matching and distractor blocks to the area around the oval. ";
	super.instructions += 
	    "Click 'create' to have someone solve the puzzle.";
	ruleInstructions = "Create a rule involving one or more attributes ";
	ruleInstructions += "(shape, size, color, number).  ";
	ruleInstructions += "Drag a few blocks into the oval that together will demonstrate that rule. ";
	ruleInstructions += "Drag several more blocks into the area around the oval, ";
	ruleInstructions += "some which match the rule and some which do not. ";
	ruleInstructions += "Click 'create' to have someone solve the puzzle.";
    }
   
}
