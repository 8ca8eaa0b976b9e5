/*
 * Demonstrates geometric transformations on a canvas of polygon shapes, in a mode taken from the
 * transform_type parameter. initialize stores the mode before base initialization, and
 * layoutDetail then builds the canvas and the mode's controls: none for translation, reflection or
 * rotation, a slider for dilation, and two drop-downs for composition or any other value.
 * updateTransform adds the mode's tool, and buildScene places a demo group of shapes unless an
 * init_file parameter is given. In composition mode, drop-down choices go through listItemSelected
 * to selectFirst and selectSecond, which rebuild canvas elements with createTransform using type
 * codes 1 reflection, 2 translation, 3 rotation and 4 dilation slider. The shared fields isDefault
 * and amount set where those tools are placed.
 */
package nlvm.transformations;

import matti.items.Colored;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.util.ItemList;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label;
import matti.gui.Layout;
import matti.gui.Panel;
import matti.gui.config.Settings;
import matti.gui.controls.Button;
import matti.gui.controls.Checkbox;
import matti.gui.controls.ClickListener;
import matti.gui.controls.Clickable;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

import nlvm.basicshapeui.BasicShapeApplet;
import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeRegistry;

public class TransformationsApplet extends BasicShapeApplet implements DropDownListBoxListener, ClickListener
{

/**
 * Rotations snap to multiples of this angle.
 */
private static final double STEP_ANGLE = Math.PI / 12d; //15 degrees
public static final String TRANSFORM_TYPE_PARAM = "transform_type";
public static final String TRANSLATION = "translation";
public static final String REFLECTION = "reflection";
public static final String ROTATION = "rotation";
public static final String DILATION = "dilation";
public static final String COMPOSITION = "composition";

protected Button deleteButton;
protected Button clearButton;
protected Panel controlPanel;
protected DropDownListBox firstTransformBox;
protected Label firstLabel;
protected DropDownListBox secondTransformBox;
protected Label secondLabel;

protected int layoutMode = 2;
/**
 * Default rotation angle, 60 degrees, used when no first transform shifts it.
 */
private double defaultAngle = Math.PI / 3d;
private double radius = 3d;
private String transformType = COMPOSITION;
TransformationCanvas canvas;
/**
 * Stays 0 until the composition scene sets it to the square's width, so until then every offset
 * computed in createTransform is zero.
 */
private double amount = 0d;
/**
 * True after selectFirst and false once a second transform is chosen; while false, createTransform
 * offsets tools according to the first selection and maps the anchor through element 0.
 */
boolean isDefault = true;
protected SliderPanel dilationSlider;


public TransformationsApplet()
{
	Settings.caseSensitive = true;
}

public void buttonReleased(Clickable clicked)
{
    if(clicked == clearButton)
    {
    	// A toggled Clear button flips preview mode instead of clearing.
    	if(((Canvas2) clearButton).isToggled())
    	{
    		canvas.setPreviewing(!canvas.isPreviewing());
    	}
    	else
    	{
			canvas.removeVectors();
			// The drop-downs exist only in composition mode; both are created together, so this
			// one check covers the second box too.
			if(firstTransformBox != null) 
			{
				firstTransformBox.selectItem(0);
				secondTransformBox.selectItem(0);
				secondTransformBox.setEnabled(false);
				((Canvas2) secondTransformBox).refresh();
			}
		}
    }
    else if(clicked == deleteButton)
    {
	    canvas.deleteSelected();
	}
	repaintAll();
}

public void toggleGrid(Checkbox checkbox)
{
    // This flips axis visibility, not the grid.
    canvas.setShowAxes(!canvas.isShowAxes());
    repaintAll();
}

protected void layoutMetrics()
{
    // Set before the base layout runs so its metrics use two cells per row.
    this.cellsPerRow = 2;
    super.layoutMetrics();

	this.font = new Font2("SansSerif", 1, 11);

    // create toolbar
    this.toolbar = new Panel(this);
    this.toolbar.setLayout(Layout.STACK);
    this.toolbar.setBackground(Color2.BACKGROUND);
    this.toolbar.setBounds(top, shapesY, this.contentSpan, cellsWidth);

    int y = this.offsetY;

    clearButton = new Button(toolbar, "Clear");
    clearButton.setBounds(offsetX, y, contentWidth, cellHeight);
    clearButton.setFont(font);
    clearButton.addListener(this);
    // Advance by one button height plus the gap so Delete stacks under Clear.
    y += (this.cellHeight + this.innerGapX);
    deleteButton = new Button(toolbar, "Delete");
    deleteButton.setBounds(offsetX, y, contentWidth, cellHeight);
    deleteButton.setFont(font);
    deleteButton.addListener(this);

}

protected void initControls() 
{
	int lx = detailX;
	// The panel sits one cell high at the bottom of the applet, inside the margin.
	int ly = this.height - (cellHeight + margin);
	int lh = cellHeight;
	int lw = detailWidth;
	// create control panel
    controlPanel = new Panel(this);
    controlPanel.setLayout(Layout.STACK);
    controlPanel.setBackground(Color2.BACKGROUND);
    controlPanel.setBounds(lx, ly, lw, lh);
    
    int dx, dy, dh;
	dh = 20;
	// Centres the 20-pixel controls in the panel: with cellHeight 30, dy = 15 - 10 = 5.
	dy = (lh / 2) - (dh / 2);
	dx = -2;
	int labelWidth = 140;
	int boxWidth = 110;
  int cellGap = 5;
	// create label for the drop-down list
	firstLabel = new Label(controlPanel, "First transform:");
    firstLabel.setFont(font);
    firstLabel.fitToText();
    firstLabel.setBounds(dx, dy, labelWidth, dh);
    // create a drop-down list for selecting the first transform
    dx += (labelWidth + cellGap);
    firstTransformBox = new DropDownListBox(controlPanel);
    firstTransformBox.setBounds(dx, dy, boxWidth, dh);
	firstTransformBox.setMaxDropDownLines(4);
	firstTransformBox.setPopupLocation(0);
    // NONE sits at index 0 with null data, so each later item's list index equals its data code (1
    // reflection, 2 translation, 3 rotation), which createTransform's switches rely on.
    firstTransformBox.addItem(translate("-- NONE --"), null);
	firstTransformBox.addItem(translate(REFLECTION.toUpperCase()), new Integer(1));
	firstTransformBox.addItem(translate(TRANSLATION.toUpperCase()), new Integer(2));
	firstTransformBox.addItem(translate(ROTATION.toUpperCase()), new Integer(3));
	
	// no transform selected by default
	firstTransformBox.setSelected(0);

	// Right-aligns the second label and box: with a panel 600 wide, the label starts at 600 - 255
	// = 345 and the box at 490, ending at the panel edge.
	dx = lw - (labelWidth + cellGap + boxWidth);
	// create label for the drop-down list
	secondLabel = new Label(controlPanel, "Second transform:");
    secondLabel.setFont(font);
    secondLabel.fitToText();
    secondLabel.setBounds(dx, dy, labelWidth, dh);
    // create a drop-down list for selecting the second transform
    dx += (labelWidth + cellGap);
    secondTransformBox = new DropDownListBox(controlPanel);
    secondTransformBox.setBounds(dx, dy, boxWidth, dh);
	secondTransformBox.setMaxDropDownLines(4);
	secondTransformBox.setPopupLocation(0);
	
    secondTransformBox.addItem(translate("-- NONE --"), null);
	secondTransformBox.addItem(translate(REFLECTION.toUpperCase()), new Integer(1));
	secondTransformBox.addItem(translate(TRANSLATION.toUpperCase()), new Integer(2));
	secondTransformBox.addItem(translate(ROTATION.toUpperCase()), new Integer(3));
	
	// no transform selected by default
	
	secondTransformBox.setSelected(0);
	// The second box stays disabled until a first transform is chosen.
	secondTransformBox.setEnabled(false);

	firstTransformBox.addListener(this);
	secondTransformBox.addListener(this);
}

protected void createShapes()
{
	this.shapes = new ShapeRegistry(this);

	// The first argument selects the polygon kind; the diamond (3) is registered after the
	// trapezoid (4). buildScene looks shapes up by these names.
	PolygonShapes shapeGen = new PolygonShapes(0, 0.75d);
	ShapeDefinition shapeDef = new ShapeDefinition("triangle", 
								       new Polygon(shapeGen.copyPoints()),
								       0,
								       Color2.TRIANGLE_FILL);

	this.shapes.register(shapeDef);

	shapeGen = new PolygonShapes(1, 0.75d);
	shapeDef = new ShapeDefinition("square", 
								       new Polygon(shapeGen.copyPoints()),
								       0,
								       Color2.SQUARE_FILL);

	this.shapes.register(shapeDef);

	shapeGen = new PolygonShapes(2, 0.75d);
	shapeDef = new ShapeDefinition("rhombus", 
								       new Polygon(shapeGen.copyPoints()),
								       0,
								       Color2.RHOMBUS_FILL);

	this.shapes.register(shapeDef);

	shapeGen = new PolygonShapes(4, 0.75d);
	shapeDef = new ShapeDefinition("trapezoid", 
								       new Polygon(shapeGen.copyPoints()),
								       0,
								       Color2.TRAPEZOID_FILL);

	this.shapes.register(shapeDef);

	shapeGen = new PolygonShapes(3, 0.75d);
	shapeDef = new ShapeDefinition("diamond", 
								       new Polygon(shapeGen.copyPoints()),
								       0,
								       Color2.DIAMOND_FILL);

	this.shapes.register(shapeDef);

	shapeGen = new PolygonShapes(5, 0.75d);
	shapeDef = new ShapeDefinition("hexagon", 
								       new Polygon(shapeGen.copyPoints()),
								       0,
								       Color2.HEXAGON_FILL);

	this.shapes.register(shapeDef);
}

protected void buildList()
{
	// One list row per registered shape, set before the base class builds the list.
	this.rowCount = this.shapes.size();
	super.buildList();
}

protected void layoutDetail()
{
    super.layoutDetail();
    // The transformation canvas replaces the base root node and is also kept typed in canvas.
    this.rootNode = new TransformationCanvas(this);
  	this.canvas = (TransformationCanvas) this.rootNode;
  	rootNode.setLayout(Layout.FULL);
	canvas.setDragEnabled(true);
	canvas.setScaleEnabled(true);
	canvas.setRotateEnabled(true);
	canvas.setSnapAngle(STEP_ANGLE);
	canvas.setShowGrid(true);
	canvas.setGridSize(15);
	// Composition, dilation and any unrecognised or null type lose one cell plus a section gap of
	// height, leaving room for the slider or control panel below the canvas.
	if(ROTATION.equals(transformType) || TRANSLATION.equals(transformType) || REFLECTION.equals(transformType))
	{
		//use full size from base class bounds computations
	}
	else //for dilations and compositions, reserve some extra space below for controls:
 	detailHeight -= (cellHeight + sectionGap);
	canvas.setBounds(detailX, detailY, detailWidth, detailHeight);
	if(ROTATION.equals(transformType) || TRANSLATION.equals(transformType) || REFLECTION.equals(transformType))
	{
		//use full size from base class bounds computations
	}
	else
	if(DILATION.equals(transformType))
	{
		// create a slider panel for the dilation control:
		int sliderWidth = 250;
		int	sliderHeight = cellHeight;
		// Centres a 250-pixel slider under the canvas: with detailX 200 and detailWidth 600, sx =
		// 200 + 300 - 125 = 375.
		int sx = detailX + (detailWidth / 2) - (sliderWidth / 2);
		int sy = this.height - margin - sliderHeight;
		this.dilationSlider = new SliderPanel(this);
	    dilationSlider.setBounds(sx, sy, sliderWidth, sliderHeight);
	    dilationSlider.setLayout(Layout.STACK); 
	}
	else
		initControls();
}

/**
 * In composition mode this is the drop-down index; otherwise the mode is mapped to its type code,
 * with 4 (the dilation slider) for anything else.
 */
public int getFirstIndex()
{
	if(firstTransformBox != null)
		return this.firstTransformBox.getSelectedIndex();
	else
	if(TRANSLATION.equals(transformType))
		return 2;
	else
	if(REFLECTION.equals(transformType))
		return 1;
	else
	if(ROTATION.equals(transformType))
		return 3;
	else
		return 4;
}

public int getSecondIndex()
{
	// Only valid in composition mode, where the second drop-down exists.
	return this.secondTransformBox.getSelectedIndex();
}

public TransformTool createTransform(int type)
{
	TransformTool handle;
	Point anchor = null;
	Point anchor2 = null;
	Polygon shape;
	// The tool is anchored at the origin when there is no anchor item, otherwise at the centroid
	// of the anchor polygon.
	if(canvas.getAnchor() == null)
		anchor = new Point(0d,0d);
	else
	{
		shape = ((PolygonShape) canvas.getAnchor()).getPolygon();
		if(!isDefault && (canvas.getElement(0) != null))
		{
			// For a second transform, the anchor polygon is first mapped through element 0, so the
			// new tool is placed around the image made by the first transform.
			shape = new Polygon( canvas.getElement(0).getMapper().mapPoints(shape.getVertices(), shape.getVertexCount()) );
		}
		anchor = shape.getCentroid();
    }

    Point vector = null;
    handle = null;
	switch(type)
	{
		case 1:
				vector = new Point(0d,0d);
				// The reflection line starts with vector (0,0) and second point (0,1); after a
				// first reflection it becomes (1,0) and is raised by amount, after a first
				// translation it becomes (1,0), and after a first rotation it shifts by -amount in
				// x.
				anchor2 = new Point(0d,1d);
				if(!isDefault)
				{
					switch(firstTransformBox.getSelectedIndex())
					{
						case 1:
							vector.y = amount;
							anchor2.x = 1d;
							anchor2.y = 0d;
							break;
						case 2:
							anchor2.x = 1d;
							anchor2.y = 0d;
							break;
						case 3:
							vector.x = -amount;
							break;
					}
				}
				handle = new LineTool(canvas, vector, anchor2);
		        handle.setEnabled(true);
			break;
		case 2:
	
				// Default translation vector is (-3a, -2a), so amount 2 gives (-6, -4) from the
				// anchor; this is the only tool created disabled.
				vector = new Point(-amount * 3d, -amount * 2d);
				if(!isDefault)
				{
					switch(firstTransformBox.getSelectedIndex())
					{
						case 1:
							vector.x = amount;
							vector.y = amount * 3d;
							break;
						case 2:
							vector.y *= -1d;
							break;
						case 3:
							vector.x = -amount*4d;
							vector.y = -amount;
							break;
					}
				}
				handle = new NVector(canvas, anchor, anchor.plus(vector));
		        handle.setEnabled(false);
			break;
		default:
			// Code 3 and any code not listed use a rotation of radius 3. With amount 2 and a first
			// reflection, the vector (-2, -2) becomes (-6, 2) and the angle becomes 240 degrees.
			vector = new Point(-amount, -amount);
			double angle = defaultAngle;
			if(!isDefault)
			{
				switch(firstTransformBox.getSelectedIndex())
				{
					case 1:
						vector.x *= 3d;
						vector.y *= -1d;
						angle = 4d * Math.PI / 3d;
						break;
					case 2:
						vector.x *= 5d;
						break;
					case 3:
						vector.x = -amount * 2d;
						vector.y = amount;
						angle = 2d * Math.PI / 3d;
						break;
				}
			}
			
			RotationTool rotation = new RotationTool(canvas, vector, radius, angle);
			handle = rotation;
	        handle.setEnabled(true);
	        break;
	    // The case order does not matter; code 4 still reaches the slider.
	    case 4:
			handle = new SliderTool(canvas, new Point(0d, 0d), new Point(1d, 1d));
			handle.setEnabled(true);
			break;
	}
	// Every branch assigns handle, so each tool always gets a constraint mapper before it is
	// returned.
	handle.setMapper(new ConstraintMapper(canvas, handle));
	return handle;
}


protected void initialize()
{
    try
    {
	// Any failure while reading the parameter is swallowed and the mode stays composition; a null
	// result leaves the mode null, which the equals checks elsewhere treat like composition.
	this.transformType = getParameter(TRANSFORM_TYPE_PARAM);
    }
    catch(Throwable exc)
    {}
    // The mode must be stored before base initialization runs.
    super.initialize();
}


//see DropDownListBoxListener
public void listItemSelected(DropDownListBox box, ListItem item)
{
	if(item == null)
		return;
	// Null item data means NONE and maps to 0; any box other than the first is treated as the
	// second.
	if( box == firstTransformBox)
		selectFirst((item.data == null) ? 0 : ((Integer) item.data).intValue());
	else
		selectSecond((item.data == null) ? 0 : ((Integer) item.data).intValue());
	this.refreshLayout();
	this.repaintAll();
}

protected void updateTransform()
{
	TransformTool transform = null;
	if(TRANSLATION.equals(this.transformType))
	{
		transform = canvas.addElement(createTransform(2));
	}
	else
	if(DILATION.equals(this.transformType))
	{
		// The slider panel listens to the canvas and starts at 0.5 before the slider tool is
		// added.
		canvas.setListener(dilationSlider);
		dilationSlider.setValue(0.5d);
		transform = canvas.addElement(createTransform(4));
	}
	else
	if(ROTATION.equals(this.transformType))
	{
		transform = (RotationTool) canvas.addElement(createTransform(3));
	}
	else
	if(REFLECTION.equals(this.transformType))
	{
		transform = canvas.addElement(createTransform(1));
	}
	// In composition mode transform is still null here; buildScene's composition branch does not
	// use it.
	if(getParameter("init_file") == null)
		buildScene(transform);
	
	canvas.refresh();
}

private final void buildScene(TransformTool transform)
{
	if(TRANSLATION.equals(transformType))
	{
		ItemList group = new ItemList(3);
		
		// Translation scene: the square is moved to (2w, 2w), where w is its width.
		PolygonTool square = canvas.addVectorAt( shapes.getShape("square"), new Point(0d,0d));
		Rectangle squareBounds = square.getBoundingBox();
		square.initVertices(new Point(squareBounds.getWidth() * 2d, squareBounds.getWidth() * 2d));
		((Colored) square).setColor(Color2.ALT_SQUARE_FILL);		
		group.add(square);
		
		// fit rhombus on top:
		PolygonTool rhombus = canvas.addVectorAt( shapes.getShape("rhombus"), ((PolygonShape) square).getCenter());
		rhombus.initVerticesScaled(((PolygonShape) rhombus).getCenter(), -Math.PI / 2d);
			
		Rectangle rhombusBounds = ((PolygonShape) rhombus).getBoundingBox();
		//place rhombus on top right (remaining height) of the square bounds
		rhombus.initVertices(((PolygonShape) rhombus).getCenter().plus(
					new Point((squareBounds.getWidth() + rhombusBounds.getWidth()) / 2d,
					-(rhombusBounds.getHeight() - squareBounds.getHeight()) / 2d)));
		group.add(rhombus);
		
		PolygonTool diamond = canvas.addVectorAt( shapes.getShape("diamond"), ((PolygonShape) square).getCenter());
		diamond.initVerticesScaled(((PolygonShape) diamond).getCenter(), -Math.PI / 6d);
			
		Rectangle diamondBounds = ((PolygonShape) diamond).getBoundingBox();
		//place diamond against the square bounds
		diamond.initVertices(((PolygonShape) diamond).getCenter().plus(
					new Point((diamondBounds.getWidth() - squareBounds.getWidth()) / 2d,
					-(squareBounds.getHeight() + diamondBounds.getHeight()) / 2d)));
		
		((Colored) diamond).setColor(Color2.TRAPEZOID_FILL);
		group.add(diamond);
		
		// Adds the three shapes to the group of the canvas target, so they move together.
		canvas.collectItems(canvas.lookupGroup(canvas.getTarget()), group);
	
		//and set translation vector:
		NVector translation = (NVector) transform;
		// The translation tip is placed at the square's centre plus (-4w, -4w).
		translation.setTip(((PolygonShape) square).getCenter().plus(
			new Point(-((PolygonShape) square).getBoundingBox().getWidth() * 4d,
				-((PolygonShape) square).getBoundingBox().getWidth() * 4d)));
	}
	else
	if(DILATION.equals(transformType))
	{
		SliderTool slider = (SliderTool) transform;
		// Dilation scene: the slider origin is at (-6.75, -6.75), and three triangles are placed
		// at (0,0), (w/2, h) and (w, 0).
		slider.setOrigin(new Point(-13.5 * 0.5d, -13.5 * 0.5d));

      	ItemList group = new ItemList(3);
		PolygonShape shape = canvas.addVectorAt(shapes.getShape("triangle"), new Point(0d,0d));
		Rectangle bounds = shape.getBoundingBox();
		group.add(shape);
		
		Colored shape2 = canvas.addVectorAt(shapes.getShape("triangle"), new Point(bounds.getWidth() / 2d, bounds.getHeight()));

		shape2.setColor(Color2.TRAPEZOID_FILL);
		group.add(shape2);

		shape2 = canvas.addVectorAt(shapes.getShape("triangle"), new Point(bounds.getWidth(), 0d));
		shape2.setColor(Color2.RHOMBUS_FILL);
		group.add(shape2);
		
		canvas.collectItems(this.canvas.lookupGroup(this.canvas.getTarget()), group);
	}
	else
	if(ROTATION.equals(transformType))
	{
		//create rotation demo composite scene:		
		ItemList group = new ItemList(5);
		
		PolygonTool square = canvas.addVectorAt( shapes.getShape("square"), new Point(0d,0d));
		Rectangle squareBounds = square.getBoundingBox();
		square.initVertices(new Point(squareBounds.getWidth() * 3d, -squareBounds.getWidth()));
		// The bounds are read again after the move, so the offsets below use the square's new
		// position.
		squareBounds = square.getBoundingBox();
		group.add(square);
					
		PolygonTool triangle = canvas.addVectorAt( shapes.getShape("triangle"), new Point(0d,0d));
		Rectangle triBounds = ((PolygonShape) triangle).getBoundingBox();
		// The triangle sits above the square's centre by half the square's height plus a third of
		// its own height.
		triangle.initVertices( ((PolygonShape) square).getCenter().plus(
									new Point(0d, (squareBounds.getHeight() / 2d) + (triBounds.getHeight() / 3d) )));
		group.add(triangle);

		PolygonTool trapezoid = canvas.addVectorAt( shapes.getShape("trapezoid"), new Point(0d,0d));
		trapezoid.initVertices(new Point(squareBounds.getCenter().offsetBy(
						new Point(0d, (squareBounds.getHeight() / 2d) +
							(((PolygonShape) trapezoid).getBoundingBox().getHeight() / 2d) )) ));
		group.add(trapezoid);

		canvas.collectItems(this.canvas.lookupGroup(canvas.getTarget()), group);
		RotationTool rotation = (RotationTool) transform;
		// The rotation centre is placed at (-2w, -w) from the origin.
		rotation.setCenter(new Point(-((PolygonShape) square).getBoundingBox().getWidth() * 2d,
							-((PolygonShape) square).getBoundingBox().getWidth()));
	}
	else
	if(REFLECTION.equals(transformType))
	{
		//create reflection demo composite scene:		
		ItemList group = new ItemList(5);
		
		// Reflection scene: the shapes are built around x = 5 and raised by y = 1.
		int y = 1;
		PolygonShape shape = canvas.addVectorAt(shapes.getShape("triangle"), new Point(5d,y));
		Rectangle bounds = shape.getBoundingBox();
		group.add(shape);
		
		PolygonTool shape2 = canvas.addVectorAt(shapes.getShape("triangle"), new Point(0d, y));
		shape2.initVertices(new Point(5d + (bounds.getWidth() / 2d), bounds.getHeight() + (double) y));
		((Colored) shape2).setColor(Color2.TRAPEZOID_FILL);
		group.add(shape2);

		shape2 = canvas.addVectorAt(shapes.getShape("rhombus"), new Point(0d, y));
		// The rhombus is turned by 120 degrees before it is placed, so its bounds reflect the
		// turned shape.
		shape2.initVerticesScaled(((PolygonShape) shape2).getCenter(), 2d * Math.PI / 3d);
		Rectangle rhombusBounds = ((PolygonShape) shape2).getBoundingBox();
		Point pos = bounds.getCenter().offsetBy(((PolygonShape) shape2).getCenter());
		shape2.initVertices(new Point(5d + (rhombusBounds.getWidth() / 2d), pos.y + (double) y));
		group.add(shape2);
		
		canvas.collectItems(this.canvas.lookupGroup(canvas.getTarget()), group);
	}
	else
	{
		ItemList group = new ItemList(3);
					
		PolygonTool square = canvas.addVectorAt( shapes.getShape("square"), new Point(0d,0d));
		Rectangle squareBounds = square.getBoundingBox();
		square.initVertices(new Point(squareBounds.getWidth() * 3d, -squareBounds.getWidth()));
		squareBounds = square.getBoundingBox();
		group.add(square);
					
		PolygonTool triangle = canvas.addVectorAt( shapes.getShape("triangle"), new Point(0d,0d));
		Rectangle triBounds = ((PolygonShape) triangle).getBoundingBox();
		triangle.initVertices( ((PolygonShape) square).getCenter().plus(
									new Point(0d, (squareBounds.getHeight() / 2d) + (triBounds.getHeight() / 3d) )));
		group.add(triangle);

		PolygonTool trapezoid = canvas.addVectorAt( shapes.getShape("trapezoid"), new Point(0d,0d));
		trapezoid.initVertices(new Point(squareBounds.getCenter().offsetBy(
						new Point(0d, (squareBounds.getHeight() / 2d) +
							(((PolygonShape) trapezoid).getBoundingBox().getHeight() / 2d) )) ));
		group.add(trapezoid);

		canvas.collectItems(this.canvas.lookupGroup(canvas.getTarget()), group);

		// In composition mode the square's width becomes the step that createTransform multiplies
		// for every tool offset.
		this.amount = squareBounds.getWidth();
    }
	// Leaves no tool active once the scene is built.
	canvas.setActiveTool(null);
}

public void selectFirst(int index)
{
	// Choosing a first transform discards every element, both transforms, and resets placement to
	// default.
	isDefault = true;
	canvas.removeAllElements();
	if(firstTransformBox != null)
	{
		if(firstTransformBox.getSelectedIndex() != index)
			firstTransformBox.setSelected(index);
		
		secondTransformBox.setSelected(0);
		
		// Second is reset to NONE and enabled only when a real first transform is chosen.
		secondTransformBox.setEnabled(index != 0);
		
		if(isReady())
			((Canvas2) secondTransformBox).refresh();
	}
	// Because the list index equals the type code, the index is passed straight to
	// createTransform.
	if(index != 0)
			canvas.addElement(createTransform(index));
}

public void selectSecond(int index)
{
	// Ignored while the second box is disabled, that is, while the first is NONE.
	if(!secondTransformBox.isEnabled())
		return;

	if(secondTransformBox.getSelectedIndex() != index)
			secondTransformBox.setSelected(index);
	
	if(index != 0)
	{
		isDefault = false;
		// Slot 1 holds the previous second transform and is always cleared; choosing NONE leaves
		// isDefault false until selectFirst runs.
		canvas.removeElementAt2(1);
		canvas.addElement(createTransform(index));
	}
	else
		canvas.removeElementAt2(1);
}

}
