/*
 * Runs an interactive board for a binary tree of fractions in which each cell a/b has the children
 * a/(a+b) and (a+b)/b, growing down from 1/1. setMode picks an activity: show a six-level tree,
 * ask for the two children of a given fraction, or have the user climb a chain of parents toward
 * 1/1, starting either from a tree cell or from a typed reduced or non-reduced fraction.
 * Submit-button releases go through buttonReleased to checkAnswer, addFraction or submitFraction,
 * chosen by mode and moveCount. Those methods update the shared tree, checkTree, chain,
 * currentNode and parent cells, then repaint so that draw shows the result. setupComponent must
 * run before setMode or any handler, because every handler uses the label, fields and button it
 * creates.
 */
package nlvm.rationaltriangle;

import matti.geom.Point2;
import matti.geom.Rect;
import matti.geom.Rect2;
import matti.gui.Alignment;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Panel2;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.Label2;
import matti.util.GraphElement;

/**
 * Listens to its own input fields, so any typing hides the message, and to the submit button.
 */
public class RationalTriangleBoard extends Panel2 implements KeyListener, ButtonListener
{
   /**
    * Levels of the main tree: item L is a GraphElement holding the 2^L cells of level L, and the
    * children of index i sit at 2i and 2i+1 on the next level.
    */
   GraphElement tree = new GraphElement();
   /**
    * Set only at the end of buildTree; refreshPrompt does nothing until it is true.
    */
   boolean treeBuilt = false;
   boolean showTree;

   /**
    * Two-level tree for the check stage: the problem fraction at the root and its two children,
    * over which the input fields are placed.
    */
   GraphElement checkTree = new GraphElement();
   boolean showCheckTree;

   /**
    * Cells from the starting fraction at index 0 upward through each accepted parent; in every
    * caller of setupParents the last item is the cell being worked on.
    */
   GraphElement chain = new GraphElement();
   boolean showChain;
   
   /**
    * The cell whose parent is asked for next; in modes 4 and 5 it starts as a 0/0 cell that is not
    * yet in the chain.
    */
   RationalTriangleCell currentNode;

   /**
    * Candidate parents built by setupParents one level above currentNode; whichever cannot exist
    * is a 0/0 cell.
    */
   RationalTriangleCell leftParent;
   RationalTriangleCell rightParent;

   /**
    * Set by a correct check-stage answer so that draw adds the mediant formula; cleared by setMode
    * and startCheckStage.
    */
   boolean solved = false;

   /**
    * Numerator and denominator pairs for the check stage; startCheckStage wraps problemIndex back
    * to 0 once it passes the end.
    */
   int[][] problems =
   {  { 4, 3 }, { 2, 5 }, { 7, 12}, { 3, 7 }, 
      { 11, 3 }, { 5, 3 }, { 3, 2 } };

   /**
    * Level and index pairs into tree for the build stage; mode 3 builds eight levels, so level 7
    * with index 15 exists.
    */
   int[][] startProblems = 
   { { 4, 3 }, { 5, 10 }, { 6, 7 }, { 7, 15 } };   
   
   Color2 textColor = Color2.FOREGROUND;
   Font2 font = new Font2("SansSerif", 1, 18);

   /**
    * Activity set by setMode; the handlers act on the values 1 to 5.
    */
   int mode;
   int problemIndex;
   int gap = 5;
   int levelGap = 16;
   /**
    * Number of accepted steps in the current chain; 0 means the first fraction of modes 4 and 5
    * has not been entered yet.
    */
   int moveCount;
   
   // Prompt
   Label2 message;
   
   // Input fields and submit button.
   KeyEvent topLeftInput;
   KeyEvent bottomLeftInput;
   KeyEvent topRightInput;
   KeyEvent bottomRightInput;
   Button submitButton;

   public void buttonPressed( Clickable b )
   {
   }

   /**
    * Routes the submit button by mode: mode 2 checks children, the first press in mode 4 takes a
    * reduced fraction and in mode 5 a non-reduced one, and every other press, including later
    * presses in modes 4 and 5, asks for the next parent.
    */
   public void buttonReleased( Clickable b )
   {
      if( b == submitButton )
      {
         if( mode == 2 )
         {
            checkAnswer( );
         }
         else if( mode == 4 &&
                  moveCount == 0 )
         {
            addFraction( true );
         }
         else if( mode == 5 &&
                  moveCount == 0 )
         {
            addFraction( false );
         }
         else
            submitFraction( );
      }
   }

   /**
    * Appends the two children of the cell at (level, index) to the next level, which must already
    * exist: a/b gives a/(a+b) and then (a+b)/b, so 2/3 gives 2/5 and 5/3. buildTree calls this in
    * index order, so the children of parent i land at 2i and 2i+1.
    */
   private final void addChildren( int level, int index, GraphElement tree )
   {
      int nextLevel = level + 1;

      // Get the parent node.
      RationalTriangleCell parent = (RationalTriangleCell) ((GraphElement) tree.getItem(level)).getItem(index);
      int leftParentNumerator = parent.getNumerator();
      int leftParentDenominator = parent.getDenominator();

      // Add the left entry.
      RationalTriangleCell left = new RationalTriangleCell(this,
         leftParentNumerator, leftParentNumerator + leftParentDenominator);
      ((GraphElement) tree.getItem(nextLevel)).add(left);

      // Add the right entry.
      RationalTriangleCell right = new RationalTriangleCell(this,
         leftParentNumerator + leftParentDenominator, leftParentDenominator);
      ((GraphElement) tree.getItem(nextLevel)).add(right);
   }

   /**
    * Scans the chain cells for any that reach past the panel, measuring half a cell width either
    * side of each x, and returns the total span. When a cell sticks out on the left, every chain
    * cell is shifted right by that overhang. For example, with width 600 and a cell reaching to
    * -10, all cells move 10 right and 610 is returned.
    */
   private final int computeWidth( )
   {
      int left = 0;
      int right = getWidth( );
      for( int i = 0;
           i < chain.size( );
           i++ )
      {
         RationalTriangleCell cell =
            (RationalTriangleCell) chain.getItem(i);

         if( cell.getX( ) -
               RationalTriangleCell.getCellWidth( ) / 2 <
               left )
         {
            left = cell.getX( ) -
                     RationalTriangleCell.getCellWidth( ) / 2;
         }
         else if( cell.getX( ) +
               RationalTriangleCell.getCellWidth( ) / 2 >
               right )
         {
            right = cell.getX( ) +
                     RationalTriangleCell.getCellWidth( ) / 2;
         }
      }

      // Normalize width to top left corner.
      if( left < 0 )
      {
         int offset = Math.abs( left );
         for( int i = 0;
              i < chain.size( );
              i++ )
         {
            RationalTriangleCell cell =
               (RationalTriangleCell) chain.getItem(i);
            cell.setPosition( cell.getX( ) + offset,
               cell.getY( ) );
         }
      }

      // left starts at 0 and right at getWidth(), so the result is never less than the panel
      // width.
      return( right - left );
   }

   /**
    * Shifts every chain cell by the same x so the last cell sits at half the panel width, keeping
    * the cell being worked on centred while earlier cells keep their spacing. The chain must not
    * be empty.
    */
   private final void recenterChain( )
   {
      RationalTriangleCell lastNode =
         (RationalTriangleCell) chain.getItem(chain.size( ) - 1);
      int center = getWidth( ) / 2;
      int xOffset = center - lastNode.getX( );

      for( int i = 0;
           i < chain.size( );
           i++ )
      {
         RationalTriangleCell cell =
            (RationalTriangleCell) chain.getItem(i);
         cell.setPosition( cell.getX( ) + xOffset, cell.getY( ) );
      }
   }

   /**
    * Any keystroke in a field hides the current error or success message.
    */
   public void onKeyTyped( KeyEvent field, char k )
   {
      message.setShown(false);
   }

   /**
    * Reads the four fields and accepts only the two children of the current problem a/b: a/(a+b)
    * in the left pair and (a+b)/b in the right pair. For 4/3 that means 4, 7, 7 and 3 from
    * top-left to bottom-right.
    */
   public void checkAnswer( )
   {
      int ntl = 0;
      int ntr = 0;
      int nbl = 0;
      int nbr = 0;

      // Get the rational answer.
      Integer input;
      input = topLeftInput.getInteger( );
      // A null read leaves the value at 0, so an empty denominator field is reported as division
      // by zero rather than as a wrong answer.
      if(input != null) ntl = input.intValue( );

      input = bottomLeftInput.getInteger( );
      if(input != null) nbl = input.intValue( );
      

      input = topRightInput.getInteger( );
      if(input != null) ntr = input.intValue( );

      input = bottomRightInput.getInteger( );
      if(input != null) nbr = input.intValue( );     

      int an = problems[problemIndex][0];
      int ad = problems[problemIndex][1];      
      int sumNumDenom = an + ad;

      if( nbl == 0 || nbr == 0 )
      {
         showMessage( "You can't divide by 0!" );
      }
      // Check answer.
      else if( ntl == problems[problemIndex][0] &&
         nbr == problems[problemIndex][1] &&
         nbl == sumNumDenom &&
         ntr == sumNumDenom )
      {    
         // Hides the fields, shows the labels of every checkTree cell and sets solved so that draw
         // adds the general formula.
         showCorrect( );
         setInputsEnabled( false );
         setNodesActive( checkTree, true );
         solved = true;
      }
      else
         showMessage( "Try again." );
         
      repaint( );
   }

   private final void clearInputs( )
   {
      topLeftInput.setText( "" );
      bottomLeftInput.setText( "" );
      topRightInput.setText( "" );
      bottomRightInput.setText( "" );
   }

   /**
    * Only acts in mode 3. It walks the tree from level 0 down while walking the chain backward
    * from its last item, so the fraction nearest 1/1 is matched against level 0, the one before it
    * against level 1, and so on. Every cell on that level with the same fraction is highlighted,
    * and the walk stops when either side runs out.
    */
   private final void highlightChain( )
   {
      if( mode == 3 )
      {
         int treeLeveL = 0;
         int chainIndex = chain.size( ) - 1;
         while( treeLeveL < tree.size( ) &&
            chainIndex > -1 )
         {
            GraphElement level =
               (GraphElement) tree.getItem(treeLeveL);
            for( int j = 0;
                 j < level.size( );
                 j++ )
            {
               RationalTriangleCell cell =
                  (RationalTriangleCell) level.getItem(j);
                  
               RationalTriangleCell cellInChain =
                  (RationalTriangleCell) chain.getItem(chainIndex);

               if( cell.sameFraction( cellInChain ) )
                  cell.setColor( Color2.HIGHLIGHT );
            }

            treeLeveL++;
            chainIndex--;
         }
         
         // Switches the display from the chain to the full tree and makes every tree cell visible.
         showTree = true;
         showChain = false;   
         setNodesHighlight( tree, true );  
      }
   }

   /**
    * Sets up a check round: it resets the content size, clears the fields, builds checkTree for
    * the current problem and places the four fields over the two child cells, with the submit
    * button beside them.
    */
   private final void startCheckStage( )
   {
      Rect2 d = getVisibleRect( );
      setContentSize( d.width, d.height );
      clearInputs( );

      solved = false;

      if( problemIndex > problems.length - 1 )
         problemIndex = 0;
      
     // Two levels placed a quarter of preferredHeight from the top, without widening the content.
     buildTree( checkTree, problems[problemIndex][0],
                problems[problemIndex][1], 2, preferredHeight / 4, false );
      showCheckTree = true;

      ((RationalTriangleCell) ((GraphElement) checkTree.getItem(0)).getItem(0)).
         setShowLabel( true );

      // Position input fields for prompting answer.
      RationalTriangleCell lastAddedCell =
         (RationalTriangleCell) ((GraphElement) checkTree.getItem(1)).getItem(0);
      // The left child takes the top-left and bottom-left fields and the right child the other
      // pair, matching the order in which checkAnswer compares them.
      lastAddedCell.positionLabels( topLeftInput, bottomLeftInput );
      lastAddedCell = (RationalTriangleCell) ((GraphElement) checkTree.getItem(1)).getItem(1);
      lastAddedCell.positionLabels( topRightInput, bottomRightInput );

      // Position submit button.
      int submitX = lastAddedCell.getX( ) + 2 *
         ( RationalTriangleCell.getCellWidth( ) + gap );
      int submitY = lastAddedCell.getY( ) -
         ( RationalTriangleCell.getCellHeight( ) / 2 - submitButton.getHeight( ) / 2 );
      // The button goes two cell-plus-gap widths right of the right child.
      submitButton.setLocation( new Point2( submitX, submitY ) );
      submitButton.setShown(true);

      setInputsEnabled( true );
   }

   /**
    * Starts a build round: it hides the whole tree, takes the cell named by startProblems as the
    * first chain item at the bottom centre, and asks for its parent.
    */
   private final void startBuildStage( )
   {
      showTree = false;
      showChain = true;   
      
      Rect2 d = getVisibleRect( );
      setContentSize( d.width, d.height );
      clearInputs( );
      
      if( problemIndex > startProblems.length - 1 )
         problemIndex = 0;

      moveCount = 0; 
      
      // Makes every tree cell invisible; only the chain is drawn in this stage.
      setNodesHighlight( tree, false );
      chain.clearItems( );
      int row = startProblems[problemIndex][0];
      int col = startProblems[problemIndex][1];      
      
      RationalTriangleCell pickedCell = 
        (RationalTriangleCell) ((GraphElement) tree.getItem(row)).getItem(col);
      // A new cell with the same fraction, so moving or hiding it in the chain leaves the tree's
      // own cell alone.
      currentNode = new RationalTriangleCell( this,
         pickedCell.getNumerator( ),
            pickedCell.getDenominator( ));
            
      chain.add( currentNode );

      // Place current num/denom on the bottom center of the screen
      int x = getWidth( ) / 2 - RationalTriangleCell.getCellWidth( ) / 2;
      // Bottom of the panel, since parents are added upward from here.
      int y = getHeight( ) - RationalTriangleCell.getCellHeight( );
      currentNode.setPosition( x, y );   
      currentNode.setVisible( true );
      
      // Set up the parents of the current node.
      setupParents( currentNode );      
   }
   
   /**
    * Starts a typed-fraction round. A 0/0 cell is placed at the bottom centre but not added to the
    * chain, and the submit button is put beside it; addFraction later fills in the fraction and
    * adds the cell. Resetting moveCount makes buttonReleased send the first press to addFraction.
    */
   private final void startFreeEntry( )
   {
      Rect2 d = getVisibleRect( );
      setContentSize( d.width, d.height );
      moveCount = 0;    
      clearInputs( );
      setInputsEnabled( false );

      chain.clearItems( );
      currentNode = new RationalTriangleCell( this, 0, 0 );
      int x = getWidth( ) / 2 - RationalTriangleCell.getCellWidth( ) / 2;
      int y = getHeight( ) - RationalTriangleCell.getCellHeight( );
      currentNode.setPosition( x, y );
      
      // Position fraction input fields for prompting answer.
      currentNode.positionLabels( topLeftInput, bottomLeftInput );   
      
      int submitX = currentNode.getX( ) + 2 *
         ( RationalTriangleCell.getCellWidth( ) + gap );
      int submitY = currentNode.getY( ) -
         ( RationalTriangleCell.getCellHeight( ) / 2 - submitButton.getHeight( ) / 2 );
      submitButton.setLocation( new Point2( submitX, submitY ) );
      submitButton.setShown(true);      
   }

   /**
    * Same setup as startFreeEntry; the two modes differ only in whether buttonReleased passes true
    * or false to addFraction.
    */
   private final void startGuidedEntry( )
   {
      Rect2 d = getVisibleRect( );
      setContentSize( d.width, d.height );
      moveCount = 0; 
      clearInputs( );      
      setInputsEnabled( false );

      chain.clearItems( );
      currentNode = new RationalTriangleCell( this, 0, 0 );
      int x = getWidth( ) / 2 - RationalTriangleCell.getCellWidth( ) / 2;
      int y = getHeight( ) - RationalTriangleCell.getCellHeight( );
      currentNode.setPosition( x, y );
            
      // Position fraction input fields for prompting answer.
      currentNode.positionLabels( topLeftInput, bottomLeftInput );      

      int submitX = currentNode.getX( ) + 2 *
         ( RationalTriangleCell.getCellWidth( ) + gap );
      int submitY = currentNode.getY( ) -
         ( RationalTriangleCell.getCellHeight( ) / 2 - submitButton.getHeight( ) / 2 );
      submitButton.setLocation( new Point2( submitX, submitY ) );
      submitButton.setShown(true);      
   }

   /**
    * Paints the main tree, the check tree, the chain and the formula in that order, each gated by
    * its flag, so later parts are drawn over earlier ones.
    */
   protected void draw( Graphics2 g )
   {
      if( showTree )
         drawTree( g, tree );

      if( showCheckTree )
         drawTree( g, checkTree );
      
      if( showChain )
         drawChain( g );

      if( solved )
         drawMediantFormula( g );
   }
   
   /**
    * Recursively paints the cell at level x, index y, then draws an edge to each child and
    * recurses into it, so one call at (0, 0) covers every cell of a full tree. Recursion depth
    * equals the number of levels.
    */
   private final void drawSubtree( Graphics2 g, int x, int y, GraphElement theTree )
   {
      g.selectColor( Color2.FOREGROUND );

      // A level past the last one ends the recursion.
      if( x <= theTree.size( ) - 1 )
      {
         RationalTriangleCell node = (RationalTriangleCell)
            ((GraphElement) theTree.getItem(x)).getItem(y);
         node.paint( g );
      
         // Draw all the children
         if( x < theTree.size( ) - 1 )
         {
            // Edges start just below this node's centre and end at the facing corner of each
            // child: the left child's left side and the right child's right side.
            Point2 currentNode = 
              new Point2( node.getX( ),
                node.getY( ) + RationalTriangleCell.getCellHeight( ) / 2 );

            int x1 = x + 1;

            int y1 = 2 * y;
            RationalTriangleCell leftChild =
               (RationalTriangleCell) ((GraphElement) theTree.getItem(x1)).getItem(y1);
            if( node.isVisible( ) && leftChild.isVisible( ) )
            {
               g.drawLine( currentNode,
                  new Point2(
                  leftChild.getX( ) -
                     RationalTriangleCell.getCellWidth( ) / 2,
                     leftChild.getY( ) ) );
            }
            // Recursion happens even when the edge was skipped for a hidden cell.
            drawSubtree( g, x1, y1, theTree );
            
            int y2 = 2 * y + 1;
            RationalTriangleCell rightChild =
               (RationalTriangleCell) ((GraphElement) theTree.getItem(x1)).getItem(y2);
            if( node.isVisible( ) && rightChild.isVisible( ) )
            {
               g.drawLine( currentNode,
                  new Point2(
                     rightChild.getX( ) +
                        RationalTriangleCell.getCellWidth( ) / 2,
                        rightChild.getY( ) ) );
            }
            drawSubtree( g, x1, y2, theTree );
         }
      }
   }   
   /**
    * Draws a general a/b with a/(a+b) below-left and (a+b)/b below-right, joined by two lines, as
    * the rule behind the check-stage answer.
    */
   private final void drawMediantFormula( Graphics2 g )
   {
      g.selectColor( textColor );
      g.selectFont( font );
      String topLevelAdditionStringA = "a";
      String topLevelAdditionStringB = "b";
      String chainAdditionStringA = "a+b";
      // Anchored 100 pixels left of the horizontal centre and one levelGap below a quarter of the
      // height.
      int x = getWidth( ) / 2 - 100;
      int y = getHeight( ) / 4 + levelGap;

      int topAdditionHeight = g.getFractionHeight 
         (topLevelAdditionStringA, topLevelAdditionStringB );     
      g.drawFraction( new Point2( x, y ),
         topLevelAdditionStringA, topLevelAdditionStringB, false );

      int center = x + g.getFractionWidth(topLevelAdditionStringA, 
         topLevelAdditionStringB ) / 2;

      // The left fraction ends one gap left of the centre of a/b and the right one starts one gap
      // right of it, so they sit symmetrically under it.
      int leftChainAddition = center - 
         g.getFractionWidth( topLevelAdditionStringA, chainAdditionStringA ) - gap; 
      g.drawFractionText( new Point2( leftChainAddition, y +
         topAdditionHeight + levelGap ), topLevelAdditionStringA, 
            chainAdditionStringA );

      // Both lines start at the middle of a/b and drop to the fraction's lower edge, offset by
      // half the width of the a over a+b text to each side.
      g.drawLine( new Point2( center, y + topAdditionHeight / 2 ),
         new Point2( center -
         g.getFractionWidth( topLevelAdditionStringA, chainAdditionStringA ) / 2,
         y + topAdditionHeight ) );

      int rightChainAddition = center + gap; 
      g.drawFractionText( new Point2( rightChainAddition, y +
         topAdditionHeight + levelGap ), chainAdditionStringA,
            topLevelAdditionStringB );

      g.drawLine( new Point2( center, y + topAdditionHeight / 2 ),
         new Point2( center +
         g.getFractionWidth( topLevelAdditionStringA, chainAdditionStringA ) / 2,
         y + topAdditionHeight ) );
   }

   /**
    * Paints the chain from the start cell upward. Each cell after the first is joined to the cell
    * before it, which is its child.
    */
   private final void drawChain( Graphics2 g )
   {
      Point2 fromNode = null;
      Point2 toNode = null;

      if( chain == null ||
          chain.size( ) <= 0 )
         return;

      RationalTriangleCell previousCell = null;
      for( int i = 0;
           i < chain.size( );
           i++ )
      {
         RationalTriangleCell currentCell =
            (RationalTriangleCell) chain.getItem(i);
         if( previousCell != null &&
             previousCell.isVisible( ) &&
             currentCell.isVisible( ) )
         {
            fromNode = new Point2( currentCell.getX( ),
                                currentCell.getY( ) +
                                   RationalTriangleCell.getCellHeight( ) / 2 );
            // A child with n > d had its parent placed to the left by setupParents, so the line
            // ends at the child's left corner; otherwise the parent is to the right and the line
            // ends at the right corner.
            if( previousCell.getNumerator( ) >
                previousCell.getDenominator( ) )
               toNode = new Point2(
                  previousCell.getX( ) -
                     RationalTriangleCell.getCellWidth( ) / 2,
                     previousCell.getY( ) );
            else
               toNode = new Point2(
                  previousCell.getX( ) +
                     RationalTriangleCell.getCellWidth( ) / 2,
                     previousCell.getY( ) );
            g.drawLine( fromNode, toNode );
         }
         // The cell is painted after its incoming line, so it covers the line's end.
         currentCell.paint( g );
         previousCell = currentCell;
      }
   }

   /**
    * An empty tree, such as one just cleared by setMode, draws nothing.
    */
   private final void drawTree( Graphics2 g, GraphElement theTree )
   {
      if( theTree == null ||
          theTree.size( ) <= 0 )
         return;

      drawSubtree( g, 0, 0, theTree );
   }

   /**
    * Takes the first fraction of modes 4 and 5 from the left pair of fields and accepts it only if
    * its reducedness matches isReduced. An accepted fraction becomes the first chain cell, and its
    * parents are then set up.
    */
   private final void addFraction( boolean isReduced )
   {
      // Get the rational answer.
      int numerator = -1;
      // A null read leaves -1, which is rejected below as not positive.
      int denominator = -1;
      
      Integer input;
      input = topLeftInput.getInteger( );
      if(input != null) numerator = input.intValue( );

      input = bottomLeftInput.getInteger( );
      if(input != null) denominator = input.intValue( );
            
      // Check to make sure they entered a legal fraction.
      if( denominator == 0 )
      {
         showMessage( "You can't divide by 0!" );
         return;
      }
      else if( numerator <= 0 || denominator < 0 )
      {
         showMessage( "Try again." );
         return;
      }
      else
      {
         // Both values are positive here, so gcd ends. For example, 6/4 gives 2 and is accepted
         // only when isReduced is false, while 3/2 gives 1 and is accepted only when it is true.
         int gcd = gcd( numerator, denominator );

         if( ( isReduced &&
             gcd == 1 ) ||
             ( !isReduced &&
               gcd != 1 ) )
         {
            // A non-zero moveCount makes later presses go to submitFraction instead.
            moveCount++;

            currentNode.setNumerator( numerator );
            currentNode.setDenominator( denominator );   
            currentNode.setVisible( true );
            // The typed cell becomes the first chain item. setupParents then places its hidden
            // parents and shows all four fields.
            chain.add( currentNode );        
            
            // Set up the parents of the current node.
            setupParents( currentNode );         
            clearInputs( );
         }
         else if( isReduced )
            showMessage( "This isn't a reduced fraction." );
         else
            showMessage( "This is a reduced fraction. Please enter a non-reduced fraction." );
      }
      repaint( );
   }

   /**
    * Checks the user's guess for the parent of currentNode. With n > d the only parent is (n-d)/d,
    * typed in the left pair; with n < d it is n/(d-n), typed in the right pair. An accepted parent
    * joins the chain and becomes currentNode, and the end checks then finish, stop or continue the
    * round.
    */
   private final void submitFraction( )
   {
      // Get the rational answer.
      int ntl = -1;
      // Each empty field stays -1, which the checks below use to tell which pair the user filled.
      int ntr = -1;
      int nbl = -1;
      int nbr = -1;      
      
      Integer input;
      input = topLeftInput.getInteger( );
      if(input != null) ntl = input.intValue( );

      input = bottomLeftInput.getInteger( );
      if(input != null) nbl = input.intValue( );     

      input = topRightInput.getInteger( );
      if(input != null) ntr = input.intValue( );

      input = bottomRightInput.getInteger( );
      if(input != null) nbr = input.intValue( );     

      int an = problems[problemIndex][0];
      int ad = problems[problemIndex][1];      
      int sumNumDenom = an + ad;
         
      // Check to make sure they chose the correct parent.
      int nodeNumerator = currentNode.getNumerator( );
      int nodeDenominator = currentNode.getDenominator( );
      
      // A 0 in either denominator field returns here, before any clearing or repaint.
      if( nbl == 0 || nbr == 0 )
      {
         showMessage( "You can't divide by 0!" );
         return;
      }

      if( nodeNumerator > nodeDenominator )
      {
         // Check to see if they picked the wrong parent.
         if( ntl == -1 &&
             nbl == -1 &&
             ntr != -1 &&
             nbr != -1 )
         {
            clearInputs( );  
            showMessage( "You have picked the wrong \"parent\". Try again." );          
         }
         // Check if they chose the left parent.
         else if( ntl == nodeNumerator - nodeDenominator &&
             nbl == nodeDenominator )
         {
            clearInputs( );
            chain.add( leftParent );
            leftParent.setVisible( true );
            currentNode = leftParent; 
            
            // A parent whose numerator equals its denominator ends the chain, so new parents are
            // set up only otherwise. For 2/1 the parent 1/1 is added without any setup.
            if( ntl != nbl )
            {
               moveCount++;
               recenterChain( );
               
               setupParents( currentNode );                  
            }
         }
         else
         {
            showMessage( "Try again." );
         }
      }
      // Check if they chose the right parent.
      else if( nodeNumerator < nodeDenominator )
      {
         // Only the left pair was filled, but for n < d that parent does not exist.
         if( ntr == -1 &&
             nbr == -1 &&
             ntl != -1 &&
             nbl != -1 )   
         {
            clearInputs( );          
            showMessage( "You have picked the wrong \"parent\". Try again." );               
         }         
         else if( ntr == nodeNumerator &&
             nbr == nodeDenominator - nodeNumerator )
         {
            clearInputs( );
            chain.add( rightParent );
            rightParent.setVisible( true );
            currentNode = rightParent;
            
            if( ntr != nbr )
            {
               moveCount++;
               recenterChain( );
            
               setupParents( currentNode );  
            }          
         }
         else
         {
            showMessage( "Try again." );
         }
      }
         
      // If we have reached 1/1 then we're done. 
      if( currentNode.getNumerator( ) == 1 &&
          currentNode.getDenominator( ) == 1 )
      {
         showCorrect( );
         setInputsEnabled( false );
         submitButton.setShown(false);
         
         // Height allows one level per chain cell plus one, plus the message. Width comes from
         // computeWidth plus 20, which may shift cells right. Neither is allowed below the current
         // extent; for example, four cells give 5 * (cell height + 16) plus the message height.
         int gmy = ( chain.size( ) + 1 ) * 
                       ( RationalTriangleCell.getCellHeight( ) + levelGap ) +
                        message.getHeight( );
         int gmx = computeWidth( ) + 20;
         
         Rect d = getExtent( );
         if( gmy < d.height )
            gmy = d.height;
         if( gmx < d.width )
            gmx = d.width;
            
         setContentSize( gmx, gmy );
      }
      else if( currentNode.getNumerator( ) ==
               currentNode.getDenominator( ) )
      {
         setInputsEnabled( false );
         submitButton.setShown(false);
         
         int originalNum = ( (RationalTriangleCell) chain.getItem(0) ).getNumerator( );
         int originalDenom = ( (RationalTriangleCell) chain.getItem(0) ).getDenominator( );
   
         showMessage( getFormatter( ).format(
            "This fraction has no \"parent\", so the chain cannot go to " + 
            "1/1. Therefore, {p0}/{p1} cannot appear in the rational " + 
            "triangle.", originalNum, originalDenom ) );         
      }
      else
      {
         clearInputs( );
         setInputsEnabled( true );
         submitButton.setShown(true);      
      }         

      repaint( ); 
   }
  
   public void onFieldActivated( KeyEvent field )
   {
   }

   /**
    * Euclid's algorithm by repeated subtraction. For example, 4 and 6 go to 4,2 and then 2,2,
    * giving 2. When either value is zero or negative the loop stops at once and returns the first
    * value unchanged, so callers pass positive values only.
    */
   private final int gcd( int n1, int n2 )
   {
      int gcdc1 = n1;
      int gcdc2 = n2;

      // Stop on non-positive values, which would never converge.
      while( gcdc1 != gcdc2 && gcdc1 > 0 && gcdc2 > 0 )
      {
         if( gcdc1 > gcdc2 )
            gcdc1 -= gcdc2;
         else
            gcdc2 -= gcdc1;
      }

      return( gcdc1 );
   }   

   /**
    * Rebuilds theTree as numLevels full levels under the given root. For each parent in order, it
    * adds the two children and lays them out, which also re-centres the ancestors. When expanding,
    * it first widens the content so that the deepest level fits side by side.
    */
   private final void buildTree( GraphElement theTree, int rationalCellNumerator,
                                 int rationalCellDenominator, int numLevels, int top,
                                 boolean expandTreeToScreenSize )
   {
      // Cleared during the rebuild so that refreshPrompt skips colouring a partial tree.
      treeBuilt = false;

      Rect2 d = getVisibleRect( );
      // Root centre y, half a cell below top; layoutChildren places level L this far down plus L
      // steps of cell height and levelGap.
      int y = RationalTriangleCell.getCellHeight( ) / 2 + top;

      theTree.clearItems( );

      // Reset the size to the visible area.
      setContentSize( d.width, d.height );

      // The given fraction is the root of the tree.
      theTree.add( new GraphElement( ) );

      RationalTriangleCell firstNode =
         new RationalTriangleCell( this,
         rationalCellNumerator, rationalCellDenominator );
      // The root starts at the visible centre; adjustParentX later moves it over its children.
      firstNode.setPosition( d.x + d.width / 2, y );
      ( (GraphElement) theTree.elementAt( 0 ) ).add( firstNode );

      // If expanding, then just make the GUI really wide to
      // start with.
      if( expandTreeToScreenSize )
      {
         // The deepest level has 2^(numLevels-1) cells, so six levels need 32 cell-plus-gap
         // widths; the content is widened only if that exceeds the current extent.
         int neededWidth = (int)
            Math.pow( 2, numLevels - 1 ) * ( RationalTriangleCell.getCellWidth( ) + gap );

         Rect gS = getExtent( );
         if( neededWidth > gS.width )
         {
               setContentSize( neededWidth, gS.height );
         }
      }

      for( int level = 1;
           level < numLevels;
           level++ )
      {
         theTree.add( new GraphElement( ) );

         // There are 2^(level - 1) parents in the level above. 
         int numParentsInHigherLevel = (int) 
            ( Math.pow( 2, level - 1 ) ) ;

         // Add the new cells
         for( int index = 0;
              index < numParentsInHigherLevel;
              index++ )
         {
            int parentLevel = level - 1;
            int parentIndex = index;

            // The children must exist before layout, since layoutChildren reads both of them by
            // index.
            addChildren( parentLevel, parentIndex, theTree );
            layoutChildren( parentLevel, parentIndex, y, theTree );               
         }
      }
      // Scrolls to the middle of the possibly widened content, where the root was centred.
      scrollTo( getExtent( ).getCenter( ) );
      
      treeBuilt = true;
   }

   /**
    * Colours a cell and both of its children; level + 1 must exist.
    */
   private final void colorNodes( GraphElement theTree, int level, int index, Color2 color )
   {
      RationalTriangleCell parent = 
         (RationalTriangleCell) ((GraphElement) theTree.getItem(level)).getItem(index);
      parent.setColor( color );
      
      RationalTriangleCell leftChild =
         (RationalTriangleCell) ((GraphElement) theTree.getItem(level + 1)).getItem(2 * index);
      leftChild.setColor( color );
      
      RationalTriangleCell rightChild =
         (RationalTriangleCell) ((GraphElement) theTree.getItem(level + 1)).getItem(2 * index + 1);
      rightChild.setColor( color );
   }

   /**
    * Advances to the next problem and restarts the current mode's stage. The stage methods wrap
    * the index themselves; modes without a case only see the index rise.
    */
   public void nextProblem( )
   {  
      problemIndex++;  
      message.setShown(false);

      switch( mode )
      {
         case 2:
            startCheckStage( );
            break;
         case 3:
            startBuildStage( );
            break;
         case 4:
            startFreeEntry( );
            break;
         case 5:   
            startGuidedEntry( );
            break;            
      }

      repaint( );
   }

   /**
    * Places the two children of (parentLevel, parentIndex) on evenly spaced slots around the
    * content centre, then re-centres the parent and its ancestors.
    */
   private final void layoutChildren( int parentLevel, int parentIndex, int top, GraphElement theTree )
   {
      // Uses the content centre, so a tree widened in buildTree spreads around the middle of the
      // wider area.
      int gmcx = getExtent( ).getCenter( ).x;

      RationalTriangleCell parent = null; 
      // Layout the children
      double xOffset = 0;

      int childLevel = parentLevel + 1;
      int childIndex = 2 * parentIndex;
      int slots = (int)( Math.pow( 2, childLevel ) );
      // With slots = 2^childLevel, the offset slots/2 - index - 0.5 spreads a level evenly around
      // the centre. At level 2, index 0 sits 1.5 cell steps left and index 3 sits 1.5 steps right.
      xOffset = slots / 2 - childIndex - .5;
      parent = (RationalTriangleCell) ((GraphElement) theTree.getItem(childLevel)).getItem(childIndex);
      parent.setPosition( 
                          gmcx -
                             (int) ( xOffset *
                               ( RationalTriangleCell.getCellWidth( ) +
                                   gap ) ),
            top + childLevel * ( RationalTriangleCell.getCellHeight( ) + levelGap ) );

      childIndex = 2 * parentIndex + 1;
      xOffset = slots / 2 - childIndex - .5;
      int childRightX =
          gmcx -
             (int) ( xOffset *
              ( RationalTriangleCell.getCellWidth( ) +
                gap ) );
      parent = (RationalTriangleCell) ((GraphElement) theTree.getItem(childLevel)).getItem(childIndex);
      int yOffset = childLevel * ( RationalTriangleCell.getCellHeight( ) + levelGap ); 
      parent.setPosition( childRightX,
         top + yOffset  );

      // Re-centres the parent and every ancestor now that this pair is placed.
      adjustParentX( parentLevel, parentIndex, theTree );
   }

   /**
    * Moves the parent to the midpoint of its children and repeats for its parent at index/2 up to
    * the root. Each ancestor's last update comes after all its descendants have been placed, so
    * once the deepest level is done every parent sits midway between its children.
    */
   private final void adjustParentX( int level, int index, GraphElement theTree )
   {
      // Adjust the X position of the parent, to be centered above the children. 

      if( level < 0 ) return;
      
      // Get the X positions of their children so we may compute the parent's position.   
      int childLevel = level + 1;
      int leftChildOffset = 2 * index;
      int leftChildX = 
          ((RationalTriangleCell) ((GraphElement) theTree.getItem(childLevel)).getItem(leftChildOffset) ).
          getX( );
   
      int rightChildOffset = 2 * index + 1;
      int rightChildX = 
         ((RationalTriangleCell) ((GraphElement) theTree.getItem(childLevel)).getItem(rightChildOffset) ).
          getX( );      

      // Set the parent's X at the midpoint between the left and right child.
      RationalTriangleCell parent = 
         ((RationalTriangleCell) ((GraphElement) theTree.getItem(level)).getItem(index) );
      // For children at x 100 and 160 the parent goes to 130.
      parent.setPosition( leftChildX + ( rightChildX - leftChildX ) / 2,
                          parent.getY( ) );
                           
      // Next one level up please.
      adjustParentX( level - 1, index / 2, theTree );                           
   }

   /**
    * Builds the two candidate parents of nextCell one level above it, one cell-plus-gap step to
    * each side, and keeps both hidden. It moves the left and right field pairs over them and puts
    * the submit button beside them. Near the top, the chain is first pushed down one level.
    */
   private final void setupParents( RationalTriangleCell nextCell )
   {          
      int gmcx = nextCell.getX( );
      int currentNodeNumerator = nextCell.getNumerator( );
      int currentNodeDenominator = nextCell.getDenominator( );
      
      // Create the parent nodes of the current node.
      if( currentNodeNumerator > currentNodeDenominator )      
      {
         // Add the left parent. Don't add the right, it will be 0/0.
         leftParent = new RationalTriangleCell( this,
            currentNodeNumerator - currentNodeDenominator, currentNodeDenominator );
         rightParent = new RationalTriangleCell( this, 0, 0 );
      }
      else if( currentNodeNumerator < currentNodeDenominator )
      {
         // Add the right parent. Don't add the left, it will be 0/0.
         leftParent = new RationalTriangleCell( this, 0, 0 );
         rightParent = new RationalTriangleCell( this,
            currentNodeNumerator, currentNodeDenominator - currentNodeNumerator );
      }
      else
      {         
         // 1/1 is the top, so nothing is placed and the fields and button are left as they are.
         if( currentNodeNumerator == 1 &&
             currentNodeDenominator == 1 )
         {  
            return;
         }
         else   // Equal, but not 1/1: no parents.
         {
            leftParent = new RationalTriangleCell( this, 0, 0 );
            rightParent = new RationalTriangleCell( this, 0, 0 );
         }
      }

      // See if we are going to overlap the top title.
      int topOfNode = nextCell.getY( );
      // A node within one level of the message area would put its parents under the message.
      if( topOfNode < 
          message.getHeight( ) + RationalTriangleCell.getCellHeight( ) + 
             levelGap )
      {
         // Shift the entire chain down one "level"
         for( int i = 0;
              i < chain.size( ) - 1;
              i++ )
         {
            // The loop covers every chain item except the last; nextCell is the last item in every
            // caller and is moved just below, so no cell moves twice.
            RationalTriangleCell thisCell = 
               (RationalTriangleCell) chain.getItem(i);
            thisCell.setPosition( 
               thisCell.getX( ), 
               thisCell.getY( ) + 
                  RationalTriangleCell.getCellHeight( ) + 
                  levelGap );
         }
         nextCell.setPosition( 
            nextCell.getX( ), 
            nextCell.getY( ) + 
            RationalTriangleCell.getCellHeight( ) + 
                  levelGap );         
      }

      int gmcy = nextCell.getY( ) - 
        ( RationalTriangleCell.getCellHeight( ) + levelGap );
      
      int x = gmcx - ( RationalTriangleCell.getCellWidth( ) + gap );
      int y =
         gmcy;
      leftParent.setPosition( x, y );
         
      x = gmcx + ( RationalTriangleCell.getCellWidth( ) + gap );
      rightParent.setPosition( x, y );
      
      // Both stay hidden until submitFraction accepts one and makes it visible.
      leftParent.setVisible( false );
      leftParent.positionLabels( topLeftInput, bottomLeftInput );      
   
      rightParent.setVisible( false );
      rightParent.positionLabels( topRightInput, bottomRightInput );     

      setInputsEnabled( true );
      int submitX = nextCell.getX( ) + 2 *
         ( RationalTriangleCell.getCellWidth( ) + gap );
      int submitY = nextCell.getY( ) - 
         ( RationalTriangleCell.getCellHeight( ) + levelGap + submitButton.getHeight( ) / 2 );
      submitButton.setLocation( new Point2( submitX, submitY ) );
      submitButton.setShown(true);      
   }
   
   /**
    * Restores the colour of every cell in theTree and sets whether its label is shown.
    */
   private final void resetNodes( GraphElement theTree, boolean isChecking )
   {
      for( int i = 0;
           i < theTree.size( );
           i++ )
      {
         int levelSize = ((GraphElement) theTree.getItem(i)).size( );
         for( int j = 0;
              j < levelSize;
              j++ )
         {
            RationalTriangleCell node = 
               (RationalTriangleCell) ((GraphElement) theTree.getItem(i)).getItem(j);
            node.resetColor( );
            node.setShowLabel( isChecking );
         }
      }      
   }
   
   /**
    * Switches activity. It resets the problem index, success flag and message, empties all three
    * structures, and then sets the display flags and button label for the new mode before starting
    * its first round.
    */
   public void setMode( int newMode )
   {
      mode = newMode;
      problemIndex = 0;
      solved = false;
      message.setShown(false);
      
      tree.clearItems( );
      checkTree.clearItems( );
      chain.clearItems( );

      switch( mode )
      {
         case 1:
            showTree = true;
            showCheckTree = false;
            showChain = false;
            submitButton.setLabel ( "Continue" );
            submitButton.setShown( false );
            // Builds six levels from 1/1. refreshPrompt colors cells down to level 5, so it
            // depends on that depth.
            buildTree( tree, 1, 1, 6, 0, true );
            setNodesActive( tree, true );
            setNodesHighlight( tree, true );
            setInputsEnabled( false );
            break;
         case 2:
            showTree = true;
            showCheckTree = false;
            showChain = false;
            submitButton.setLabel( "Check" );
            submitButton.setShown( false );
            startCheckStage( );
            break;
         case 3:
            showTree = false;
            showCheckTree = false;
            showChain = true;            
            submitButton.setLabel( "Continue" );            
            submitButton.setShown( false );            
            // Eight levels, so every level and index in startProblems exists.
            buildTree( tree, 1, 1, 8, 0, true );
            setNodesHighlight ( tree, false );
            startBuildStage( );
            break;
         case 4:
         case 5:
            showTree = false;
            showCheckTree = false;
            showChain = true;
            submitButton.setLabel( "Continue" );                           
            // nextProblem raises problemIndex from 0 to 1 before the entry round starts.
            nextProblem( );
            break;
         default:
            showTree = false;
            showCheckTree = false;
            showChain = false;            
            submitButton.setLabel( "Continue" );            
            setInputsEnabled( false );
            submitButton.setShown( false );
            break;
      }

      repaint( );
   }

   /**
    * Creates the message label across the top and four fields, each one cell wide and half a cell
    * high, so a top and bottom pair covers one cell as numerator and denominator. Every field
    * reports keystrokes to this board. Everything starts hidden until a mode shows it.
    */
   protected void setupComponent( )
   {
      message = new Label2( this );
      int messageWidth = getWidth( ) - 30;
      int messageHeight = 60;
      ((Canvas2) message).setBounds( 10, 1, messageWidth, messageHeight );
      message.setAlignment(Alignment.CENTER);
      message.setFont( new Font2( "Helvetica", 1, 15 ) );
      message.setWrapping( true );
      message.setBordered( false );
      message.setBackground( getBackground( ) );
      message.setShown(false);

      int width = RationalTriangleCell.getCellWidth( );
      int height = RationalTriangleCell.getCellHeight( );

      topLeftInput = new KeyEvent( this );
      topLeftInput.setBounds( 0, 0, width, height / 2 );
      topLeftInput.setMaxLength( 5 );
      topLeftInput.setShown(false);
      topLeftInput.addKeyListener( this );

      bottomLeftInput = new KeyEvent( this );
      bottomLeftInput.setBounds( 0, 0, width, height / 2 );
      bottomLeftInput.setMaxLength( 5 );
      bottomLeftInput.setShown(false);      
      bottomLeftInput.addKeyListener( this );

      topRightInput = new KeyEvent( this );
      topRightInput.setBounds( 0, 0, width, height / 2 );
      topRightInput.setMaxLength( 5 );
      topRightInput.setShown(false);
      topRightInput.addKeyListener( this );

      bottomRightInput = new KeyEvent( this );
      bottomRightInput.setBounds( 0, 0, width, height / 2 );
      bottomRightInput.setMaxLength( 5 );
      bottomRightInput.setShown(false);      
      bottomRightInput.addKeyListener( this );
      
      submitButton = new Button( this, "Enter fraction" );
      submitButton.setBounds( 0, 0, 120, 28 );
      submitButton.setFont( new Font2( "Helvetica", 1, 13 ) );
      submitButton.addButtonListener( this );
      submitButton.setShown(false);   
   }
   
   /**
    * Sets visibility on every cell of every level; drawSubtree skips the edges of hidden cells.
    */
   private final void setNodesHighlight( GraphElement theTree, boolean highlight )
   {
      for( int i = 0;
           i < theTree.size( );
           i++ )
      {
         int levelSize = ((GraphElement) theTree.getItem(i)).size( );
         for( int j = 0;
              j < levelSize;
              j++ )
         {
            RationalTriangleCell node = (RationalTriangleCell)
               ((GraphElement) theTree.getItem(i)).getItem(j);
            node.setVisible( highlight );
         }
      }
   }

   /**
    * Shows or hides the label of every cell of every level.
    */
   private final void setNodesActive( GraphElement theTree, boolean active )
   {
      for( int i = 0;
           i < theTree.size( );
           i++ )
      {
         int levelSize = ((GraphElement) theTree.getItem(i)).size( );
         for( int j = 0;
              j < levelSize;
              j++ )
         {
            RationalTriangleCell node = (RationalTriangleCell)
               ((GraphElement) theTree.getItem(i)).getItem(j);
            node.setShowLabel( active );
         }
      }
   }
   
   /**
    * Shows or hides all four fields together.
    */
   private final void setInputsEnabled( boolean enable )
   {
      topLeftInput.setShown(enable);
      bottomLeftInput.setShown(enable);      
      topRightInput.setShown(enable);
      bottomRightInput.setShown(enable);      
   }

   private final void showCorrect( )
   {
      message.setMessage( "Correct!" );
      message.setTextColor( Color2.SUCCESS );
      message.setShown(true);
   }

   private final void showMessage( String m )
   {
      message.setMessage( m );
      message.setTextColor( Color2.ERROR );
      message.setShown(true);
   }

   /**
    * Hides the message and, once a tree is built, applies the mode's hint.
    */
   public void refreshPrompt( )
   {
      message.setShown(false);
      
      if( treeBuilt )
      {
         // Show the hint for the current mode.
         switch( mode )
         {
         case 1:
            // Colours three cells with their children: the root, level 3 index 3 with level 4
            // indices 6 and 7, and level 4 index 8 with level 5 indices 16 and 17.
            colorNodes( tree, 0, 0, Color2.EMPHASIS );
            colorNodes( tree, 3, 3, Color2.ACCENT );
            colorNodes( tree, 4, 8, Color2.CONTRAST );            
            break;

         case 2:
            clearInputs( );
            // Prefills the two values the answer shares with the problem, since checkAnswer
            // expects a in the top-left and b in the bottom-right; the user only enters a+b twice.
            topLeftInput.setText( "" + problems[problemIndex][0] );
            bottomRightInput.setText( "" + problems[problemIndex][1] );
            break;

         }

         repaint( );
      }
   }
   
   /**
    * Passes the applet to the panel and sets the background; the controls come later from
    * setupComponent.
    */
   public RationalTriangleBoard( RationalTriangleApplet applet )
   {
      super( applet );
      setBackground( Color2.BACKGROUND );
   }
}
