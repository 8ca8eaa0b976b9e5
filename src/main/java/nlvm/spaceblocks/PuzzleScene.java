/*
 * Runs the block-building puzzle on top of RotatableView. A BlockWorld holds the blocks already
 * joined into the structure, while loose BlockModel shapes live on the board and can be dragged. A
 * drag calls beginTransformation, then transforming on each move to color the face the block would
 * attach to, then endTransformation to discard it over the indicator, nudge it over the trackball
 * or attach it beside the chosen face. Pressing on a placed block pulls it back out as a loose
 * shape, and pressing the trackball spawns a new one. setupComponent must run before setTarget,
 * setPictures, setControlsVisible or the button callbacks, because it creates the controls they
 * use.
 */
package nlvm.spaceblocks;

import java.util.Enumeration;

import matti.board.Shape;
import matti.board.TransformListener;
import matti.geom.Bounds;
import matti.geom.Offset;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font;
import matti.gui.Toolbar;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.display.Indicator;
import matti.gui.display.TextBox;
import matti.gui.slider.EquationPanel;
import matti.gui.slider.GraphElement;
import matti.gui.slider.PointsListener;

public class PuzzleScene extends RotatableView implements TransformListener, PointsListener,
        ButtonListener
{

    /**
     * Face currently painted Color2.ALERT as the drop target. Its own color is kept in
     * currentColor and put back before another face is chosen or when the drag ends.
     */
    protected Block selectedBlock = null;

    protected BlockWorld blocks;

    protected ArrowHandle trackball = null;

    private SpaceBlocksApplet applet;

    private boolean active = true;

    private Indicator indicator = null;

    private EquationPanel angleSlider;

    protected Color2 currentColor, highlightColor = new Color2(51, 153, 255);

    private TextBox zoomButton;

    private TextBox messageLabel;

    private Button checkButton, clearButton;

    private Button picture1Button, picture2Button, picture3Button;

    private Toolbar toolbarButton;

    /**
     * Goal for the Check button: targetX is the required number of open faces and targetY the
     * required block count.
     */
    private int targetX, targetY;

    /**
     * Picture button that counts as the right answer; set by setPictures.
     */
    private Button selectedPicture;

    public PuzzleScene( SpaceBlocksApplet applet)
    {
        super( applet);
        this.applet = applet;
        currentColor = highlightColor;
        blocks = new BlockWorld();
        add( blocks);
        addTransformListener( this);
    }

    public void placeBlock( int x, int y, int z, boolean settle)
    {
        BlockModel b = new BlockModel( this);
        // Cell coordinates are scaled by 1.1, so (-4,0,0) lands at (-4.4,0,0).
        b.setCenter( new Vector3( x, y, z).scale( BlockModel.SCALE));
        getBlocks().addBody( b);
        // With settle true, insertBlock takes the just-added body out of the world again and the
        // block goes onto the board as a loose shape; with settle false it stays in the world.
        // updateBounds follows addShape so the shape's screen bounds match the current camera.
        if ( settle)
        {
            insertBlock( b);
            addShape( b);
            b.updateBounds();
        }
    }

    public void onAngleStart( GraphElement g)
    {
    }

    public void beginTransformation( Shape shape)
    {
        BlockModel block = (BlockModel) shape;
        // The highlight is off while dragging; endTransformation turns it back on if the block is
        // left loose.
        block.highlighted = false;
        if ( selectedBlock != null)
            currentColor = selectedBlock.getColor();
    }

    public void buttonPressed( Clickable button)
    {
    }

    public void buttonReleased( Clickable button)
    {
        boolean success = false;
        // Check succeeds only when both counts match exactly; for example, targets of 14 faces and
        // 3 blocks fail with 14 open faces and 4 blocks. Clear returns early so no message
        // appears. A picture button succeeds only if it is selectedPicture, and any other button
        // reaching the end shows "Try again !".
        if ( button == checkButton)
        {
            int openFaces = getBlocks().getOpenFaces();
            int totalBlocks = getBlocks().getBlockCount();
            success = ( openFaces == targetX && totalBlocks == targetY);
        }
        else if ( button == clearButton)
        {
            clearAll();
            redraw();

            refresh();
            return;
        }
        else if ( button == selectedPicture)
        {
            success = true;
        }
        messageLabel.setTextColor( success ? Color2.SUCCESS : Color2.ALERT);
        messageLabel.setText( success ? "Correct !" : "Try again !");
        messageLabel.setVisible( true);

        redraw();
    }

    public void clearAll()
    {
        removeAllShapes();
        blocks.clearAll();
    }

    public boolean insertBlock( BlockModel b)
    {
        // Removes the block from the world and settles the rest. It always returns true, so
        // callers always go on to add the block as a shape.
        blocks.removeBody( b);
        blocks.settle();
        return true;
    }

    public void onAngleEnd( GraphElement g)
    {
        refresh();
    }

    public void endTransformation( Shape shape)
    {
        BlockModel b = (BlockModel) shape;
        // Three outcomes by drop position: over the indicator the block is discarded, over the
        // trackball's base it moves one pixel up and left and stays loose, and elsewhere the code
        // tries to join it to the structure.
        if ( indicator != null && indicator.overlaps( b.getBoundingBox()))
        {
            indicator.setHighlighted( false);
            removeShape( b);
            redraw();
        }
        else if ( trackball != null && trackball.baseShape.intersects( b.getBoundingBox()))
        {
            Point moveBy = new Point( -1, -1);
            Point center = b.getBoundsCenter();
            b.translate( center.plus( moveBy));
            b.highlighted = true;

            redraw();
        }
        else
        {
            b.setOutlineOnly( false);
            b.highlighted = true;
            // The first block of an empty world needs no neighbour and goes to the origin.
            if ( blocks.getBodyCount() == 0)
            {
                b.setCenter( new Vector3( 0, 0, 0));
                b.updateBounds();
                blocks.addBody( b);
                removeShape( b);
                blocks.settle();
                b.highlighted = false;
            }
            else
            {
                // With the modifier held, the target is the face under the pointer's end point;
                // otherwise it is the face the dragged block touches. This is the same choice
                // transforming made while highlighting.
                Point p = getDragState().getEndPoint();
                Block block;
                if ( isModifierDown())
                    block = blocks.findBlockAt( p);
                else
                    block = blocks.findBlockTouching( b);
                if ( block != null)
                {
                    BlockModel b2 = block.getContainer();
                    // The new center is the cell next to the target face. If that cell is
                    // occupied, or no face was found, the block stays loose and highlighted where
                    // it was dropped.
                    Vector3 offset = b2.getFaceOffset( block);
                    if ( blocks.isClearAt( offset))
                    {
                        b.setCenter( offset);
                        b.updateBounds();
                        blocks.addBody( b);
                        removeShape( b);
                        blocks.settle();
                        b.highlighted = false;
                    }
                }
            }
        }
        // Puts back the target face's color saved in transforming.
        if ( selectedBlock != null)
        {
            selectedBlock.setColor( currentColor);
            selectedBlock = null;
        }
        refresh();
    }

    public BlockWorld getBlocks()
    {
        return blocks;
    }

    @Override
    public void handleClick( Point clickAt)
    {
        // Clicks on the trackball or on a placed block are consumed so they skip the board's
        // default click handling.
        if ( trackball != null && trackball.toggle( clickAt))
            consumeEvent();
        else
        {
            Block b = blocks.findBlockAt( clickAt);
            if ( b != null)
                consumeEvent();
            else
                super.handleClick( clickAt);
        }
    }

    void hideMessage()
    {
        messageLabel.setVisible( false);
    }

    @Override
    public void mousePressed( Point p)
    {
        // A press on the trackball creates a new block and starts dragging it before super runs,
        // so the RotatableView press sees a dragged shape and does not begin a view rotation.
        if ( trackball != null && trackball.toggle( p))
        {
            BlockModel draggingShape = trackball.startSelection( p);
            addShape( draggingShape);
            startDragging( draggingShape);
        }
        super.mousePressed( p);
        // When nothing is dragged yet and a placed block lies under the pointer, the block is
        // pulled out of the world as a loose shape. super.mousePressed is then called again so the
        // board can pick it up for dragging.
        if ( getDragged() == null)
        {
            BlockModel draggingShape;
            Block face = blocks.findBlockAt( p);
            if ( face != null)
            {
                draggingShape = face.getContainer();
                if ( insertBlock( draggingShape))
                {
                    addShape( draggingShape);
                    draggingShape.updateBounds();
                }
                super.mousePressed( p);
            }
        }
        hideMessage();
        redraw();
    }

    public void setTarget( int faces, int blocks, boolean showControls)
    {
        // Enables Check and stores the goal; showControls is not read.
        checkButton.setActive( true);
        targetX = faces;
        targetY = blocks;
    }

    public void setPictures( String picture1, String picture2, String picture3, String correct)
    {
        picture1Button.setImage( picture1);
        picture2Button.setImage( picture2);
        picture3Button.setImage( picture3);
        picture1Button.setActive( true);
        picture2Button.setActive( true);
        picture3Button.setActive( true);
        // Any value of correct other than "picture1" or "picture2", including null, selects the
        // third picture.
        if ( "picture1".equals( correct))
            selectedPicture = picture1Button;
        else if ( "picture2".equals( correct))
            selectedPicture = picture2Button;
        else
            selectedPicture = picture3Button;
    }

    @Override
    protected void applyRotation()
    {
        // After the camera changes, each loose shape keeps its screen position. Its bounds center
        // is saved, the cube is rebuilt at the 3D origin and reprojected, and translate puts it
        // back at the saved point.
        super.applyRotation();
        blocks.settle();
        if ( trackball != null)
            trackball.updateContainer();
        Enumeration blocks = shapes();
        while ( blocks.hasMoreElements())
        {
            BlockModel b = (BlockModel) blocks.nextElement();
            Point center = b.getBoundsCenter();
            b.setCenter( new Vector3( 0, 0, 0));
            b.updateBounds();
            b.translate( center);
        }
    }

    public void setView( double X, double Y, double distance)
    {
        // Any exception while setting the rotation or scale falls back to the default angles used
        // by setupComponent and a scale of 50.
        try
        {
            setRotation( X, Y);
            projection.setScale( distance);
        }
        catch ( Exception ex)
        {
            setRotation( 0.7853981633974483, 0.7853981633974483);
            projection.setScale( 50);
        }
    }

    public void setupComponent()
    {
        // Setup Toolbar
        int margin = 8;
        int width = 70;
        // Controls sit in a column at the right edge, inset by margin. With width 70 and margin 8,
        // x is viewWidth - 78 and y is viewHeight - 38.
        int x = viewWidth - ( margin + width), height = 30, y = viewHeight - ( margin + height);
        Font f1 = new Font( "Serif", 1, 14);
        int toolbarWidth = 26;
        int toolbarX = x + ( width - toolbarWidth) / 2;
        new Toolbar( this).setBounds( margin, y, toolbarWidth, height);

        // Setup Clear
        int clearX = x, clearWidth = width;
        clearX += ( width - clearWidth) / 2;
        clearButton = new Button( this, "Clear");
        clearButton.setActive( true);
        clearButton.setFont( f1);
        clearButton.addButtonListener( this);
        clearButton.setBounds( clearX, y, clearWidth, height);

        // Setup Indicator
        Offset pos = new Offset( x - ( 32 + margin) - 10, y - 2);
        indicator = new Indicator( this, pos);

        // Setup Slider
        int sliderHeight = 160, sliderY = ( viewHeight - sliderHeight) / 2, sliderWidth = 30, sliderX = x + ( width - sliderWidth) / 2;
        // The slider runs from 25 to 75 and starts at 60. onAngleChange maps this to a scale of 25
        // + 75 - 60 = 40, the same as the initial projection scale set below.
        angleSlider = new EquationPanel( this);
        angleSlider.addListener( this);
        angleSlider.setBounds( sliderX, sliderY, sliderWidth, sliderHeight);
        angleSlider.setTickSpacing( 15);
        angleSlider.setActive( true);
        angleSlider.setBackgroundColor( Color2.CANVAS);
        angleSlider.setRange( 25, 75);
        angleSlider.setValue( 60);

        // Setup Zoom Label
        int zoomX = x, zoomY = sliderY + sliderHeight, zoomWidth = 60, zoomHeight = 30;
        zoomX += ( width - zoomWidth) / 2;
        zoomButton = new TextBox( "Zoom", zoomX, zoomY, zoomWidth, zoomHeight);
        zoomButton.setVisible( true);
        zoomButton.setFillColor( Color2.CANVAS);
        zoomButton.setLabelFont( new Font( "TimesRoman", 0, 16));
        add( zoomButton);
        setZoomVisible( true);

        // Setup Check
        checkButton = new Button( this, "Check");
        checkButton.setActive( false);
        checkButton.addButtonListener( this);
        checkButton.setBounds( 5, 5, 100, 30);
        checkButton.setFont( f1);
        checkButton.setButtonColor( Color2.BUTTON);

        // Setup Pictures
        picture1Button = new Button( this);
        picture1Button.setActive( false);
        picture1Button.addButtonListener( this);
        picture1Button.setBounds( 5, 5, 100, 100);
        picture1Button.setButtonColor( Color2.BUTTON);
        picture2Button = new Button( this);
        picture2Button.setActive( false);
        picture2Button.addButtonListener( this);
        picture2Button.setBounds( 5, 125, 100, 100);
        picture2Button.setButtonColor( Color2.BUTTON);
        picture3Button = new Button( this);
        picture3Button.setActive( false);
        picture3Button.addButtonListener( this);
        picture3Button.setBounds( 5, 245, 100, 100);
        picture3Button.setButtonColor( Color2.BUTTON);

        // Setup Message
        messageLabel = new TextBox( "", 130, 5, 250, 40);
        messageLabel.setBordered( true);
        messageLabel.setVisible( false);
        messageLabel.setLabelFont( new Font( "TimesRoman", 1, 20));
        add( messageLabel);

        // Apply rotation orientation angle
        setRotation( 0.7853981633974483, 0.7853981633974483);

        // Apply zoom level
        projection.setScale( 40);

        // Three starting blocks become loose shapes away from the origin, and one stays in the
        // world at the origin.
        placeBlock( -4, 0, 0, true);
        placeBlock( 0, 0, 4, true);
        placeBlock( 0, 0, -4, true);
        placeBlock( 0, 0, 0, false);
    }

    public void setZoomVisible( boolean visible)
    {
        // The trackball is created on the first true call: 50 pixels square near the top-right
        // corner, converted to world coordinates. Later calls only show or hide it, so a false
        // call relies on an earlier true call.
        if ( visible)
        {
            if ( trackball == null)
            {
                int size = 50;
                Rectangle r = toWorld( new Bounds( viewWidth - ( size + 20), 8, size, size));
                trackball = new ArrowHandle( this, r, 0.1);
                trackball.updateContainer();
                add( trackball);
            }
            else
                trackball.setVisible( true);
        }
        else
            trackball.setVisible( false);
    }

    public void setControlsVisible( boolean showZoom, boolean showAngle, boolean showTrash,
            boolean showClear)
    {
        // Check and picture buttons are disabled here; setTarget or setPictures must follow to
        // enable them again. The Zoom label follows showAngle because it captions the slider.
        checkButton.setActive( false);
        picture1Button.setActive( false);
        picture2Button.setActive( false);
        picture3Button.setActive( false);
        messageLabel.setVisible( false);
        this.setZoomVisible( showZoom);
        angleSlider.setActive( showAngle);
        zoomButton.setVisible( showAngle);
        indicator.setVisible( showTrash);
        clearButton.setActive( showClear);
    }

    public void onAngleChange( GraphElement g)
    {
        double X = g.getMinimum(), Y = g.getMaximum(), Z = g.getValue();
        // The slider is inverted: the scale is minimum + maximum - value, so value 75 gives 25 and
        // value 25 gives 75. Loose shapes are then reprojected and moved back to their saved
        // screen centers, as in applyRotation but without resetting their 3D center.
        double zoom = X + Y - Z;
        projection.setScale( zoom);
        blocks.settle();
        if ( trackball != null)
            trackball.updateContainer();
        Enumeration blocks = shapes();
        while ( blocks.hasMoreElements())
        {
            BlockModel b = (BlockModel) blocks.nextElement();
            Point center = b.getBoundsCenter();
            b.updateBounds();
            b.translate( center);
        }
        redraw();
    }

    public void transforming( Shape shape)
    {
        BlockModel b = (BlockModel) shape;
        // Holding the modifier both draws the dragged block as an outline and switches targeting
        // to the face under the pointer.
        b.setOutlineOnly( isModifierDown());
        // The previous target's color is restored first, so at most one face is alert-colored at a
        // time. The new target's own color is saved before it is repainted.
        if ( selectedBlock != null)
            selectedBlock.setColor( currentColor);
        Point p = getDragState().getPoint();
        Block block = null;
        if ( isModifierDown())
            block = blocks.findBlockAt( p);
        else
            block = blocks.findBlockTouching( b);
        if ( block != null)
        {
            selectedBlock = block;
            if ( selectedBlock != null)
            {
                currentColor = selectedBlock.getColor();

                selectedBlock.setColor( Color2.ALERT);
            }
        }
        if ( indicator != null)
        {
            // The indicator highlight follows, on each move, whether the dragged block's bounds
            // overlap it.
            if ( indicator.overlaps( b.getBoundingBox()))
                indicator.setHighlighted( true);
            else
                indicator.setHighlighted( false);
        }
    }
}
