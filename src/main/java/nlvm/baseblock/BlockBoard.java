/*
 * Shows a signed number as blocks of four kinds laid out in up to four vertical columns. Plain
 * blocks are units and sit in the rightmost column (fourthZone), followed leftward by strips
 * (tens), slanted blocks (hundreds) and lattice blocks (thousands). Blocks are placed from digits
 * by placeNumber and placeBlocksInZone, and the user can drag them. beginTransformation records
 * where a drag started, and endTransformation then does one of three things: moves the block back,
 * passes it to the Relaxer when it lands in the column to its right, or removes it together with a
 * nearby block of the same kind and opposite sign. buildDescription reads the blocks back into a
 * number for the host panel. setupComponent must run before anything that uses the zones, the
 * Relaxer or the trash bin.
 */
package nlvm.baseblock;

import java.util.Enumeration;

import matti.geom.IntRect;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Rectangle;
import matti.gui.Appearance;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.ToolButton;
import matti.gui.widget.TrashBin;
import matti.board.Board;
import matti.board.Shape;
import matti.shape.ShapeAction;
import matti.shape.ShapeArea;
import matti.board.ShapeListener;
import matti.board.TransformationListener;
import matti.shape.group.ShapeGroup;
import matti.util.MathUtil;
import matti.util.ObjectList;

/**
* Class for implementing the base-blocks demonstration board
* @short baseblocks demo interactive board
*/
public class BlockBoard
extends Board
implements TransformationListener,ShapeListener
{
	/**
	 * Levels select the block class in createBlock (0 plain BaseBlockShape, 1 StripBlock, 2
	 * SlantedBlock, 3 LatticeBlock) and the home column in placeBlocksInZone (0 fourthZone, 1
	 * thirdZone, 2 secondZone, 3 firstZone).
	 */
	protected static final int
		LEVEL_0 = 0,
		LEVEL_1 = 1,
		LEVEL_2 = 2,
		LEVEL_3 = 3;

	/**
	 * Zone selectors for placeBlocksInZone: NONE is the whole column, ROW its top half, COLUMN its
	 * bottom half and CELL the innerBounds area. The same values are also passed to the host's
	 * digit methods.
	 */
	public static final int
		MODE_NONE = 0,
		MODE_ROW = 1,
		MODE_COLUMN = 2,
		MODE_CELL = 3;

	/**
	 * The canvas given to the constructor, cast to BaseBlockPanel; it is told to refresh its
	 * answer after every change to the blocks.
	 */
	private BaseBlockPanel host;
	private GroupManager listener = null;
	/**
	 * Created in setupComponent; it stays null until then.
	 */
	private Relaxer blockStore;

	/**
	 * Y position of the dashed horizontal line drawn by draw; setupComponent sets it to half the
	 * height.
	 */
	private int lineY;
	/**
	 * Screen rectangle used for MODE_CELL placement, inset 30 on each side and then grown by -10.
	 */
	private IntRect innerBounds;
	/**
	 * Screen rectangle inset 10 on each side; inBounds tests against it.
	 */
	private IntRect bounds;
	/**
	 * Full-height columns in the coordinates returned by toScreen, built by layoutZones.
	 * secondZone is built only when columnCount is above 2 and firstZone only when it is 4.
	 */
	private IntRect fourthZone;
	private IntRect firstZone;
	private IntRect secondZone;
	private IntRect thirdZone;
	/**
	 * Set by beginTransformation and read by endTransformation to decide whether a dropped block
	 * must go back where it started.
	 */
	private IntRect activeZone = null;
	private Point startPoint = null;
	/**
	 * Top and bottom halves of each column; placeNumber fills the top halves from n and the bottom
	 * halves from m.
	 */
	private IntRect fourthZoneTop;
	private IntRect fourthZoneBottom;
	private IntRect firstZoneTop;
	private IntRect firstZoneBottom;
	private IntRect secondZoneTop;
	private IntRect secondZoneBottom;
	private IntRect thirdZoneTop;
	private IntRect thirdZoneBottom;

	/**
	 * Filled by kind in setBlocks from a ShapeGroup and then handed to the Relaxer by
	 * refreshBlocks.
	 */
	private ObjectList
		otherBlocks = new ObjectList(),
		slantedBlocks = new ObjectList(),
		stripBlocks = new ObjectList(),
		latticeBlocks = new ObjectList();

	private String label;

	/**
	 * Numeric board state; draw, processBlock, setState and updatePopupVisibility each branch on
	 * particular values of it.
	 */
	private int state = LEVEL_0;
	/**
	 * Number of columns (at most 4 are laid out); it also scales block size in createBlock.
	 */
	private int columnCount = 4;
	/**
	 * Trash bin created in setupComponent; releasing the selected shape over it removes that
	 * shape.
	 */
	private TrashBin popup;

	/**
	 * maxCount is the base: it scales large blocks, caps how many blocks one column may hold when
	 * read, and is changed by setBlockCount. threshold sets the cancel distance in nearestBlock.
	 * sizeFactor scales the side of every block.
	 */
	private double
		maxCount = 10.0,
		threshold = 2.0,
		sizeFactor = 0.9;

	/**
	* Creates new blocks and places them somewhere in a given zone
	* @param level the base that defines the block
	* @param count how many blocks to place
	* @param positive true for positive blocks, false for negative
	* @param zone the whole zone of the level, its top part, its bottom part, or the inner area
	* @param oneByOne place one by one blocks if true
	*/
	public void placeBlocks( final int level, final int count, final boolean positive, final int zone, final boolean oneByOne )
	{
		// Any drag in progress is stopped before new shapes are added.
		cancelTransformation();
		if( oneByOne )
		{
			// Making one call per block with count 1 takes the random-point branch, so the blocks
			// are scattered rather than lined up.
			int i = count;
			while( i-- > 0 )
			{
				placeBlocksInZone( level, 1, positive, zone );
			}
		}
		else
		{
			placeBlocksInZone( level, count, positive, zone );
		}
	}


	/**
	 * Chooses a screen rectangle from the level and zone, trims it by margins, and converts it to
	 * world coordinates. count blocks are then spread evenly: level 0 left to right along the
	 * middle, other levels top to bottom down the centre, each offset sideways by up to 3 world
	 * units. A single block goes to a random point in the region.
	 */
	public void placeBlocksInZone( final int level, final int count, final boolean positive, final int zone )
	{
		IntRect area = new IntRect();
		// Default margins keep level 2 and 3 blocks clear of the column sides. Example: width 800
		// and 4 columns give columnW 200 and xMargin 2*200/3 = 133. Level 1 keeps this xMargin but
		// uses a yMargin of 10; level 0 and CELL use 10 for both.
		int
			xMargin = 2*( width/columnCount )/3,
			yMargin = 70;
		// CELL ignores the level and uses the inner board area.
		if( zone == MODE_CELL )
		{
			area.set( innerBounds );
			xMargin = 10;
			yMargin = 10;
		}
		else
		{
			switch( level )
			{
				case LEVEL_0:
					xMargin = 10;
					yMargin = 10;
					switch( zone )
					{
						case MODE_NONE:
							area.set( fourthZone );
							break;
						case MODE_ROW:
							area.set( fourthZoneTop );
							break;
						case MODE_COLUMN:
							area.set( fourthZoneBottom );
							break;
					}
					break;
				case LEVEL_1:
					yMargin = 10;
					switch( zone )
					{
						case MODE_NONE:
							area.set( thirdZone );
							break;
						case MODE_ROW:
							area.set( thirdZoneTop );
							break;
						case MODE_COLUMN:
							area.set( thirdZoneBottom );
							break;
					}
					break;
				case LEVEL_2:
					switch( zone )
					{
						case MODE_NONE:
							area.set( secondZone );
							break;
						case MODE_ROW:
							area.set( secondZoneTop );
							break;
						case MODE_COLUMN:
							area.set( secondZoneBottom );
							break;
					}
					break;
				case LEVEL_3:
					switch( zone )
					{
						case MODE_NONE:
							area.set( firstZone );
							break;
						case MODE_ROW:
							area.set( firstZoneTop );
							break;
						case MODE_COLUMN:
							area.set( firstZoneBottom );
							break;
					}
					break;
			}
		}
		// The margin is removed from both sides, so the width shrinks by twice xMargin.
		area.x += xMargin;
		area.y += yMargin;
		area.width -= 2*xMargin;
		area.height -= 2*yMargin;
		// From here on all positions are in world units, the space the shapes live in.
		final Rectangle region = toWorld( area );
		final double
			left = region.getLeft(),
			right = region.getRight(),
			top = region.getTop(),
			bottom = region.getBottom();
		// The span is divided into count+1 gaps so that no block sits on an edge. p starts at left
		// or top and is advanced before each block. Example: span 10 and count 4 give step 2, so
		// blocks land at offsets 2, 4, 6 and 8.
		final double
			step = level == LEVEL_0?( right - left )/( count + 1 ):( bottom - top )/( count + 1 ),
			col = level == LEVEL_0?top +	( bottom - top )/2.0:left + ( right - left )/2.0,
			disturb = 3.0;
		Point p = level == LEVEL_0?new Point( left, col ):new Point( col, top );
		for( int i = 0;i < count;++i )
		{
			if( count > 1 )
			{
				switch( level )
				{
					case LEVEL_0:
						p.x += step;
						// Even i goes 3 units to one side and odd i to the other, so neighbouring
						// blocks zig-zag instead of lying exactly in line.
						p.y = col + ( i%2 == 0?-disturb:disturb );
						break;
					case LEVEL_1:
						p.y += step;
						p.x = col + ( i%2 == 0?-disturb:disturb );
						break;
					case LEVEL_2:
						p.y += step;
						// Slanted and lattice blocks get a random sideways offset instead of an
						// alternating one.
						p.x = col + MathUtil.randomBetween( -disturb, disturb );
						break;
					case LEVEL_3:
						p.y += step;
						p.x = col + MathUtil.randomBetween( -disturb, disturb );
						break;
				}
				createBlock( level, positive, p, true );
			}
			else
			{
				// With only one block the step layout is skipped and a random point anywhere in
				// the region is used.
				createBlock( level, positive, matti.util.RandomUtil.randomPoint( left, right, top, bottom ), true );
			}
		}
	}


	/**
	 * Copies the origin into a new Point so the start position survives the drag, and records
	 * which column it was in. The cast assumes every dragged shape is a BaseBlockShape.
	 */
	public void beginTransformation( final Shape shape )
	{
		BaseBlockShape blockUCS = (BaseBlockShape) shape;
		startPoint = new Point( blockUCS.getOrigin() );
		activeZone = zoneAt( startPoint );
	}


	/**
	 * Tests the columns from right to left using the screen position of p and returns null outside
	 * all of them. The two left columns are null-checked because layoutZones skips them when there
	 * are fewer columns.
	 */
	private final IntRect zoneAt( final Point p )
	{
		if( fourthZone.contains( toScreen( p ) ) )
		{
			return fourthZone;
		}
		if( thirdZone.contains( toScreen( p ) ) )
		{
			return thirdZone;
		}
		if( secondZone != null && secondZone.contains( toScreen( p ) ) )
		{
			return secondZone;
		}
		if( firstZone != null && firstZone.contains( toScreen( p ) ) )
		{
			return firstZone;
		}
		return null;
	}


	/**
	* Removes the given block when a modifier check passes and the board state allows it
	* @param blockUCS the block active shape
	*/
	protected void processBlock( final BaseBlockShape blockUCS )
	{
		// Removal needs a modifier key and one of states 1, 5, 6 or 7; in any other case nothing
		// happens.
		if( isPrimaryModifierDown() || isSecondaryModifierDown() )
		{
			switch( state )
			{
				case 1:
				case 5:
				case 6:
				case 7:
					removeShape( blockUCS );
					redraw();
					host.refreshAnswer();
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Splits the board area into columnCount equal-width columns from left to right: with 4 these
	 * are first, second, third and fourth; with 3, second to fourth; with fewer, third and fourth.
	 * Each column is split at height/2. Example: width 803 and 4 columns give columnW 200 and
	 * offsets 0, 200, 400 and 600. The fourth column is 2 wider, so it spans 600 to 802.
	 */
	private final void layoutZones()
	{
		final int border = 0;
		Rect world = getArea();
		int columnOffset = 0;
		int columnW = world.width/columnCount;
		if( columnCount == 4 )
		{
			firstZone = new IntRect( columnOffset, 0, columnW, world.height );
			// border is 0, so the top and bottom halves meet at height/2. With height 401 each
			// half is 200 tall.
			firstZoneTop = new IntRect( columnOffset, 0, columnW, world.height/2 + border );
			firstZoneBottom = new IntRect( columnOffset, 0 + world.height/2 + border, columnW, world.height/2 - border );
			columnOffset += columnW;
		}
		if( columnCount > 2 )
		{
			secondZone = new IntRect( columnOffset, 0, columnW, world.height );
			secondZoneTop = new IntRect( columnOffset, 0, columnW, world.height/2 + border );
			secondZoneBottom = new IntRect( columnOffset, 0 + world.height/2 + border, columnW, world.height/2 - border );
			columnOffset += columnW;
		}
		thirdZone = new IntRect( columnOffset, 0, columnW, world.height );
		thirdZoneTop = new IntRect( columnOffset, 0, columnW, world.height/2 + border );
		thirdZoneBottom = new IntRect( columnOffset, 0 + world.height/2 + border, columnW, world.height/2 - border );
		columnOffset += columnW;
		fourthZone = new IntRect( columnOffset, 0, columnW + 2, world.height );
		fourthZoneTop = new IntRect( columnOffset, 0, columnW + 2, world.height/2 + border );
		fourthZoneBottom = new IntRect( columnOffset, 0 + world.height/2 + border, columnW + 2, world.height/2 - border );
	}


	/**
	* Creates a new block object, not yet placed
	* @param level block type level, defines block class to be created
	* @return a newly created block object
	*/
	public BaseBlockShape newBlock( final int level )
	{
		// The block is positive, keeps its box centred on the world origin, and is not added to
		// the board.
		return createBlock( level, true, null, false );
	}


	/**
	* Creates a new block object and places it at specified position
	* @param level block type level, defines block class to be created
	* @param p the location where the block shall be drawn
	* @return a newly created block object
	*/
	public BaseBlockShape createBlockAt( final int level, final boolean positive, final Point p )
	{
		return createBlock( level, positive, p, true );
	}


	/**
	* Creates a new block object and places it at specified position
	* @param level block type level, defines block class to be created
	* @param positive true for positive blocks, false for negative
	* @param p the location where the block shall be drawn
	* @param addItToBoard true if block shall be added to the board
	* @return a newly created block object
	*/
	public BaseBlockShape createBlock( final int level, final boolean positive, final Point p, final boolean addItToBoard )
	{
		// side is half the edge of a plain block: 0.9 with 4 columns and 1.2 with 3. With maxCount
		// 10, a plain block is 1.8 square, a strip is 18 by 1.8, and slanted and lattice blocks
		// are 18 square. Each box is built around the origin and then moved by p.
		final double
			side = sizeFactor*4.0/columnCount;
		Rectangle bb;
		BaseBlockShape b = null;
		switch( level )
		{
			case LEVEL_0:
				bb = new Rectangle( new Point( -side, -side ), new Point( side, side ) );
				if( p != null )
				{
					bb.moveBy( p );
				}
				b = new BaseBlockShape( this, (int) maxCount, bb, 2.0*side );
				break;
			case LEVEL_1:
				bb = new Rectangle( new Point( -maxCount*side, -side ), new Point( maxCount*side, side ) );
				if( p != null )
				{
					bb.moveBy( p );
				}
				b = new StripBlock( this, (int) maxCount, bb, threshold );
				break;
			case LEVEL_2:
				bb = new Rectangle( new Point( -maxCount*side, -maxCount*side ), new Point( maxCount*side, maxCount*side ) );
				if( p != null )
				{
					bb.moveBy( p );
				}
				b = new SlantedBlock( this, (int) maxCount, bb, 1.0, threshold );
				break;
			case LEVEL_3:
				bb = new Rectangle( new Point( -maxCount*side, -maxCount*side ), new Point( maxCount*side, maxCount*side ) );
				if( p != null )
				{
					bb.moveBy( p );
				}
				b = new LatticeBlock( this, (int) maxCount, bb, maxCount );
				break;
		}
		// The sign of a block is stored through setActive; isActive is read back as "positive"
		// everywhere else.
		b.setActive( positive );
		if( addItToBoard )
		{
			addShape( b );
		}
		return b;
	}


	/**
	 * Draws the shapes first. Unless the state is 0, 1 or 11, a dashed line is then drawn at
	 * lineY, and finally the outline of every laid-out column. Each dash is 5 px, and the loop
	 * steps 15 px from x = 12, giving dashes at 12–17, 27–32 and so on until i+5 reaches width-6.
	 */
	protected void draw( Graphics2 g )
	{
		super.draw( g );
		switch( state )
		{
			case 0:
			case 1:
			case 11:
				break;
			default:
				g.setColor( Color2.LIGHT );
				int leftX = 6,
					badgeW = 5,
					spaceW = 5;
				for( int i = leftX*2;i + badgeW < width - leftX;i += badgeW + spaceW + badgeW )
				{
					g.drawLine( i, lineY, i + badgeW, lineY );
				}
				break;
		}
		g.setColor( Color2.DARK );
		if( columnCount == 4 )
		{
			g.drawRect( firstZone, false );
		}
		if( columnCount > 2 )
		{
			g.drawRect( secondZone, false );
		}
		g.drawRect( thirdZone, false );
		g.drawRect( fourthZone, false );
	}


	/**
	* Tells whether a block may stay in endZone: the zone it started in,
	* the zone of its own level or the zone just to its right
	*/
	private final boolean sameZone( final IntRect startZone, final IntRect endZone, final Shape shape )
	{
		if( startZone == null || endZone == null )
		{
			return false;
		}
		if( startZone == endZone )
		{
			return true;
		}
		final boolean
			isItStrip = shape instanceof StripBlock,
			isItSlanted = shape instanceof SlantedBlock,
			isItLattice = shape instanceof LatticeBlock,
			isItOther = shape instanceof BaseBlockShape && !isItStrip &&
			!isItSlanted &&
			!isItLattice;
		// The kind becomes a tens value (plain 10, strip 20, slanted 30, lattice 40) and the end
		// column a units value (fourth 1, third 2, second 3, first 4). A sum with equal digits
		// means the block's own column; 21, 32 and 43 mean the column just to the right. Example:
		// a slanted block dropped in thirdZone gives 32, which is allowed; a lattice block there
		// gives 42, which is rejected. Plain blocks have only their own column.
		final int
			startId =
			( isItOther?10:0 ) +
			( isItStrip?20:0 ) +
			( isItSlanted?30:0 ) +
			( isItLattice?40:0 ),
			endId =
			( endZone == fourthZone?1:0 ) +
			( endZone == thirdZone?2:0 ) +
			( endZone == secondZone?3:0 ) +
			( endZone == firstZone?4:0 );
		switch( startId + endId )
		{
			case 11:
			case 22:
			case 33:
			case 44:
			case 21:
			case 32:
			case 43:
				return true;
			default:
				return false;
		}
	}


	/**
	* Called when the transformation has gone to the end, and this object is about to be relinquished
	* @param shape the shape
	*/
	public void endTransformation( final Shape shape )
	{
		if( shape == null )
		{
			return;
		}
		final BaseBlockShape blockUCS = (BaseBlockShape) shape;
		ObjectList thisKind = null;
		// Only the block's origin decides the column here.
		final IntRect zone = zoneAt( blockUCS.getOrigin() );
		boolean merge = true;
		final int type = shape instanceof StripBlock?1:shape instanceof SlantedBlock?2:shape instanceof LatticeBlock?3:0;
		// A drop in a column that is not allowed moves the block back using the origin saved by
		// beginTransformation and clears the drag state.
		if( !sameZone( activeZone, zone, shape ) )
		{
			blockUCS.translate( startPoint );
			activeZone = null;
			startPoint = null;
			return;
		}

		// The host is notified of the move only for positive blocks with base 10.
		final boolean
			positive = blockUCS.isActive(),
			isFullRegion = getMaxCount() == 10,
			wannaMerge = positive && isFullRegion;
		// A lattice block whose whole bounding box lies in secondZone goes to the Relaxer's
		// splitGroup. Slanted blocks in thirdZone and strips in fourthZone are handled the same
		// way further down. Any other drop falls through to the cancellation test against blocks
		// of the same kind, and plain blocks always do.
		if( blockUCS instanceof LatticeBlock )
		{
			if( inSecondZone( blockUCS ) && merge )
			{
				if( wannaMerge )
				{
					host.applyFirstDigit( MODE_CELL );
					host.checkSecondDigit( MODE_CELL );
				}
				blockStore.splitGroup( (LatticeBlock) blockUCS );
			}
			else
			{
				thisKind = getLatticeBlocks();
			}
		}
		else if( blockUCS instanceof SlantedBlock )
		{
			if( inThirdZone( blockUCS ) && merge )
			{
				if( wannaMerge )
				{
					host.applyFirstDigit( MODE_COLUMN );
					host.checkSecondDigit( MODE_COLUMN );
				}
				blockStore.splitSubgroup( (SlantedBlock) blockUCS );
			}
			else
			{
				thisKind = getSlantedBlocks();
			}
		}
		else if( blockUCS instanceof StripBlock )
		{
			if( inFourthZone( blockUCS ) && merge )
			{
				if( wannaMerge )
				{
					host.applyFirstDigit( MODE_ROW );
					host.checkSecondDigit( MODE_ROW );
				}
				blockStore.splitBlock( (StripBlock) blockUCS );
			}
			else
			{
				thisKind = getStripBlocks();
			}
		}
		else
		{
			thisKind = getPlainBlocks();
		}
		BaseBlockShape b;
		// The nearest other block of the same kind within 2*threshold is removed together with the
		// dropped block if their signs differ. Example: with threshold 2, centres 3.5 apart cancel
		// but centres 4.0 apart do not.
		if( thisKind != null && ( b = nearestBlock( blockUCS, thisKind ) ) != null && b.isActive() != blockUCS.isActive() )
		{
			removeShape( b );
			removeShape( blockUCS );
			redraw();
		}
		host.refreshAnswer();
	}


	public void setListener( GroupManager l )
	{
		this.listener = l;
	}


	public void goTo( Shape shape )
	{
		// Groups have their members sorted and relaxed by setBlocks; single blocks go to
		// processBlock.
		if( (Object) shape instanceof ShapeGroup )
		{
			setBlocks( (ShapeGroup) (Object) shape );
		}
		else
		{
			processBlock( (BaseBlockShape) shape );
		}
	}


	public int getMaxCount()
	{
		// maxCount is a double; the value is truncated to an int.
		return (int) maxCount;
	}


	/**
	 * Plain means a BaseBlockShape that is none of the three subclasses. A new list is built on
	 * each call.
	 */
	public ObjectList getPlainBlocks()
	{
		ObjectList res = new ObjectList();
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			Object o;
			if( ( o = e.nextElement() ) instanceof BaseBlockShape && !( o instanceof StripBlock ) && !( o instanceof SlantedBlock ) && !( o instanceof LatticeBlock ) )
			{
				res.addElement( o );
			}
		}
		return res;
	}


	public ObjectList getPlainBlocksIn( final IntRect zone )
	{
		return getPlainBlocksInChecked( zone, false );
	}


	/**
	 * Collects plain blocks whose origin, in screen coordinates, lies in zone. With
	 * coherenceCheck, plainPattern tracks the sign seen so far (0 none, 1 positive, -1 negative),
	 * and the method returns null at the first opposite sign, so a non-null result holds one sign
	 * only. Every shape is cast to BaseBlockShape first, so the board is assumed to hold only
	 * blocks.
	 */
	public ObjectList getPlainBlocksInChecked( final IntRect zone, final boolean coherenceCheck )
	{
		ObjectList res = new ObjectList();
		int plainPattern = 0;
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			BaseBlockShape b;
			if( ( b = (BaseBlockShape) e.nextElement() ) instanceof BaseBlockShape && !( b instanceof StripBlock ) && !( b instanceof SlantedBlock ) && !( b instanceof LatticeBlock ) )
			{
				if( zone.contains( toScreen( b.getOrigin() ) ) )
				{
					if( coherenceCheck )
					{
						boolean positive = b.isActive();
						if( ( ( positive && plainPattern == -1 ) || ( !positive && plainPattern == 1 ) ) )
						{
							return null;
						}
						plainPattern = positive?1:-1;
					}
					res.addElement( b );
				}
			}
		}
		return res;
	}


	public double getThreshold()
	{
		return threshold;
	}


	public String describeBottomZones()
	{
		return describeZones( firstZoneBottom, secondZoneBottom, thirdZoneBottom, fourthZoneBottom );
	}


	public ObjectList getLatticeBlocks()
	{
		ObjectList res = new ObjectList();
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			Object o;
			if( ( o = e.nextElement() ) instanceof LatticeBlock )
			{
				res.addElement( o );
			}
		}
		return res;
	}


	public ObjectList getLatticeBlocksIn( final IntRect zone )
	{
		return getLatticeBlocksInChecked( zone, false );
	}


	/**
	 * Works the same way as the plain-block version, but for LatticeBlock only.
	 */
	public ObjectList getLatticeBlocksInChecked( final IntRect zone, final boolean coherenceCheck )
	{
		ObjectList res = new ObjectList();
		int plainPattern = 0;
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			BaseBlockShape b;
			if( ( b = (BaseBlockShape) e.nextElement() ) instanceof LatticeBlock && zone.contains( toScreen( b.getOrigin() ) ) )
			{
				if( coherenceCheck )
				{
					boolean positive = b.isActive();
					if( ( ( positive && plainPattern == -1 ) || ( !positive && plainPattern == 1 ) ) )
					{
						return null;
					}
					plainPattern = positive?1:-1;
				}
				res.addElement( b );
			}
		}
		return res;
	}


	public String getLabel()
	{
		return label;
	}


	public ObjectList getSlantedBlocks()
	{
		ObjectList res = new ObjectList();
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			Object o;
			if( ( o = e.nextElement() ) instanceof SlantedBlock )
			{
				res.addElement( o );
			}
		}
		return res;
	}


	public ObjectList getSlantedBlocksIn( final IntRect zone )
	{
		return getSlantedBlocksInChecked( zone, false );
	}


	/**
	 * Works the same way as the plain-block version, but for SlantedBlock only.
	 */
	public ObjectList getSlantedBlocksInChecked( final IntRect zone, final boolean coherenceCheck )
	{
		ObjectList res = new ObjectList();
		int plainPattern = 0;
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			BaseBlockShape b;
			if( ( b = (BaseBlockShape) e.nextElement() ) instanceof SlantedBlock && zone.contains( toScreen( b.getOrigin() ) ) )
			{
				if( coherenceCheck )
				{
					boolean positive = b.isActive();
					if( ( ( positive && plainPattern == -1 ) || ( !positive && plainPattern == 1 ) ) )
					{
						return null;
					}
					plainPattern = positive?1:-1;
				}
				res.addElement( b );
			}
		}
		return res;
	}


	public ObjectList getStripBlocks()
	{
		ObjectList res = new ObjectList();
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			Object o;
			if( ( o = e.nextElement() ) instanceof StripBlock )
			{
				res.addElement( o );
			}
		}
		return res;
	}


	public ObjectList getStripBlocksIn( final IntRect zone )
	{
		return getStripBlocksInChecked( zone, false );
	}


	/**
	 * Works the same way as the plain-block version, but for StripBlock only.
	 */
	public ObjectList getStripBlocksInChecked( final IntRect zone, final boolean coherenceCheck )
	{
		ObjectList res = new ObjectList();
		int plainPattern = 0;
		for( Enumeration e = shapes();e.hasMoreElements();)
		{
			BaseBlockShape b;
			if( ( b = (BaseBlockShape) e.nextElement() ) instanceof StripBlock && zone.contains( toScreen( b.getOrigin() ) ) )
			{
				if( coherenceCheck )
				{
					boolean positive = b.isActive();
					if( ( ( positive && plainPattern == -1 ) || ( !positive && plainPattern == 1 ) ) )
					{
						return null;
					}
					plainPattern = positive?1:-1;
				}
				res.addElement( b );
			}
		}
		return res;
	}


	/**
	 * A linear scan for the closest centre, skipping the block itself. If kind is empty or nothing
	 * lies nearer than 2*threshold, the result is null.
	 */
	private final BaseBlockShape nearestBlock( final BaseBlockShape blockUCS, final ObjectList kind )
	{
		double distMin = java.lang.Double.MAX_VALUE;
		BaseBlockShape b, bestB = null;
		for( Enumeration e = kind.enumerate();e.hasMoreElements();)
		{
			b = (BaseBlockShape) e.nextElement();
			double d = blockUCS.getCenter().distance( b.getCenter() );
			if( d < distMin && b != blockUCS )
			{
				distMin = d;
				bestB = b;
			}
		}
		return distMin < 2.0*getThreshold()?bestB:null;
	}


	public String describeState( final boolean secondTry )
	{
		// The flag is inverted when passed on: secondTry true gives the strict reading, in which
		// any failure yields an empty string, and false allows a partial number.
		if( secondTry )
		{
			return buildDescription( firstZone, secondZone, thirdZone, fourthZone, false );
		}
		else
		{
			return buildDescription( firstZone, secondZone, thirdZone, fourthZone, true );
		}
	}


	private final String describeZones( final IntRect z1, final IntRect z2, final IntRect z3, final IntRect z4 )
	{
		return buildDescription( z1, z2, z3, z4, false );
	}


	/**
	* Reads the number shown by the blocks in the given zones, from units (z4) up to thousands (z1);
	* gives the partial number so far when secondTry is set and a level is not readable, else an empty string
	*/
	private final String buildDescription( final IntRect z1, final IntRect z2, final IntRect z3, final IntRect z4, final boolean secondTry )
	{
		// Every plain block must be in the units column and every strip in the tens column,
		// otherwise nothing is readable, whatever the flag says.
		if( getPlainBlocks().size() != getPlainBlocksIn( fourthZone ).size() )
		{
			return "";
		}
		if( getStripBlocks().size() != getStripBlocksIn( thirdZone ).size() )
		{
			return "";
		}
		ObjectList thisKind;
		int results = 0;
		if( ( thisKind = getPlainBlocksInChecked( z4, true ) ) == null )
		{
			return "";
		}
		final int nFourth = thisKind.size();
		// The sign is taken from the first block, which coherence makes valid for the whole
		// column. An empty column counts 0.
		int offset = ( nFourth > 0 && ( !( (BaseBlockShape) thisKind.enumerate().nextElement() ).isActive() ) )?-1:1;
		// A column holding maxCount or more blocks, for example 10 plain blocks in base 10, cannot
		// be read as a digit.
		if( Math.abs( nFourth ) < maxCount )
		{
			results = nFourth*offset;
		}
		else
		{
			return "";
		}
		// A slanted block outside secondZone stops the reading; in partial mode the units found so
		// far are returned.
		if( getSlantedBlocks().size() != getSlantedBlocksIn( secondZone ).size() )
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		if( getStripBlocksIn( z3 ) == null )
		{
			return "";
		}
		if( ( thisKind = getStripBlocksInChecked( z3, true ) ) == null )
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		final int nThird = thisKind.size();
		offset = ( nThird > 0 && ( !( (BaseBlockShape) thisKind.enumerate().nextElement() ).isActive() ) )?-1:1;
		// A negative product means this digit's sign is opposite to the value read so far.
		// Example: results 3 with two negative strips gives 2*-1*3 = -6, which is rejected. When
		// results is 0, either sign is accepted.
		if( nThird*offset*results < 0 )
		{
			return "";
		}
		if( Math.abs( nThird ) < maxCount )
		{
			// Tens weigh 10. Example: 3 positive plain blocks and 2 positive strips give 3 + 20 =
			// 23; one positive slanted block in secondZone then gives 123.
			results += nThird*offset*10;
		}
		else
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		// A lattice block outside firstZone stops the reading after the tens.
		if( getLatticeBlocks().size() != getLatticeBlocksIn( firstZone ).size() )
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		if( getSlantedBlocksInChecked( z2, false ) == null )
		{
			return "";
		}
		if( ( thisKind = getSlantedBlocksInChecked( z2, true ) ) == null )
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		final int nSecond = thisKind.size();
		offset = ( nSecond > 0 && ( !( (BaseBlockShape) thisKind.enumerate().nextElement() ).isActive() ) )?-1:1;
		if( nSecond*offset*results < 0 )
		{
			return "";
		}
		if( Math.abs( nSecond ) < maxCount )
		{
			// Hundreds weigh 100.
			results += nSecond*offset*100;
		}
		else
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		if( getLatticeBlocksInChecked( z1, false ) == null )
		{
			return "";
		}
		if( ( thisKind = getLatticeBlocksInChecked( z1, true ) ) == null )
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		final int nFirst = thisKind.size();
		offset = ( nFirst > 0 && ( !( (BaseBlockShape) thisKind.enumerate().nextElement() ).isActive() ) )?-1:1;
		if( nFirst*offset*results < 0 )
		{
			return "";
		}
		if( Math.abs( nFirst ) < maxCount )
		{
			// Thousands weigh 1000.
			results += nFirst*offset*1000;
		}
		else
		{
			if( !secondTry )
			{
				return "";
			}
			return new StringBuffer( "" ).append( results ).toString();
		}
		return new StringBuffer( "" ).append( results ).toString();
	}


	public double getSizeFactor()
	{
		return sizeFactor;
	}


	public String describeTopZones()
	{
		return describeZones( firstZoneTop, secondZoneTop, thirdZoneTop, fourthZoneTop );
	}


	public BaseBlockPanel getHost()
	{
		return ( host );
	}


	/**
	 * With a modifier key held, the lattice, strip and slanted lists go to the Relaxer's split
	 * methods. Otherwise plain blocks go to relaxBlocks, strips to relaxSubgroups and slanted
	 * blocks to relaxGroups. For each block returned, the host gets checkFirstDigit with that
	 * level plus one, followed by applySecondDigit with the level.
	 */
	protected void refreshBlocks()
	{
		BaseBlockShape[] someBlocks;
		if( isPrimaryModifierDown() || isSecondaryModifierDown() )
		{
			blockStore.splitGroups( latticeBlocks );
			blockStore.splitBlocks( stripBlocks );
			blockStore.splitSubgroups( slantedBlocks );
		}
		else
		{
			int k = (int) maxCount*(int) ( otherBlocks.size()/maxCount );
			if( ( someBlocks = blockStore.relaxBlocks( otherBlocks ) ) !=
				null )
			{
				for( int i = 0;i <
					someBlocks.length;++i )
				{
					host.checkFirstDigit( 1 );
					host.applySecondDigit( 0 );
				}
			}
			k = (int) ( maxCount*( ( (double) stripBlocks.size() )/maxCount ) );
			stripBlocks.setSize( k );
			if( ( someBlocks = blockStore.relaxSubgroups( stripBlocks ) ) !=
				null )
			{
				for( int i = 0;i <
					someBlocks.length;++i )
				{
					host.checkFirstDigit( 2 );
					host.applySecondDigit( 1 );
				}
			}
			k = (int) ( maxCount*( ( (double) slantedBlocks.size() )/maxCount ) );
			slantedBlocks.setSize( k );
			if( ( someBlocks = blockStore.relaxGroups( slantedBlocks ) ) !=
				null )
			{
				for( int i = 0;i <
					someBlocks.length;++i )
				{
					host.checkFirstDigit( 3 );
					host.applySecondDigit( 2 );
				}
			}
		}
	}


	/**
	 * Clears the four lists and refills them by kind from the group's members. It then runs
	 * refreshBlocks, releases the group and refreshes the host's answer.
	 */
	void setBlocks( final ShapeGroup group )
	{
		slantedBlocks.reset();
		stripBlocks.reset();
		latticeBlocks.reset();
		otherBlocks.reset();
		Object o;
		for( final Enumeration e = group.shapes();e.hasMoreElements();)
		{
			o = e.nextElement();
			if( o instanceof StripBlock )
			{
				stripBlocks.addElement( o );
			}
			else if( o instanceof SlantedBlock )
			{
				slantedBlocks.addElement( o );
			}
			else if( o instanceof LatticeBlock )
			{
				latticeBlocks.addElement( o );
			}
			else
			{
				otherBlocks.addElement( o );
			}
		}
		if( slantedBlocks.size() >= maxCount || stripBlocks.size() >= maxCount || latticeBlocks.size() >= 0 || otherBlocks.size() >= 0 )
		{
			refreshBlocks();
		}
		group.release();
		host.refreshAnswer();
	}


	/**
	 * Requires the whole bounding box, converted to screen space, to lie inside the column. This
	 * is stricter than zoneAt, which looks only at the origin.
	 */
	public boolean inFourthZone( BaseBlockShape blockUCS )
	{
		return fourthZone.containsArea( toScreenArea( blockUCS.getBoundingBox() ) );
	}

	public boolean inFirstZone( BaseBlockShape blockUCS )
	{
		return firstZone.containsArea( toScreenArea( blockUCS.getBoundingBox() ) );
	}

	public boolean inSecondZone( BaseBlockShape blockUCS )
	{
		return secondZone.containsArea( toScreenArea( blockUCS.getBoundingBox() ) );
	}

	public boolean inThirdZone( BaseBlockShape blockUCS )
	{
		return thirdZone.containsArea( toScreenArea( blockUCS.getBoundingBox() ) );
	}


	/**
	 * The point is converted to screen coordinates and tested against the 10 px inset bounds.
	 */
	public boolean inBounds( Point aPoint )
	{
		return bounds.contains( toScreen( aPoint ) );
	}


	public void ignoreTransformation( final Shape s )
	{
	}


	public void pointerDragged( final Point p )
	{
		super.pointerDragged( p );
		// While dragging, the trash bin is highlighted whenever the pointer is over it.
		if( popup.isVisible() )
		{
			popup.setHighlighted( popup.contains( p ) );
		}
	}


	public void pointerReleased( final Point p )
	{
		// A selected shape released over the visible trash bin is removed. This runs before the
		// superclass handles the release.
		if( popup.isVisible() )
		{
			if( popup.contains( p ) )
			{
				Shape s;
				if( ( s = getSelected() ) != null )
				{
					removeShape( s );
					popup.setHighlighted( false );
					host.refreshAnswer();
					redraw();
				}
			}
		}
		super.pointerReleased( p );
	}


	void cancelTransformation()
	{
		( (ShapeArea) this ).stopTransformation();
	}


	/**
	 * Each drag gets a new BlockTransformer bound to the dragged block.
	 */
	protected ShapeAction createAction( Shape s, Point p )
	{
		return ( new BlockTransformer( this, (BaseBlockShape) s ) );
	}


	/**
	 * Sets the scene range from the base: 5 gives 24, 10 gives 40, and any other n gives 2 +
	 * round(3.5n), for example 4 gives 16. The range extends 10 beyond that on each side, so base
	 * 10 gives -50 to 50.
	 */
	protected void setBlockCount( int newCount )
	{
		cancelTransformation();
		int newSize;
		switch( newCount )
		{
			case 5:
				newSize = 24;
				break;
			case 10:
				newSize = 40;
				break;
			default:
				newSize =
					2 +
					MathUtil.round( newCount*3.5 );
				break;
		}
		( (Scene) this ).setRange( -( newSize + 10 ), 10 + newSize );
		maxCount = newCount;
	}


	/**
	 * The zones are rebuilt at once; innerBounds and bounds are left unchanged.
	 */
	public void setColumnCount( int n )
	{
		columnCount = n;
		layoutZones();
	}


	public void setState( int newState )
	{
		// States 8, 9 and 10 leave a drag in progress running; every other state stops it first.
		switch( newState )
		{
			case 8:
			case 9:
			case 10:
				break;
			default:
				cancelTransformation();
				break;
		}
		this.state = newState;
		updatePopupVisibility();
	}


	/**
	 * layoutZones runs first because the later setup relies on the zones. The popup must exist
	 * before updatePopupVisibility and the pointer handlers use it. Example: width 800 gives
	 * innerBounds 740 wide before the grow by -10.
	 */
	protected void setupComponent()
	{
		layoutZones();
		final int inset = 30;
		innerBounds = new IntRect( inset, inset, width - 2*inset,
			height - 2*inset ).grow(
			-10, -10 );
		bounds = new IntRect( 10, 10, width - 20,
			height - 20 );
		lineY = height/2;
		( (ShapeArea) this ).setTransformable( true );
		blockStore = new Relaxer( this );
		( (ShapeArea) this ).addTransformationListener( this );
		( (ShapeArea) this ).addShapeListener( this );
		popup = new TrashBin( this );
		updatePopupVisibility();
		( (Canvas2) ( new ToolButton( this ) ) ).place( 10, height - 40, 26, 30 );
	}


	/**
	 * Splits |n| and |m| into decimal digits. n's digits go to the top halves and m's to the
	 * bottom halves: units as plain blocks, tens as strips, hundreds as slanted, thousands as
	 * lattice. Only values above 0 count as positive. Example: n=205 and m=-31 give 5 positive
	 * plain on top, 1 negative plain below, 0 and 3 negative strips, then 2 positive slanted on
	 * top. After that both remainders are 0 and placement stops.
	 */
	public void placeNumber( int n, int m )
	{
		cancelTransformation();
		final boolean
			nSign = n > 0,
			mSign = m > 0;
		if( !nSign )
		{
			n *= -1;
		}
		if( !mSign )
		{
			m *= -1;
		}
		int cifre = n%10;
		placeBlocksInZone( LEVEL_0, cifre, nSign, MODE_ROW );
		n = ( n - cifre )/10;
		cifre = m%10;
		placeBlocksInZone( LEVEL_0, cifre, mSign, MODE_COLUMN );
		m = ( m - cifre )/10;
		// Higher levels are placed only while either number still has digits left; a zero digit
		// places no blocks.
		if( n != 0 || m != 0 )
		{
			cifre = n%10;
			placeBlocksInZone( LEVEL_1, cifre, nSign, MODE_ROW );
			n = ( n - cifre )/10;
			cifre = m%10;
			placeBlocksInZone( LEVEL_1, cifre, mSign, MODE_COLUMN );
			m = ( m - cifre )/10;
			if( n != 0 || m != 0 )
			{
				cifre = n%10;
				placeBlocksInZone( LEVEL_2, cifre, nSign, MODE_ROW );
				n = ( n - cifre )/10;
				cifre = m%10;
				placeBlocksInZone( LEVEL_2, cifre, mSign, MODE_COLUMN );
				m = ( m - cifre )/10;
				if( n != 0 || m != 0 )
				{
					cifre = n%10;
					placeBlocksInZone( LEVEL_3, cifre, nSign, MODE_ROW );
					cifre = m%10;
					placeBlocksInZone( LEVEL_3, cifre, mSign, MODE_COLUMN );
				}
			}
		}
	}


	private final void updatePopupVisibility()
	{
		// The trash bin is shown only in states 0, 1, 5, 6 and 7.
		switch( state )
		{
			case 0:
			case 1:
			case 5:
			case 6:
			case 7:
				popup.setVisible( true );
				break;
			default:
				popup.setVisible( false );
				break;
		}
	}


	public void transforming( final Shape s )
	{
	}


	/**
	 * Zones, bounds and the Relaxer are not built here but in setupComponent. The canvas must be a
	 * BaseBlockPanel, because it is cast to serve as host.
	 */
	public BlockBoard( Canvas2 aPaintable, int newState, int n )
	{
		super( aPaintable );
		this.state = newState;
		this.columnCount = n;
		host = (BaseBlockPanel) aPaintable;
		( (Canvas2) ( this ) ).setAppearance( Appearance.PLAIN );
	}
}
