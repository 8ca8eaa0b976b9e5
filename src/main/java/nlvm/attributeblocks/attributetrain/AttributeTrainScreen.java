/*
 * Runs a pattern-completion puzzle. A set of attribute criteria is chosen, the first two
 * repetitions of the pattern are placed into the train's slots, and blocks for the remaining slots
 * are scattered over the train's layout area for the user to drag in. setupComponent creates the
 * train model, the criteria and the message box, so it has to run before newProblem, draw or any
 * drag handling. A drag ends in endTransformation, which removes the block from the train and, if
 * the block is dropped on a slot, asks the train to accept it. A full train shows the described
 * pattern and starts the train's timer.
 */
package nlvm.attributeblocks.attributetrain;

import matti.geom.Location;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Position;
import matti.geom.Rectangle;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.a.PolygonShape;
import matti.shapes.Shape;
import matti.shapes.TransformationListener;
import matti.text.TextBox;
import matti.util.Randomizer;
import nlvm.attributeblocks.AttributeBlock;
import nlvm.attributeblocks.AttributeBlockSet;
import nlvm.attributeblocks.AttributeBlocksApplet;
import nlvm.attributeblocks.BlockSortPanel;
import nlvm.attributeblocks.InfoDialog;

/**
 * Creates and manages a view for an AttributeTrainModel.
 */
public class AttributeTrainScreen extends BlockSortPanel implements TransformationListener, ButtonListener {
   /**
    * Upper bound handed to Randomizer.randomInt when newProblem picks a pattern number for
    * buildPattern.
    */
   private int patternCount = 4;
   protected AttributeTrainModel train;
   /**
    * Holds the current pattern as a list of criteria, each an int pair of feature code (1 color, 2
    * shape, 4 area) and value.
    */
   protected AttributeCriteria blockModel;
   protected TextBox messageBox;
   protected String instructions = "Identify the pattern shown, then fill in the rest of the train.";
   /**
    * Rectangle, copied from the train's layout bounds in newProblem, inside which placeBlock picks
    * random block positions.
    */
   protected double spanLeft = 0, spanTop = 0, spanRight = 0, spanBottom = 0;
   boolean showNewButton = true;
   Button newProblemButton2;

   /**
    * Distance tolerance for sameShape, multiplied by the view scale; with scale 1, two vertices
    * count as close when they are under 10 units apart.
    */
   int nearFactor = 10;

   public void beginTransformation (Shape shape) {
   }

   public void buttonPressed( Clickable button ) {

   }

   public void buttonReleased( Clickable button ) {
      // newProblemButton2 is only created when showNewButton is true. The message is reset first
      // so a previous success message does not stay on screen.
      if ( button == newProblemButton2) {
         messageBox.setText(instructions);
         newProblem();
      }
   }

   /**
    * Empties the view's shapes, the train's slot assignments and the loose block set, leaving no
    * blocks anywhere.
    */
   public void clearBlocks() {
      removeAllShapes();
      train.clearAssignments();
      super.outsideBlocks.clear();
   }

   /**
    * Compares two polygons by position. It first finds the closest pair of vertices, one from each
    * polygon, and if they lie within nearFactor times the scale it tests the neighbours of that
    * pair. Example with nearFactor 10, scale 1 and four-vertex polygons: the closest pair is 3
    * units apart at target vertex 0 and train vertex 2. Target vertex 3 is compared with train
    * vertices 1 and 3, and if neither is within 10 units, target vertex 1 is compared with them.
    */
   public boolean sameShape( PolygonShape targetBlock, PolygonShape blockInTrain ) {
      boolean result = false;

      Polygon targetPolygon = targetBlock.getPolygon();
      Polygon trainPolygon = blockInTrain.getPolygon();

      // Starts from the vertex-0 pair so the search always has a candidate; the strict comparison
      // keeps the earliest pair on ties.
      Point bestDelta = trainPolygon.getVertex( 0 ).subtract( targetPolygon.getVertex( 0 ) );

      int bestJ = 0;
      int bestK = 0;

      for( int j = 0; j < targetPolygon.getVertexCount(); j++ ) {
         for( int k = 0; k < trainPolygon.getVertexCount(); k++ ) {
            if( bestDelta.lengthSquared() > trainPolygon.getVertex( k ).distanceSquared( targetPolygon.getVertex( j ) ) ) {
               bestDelta = trainPolygon.getVertex( k ).subtract( targetPolygon.getVertex( j ) );
               bestJ = j;
               bestK = k;
            }
         }
      }

      if( bestDelta.length() < ( this.nearFactor * getScale() ) ) {
         // Adding the vertex count before the modulo keeps the index non-negative, so bestJ 0 with
         // four vertices wraps to 3.
         int nextJ = ( ( bestJ - 1 ) + targetPolygon.getVertexCount() ) % targetPolygon.getVertexCount();

         // the blocks match when a vertex next to the closest pair also lies close enough
         if( trainPolygon.getVertex( ( ( bestK - 1 ) + trainPolygon.getVertexCount() ) % trainPolygon.getVertexCount() )
             .subtract( targetPolygon.getVertex( nextJ ) )
               .length() < ( this.nearFactor * getScale() ) ) {
            result = true;
         } else
            if( trainPolygon.getVertex( ( ( bestK + 1 ) % trainPolygon.getVertexCount() ) % trainPolygon.getVertexCount() )
                .subtract( targetPolygon.getVertex( nextJ ) )
                  .length() < ( this.nearFactor * getScale() ) ) {
               result = true;
            } else {
               // The second pass uses the following vertex of the target, also wrapped, so bestJ 3
               // of four gives 0.
               nextJ = ( ( ( bestJ + 1 ) + targetPolygon.getVertexCount() ) % targetPolygon.getVertexCount() );

               if( trainPolygon.getVertex( ( ( bestK - 1 ) + trainPolygon.getVertexCount() ) % trainPolygon.getVertexCount() )
                   .subtract( targetPolygon.getVertex( nextJ ) )
                     .length() < ( this.nearFactor * getScale() ) ) {
                  result = true;
               } else
                  if( trainPolygon.getVertex( ( ( bestK + 1 ) + trainPolygon.getVertexCount() ) % trainPolygon.getVertexCount() )
                      .subtract( targetPolygon.getVertex( nextJ ) )
                        .length() < ( this.nearFactor * getScale() ) ) {
                     result = true;
                  }
            }
      }

      return result;
   }

   /**
    * Fixes the view with rotation and scaling turned off.
    */
   private final void configureView() {
      setView( 0, 100, 0 );
      setRotationEnabled( false);
      setScalingEnabled( false);
   }

   /**
    * The train is painted before the shapes, so blocks draw over its slots.
    */
   public void draw( Graphics2 g ) {
      train.paint( g );
      drawShapes( g );
   }

   public void endTransformation (Shape shape) {
      if (shape instanceof AttributeBlock) {
         AttributeBlock selectedBlock = (AttributeBlock)shape;   // cast for convenience

         // Removing first means a block dragged out of a slot, or from one slot to another, no
         // longer holds its old slot.
         train.removeBlock( selectedBlock );
         if (train.touchesSlot( selectedBlock )) {
            if (train.tryPlace( selectedBlock )) {
               selectedBlock.setHighlighted( false );
               if (train.isFull()) {
                  String msg = ((MApplet)super.applet).formatMessage("Yes! The pattern is: {p0}.", blockModel.describe());

                  messageBox.setText( msg );
                  train.startTimer();
               }
            } else {
               // A block dropped on a slot that the train refuses is moved back out to a random
               // spot. A block dropped away from any slot stays where it was dropped.
               placeBlock( selectedBlock );
            }
         }
      }
   }

   /**
    * Needs train and blockModel from setupComponent. Example: pattern 1 holds three shape
    * criteria, so populateTrain places six blocks and returns 6. With ten slots, the loop then
    * creates four loose blocks from criteria 6%3=0, then 1, 2 and 0, so the loose blocks continue
    * the pattern.
    */
   public void newProblem() {
      removeAllShapes();
      super.outsideBlocks.clear();
      blockModel.clearItems();
      buildPattern( Randomizer.randomInt( 0, patternCount ) );
      train.selectDefaultLayout();
      train.setCriteria( blockModel );
      Rectangle bounds = train.getLayoutBounds();
      spanLeft = bounds.getLeft();
      spanTop = bounds.getTop();
      spanRight = bounds.getRight();
      spanBottom = bounds.getBottom();

      // These values carry across iterations. A feature that no criterion sets stays 0, and
      // createBlock picks it at random for each block.
      int color = 0, shape = 0, area = 0;
      int criterionCount = blockModel.getCount();
      int slotCount = train.getSlotCount();
      int criteriaCtr = populateTrain();
      while (criteriaCtr < slotCount) {
         // each criterion holds a feature and its value
         int[] criterion = blockModel.getItem( criteriaCtr % criterionCount );

         switch (criterion[0]) {
            case 1:
               color = criterion[1];
               break;

            case 2:
               shape = criterion[1];
               break;

            case 4:
               area = criterion[1];
               break;
         }

         criteriaCtr++;
         AttributeBlock block = createBlock( 2, color, shape, area );
         addShape( block );
         placeBlock( block );
      }

      refresh();   // refresh everything
   }

   public int getTrainSize() {
      return train.getDefaultLayout();
   }

   public AttributeTrainModel getTrain() {
      return train;
   }

   /**
    * A zero argument is replaced by a random value: type between 1 and 2, the others between 1 and
    * 3.
    */
   public AttributeBlock createBlock( int type, int color, int shape, int area ) {
      if (type == 0) type = Randomizer.randomInt( 1, 2 );
      if (color == 0) color = Randomizer.randomInt( 1, 3 );
      if (shape == 0) shape = Randomizer.randomInt( 1, 3 );
      if (area == 0) area = Randomizer.randomInt( 1, 3 );

      return new AttributeBlock( this, type, color, shape, area );
   }

   /**
    * Tries up to four random positions in the span rectangle. A position is rejected when its
    * bounding box meets an existing loose block or touches a train slot. After the fourth try the
    * last position is kept even if it conflicts, so the loop always ends. The block is then added
    * to outsideBlocks so later placements avoid it.
    */
   public void placeBlock( AttributeBlock b ) {
      int tries = 0;

      while (true) {
         boolean conflict = false;

         b.moveTo( Randomizer.randomPoint( spanLeft, spanTop, spanRight, spanBottom ) );
         Rectangle r = b.getBoundingBox();

         for (int k = 0; !conflict & k < super.outsideBlocks.count(); k++) {
            if (super.outsideBlocks.boundingBoxAt( k ).intersects( r )
                  || super.outsideBlocks.boundingBoxAt( k ).contains( r )) {
               conflict = true;
            }
         }

         if (!conflict) {
            conflict |= train.touchesSlot( b );
         }

         tries++;
         if (!conflict || tries >= 4) {
            break;
         }
      }

      super.outsideBlocks.addBlock( b );
   }

   /**
    * Fills slots with two full passes over the criteria, so the pattern appears twice before the
    * user completes it. Each block is added as an unhighlighted shape and as a loose block.
    * Returns the number of blocks placed, twice the criteria count.
    */
   private final int populateTrain() {
      int criteriaCtr = 0;
      int color = 0, shape = 0, area = 0;

      for (int m = 0; m < 2; m++) {
         for (int i = 0; i < blockModel.getCount(); i++) {
            int[] criterion = blockModel.getItem( i );

            switch (criterion[0]) {
               case 1:
                  color = criterion[1];
                  break;

               case 2:
                  shape = criterion[1];
                  break;

               case 4:
                  area = criterion[1];
                  break;
            }

            AttributeBlock block = createBlock( 2, color, shape, area );

            block.setHighlighted( false );
            addShape( block );
            super.outsideBlocks.addBlock( block );

            train.placeAtFreeSlot( block );
            criteriaCtr++;
         }
      }
      return criteriaCtr;
   }

   /**
    * Moves the message box to the given position while keeping its current size.
    */
   protected void fitBounds( Position position ) {
      int oldW = messageBox.getViewWidth();
      int oldH = messageBox.getViewHeight();
      messageBox.setFrame( position.x, position.y, oldW, oldH );
   }

   /**
    * Resizes the message box to the given width and height while keeping its origin.
    */
   protected void setPosition( int width, int height ) {
      Location origin = messageBox.getOrigin();
      messageBox.setFrame( origin.x, origin.y, width, height );
   }

   /**
    * Appends to blockModel, so newProblem clears it first; numbers outside 0 to 4 add no criteria.
    * Repeated items, as in case 3, make one value fill two slots before the next value.
    */
   protected void buildPattern( int patternNum ) {
      switch (patternNum) {
         case 0:
            blockModel.addItem( 1, 1 );
            blockModel.addItem( 1, 2 );
            break;

         case 1:
            blockModel.addItem( 2, 2 );
            blockModel.addItem( 2, 1 );
            blockModel.addItem( 2, 3 );
            break;

         case 2:
            blockModel.addItem( 4, 1 );
            blockModel.addItem( 4, 2 );
            blockModel.addItem( 4, 3 );
            break;

         case 3:
            blockModel.addItem( 1, 1 );
            blockModel.addItem( 1, 1 );
            blockModel.addItem( 1, 2 );
            blockModel.addItem( 1, 2 );
            break;

         case 4:
            blockModel.addItem( 2, 2 );
            blockModel.addItem( 2, 2 );
            blockModel.addItem( 2, 2 );
            blockModel.addItem( 2, 3 );
            break;
      }
   }

   /**
    * Replaces the train with a saved one, then re-adds its placed blocks without highlight,
    * followed by the loose blocks from the given set. clearBlocks runs before the assignment, so
    * it clears the old train's assignments and not the restored ones.
    */
   public void restoreState( AttributeTrainModel train, AttributeBlockSet blocks ) {
      clearBlocks();
      this.train = train;
      for (int i = 0; i < this.train.countPlaced(); i++) {
         AttributeBlock selectedBlock = this.train.getBlockAt( i );

         selectedBlock.setHighlighted( false );
         addShape( selectedBlock );
      }

      for (int i = 0; i < blocks.count(); i++) {
         AttributeBlock currentBlock = blocks.blockAt( i );

         super.outsideBlocks.addBlock( currentBlock );
         addShape( currentBlock );
      }
   }

   public void setupComponent() {
      int buttonWidth = 150, buttonHeight = 25;
      int buttonTop, buttonLeft;
      int buttonMargin = 5;
      if (showNewButton) {
         Font2 buttonFont = new Font2( "SansSerif", 1, 14 );
         // Anchors the button to the bottom-right corner; in a 600 by 400 view it lands at left
         // 440, top 370.
         buttonLeft = getViewWidth() - buttonWidth - 2 * buttonMargin;
         buttonTop = getViewHeight() - buttonHeight - buttonMargin;
         newProblemButton2 = new Button( this, "New Problem" );
         newProblemButton2.setFrame( buttonLeft, buttonTop, buttonWidth, buttonHeight );
         newProblemButton2.setImages( loadImage("BlankBtn_150_D.gif"),
                                loadImage("BlankBtn_150_D.gif"));
         newProblemButton2.setFillColor( getFillColor());
         newProblemButton2.setFont( buttonFont );
         newProblemButton2.addButtonListener( this );
      }

      int textLeft = 1, textTop = 1;
      int textWidth = 295, textHeight = 40;
      // The train and the criteria exist only after this runs, so the other methods depend on
      // setupComponent having been called.
      train = new AttributeTrainModel( this );
      blockModel = new AttributeCriteria( super.applet );
      Font2 messageFont = new Font2( "SansSerif", 1, 12 );
      messageBox = new TextBox( this, instructions );
      messageBox.setFrame( textLeft, textTop, textWidth, textHeight );
      messageBox.setTextColor( Color2.BLACK );
      messageBox.setFont( messageFont );
      messageBox.setFillColor( getFillColor() );
      messageBox.setEditable( false );
      messageBox.setAlignment( Alignment.CENTER );

      super.messageDialog = new InfoDialog( this );
      // Centers the 400 by 220 dialog; in a 600 by 400 view its corner is at 100, 90.
      super.messageDialog.setFrame( getViewWidth() / 2 - 200, getViewHeight() / 2 - 110, 400, 220 );
      super.messageDialog.setDisplayed( false );
   }

   public void transforming (Shape shape) {
   }

   /**
    * Passes the flag to the train unchanged.
    */
   public void setReadOnly( boolean value ) {
      train.setCriteriaEnabled( value );
   }

   public AttributeTrainScreen( AttributeBlocksApplet applet ) {
      super( applet );
      configureView();
   }

   public AttributeTrainScreen( AttributeBlocksApplet applet, boolean showNewButton ) {
      super( applet );
      configureView();
      // Set after the parent constructor runs; setupComponent reads it to decide whether to build
      // the button.
      this.showNewButton = showNewButton;
   }

}
