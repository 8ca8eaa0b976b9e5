package nlvm.attributeblocks;

import matti.ModelBase;
import matti.geom.Rectangle;
import matti.f.BlockList;

/**
 * A set of AttributeBlocks.
 */
public class AttributeBlockSet extends ModelBase {
	/**
	 * Blocks keep insertion order; addBlock skips any block that contains() already finds, so each
	 * block appears at most once.
	 */
	BlockList blocks = new BlockList();
	TargetRegion listener;

	public void clear() {
		blocks.removeAll();
	}
	
	/** Add an AttributeBlock to the block list */
	public void addBlock(AttributeBlock block) {
		// Don't add the block if it is already there
		if (blocks.contains(block) == false) {
			blocks.add(block);
		}
	}
	
	/**
	 * Returns true when color is 0 or below, or when the set is empty; otherwise it stops at the
	 * first block of another color.
	 */
	public boolean allSameColor(int color) {
		boolean yes = true;
		if (color > 0) {
			for (int i = 0; i < blocks.size() && yes == true; i++) {
				AttributeBlock block = (AttributeBlock) blocks.elementAt(i);
				if (block.getColor() != color) {
					yes = false;
				}
			}
		}
		return yes;
	}
	
	public boolean allSameShape(int shape) {
		boolean yes = true;
		if (shape > 0) {
			for (int i = 0; i < blocks.size() && yes == true; i++) {
				AttributeBlock block = (AttributeBlock) blocks.elementAt(i);
				if (block.getShape() != shape) {
					yes = false;
				}
			}
		}
		return yes;
	}
	
	public boolean allSameSize(int size) {
		boolean yes = true;
		if (size > 0) {
			for (int i = 0; i < blocks.size() && yes == true; i++) {
				AttributeBlock block = (AttributeBlock) blocks.elementAt(i);
				if (block.getSize() != size) {
					yes = false;
				}
			}
		}
		return yes;
	}

	/**
	 * Get the color ID that is common to all blocks. If no color is common,
	 * this value will be 0.
	 * @return The color ID that all blocks have, or 0.
	 */
	public int commonColor() {
		// Reads the first block without a size check, so call this only on a non-empty set. Colors
		// 2, 2, 2 give 2; colors 2, 2, 3 give 0. A result of 0 cannot tell no common color from
		// all blocks holding 0.
		int color = ((AttributeBlock) blocks.elementAt(0)).getColor();
		for (int i = 1; i < blocks.size(); i++) {
			if (((AttributeBlock) blocks.elementAt(i)).getColor() != color) {
				// No common attributes
				color = 0;
			}
		}
		return color;
	}
	
	/**
	 * Get the Number ID that is common to all blocks. If no Number is common,
	 * this value will be 0.
	 * @return The Number ID that all blocks have, or 0.
	 */
	public int commonNumber() {
		// Same rules as commonColor: needs a non-empty set, and 0 means no common number.
		int number = ((AttributeBlock) blocks.elementAt(0)).getNumber();
		for (int i = 1; i < blocks.size(); i++) {
			if (((AttributeBlock) blocks.elementAt(i)).getNumber() != number) {
				// No common attributes
				number = 0;
			}
		}
		return number;
	}
	
	/**
	 * Get the shape ID that is common to all blocks. If no shape is common,
	 * this value will be 0.
	 * @return The shape ID that all blocks have, or 0.
	 */
	public int commonShape() {
		// Same rules as commonColor: needs a non-empty set, and 0 means no common shape.
		int shape = ((AttributeBlock) blocks.elementAt(0)).getShape();
		for (int i = 1; i < blocks.size(); i++) {
			if (((AttributeBlock) blocks.elementAt(i)).getShape() != shape) {
				// No common attributes
				shape = 0;
			}
		}
		return shape;
	}
	
	/**
	 * Get the size ID that is common to all blocks. If no size is common,
	 * this value will be 0.
	 * @return The size ID that all blocks have, or 0.
	 */
	public int commonSize() {
		// Same rules as commonColor: needs a non-empty set, and 0 means no common size.
		int size = ((AttributeBlock) blocks.elementAt(0)).getSize();
		for (int i = 1; i < blocks.size(); i++) {
			if (((AttributeBlock) blocks.elementAt(i)).getSize() != size) {
				// No common attributes
				size = 0;
			}
		}
		return size;
	}

	/** Get the AttributeBlock in the given index */
	public AttributeBlock blockAt(int index) {
		return (AttributeBlock) blocks.elementAt(index);
	}
	
	/** Get the bounding box of the given AttributeBlock */
	public Rectangle boundingBoxAt(int index) {
		Rectangle rect = null;
		// An index at or past the end gives null; a negative index is not checked here.
		if (index < blocks.size()) {
			rect = ((AttributeBlock) blocks.elementAt(index)).getBoundingBox();
		}
		return rect;
	}
	
	/** Check if no AttributeBlock fits the given attributes */
	public boolean noneMatching(int size, int shape, int color) {
		// An argument of 0 matches any value of that attribute, so noneMatching(0, 0, 0) is true
		// only for an empty set.
		int match = 0;
		for (int i = 0; i < blocks.size() && match == 0; i++) {
			AttributeBlock block = (AttributeBlock) blocks.elementAt(i);
			if (block.matchesSize(size) &&
				block.matchesShape(shape) &&
				block.matchesColor(color)) {
				match = 1;
			}
		}
		return match == 0;
	}
	
	/** Check if no AttributeBlock of the given color exists */
	public boolean noneHasColor(int color) {
		// Unlike noneMatching, 0 is not a wildcard here: a color of 0 or below returns true
		// without looking at the blocks.
		int match = 0;
		if (color > 0) {
			for (int i = 0; i < blocks.size() && match == 0; i++) {
				AttributeBlock block = (AttributeBlock) blocks.elementAt(i);
				if (block.getColor() == color) {
					match = 1;
				}
			}
		}
		return match == 0;
	}
	
	/** Check if no AttributeBlock of the given shape exists */
	public boolean noneHasShape(int shape) {
		int match = 0;
		// Same rule as noneHasColor: a shape of 0 or below returns true at once.
		if (shape > 0) {
			for (int i = 0; i < blocks.size() && match == 0; i++) {
				AttributeBlock block = (AttributeBlock) blocks.elementAt(i);
				if (block.getShape() == shape) {
					match = 1;
				}
			}
		}
		return match == 0;
	}
	
	
	/** Check if no AttributeBlock of the given size exists */
	public boolean noneHasSize(int size) {
		int match = 0;
		// Same rule as noneHasColor: a size of 0 or below returns true at once.
		if (size > 0) {
			for (int i = 0; i < blocks.size() && match == 0; i++) {
				AttributeBlock block = (AttributeBlock) blocks.elementAt(i);
				if (block.getSize() == size) {
					match = 1;
				}
			}
		}
		return match == 0;
	}

	/** Remove an AttributeBlock from the set */
	public void removeBlock(AttributeBlock block) {
		blocks.remove(block);
	}
	public int count() {
		return blocks.size();
	}
	
}
