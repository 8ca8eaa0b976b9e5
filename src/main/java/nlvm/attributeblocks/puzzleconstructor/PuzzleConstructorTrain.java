/*
 * Lets the user build a pattern example on a train screen. Blocks are added to the workspace,
 * dragged into train slots, or dropped on a DropZone overlay to move them back out, with the
 * overlay highlighted while a dragged block's center is over it. buildPattern checks the placed
 * blocks (consecutive, an even count of at least four), and findPatternAttribute compares the
 * first half against the second half for shape, color and number, requiring exactly one of them to
 * repeat. The values of that attribute become an AttributeCriteria. Errors and the result are all
 * reported through the same message dialog, and setupComponent must run before draw or any drag
 * callback because it creates the overlay.
 */
package nlvm.attributeblocks.puzzleconstructor;

import matti.geom.Rectangle;
import matti.geom.Size;
import matti.gui.Graphics2;
import matti.gui.overlay.DropZone;
import matti.shape.Shape;
import nlvm.attributeblocks.AttributeBlock;
import nlvm.attributeblocks.attributetrain.AttributeCriteria;
import nlvm.attributeblocks.attributetrain.AttributeTrainScreen;

public class PuzzleConstructorTrain extends AttributeTrainScreen {
    /**
     * Text for the instructions dialog opened by showDialog, separate from the inherited
     * instructions set in the constructor.
     */
    String instructions2;

    /**
     * Created in setupComponent; draw, transforming and endTransformation dereference it, so it
     * must exist before any of them run.
     */
    DropZone overlay;

    /**
     * The new block goes onto the current layer and is registered as a shape before placeBlock
     * positions it; refresh then repaints the screen.
     */
    public void addBlock(int shape, int color, int number, int side) {
        AttributeBlock block = new AttributeBlock(this, side, shape,color, number);
    	block.setLayer(  layerFor( getLayerId() ).getLayer());
    	
        addShape(block);

        placeBlock( block);

	refresh();
    }

    /**
     * The consecutive check is answered by the train's isUnused result.
     */
    public boolean isConsecutive() {
        return train.isUnused();
    }

    public void draw(Graphics2 g) {
        super.draw(g);
        if ( overlay.isVisible() ) 
            overlay.draw(g);
    }

    /**
     * The block is first taken out of the train so a re-drop starts from a clean state. If it
     * touches a slot, tryPlace is attempted and placeBlock is the fallback; otherwise a drop with
     * its center inside the overlay returns it to outsideBlocks. The overlay highlight is cleared
     * in every case, including for non-block shapes.
     */
    public void endTransformation(Shape s) {
        if (s instanceof AttributeBlock) {
            AttributeBlock attr = (AttributeBlock) s;

            train.removeBlock(attr);
            
                if (train.touchesSlot(attr)) {
                    
                if (!train.tryPlace(attr)) placeBlock(attr);
            } else {
                
                if ( overlay.contains( ((AttributeBlock)s).getBody().getCenter() ) ) {
                    // dropped on the overlay: move the block back to the workspace
                    removeShape(attr);
                    outsideBlocks.add(attr);
                    train.removeBlock(attr);
                }
            }            
        }
        overlay.setHighlighted(false);
    }
    
    /**
     * Compares block i with block i + half for each attribute; with 6 placed blocks, half is 3 and
     * the pairs are 0-3, 1-4, 2-5. Codes are 1 shape, 2 color, 4 number. If two or three
     * attributes repeat, or none does, foundCnt is not 1, so the result is -1 and the ambiguity
     * message is shown.
     */
    private final int findPatternAttribute() {
            AttributeBlock attr1, attr2;
            int numBlocks = train.countPlaced();
            int numPatternBlocks = numBlocks / 2;
            boolean ok = true;
            int usedAttr = -1;
            int foundCnt = 0;

            for (int i = 0; i < numPatternBlocks && ok; i += 1) {
                    attr1 = getBlock(i);
                    attr2 = getBlock(numPatternBlocks + i);
                    if (attr1.getShape() != attr2.getShape()) {
                            ok = false;
                    }
            }

            if (ok) {
                    usedAttr = 1;
                    foundCnt += 1;
            }
            ok = true;
            for (int i = 0; i < numPatternBlocks && ok; i += 1) {
                    attr1 = getBlock(i);
                    attr2 = getBlock(numPatternBlocks + i);
                    if (attr1.getColor() != attr2.getColor()) {
                            ok = false;
                    }
            }
            if (ok) {
                    usedAttr = 2;
                    foundCnt += 1;
            }
            ok = true;
            for (int i = 0; i < numPatternBlocks && ok; i += 1) {
                    attr1 = getBlock(i);
                    attr2 = getBlock(numPatternBlocks + i);
                    if (attr1.getNumber() != attr2.getNumber()) {
                            ok = false;
                    }
            }
            if (ok) {
                    usedAttr = 4;
                    foundCnt += 1;
            }
            if (foundCnt != 1) {
                    usedAttr = -1;
                    showError("This example is ambiguous. It isn't possible to " +
                              "determine what attribute (shape, color or number) " +
                              "is used for the pattern.");
            }
            return usedAttr;
    }


    public int getBlockCount() {
        return train.countPlaced();
    }

    /**
     * All validation steps run in order and each failure calls showError, which replaces the
     * dialog text, so only the last message stays visible. The first two checks and an ambiguous
     * attribute make the method return null.
     */
    public AttributeCriteria buildPattern() {
		AttributeCriteria seq;
		AttributeBlock attr1, attr2;
		int numBlocks = getBlockCount();
		int numPatternBlocks = numBlocks / 2;
		boolean error = false;
		int usedAttr = -1;

		seq = new AttributeCriteria();

		if (!isConsecutive()) {
			error = true;
			showError("The blocks showing the pattern in the train must be consecutive.");
		}
		// For example, 3 blocks or 5 blocks fail here, so findPatternAttribute only ever sees an
		// even count of at least 4.
		if ((numBlocks < 4) || (numBlocks % 2 != 0)) {
			error = true;
			showError("There must be at least four blocks " +
						"and the complete pattern must be shown twice.");
		}
		if (!error) {
			usedAttr = findPatternAttribute();
			error = usedAttr == -1;
		}
		if (!error) {
			boolean ok = true;

			for (int i = 0; i < numPatternBlocks && ok; i += 1) {
				attr2 = getBlock(numPatternBlocks + i);
				// The value is read from the second copy of the pattern and checked against the
				// matching block in the first copy; each matching value is appended to seq in
				// pattern order.
				int whichvalue = attr2.getAttribute(usedAttr);

				attr1 = getBlock(i);
				if (!attr1.matchesAttribute(usedAttr, whichvalue)) {
					ok = false;
				} else {
					seq.addItem(usedAttr, whichvalue);
				}
			}
			if (!ok) {
				showError("The patterns don't match!");
			}
		}
		if (!error) {
			String sequence;

			// attributeNames is indexed by the attribute code (1, 2 or 4), so it must have at
			// least five entries.
			sequence = "The pattern attribute is " + AttributeBlock.attributeNames[usedAttr] + ": ";
			showError(sequence + seq.describe());
		} else {
			seq = null;
		}

       return seq;
    }

    public AttributeBlock getBlock(int i) {
            return train.getBlockAt(i);
    }

    /**
     * Blocks are cleared before the train switches layout, then the span fields are copied from
     * the new layout's bounds.
     */
    public void applyLayout(int type)
    {
        clearBlocks();
        // refill those blocks based on the layout
        train.setLayout(type);

	// span grid follows the train's bounds
	Rectangle gridRect = train.getLayoutBounds();
	
	spanLeft = gridRect.getLeft();
	spanTop = gridRect.getTop();
	spanRight = gridRect.getRight();
	spanBottom = gridRect.getBottom();
    }

    public void setupComponent() {
	super.setupComponent();
	// The drop zone is 40 pixels narrower and shorter than the component; the message box spans
	// the top with a 2-pixel inset and a height of 55.
	overlay = new DropZone(this, new Size(getComponentWidth() - 40, getComponentHeight() - 40));
	super.messageBox.place(2, 2, getComponentWidth() - 4, 55); 
    }

    public void showError(String message) {
	messageDialog.setText(message);
	messageDialog.setOpen(true);
    }

    public void showDialog() {
	messageDialog.setText(instructions2);
	messageDialog.setOpen(true);
    }

    /**
     * Only blocks change the highlight; a null or non-block shape leaves it as it was.
     */
    public void transforming(Shape s)
    {
        if (s!=null && s instanceof AttributeBlock) {
            if ( overlay.contains( ((AttributeBlock)s).getBody().getCenter() ) ) {
                overlay.setHighlighted(true);
            } else {
                overlay.setHighlighted(false);
            }
        }
    }


    public PuzzleConstructorTrain(PuzzleConstructorApplet applet) {
    	super(applet, false);

    	super.instructions = "Drag blocks into the train to create a pattern, then ";
    	super.instructions += "add enough blocks to the workspace to fill the train.";
 

    	// text for the instructions dialog
    	instructions2 = "Create a pattern using a sequence of one or more attributes ";
    	instructions2 += "(color, shape, or number). ";
    	instructions2 += "Make the pattern in the train and repeat it once. ";
    	instructions2 += "The pattern must be at least two blocks in length. ";
    	instructions2 += "Then make sure there are enough of the correct blocks ";
    	instructions2 += "on the workspace area to complete the train. ";
    	instructions2 += "Click 'create' to have someone solve the puzzle.";
    }
}
