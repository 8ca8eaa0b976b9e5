/*
 * Extends the block puzzle scene so that, with selection enabled, pressing a block toggles it
 * between the highlight colour and the selection colour and keeps a running count on the applet's
 * label. With selection off, presses, clicks and transformation ends go to PuzzleScene as usual.
 * The count lives only in selectedCount, and setCountLabel must be called before clearAll,
 * resetFaces, endTransformation or a selection press, since each writes the label. setupComponent
 * clears the scene and places one block at the origin.
 */
package nlvm.countfaces;

import java.util.Enumeration;

import matti.geom.Point;
import matti.gui.Color2;
import matti.board.Element;
import matti.gui.TextLabel;
import matti.board.Shape;

import nlvm.spaceblocks.BlockModel;
import nlvm.spaceblocks.Block;
import nlvm.spaceblocks.PuzzleScene;
import nlvm.spaceblocks.SpaceBlocksApplet;

public class FaceSelector extends PuzzleScene {

    CountFacesApplet applet2;

    private final String countLabelFormat = "Number of Faces Selected: {p0}";
    TextLabel countLabel;
    boolean selectionEnabled = false;
    int selectedCount = 0;
    
    public FaceSelector(SpaceBlocksApplet applet) {
        super(applet);
    }

    public void clearAll() {
        
        selectedCount = 0;
        countLabel.setFormattedText(countLabelFormat, selectedCount);

        super.clearAll();
    }

    /**
     * Walks every part of every block model, paints it in the highlight colour and zeroes the
     * count, so the label and the scene agree afterwards.
     */
    public void resetFaces() {
        
        Enumeration modelEnum = super.blocks.models();
        
        while (modelEnum.hasMoreElements()) {
            
            Enumeration partEnum = ((BlockModel)modelEnum.nextElement()).parts();
            
            while (partEnum.hasMoreElements()) {
                ((Block)partEnum.nextElement()).setColor(super.highlightColor);
            }
        }
        
        selectedCount = 0;
        
        countLabel.setFormattedText(countLabelFormat, selectedCount);
        
        redraw();
        
    }

    /**
     * Runs the part scan whether or not selection is on: each block still in the selection colour
     * goes back to the highlight colour and lowers the count by one. For example, three selected
     * blocks lower the count by three.
     */
    public void endTransformation(Shape newTrackball) {
        
        if (!selectionEnabled) super.endTransformation(newTrackball);

        Block b;
        
        Enumeration blocksEnum = super.blocks.partList().elements();
        
        while (blocksEnum.hasMoreElements()) {
            b = (Block)blocksEnum.nextElement();
            if (b.getColor() == Color2.SELECTION) {
                b.setColor(super.highlightColor);
                selectedCount--;
            }
        }
        
        countLabel.setFormattedText(countLabelFormat, selectedCount);
        
    }

    public void setCountLabel(TextLabel newCountLabel) {
        countLabel = newCountLabel;
    }
    
    /**
     * In selection mode the colour change already happened on the press, so a click on a block
     * only refreshes the view.
     */
    public void handleClick(Point p) {
        
        if (!selectionEnabled) super.handleClick(p);
        else {
            if (super.blocks.partAt(p) != null) refresh();
        }
    }
    
    
    /**
     * In selection mode a press on the trackball is ignored. A press on a block toggles its colour
     * and adjusts the count. A press on empty space goes to the superclass only when no visible
     * shape contains the point.
     */
    public void mousePressed(Point p) {

        if (!selectionEnabled) super.mousePressed(p);
        else if (super.trackball != null && super.trackball.hitTest(p)) return;
        else {
            Block b;
            if ((b = super.blocks.partAt(p)) != null) {
				         
                super.selectedBlock = b;
       	        super.currentColor = b.getColor();
	
				// The colour is compared by reference with the Color2.SELECTION constant, so only
				// blocks painted with that exact object count as selected.
				if (super.currentColor == Color2.SELECTION) {
                    super.selectedBlock.setColor(super.highlightColor);
                    selectedCount--;
				}
				else {
                    super.selectedBlock.setColor(Color2.SELECTION);
                    selectedCount++;
				}
				
				countLabel.setFormattedText(countLabelFormat, selectedCount);
				
				redraw();
			
            }
            else if ((b = super.blocks.partAt(p)) == null) {

                // check if a visible shape was hit, if not, let the superclass handle the drag
                boolean na = true;
                // Stops at the first shape that contains the point and is visible. Hidden shapes
                // do not block the superclass press, which can start a drag.
                Shape s = null;
                Enumeration arbEnum= super.shapes();
                while (na && arbEnum.hasMoreElements()) {
                    s = (Shape)arbEnum.nextElement();
                    if (s.contains(p) && ((Element)s).isVisible()) {
                        na = false;
                    }
                }
                if (na) super.mousePressed(p);
                
            }
        }
    }
    
    public void setSelectionEnabled(boolean isEnabled) {
        selectionEnabled = isEnabled;
    }

    /**
     * Superclass setup runs first, then clearAll zeroes the count and label, then a single block
     * is placed at the origin.
     */
    public void setupComponent() {
	
		super.setupComponent();
		
        clearAll();
		super.placeBlock(0, 0, 0, false);
    }
}
