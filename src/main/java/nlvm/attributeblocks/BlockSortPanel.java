/*
 * Runs one sorting problem on a Board. The board has an elliptical TargetRegion and a set of
 * blocks kept outside it. startProblem clears everything, scatters four generated blocks inside
 * the region and puts twelve fixed blocks in slot positions around it. When the user finishes
 * dragging a block, endTransformation moves it between the region's set and outsideBlocks.
 * checkSolution tests the region against the applet's attribute fields, moves blocks that don't
 * match to the left or right edge, and then requires that no outside block matches. setupComponent
 * must run before startProblem, because it builds the region, the feedback field, the buttons and
 * the slots.
 */
package nlvm.attributeblocks;

import matti.geom.IntRect;
import matti.geom.Margin;
import matti.d.Rectangle;
import matti.gui.Alignment;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.fields.MessageField;
import matti.shapes.Board;
import matti.shapes.Shape;
import matti.shapes.TransformListener;
import matti.util.RandomUtil;
import matti.widgets.TextLabel;

public class BlockSortPanel extends Board implements TransformListener, ButtonListener
{
	protected
	AttributeBlocksApplet applet;
	private boolean solved;
	private String attributeName;
	protected String instruction = "All the blocks inside have the same shape, color, or size. Some of the blocks outside belong with the blocks inside. Which blocks belong inside?";
	protected InfoDialog messageDialog;
	protected
	TargetRegion region;
	protected
	TextLabel instructionLabel;

	protected
	MessageField feedbackField;
	private boolean showCheckButtons = true;
	private Button checkButton;
	private Button newProblemButton;
	/**
	 * Blocks currently outside the region. checkSolution only reports a solve when none of these
	 * match the target attributes.
	 */
	protected
	AttributeBlockSet outsideBlocks = new AttributeBlockSet();
	/**
	 * Slot rectangles in world coordinates. setupComponent fills indices 0 to 13, and
	 * populateSlots centers one block in twelve of them.
	 */
	private
	Rectangle[] slots = new Rectangle[16];



	public void addBlock(int shape,int size,int number,int color) {
		AttributeBlock newBlock = new AttributeBlock(this,color,shape,size,number);
		// Starts the block at the panel's pixel center, converted to world coordinates, and then
		// decides which set it joins.
		newBlock.moveTo(toWorldPoint(((Canvas2)this).getBoundsRect().centerPoint()));
		if ((region != null) && (region.containsBounds(newBlock.getBoundingBox()))) {
			// With random=false, placeBlock only records the block in the region's set without
			// moving it or adding it to the board. That is why addShape below adds it in both
			// branches.
			region.placeBlock(newBlock,false,false);
			}
		else {
			outsideBlocks.addBlock(newBlock);
			}
		addShape(newBlock);
		refresh();
		}

	public void beginTransformation(Shape source) {
		// Clears the previous verdict as soon as a drag starts, so stale feedback never sits next
		// to a changed arrangement.
		feedbackField.setText("");
		}

	public void buttonPressed(Clickable source) {}

	public void buttonReleased(Clickable source) {
		// Buttons act on release. Press events are ignored.
		if (source == newProblemButton)
			applet.randomizeAttributes();
		else if (source == checkButton)
			checkSolution();
		}

	public void checkSolution() {
		// The three region checks are chained, and each later one runs only if the earlier ones
		// passed.
		solved = region.hasColor(applet.size);
		if (solved) solved = region.hasShape(applet.color);
		if (solved) solved = region.hasSize(applet.shape);
		if (!solved) {
			// blocks that don't belong are moved out beside the region;
			// the index only advances when a block stays, since moving one removes it
			int i = 0;
			while (i < region.blocks.count()) {
				AttributeBlock thisBlock = region.blocks.blockAt(i);
				if ((thisBlock.matchesColor(applet.size)) &&
					(thisBlock.matchesSize(applet.shape)) &&
					(thisBlock.matchesShape(applet.color))) {
					i++;
					continue;
					}
				matti.geom.Rectangle panel = getWorldBounds();
				int tries = 0;
				while (true) {
					boolean overlap = false;
					// Random values below 2 send the block to a strip 5 to 16 units in from the
					// left edge; any other value sends it to a strip 5 to 18 units in from the
					// right edge. In both cases y falls between minY+8 and maxY-19.
					if (RandomUtil.randomInt(0,4) < 2)
						thisBlock.moveTo(RandomUtil.randomPoint(panel.getMinX()+5,panel.getMinX()+16,
								panel.getMinY()+8,panel.getMaxY()-19));
					else
						thisBlock.moveTo(RandomUtil.randomPoint(panel.getMaxX()-18,panel.getMaxX()-5,
								panel.getMinY()+8,panel.getMaxY()-19));
					matti.geom.Rectangle thisBlockBounds = thisBlock.getBoundingBox();
					// Stops scanning at the first outside block whose box contains or intersects
					// the new position.
					for (int j = 0; j < outsideBlocks.count() & !overlap; j++) {
						if ((outsideBlocks.blockAt(j).getBoundingBox().contains(thisBlockBounds)) ||
							(outsideBlocks.boundingBoxAt(j).intersects(thisBlockBounds)))
							overlap = true;
						}
					tries++;
					// Gives up after four positions and keeps the last one, even if it overlaps
					// something.
					if ((!overlap) || (tries >= 4)) break;
					}
				// The block is added to the outside set first, then removed from the region's set.
				outsideBlocks.addBlock(thisBlock);
				region.addOutsideBlock(thisBlock);
				}
			}
		// A correct inside set still fails if some outside block matches the target, because that
		// block belongs inside.
		if (solved) solved = outsideBlocks.noneMatching(applet.shape,applet.color,applet.size);
		if (solved) {
			// attributeName is set by startProblem and localized by the applet before it goes into
			// the message.
			feedbackField.setFormattedText("Correct! All blocks inside are {p0}.",applet.localize(attributeName));
			feedbackField.setTextColor(Color2.CORRECT);
			}
		else {
			feedbackField.setText("Try again.");
			feedbackField.setTextColor(Color2.WRONG);
			}
		refresh();
	}

	public void clearBlocks() {
		// Empties the board and both block sets. region must already exist, so setupComponent has
		// to have run.
		removeAllShapes();
		outsideBlocks.clear();
		region.clearBlocks();
		}

	public void hideDialog() {
		messageDialog.setShown(false);
		}

	private final void init(AttributeBlocksApplet parentApplet) {
		applet = parentApplet;
		setWorldCoordinates(0,100,0);
		setEditable(false);
		// The panel listens to drags of its own shapes, which is how endTransformation gets
		// called.
		addTransformListener(this);
		}

	public void draw(Graphics2 g) {
		// The region's outline is drawn first so the blocks paint on top of it.
		region.drawRegion(g);
		super.draw(g);
		}

	public void endTransformation(Shape source) {
		// Ignores any shape that isn't a block.
		if ((source == null) || (!(source instanceof AttributeBlock)))
			return;
		boolean inRegion = false;
		AttributeBlock bl = (AttributeBlock)source;
		matti.geom.Rectangle blBounds = bl.getBoundingBox();
		if (region.containsBounds(blBounds)) {
			region.placeBlock(bl,false,false);
			inRegion = true;
			}
		else if (region.overlapsRegion(blBounds)) {
			// push a block that straddles the edge fully outside
			double dist = region.distanceOutside(blBounds);
			if (dist > 0)
				dist += (8*getUnitsPerPixel());
			else
				dist -= (8*getUnitsPerPixel());
			// The move is horizontal only and is measured from the block's center.
			bl.moveTo(blBounds.getCenter().translate(dist,0));
			}
		// Straddling and outside blocks both end up in the outside set. addOutsideBlock drops them
		// from the region's set.
		if (inRegion)
			outsideBlocks.removeBlock(bl);
		else {
			region.addOutsideBlock(bl);
			outsideBlocks.addBlock(bl);
			}
		}

	public void populateSlots() {
		// Twelve fixed blocks, the same for every problem. The constructor arguments are color,
		// shape, size and number, so bl1 has color 2, shape 3, size 3.
		AttributeBlock bl1 = new AttributeBlock(this,2,3,3,0);
		bl1.moveTo(slots[0].getCenter());
		addShape(bl1);
		outsideBlocks.addBlock(bl1);
		AttributeBlock bl2 = new AttributeBlock(this,1,3,3,0);
		bl2.moveTo(slots[2].getCenter());
		addShape(bl2);
		outsideBlocks.addBlock(bl2);
		AttributeBlock bl3 = new AttributeBlock(this,1,2,1,0);
		bl3.moveTo(slots[3].getCenter());
		addShape(bl3);
		outsideBlocks.addBlock(bl3);
		AttributeBlock bl4 = new AttributeBlock(this,1,5,2,0);
		bl4.moveTo(slots[11].getCenter());
		addShape(bl4);
		outsideBlocks.addBlock(bl4);
		AttributeBlock bl5 = new AttributeBlock(this,1,3,4,0);
		bl5.moveTo(slots[6].getCenter());
		addShape(bl5);
		outsideBlocks.addBlock(bl5);
		AttributeBlock bl6 = new AttributeBlock(this,1,4,2,0);
		bl6.moveTo(slots[7].getCenter());
		addShape(bl6);
		outsideBlocks.addBlock(bl6);
		AttributeBlock bl7 = new AttributeBlock(this,2,4,2,0);
		bl7.moveTo(slots[8].getCenter());
		addShape(bl7);
		outsideBlocks.addBlock(bl7);
		AttributeBlock bl8 = new AttributeBlock(this,1,2,4,0);
		bl8.moveTo(slots[9].getCenter());
		addShape(bl8);
		outsideBlocks.addBlock(bl8);
		AttributeBlock bl9 = new AttributeBlock(this,2,2,1,0);
		bl9.moveTo(slots[10].getCenter());
		addShape(bl9);
		outsideBlocks.addBlock(bl9);
		AttributeBlock bl0 = new AttributeBlock(this,2,5,3,0);
		bl0.moveTo(slots[4].getCenter());
		addShape(bl0);
		outsideBlocks.addBlock(bl0);
		AttributeBlock bl11 = new AttributeBlock(this,2,1,3,0);
		bl11.moveTo(slots[12].getCenter());
		addShape(bl11);
		outsideBlocks.addBlock(bl11);
		AttributeBlock bl12 = new AttributeBlock(this,1,1,2,0);
		bl12.moveTo(slots[13].getCenter());
		addShape(bl12);
		outsideBlocks.addBlock(bl12);
		} 

	public AttributeBlockSet getInsideBlocks() {
		// Returns null until setupComponent has created the region.
		if (region != null)
			return region.getBlocks();
		return null;
	}

	public AttributeBlockSet getOutsideBlocks() {
		return outsideBlocks;
	}

	/**
	 * Any parameter that is nonzero is used unchanged for every block, which gives all inside
	 * blocks that value in common. A zero parameter is filled per block. Even i gives color 1,
	 * shape 1 to 2 and size 1 to 2. Odd i gives color 2, shape 3 to 5 and size 3 to 4.
	 */
	public void addRandomBlocks(int mustDiffer, int mustAgree,
								int tiesPossible, int numBlocks) {
		for (int i = 0; i < numBlocks; i++) {
			int color = mustDiffer;
			int shape = mustAgree;
			int size = tiesPossible;
			int tiedAttribute = (i%2)+1;
			int critMin;
			int critMax;
			int valMin;
			int valMax;
			if (tiedAttribute == 1) {
				critMin = 1;
				critMax = 2;
				valMin = 1;
				valMax = 2;
				}
			else {
				critMin = 3;
				critMax = 5;
				valMin = 3;
				valMax = 4;
				}
			int valDiff = ((i+1) % 2) + 1;
			if (color == 0) color = tiedAttribute;
			if (shape == 0) shape = RandomUtil.randomInt(critMin,critMax);
			if (size == 0) size = RandomUtil.randomInt(valMin,valMax);
			AttributeBlock blk = new AttributeBlock(this,color,shape,size,-1);
			// With random=true the region picks the position and adds the block to the board
			// itself.
			region.placeBlock(blk,true,false);
			}
		}

	public void loadBlocks(AttributeBlockSet outside,AttributeBlockSet inside) {
		clearBlocks();
		for (int i = 0; i < outside.count(); i++) {
			AttributeBlock bl = outside.blockAt(i);
			outsideBlocks.addBlock(bl);
			addShape(bl);
			}
		for (int i = 0; i < inside.count(); i++) {
			AttributeBlock bl = inside.blockAt(i);
			// Inside blocks get random positions within the region instead of keeping the
			// positions they had.
			region.placeBlock(bl,true,false);
			addShape(bl);
			}
		refresh();
		}

	public void startProblem(int mustDiffer, int mustAgree, int tiesPossible) {
		clearBlocks();
		addRandomBlocks(mustDiffer,mustAgree,tiesPossible,4);
		populateSlots();
		// The first nonzero parameter chooses the name table and is used as the index into it. If
		// all three parameters are zero, attributeName keeps its previous value.
		if (mustDiffer != 0)
			attributeName = AttributeBlock.sizeNames[mustDiffer];
		else if (mustAgree != 0)
			attributeName = AttributeBlock.shapePluralNames[mustAgree];
		else if (tiesPossible != 0)
			attributeName = AttributeBlock.colorNames[tiesPossible];
		feedbackField.setText("");
		// Check stays disabled after setup until the first problem exists.
		if (showCheckButtons) checkButton.setClickable(true);
		refresh();
		}

	public void setupComponent() {
		IntRect gsz = ((Canvas2)this).getBoundsRect();
		// The bounds are moved to the origin so that the region's frame is in local pixels. For a
		// 544x394 panel, the region frame is 90,100,324,204.
		IntRect usz =
			gsz.translate(-gsz.x,-gsz.y);
		region = new TargetRegion(this,new IntRect(usz.x+90,
			usz.y+100,usz.width-220,usz.height-190));
		Font2 instrFont = new Font2("SansSerif",1,14);
		instructionLabel = new TextLabel(this,instruction);
		instructionLabel.setFrame(2,2,((Canvas2)this).boundsWidth-4,70);
		instructionLabel.setTextColor(Color2.TEXT);
		instructionLabel.setFont(instrFont);
		instructionLabel.setBackgroundColor(((Canvas2)this).getBackgroundColor());
		instructionLabel.setFramed(false);
		instructionLabel.setMargin(new Margin(5,15));
		instructionLabel.setAlignment(Alignment.CENTER);
		feedbackField =
			new MessageField("",10,75,((Canvas2)this).boundsWidth-20,20);
		feedbackField.setTextFont(instrFont);
		feedbackField.centerText();
		((Canvas2)this).addChild(feedbackField);
		if (showCheckButtons) {
			int ulx = usz.width;
			int buttonWidth120 = 120;
			int buttonWidth150 = 150;
			int buttonPad = 40;
			// The two buttons and the 40-pixel gap between them are centered together. At width
			// 544, Check sits at x=117 and New Problem at x=277, both at y=364.
			int checkButtonULX = (usz.width -
				(buttonWidth120 + buttonPad + buttonWidth150)) / 2;
			int newButtonULX = checkButtonULX + buttonWidth120+buttonPad;
			Font2 buttonFont = new Font2("SansSerif",1,14);

			checkButton = new Button(this,"Check");
			checkButton.setFrame(checkButtonULX,usz.height-30,buttonWidth120,25);
			checkButton.setImages(((Canvas2)this).loadImage("BlankBtn_120_D.gif"),((Canvas2)this).loadImage("BlankBtn_120_D.gif"));
			checkButton.setBackgroundColor(((Canvas2)this).getBackgroundColor());
			checkButton.setFont(buttonFont);
			checkButton.addButtonListener(this);
			checkButton.setClickable(false);
			newProblemButton = new Button(this,"New Problem");
			newProblemButton.setFrame(newButtonULX,usz.height-30,buttonWidth150,25);
			newProblemButton.setImages(((Canvas2)this).loadImage("BlankBtn_150_D.gif"),((Canvas2)this).loadImage("BlankBtn_150_D.gif"));
			newProblemButton.setBackgroundColor(((Canvas2)this).getBackgroundColor());
			newProblemButton.setFont(buttonFont);
			newProblemButton.addButtonListener(this);
			}
		messageDialog = new InfoDialog(this);
		messageDialog.setShown(false);
		// A 400x200 dialog centered on the panel, hidden until showDialog is called.
		messageDialog.setFrame(((Canvas2)this).getComponentWidth()/2-200,((Canvas2)this).getComponentHeight()/2-100,400,200);
		// starting positions for the blocks placed outside the region
		double scale = getWorldMinY();
		slots[0] = new Rectangle(0,15,scale+40,scale+51);
		slots[1] = new Rectangle(0,15,scale+29,scale+40);
		slots[2] = new Rectangle(0,15,scale+18,scale+29);
		slots[3] = new Rectangle(0,15,scale+7,scale+18);
		slots[4] = new Rectangle(15,30,scale+6,scale+17);
		slots[5] = new Rectangle(30,45,scale+6,scale+17);
		slots[6] = new Rectangle(45,60,scale+6,scale+17);
		slots[7] = new Rectangle(60,75,scale+6,scale+17);
		slots[8] = new Rectangle(75,90,scale+6,scale+17);
		slots[9] = new Rectangle(84,99,scale+18,scale+29);
		slots[10] = new Rectangle(84,99,scale+29,scale+40);
		slots[11] = new Rectangle(84,99,scale+37,scale+48);
		slots[12] = new Rectangle(84,99,scale+44,scale+55);
		slots[13] = new Rectangle(69,84,scale+41,scale+52);
		((Canvas2)this).setActive(true);
		}

	public void setShown(boolean flag) {
		// Showing or hiding the panel always closes the dialog as well.
		super.setShown(flag);
		if (messageDialog != null)
			messageDialog.setShown(false);
		}

	public void showDialog() {
		messageDialog.setShown(true);
	}

	public void transforming(Shape source) {}

	public BlockSortPanel (AttributeBlocksApplet a)
	{
		super(a);
		init(a);
	}

	public BlockSortPanel (AttributeBlocksApplet a,boolean showButtons)
	{
		super(a);
		init(a);
		// setupComponent reads this flag to decide whether to build the Check and New Problem
		// buttons.
		showCheckButtons = showButtons;
	}
}
