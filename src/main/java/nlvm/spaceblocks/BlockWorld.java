/*
 * Holds the placed block models and sorts their faces into two lists. Free faces are faces with no
 * partner nearby, and joints are pairs of faces from different placements whose centres lie within
 * 0.11 of each other. addBody pairs each incoming face with at most one free face, and removeBody
 * releases partners back to the free list. Only free faces are drawn, hit-tested and passed to
 * Relaxer by settle. Counts such as getOpenFaces are derived from these lists, so bodies should
 * change only through addBody and removeBody.
 */
package nlvm.spaceblocks;

import java.util.Enumeration;

import matti.geom.Point;
import matti.f.ObjectEnumeration;
import matti.f.ObjectList;
import matti.f.Relaxer;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class BlockWorld extends Widget {
	
	/**
	 * Placed BlockModels, in insertion order.
	 */
	private ObjectList bodies = new ObjectList();
	
	//contains blocks that don't have neighbours
	private ObjectList freeBlocks = new ObjectList();
	//contains joint blocks (two blocks share same place)
	private ObjectList joints = new ObjectList();
	
	public void addBody(BlockModel selection) {
		
		// Clears the highlight flag that removeBody sets.
		selection.highlighted = false;
		
		Enumeration toAdd = selection.getFaceList();
		
		while (toAdd.hasMoreElements()) {
			
			Block currentBlock = (Block)toAdd.nextElement();
			boolean isFree = true;
			
			// Only free faces are searched, so a face already in a joint cannot be matched again;
			// the first near match wins.
			Enumeration joint = freeBlocks.enumerate();
			
			while ( isFree && joint.hasMoreElements()) {
				
				Block b = (Block)joint.nextElement();
				if (b.isNear(currentBlock)) {
					isFree = false;
					// Both faces of the pair move to joints, and the matched face leaves the free
					// list.
					freeBlocks.remove(b);
					joints.add(b);
					joints.add(currentBlock);
				}
				
			}//end while
			
			
			if (isFree)
				freeBlocks.add(currentBlock);
		}//end while
		
		bodies.add(selection);
		
	}
	
	/**
	 * Tests pos against each body's centre using the same 0.11 tolerance as Block.isNear; with no
	 * bodies the result is true.
	 */
	public boolean isClearAt(Vector3 pos) {
		final double minDist = 0.11;
		
		Enumeration b = bodies.enumerate();
		while (b.hasMoreElements()) {
			BlockModel o = (BlockModel)b.nextElement();
			
			if (o.getCenter().distance(pos)<minDist)
				return false;
		}
		return true;
	}
	
	/**
	 * Joint faces are never drawn; only the free list is painted, in its current order.
	 */
	public void draw(Graphics2 g) {
		Enumeration b = freeBlocks.enumerate();
		while (b.hasMoreElements()){
			Block a = (Block)b.nextElement();
			a.draw(g);
		}
	}
	
	public void clearAll(){
		bodies.removeAllItems();
		freeBlocks.removeAllItems();
		joints.removeAllItems();
	}
	
	/**
	 * Searches from the end of the list, so the last-listed free face containing the point wins;
	 * returns null if no face contains it.
	 */
	public Block findBlockAt(Point vector) {
		
		Enumeration b = freeBlocks.reverseEnumerate();
		while (b.hasMoreElements()) {
			Block c = (Block)b.nextElement();	
			
			if (c.containsPoint(vector))
				return c;		
		}
		return null;
	}
	
	/** Every face: the free blocks and the joint ones that other bodies cover. */
	public ObjectList partList() {
		ObjectList parts = new ObjectList(freeBlocks);
		parts.addAll(joints);
		return parts;
	}

	/** Same as findBlockAt. */
	public Block partAt(Point vector) {
		return findBlockAt(vector);
	}

	public ObjectEnumeration getBodies() {
		return bodies.enumerate();
	}
	
	public ObjectList getJoints() {
		return joints;
	}
	
	public int getBodyCount() {
		return bodies.size();
	}
	
	/**
	 * Six faces per body minus each joint face; for example, two bodies sharing one face give 12 -
	 * 2 = 10.
	 */
	public int getOpenFaces() {
		return 6*getBodyCount() - joints.size();
	}
	
	/**
	 * Returns the body count, not a count of faces.
	 */
	public int getBlockCount() {
		return getBodyCount();
	}
	
	/**
	 * Returns the first free face, scanning from the end, that has a vertex inside any face of
	 * model; returns null if none does.
	 */
	public Block findBlockTouching(BlockModel model) {
		Enumeration b = freeBlocks.reverseEnumerate();
		while (b.hasMoreElements()) {
			Block c = (Block)b.nextElement();
			
			Enumeration models = model.getFaceList();
			while(models.hasMoreElements()) {
				Block mc = (Block)models.nextElement();
				if (c.sharesCorner(mc))
					return c;
			}
		}
		return null;
	}

	public void removeBody(BlockModel body) {
		body.highlighted = true;
		
		bodies.remove(body);
		
		Enumeration toAdd = body.getFaceList();
		
		//check which joint blocks reside at place where we are removing the body
		//those positions should be removed from joints since they will be free
		while (toAdd.hasMoreElements()) {
	
			Block block = (Block)toAdd.nextElement();
			
			Enumeration jointBlocks = joints.enumerate();
			while (jointBlocks.hasMoreElements()) {
				Block b = (Block)jointBlocks.nextElement();
				// The face itself is skipped; the other joint face near it is its partner, which
				// goes back to the free list, and the break releases at most one partner per face.
				if (b==block) 
					continue;
				if (b.isNear(block)) {
					joints.remove(b);
					freeBlocks.add(b);
					break;
				}	
			}
		
			// The removed face then leaves whichever list held it.
			joints.remove(block);
			freeBlocks.remove(block);
		}
	}

	/**
	 * Every free face is reprojected first, so the shapes and depth ranges handed to Relaxer.relax
	 * match the current camera.
	 */
	public void settle() {
		Enumeration b = freeBlocks.enumerate();
		while (b.hasMoreElements()) {
			Block a = (Block)b.nextElement();
			a.updateBounds();
		}
		Relaxer.relax(freeBlocks);
	}
	
}
