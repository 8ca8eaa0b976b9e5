/*
 * Animates blocks on a BlockBoard being merged into larger blocks and split back. Each relax
 * method sorts a list into active and inactive buffers; whenever a buffer holds host.getMaxCount()
 * items, they merge into one new block of the next kind (newBlock 1, 2 or 3). Each split method
 * creates that many smaller blocks at the parent's slot points and removes the parent. Every merge
 * or split passes its nodes, start points and displacements to startAnimation. The host's
 * scheduler then drives step until the moves finish; only then does a merge's result replace its
 * nodes.
 */
package nlvm.baseblock;

import java.util.Enumeration;
import java.util.Vector;

import matti.gui.Canvas2;
import matti.shapes.ShapeContainer;
import matti.util.Ticker;

public class Relaxer implements matti.util.StepListener {
    private BlockBoard host;
    /**
     * Number of ticks that move the nodes. One more tick after these does the cleanup.
     */
    private int maxSteps = 10;
    private int stepCount = 0;
    private matti.geom.Point[] startPoints;
    /**
     * Holds each node's displacement from its start point, not an absolute target.
     */
    private matti.geom.Point[] targetPoints;
    private BaseBlockShape[] nodes;
    private BaseBlockShape finalNode;
    /**
     * Set true by the relax methods and false by the split methods. When false, step moves a node
     * only if host.inBounds accepts the new point.
     */
    private boolean batchMode;
    private static java.awt.SecondaryLoop pausedThread;

    // Schedules the step animation and waits in a secondary event loop until step() ends it, so
    // the timer ticks and the moves are painted meanwhile.
    private final void startAnimation(BaseBlockShape[] shapes,matti.geom.Point[] starts,matti.geom.Point[] offsets,BaseBlockShape result)
    {
	// Resets the tick counter so a reused Relaxer starts each animation from its first step.
	stepCount = 0;
	nodes = shapes;
	startPoints = starts;
	targetPoints = offsets;
	finalNode = result;
	((Canvas2) host).getScheduler().schedule(this,50);
	try {
	    // Static, so one paused loop is shared by every Relaxer; animations must not overlap.
	    pausedThread = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
	    pausedThread.enter();
	} catch(Exception exception) {
            //do nothing
	}
    }

    private final StripBlock mergeBlocks(BaseBlockShape[] shapes)
    {
	// The new strip is placed at the mean of the shapes' origins. Each shape's displacement is
	// then the strip's column slot minus its own origin. Example: origins (0,0), (4,0) and (8,3)
	// sum to (12,3), so the strip goes to (4,1). The strip takes its activity from shapes[0];
	// every shape in a relax buffer shares it.
	int count = shapes.length;
	host.getThreshold();
	matti.geom.Point point = new matti.geom.Point(0.0,0.0);
	StripBlock stripblock
	    = (StripBlock) host.newBlock(1);
	stripblock.setActive(shapes[0].isActive());
	matti.geom.Point[] starts = new matti.geom.Point[count];
	for (int i = 0; i < count; i++) {
	    starts[i] = shapes[i].getOrigin();
	    point = point.add(starts[i]);
	}
	stripblock.translate(point.scale(1.0 / count));
	matti.geom.Point[] offsets = new matti.geom.Point[count];
	for (int i = 0; i < count; i++)
	    offsets[i] = stripblock.getColumnPoint(i).subtract(starts[i]);
	startAnimation(shapes,starts,offsets,stripblock);
	return stripblock;
    }

    private final LatticeBlock mergeGroups(SlantedBlock[] slantedblocks)
    {
	int count = slantedblocks.length;
	host.getThreshold();
	matti.geom.Point point = new matti.geom.Point(0.0,0.0);
	LatticeBlock latticeblock
	    = (LatticeBlock) host.newBlock(3);
	latticeblock.setActive
	    (((BaseBlockShape) slantedblocks[0]).isActive());
	matti.geom.Point[] starts = new matti.geom.Point[count];
	for (int i = 0; i < count; i++) {
	    starts[i] = ((BaseBlockShape) slantedblocks[i]).getOrigin();
	    point = point.add(starts[i]);
	}
	// Unlike the other two merges, the lattice is placed one unit left of the slanted blocks' mean
	// origin, and each block is aimed at its lattice slot.
	latticeblock.translate
	    (point.scale(1.0 / count).subtract(new matti.geom.Point(1.0,0.0)));
	matti.geom.Point[] offsets = new matti.geom.Point[count];
	for (int i = 0; i < count; i++)
	    offsets[i] = latticeblock.getLatticePoint(i).subtract(starts[i]);
	startAnimation(slantedblocks,starts,offsets,latticeblock);
	return latticeblock;
    }

    private final SlantedBlock mergeSubgroups
	(StripBlock[] stripblocks)
    {
	int count = stripblocks.length;
	host.getThreshold();
	matti.geom.Point point = new matti.geom.Point(0.0,0.0);
	SlantedBlock slantedblock
	    = (SlantedBlock) host.newBlock(2);
	slantedblock.setActive
	    (((BaseBlockShape) stripblocks[0]).isActive());
	matti.geom.Point[] starts = new matti.geom.Point[count];
	for (int i = 0; i < count; i++) {
	    starts[i] = ((BaseBlockShape) stripblocks[i]).getOrigin();
	    point = point.add(starts[i]);
	}
	// Each strip's displacement is the new slanted block's row slot minus the strip's origin.
	slantedblock.translate(point.scale(1.0 / count));
	matti.geom.Point[] offsets = new matti.geom.Point[count];
	for (int i = 0; i < count; i++)
	    offsets[i] = slantedblock.getRowPoint(i).subtract
				(starts[i]);
	startAnimation(stripblocks,starts,offsets,slantedblock);
	return slantedblock;
    }

    private static boolean isLeft(Object[] shapes,int count,Object item)
    {
	// Compares by identity, and only over the first count slots: slots beyond count still hold
	// items from a group that was already merged.
	for (int i = 0; i < count; i++)
	    if (shapes[i] == item)
		return true;
	return false;
    }

    public StripBlock[] relaxBlocks(matti.util.ItemList list)
    {
	// Returns null when the list holds fewer items than one group. The result has size/groupSize
	// slots, which is never fewer than the merges can fill, because floor(a/g)+floor(b/g) ≤
	// floor((a+b)/g). Slots can stay null: with a group size of 3, two active and two inactive
	// blocks give one slot and no merge.
	int size = ((Vector) list).size();
	int groupSize = host.getMaxCount();
	if (size < groupSize)
	    return null;
	batchMode = true;
	BaseBlockShape[] activeShapes
	    = new BaseBlockShape[groupSize];
	BaseBlockShape[] inactiveShapes
	    = new BaseBlockShape[groupSize];
	StripBlock[] stripblocks = new StripBlock[size / groupSize];
	int mergedCount = 0;
	int activeCount = 0;
	int inactiveCount = 0;
	Enumeration enumeration = list.items();
	while (enumeration.hasMoreElements()) {
	    BaseBlockShape baseblockshape
		= (BaseBlockShape) enumeration.nextElement();
	    if (baseblockshape.isActive()) {
		activeShapes[activeCount++] = baseblockshape;
		// A full buffer is merged at once, and its counter restarts at 0 so later items overwrite
		// it. The merge returns only after its animation ends.
		if (activeCount == groupSize) {
		    activeCount = 0;
		    stripblocks[mergedCount++] = mergeBlocks(activeShapes);
		}
	    } else {
		inactiveShapes[inactiveCount++] = baseblockshape;
		if (inactiveCount == groupSize) {
		    inactiveCount = 0;
		    stripblocks[mergedCount++]
			= mergeBlocks(inactiveShapes);
		}
	    }
	}
	// Merged items are dropped from the caller's list, which ends up holding only the leftovers.
	matti.util.ItemList rest = new matti.util.ItemList();
	// Items still waiting in the partly filled buffers are kept, in list order.
	for (int i = 0; i < size; i++)
	    if (isLeft(activeShapes,activeCount,list.itemAt(i))
		|| isLeft(inactiveShapes,inactiveCount,list.itemAt(i)))
		rest.addElement(list.itemAt(i));
	list.removeAllItems();
	list.addItems(rest);
	return stripblocks;
    }

    public LatticeBlock[] relaxGroups(matti.util.ItemList list)
    {
	// Same scheme as relaxBlocks, one level up: full buffers of slanted blocks become lattice
	// blocks, and the leftovers stay in the list.
	int size = ((Vector) list).size();
	int groupSize = host.getMaxCount();
	if (size < groupSize)
	    return null;
	batchMode = true;
	SlantedBlock[] activeBlocks
	    = new SlantedBlock[groupSize];
	SlantedBlock[] inactiveBlocks
	    = new SlantedBlock[groupSize];
	LatticeBlock[] latticeblocks = new LatticeBlock[size / groupSize];
	int mergedCount = 0;
	int activeCount = 0;
	int inactiveCount = 0;
	Enumeration enumeration = list.items();
	while (enumeration.hasMoreElements()) {
	    SlantedBlock slantedblock
		= (SlantedBlock) enumeration.nextElement();
	    if (((BaseBlockShape) slantedblock).isActive()) {
		activeBlocks[activeCount++] = slantedblock;
		if (activeCount == groupSize) {
		    activeCount = 0;
		    latticeblocks[mergedCount++] = mergeGroups(activeBlocks);
		}
	    } else {
		inactiveBlocks[inactiveCount++] = slantedblock;
		if (inactiveCount == groupSize) {
		    inactiveCount = 0;
		    latticeblocks[mergedCount++]
			= mergeGroups(inactiveBlocks);
		}
	    }
	}
	matti.util.ItemList rest = new matti.util.ItemList();
	for (int i = 0; i < size; i++)
	    if (isLeft(activeBlocks,activeCount,list.itemAt(i))
		|| isLeft(inactiveBlocks,inactiveCount,list.itemAt(i)))
		rest.addElement(list.itemAt(i));
	list.removeAllItems();
	list.addItems(rest);
	return latticeblocks;
    }

    public SlantedBlock[] relaxSubgroups(matti.util.ItemList list)
    {
	// Same scheme as relaxBlocks, with strips merged into slanted blocks.
	int size = ((Vector) list).size();
	int groupSize = host.getMaxCount();
	if (size < groupSize)
	    return null;
	batchMode = true;
	StripBlock[] activeStrips = new StripBlock[groupSize];
	StripBlock[] inactiveStrips = new StripBlock[groupSize];
	SlantedBlock[] slantedblocks
	    = new SlantedBlock[size / groupSize];
	int mergedCount = 0;
	int activeCount = 0;
	int inactiveCount = 0;
	Enumeration enumeration = list.items();
	while (enumeration.hasMoreElements()) {
	    StripBlock stripblock = (StripBlock) enumeration.nextElement();
	    if (((BaseBlockShape) stripblock).isActive()) {
		activeStrips[activeCount++] = stripblock;
		if (activeCount == groupSize) {
		    activeCount = 0;
		    slantedblocks[mergedCount++] = mergeSubgroups(activeStrips);
		}
	    } else {
		inactiveStrips[inactiveCount++] = stripblock;
		if (inactiveCount == groupSize) {
		    inactiveCount = 0;
		    slantedblocks[mergedCount++]
			= mergeSubgroups(inactiveStrips);
		}
	    }
	}
	matti.util.ItemList rest = new matti.util.ItemList();
	for (int i = 0; i < size; i++)
	    if (isLeft(activeStrips,activeCount,list.itemAt(i))
		|| isLeft(inactiveStrips,inactiveCount,list.itemAt(i)))
		rest.addElement(list.itemAt(i));
	list.removeAllItems();
	list.addItems(rest);
	return slantedblocks;
    }

    // Moves every node a fraction of its offset per tick; at the end swaps the nodes for the result.
    public void step(Ticker finalizer)
    {
	if (stepCount < maxSteps) {
	    for (int i = 0; i < nodes.length; i++) {
		// Each tick places node i at start + offset·(k+1)/10, as the unit offset scaled by that
		// share of its length. Example: offset (10,0) gives start+(1,0) on the first tick and
		// start+(10,0) on the tenth.
		double d = (targetPoints[i].length()
			    * ((double) (1 + stepCount) / (double) maxSteps));
		matti.geom.Point point = startPoints[i].add
					  (targetPoints[i].normalized().scale(d));
		if (batchMode || host.inBounds(point))
		    nodes[i].translate(point);
	    }
	    stepCount++;
	    ((Canvas2) host).redraw();
	} else {
	    // Splits pass a null result, so their new blocks stay on the board after the animation.
	    if (finalNode != null) {
		for (int i = 0; i < nodes.length; i++)
		    ((ShapeContainer) host).removeShape(nodes[i]);
		((ShapeContainer) host).addShape(finalNode);
	    }
	    ((Canvas2) host).redraw();
	    // Ends the loop startAnimation waits in; this runs only on the tick after the last
	    // move.
	    if (pausedThread != null) {
		pausedThread.exit();
	    }
	    // Stopping the ticker keeps step from being called again after the nodes have been
	    // swapped.
	    finalizer.stop();
	}
    }

    public SlantedBlock[] splitGroup
	(LatticeBlock latticeblock)
    {
	// Split moves are checked against the board bounds, unlike merges.
	batchMode = false;
	int groupSize = host.getMaxCount();
	SlantedBlock[] slantedblocks = new SlantedBlock[groupSize];
	matti.geom.Point[] starts = new matti.geom.Point[groupSize];
	matti.geom.Point[] offsets = new matti.geom.Point[groupSize];
	boolean active = ((BaseBlockShape) latticeblock).isActive();
	// Each piece starts at one of the lattice's slots with the lattice's activity. It then drifts
	// by ±2 sideways and groupSize·2 − 5i vertically. With a group size of 3 the offsets are
	// (−2,6), (2,1) and (−2,−4).
	for (int i = 0; i < groupSize; i++) {
	    starts[i] = latticeblock.getLatticePoint(i);
	    slantedblocks[i]
		= (SlantedBlock) host.createBlockAt
				 (2,active,starts[i]);
	    offsets[i]
		= new matti.geom.Point((double) (i % 2 == 0 ? -2 : 2),
				       (double) (groupSize * 2 - 5 * i));
	}
	((ShapeContainer) host).removeShape(latticeblock);
	startAnimation(slantedblocks,starts,offsets,null);
	return slantedblocks;
    }

    public StripBlock[] splitSubgroup
	(SlantedBlock slantedblock)
    {
	batchMode = false;
	int groupSize = host.getMaxCount();
	StripBlock[] stripblocks = new StripBlock[groupSize];
	matti.geom.Point[] starts = new matti.geom.Point[groupSize];
	matti.geom.Point[] offsets = new matti.geom.Point[groupSize];
	boolean active = ((BaseBlockShape) slantedblock).isActive();
	for (int i = 0; i < groupSize; i++) {
	    // Strips start at the slanted block's row slots. Their offsets are (±1, 2i − groupSize/2)
	    // with integer division: a group size of 3 gives (−1,−1), (1,1) and (−1,3).
	    starts[i] = slantedblock.getRowPoint(i);
	    stripblocks[i]
		= (StripBlock) host.createBlockAt
				   (1,active,starts[i]);
	    offsets[i]
		= new matti.geom.Point((double) (i % 2 == 0 ? -1 : 1),
				       (double) (i * 2 - groupSize / 2));
	}
	((ShapeContainer) host).removeShape(slantedblock);
	startAnimation(stripblocks,starts,offsets,null);
	return stripblocks;
    }

    public BaseBlockShape[] splitBlock
	(StripBlock stripblock)
    {
	batchMode = false;
	int groupSize = host.getMaxCount();
	BaseBlockShape[] baseblockshapes = new BaseBlockShape[groupSize];
	matti.geom.Point[] starts = new matti.geom.Point[groupSize];
	matti.geom.Point[] offsets = new matti.geom.Point[groupSize];
	boolean active = ((BaseBlockShape) stripblock).isActive();
	for (int i = 0; i < groupSize; i++) {
	    // Blocks start at the strip's column slots. Each offset is (2,0) passed to
	    // PointMath.rotate, with +π/2 for even i and −π/2 for odd i.
	    starts[i] = stripblock.getColumnPoint(i);
	    baseblockshapes[i]
		= host.createBlockAt(0,active,starts[i]);
	    offsets[i]
		= matti.geom.PointMath.rotate
		      (new matti.geom.Point(2.0,0.0),i % 2 == 0 ? Math.PI / 2
							   : -Math.PI
							     / 2);
	}
	((ShapeContainer) host).removeShape(stripblock);
	startAnimation(baseblockshapes,starts,offsets,null);
	return baseblockshapes;
    }

    public SlantedBlock[] splitGroups(matti.util.ItemList list)
    {
	int size = ((Vector) list).size();
	// Returns null for an empty list. Otherwise every item is split in turn, each with its own
	// animation. The pieces of the n-th item fill slots n·groupSize to n·groupSize+groupSize−1:
	// with a group size of 3, the second item's pieces land in slots 3 to 5. The list itself is
	// left unchanged.
	if (size == 0)
	    return null;
	int groupSize = host.getMaxCount();
	SlantedBlock[] slantedblocks
	    = new SlantedBlock[groupSize * size];
	int index = 0;
	Enumeration enumeration = list.items();
	while (enumeration.hasMoreElements()) {
	    SlantedBlock[] parts
		= splitGroup((LatticeBlock) enumeration.nextElement());
	    for (int j = 0; j < groupSize; j++)
		slantedblocks[index * groupSize + j]
		    = parts[j];
	    index++;
	}
	return slantedblocks;
    }

    public StripBlock[] splitSubgroups(matti.util.ItemList list)
    {
	int size = ((Vector) list).size();
	// Same layout as splitGroups, splitting each slanted block into strips.
	if (size == 0)
	    return null;
	int groupSize = host.getMaxCount();
	StripBlock[] stripblocks = new StripBlock[groupSize * size];
	int index = 0;
	Enumeration enumeration = list.items();
	while (enumeration.hasMoreElements()) {
	    StripBlock[] parts
		= splitSubgroup((SlantedBlock) enumeration.nextElement());
	    for (int j = 0; j < groupSize; j++)
		stripblocks[index * groupSize + j]
		    = parts[j];
	    index++;
	}
	return stripblocks;
    }

    public BaseBlockShape[] splitBlocks(matti.util.ItemList list)
    {
	int size = ((Vector) list).size();
	// Same layout as splitGroups, splitting each strip into base blocks.
	if (size == 0)
	    return null;
	int groupSize = host.getMaxCount();
	BaseBlockShape[] baseblockshapes
	    = new BaseBlockShape[groupSize * size];
	int index = 0;
	Enumeration enumeration = list.items();
	while (enumeration.hasMoreElements()) {
	    BaseBlockShape[] parts
		= splitBlock((StripBlock) enumeration.nextElement());
	    for (int j = 0; j < groupSize; j++)
		baseblockshapes[index * groupSize + j]
		    = parts[j];
	    index++;
	}
	return baseblockshapes;
    }

    public Relaxer(BlockBoard blockboard) {
        host = blockboard;
    }
}
