/*
 * Runs a balance-scale screen where the learner builds an equation from blobs and balloons on two
 * pans, then changes both pans at once. Building goes through addPiece2, mousePressed and
 * releaseDraggedPiece, and checkBalance compares the pans with target before solving starts.
 * applyOperation parses quantityField and hands off to addTerms, subtractTerms, multiplySides,
 * divideSides or one of the sign-flipping undo variants. Each of these reads fresh counts from
 * balance, changes tiles, redraws with 200 ms pauses, and reports failure by returning true after
 * setting messageLabel. On success the shared state equation is rewritten from blob counts minus
 * balloon counts.
 */
package nlvm.balancedequation;

import matti.gui.MApplet;
import matti.gui.Graphics2;
import matti.gui.ImageResource;
import matti.gui.controls.Clickable;
import matti.board.Shape;
import matti.board.PolygonShape;
import matti.geom.IntBox;
import matti.geom.Point;
import matti.geom.Rectangle;

/**
 * Balloons are built with the balloon images and a false flag, and blobs with the plain images and
 * a true flag. The balloon dispenser fields stay null until buildInputBoxes runs from
 * setupComponent, and releaseDraggedPiece reads them with no guard, so that setup must come first.
 */
public class BalanceEquationScreen extends EquationBuilder {
   /**
    * Loaded once in the constructor and handed to every balloon piece this screen creates, so each
    * piece shares one image object.
    */
   protected ImageResource varBalloonImage;
   protected ImageResource unitBalloonImage; 
   protected ImageResource varBalloonBoxImage; 
   protected ImageResource unitBalloonBoxImage; 

   /**
    * Drawn and hit-tested only while applet.problemShown is set, except in releaseDraggedPiece,
    * which always tests it as a drop target.
    */
   protected ExtendedPiece varBalloonBox;
   protected PieceDispenser unitBalloonBox;

   public BalanceEquationScreen(MApplet applet) {
      super(applet);
      // Only the two balloon images are used for pieces here; blob images come from the inherited
      // variableImage and unitImage.
      unitBalloonImage = loadImage("UnitBalloon.gif");
      varBalloonImage = loadImage("VarBalloon.gif");
      unitBalloonBoxImage = loadImage("UnitBalloonBox.gif");
      varBalloonBoxImage = loadImage("VarBalloonBox.gif");
   } // ctor

   /**
    * Adds one balloon to the chosen pan while building a problem, capped by PAN_SIZE per pan
    * unless no state exists yet.
    */
   private final void addPiece2(boolean isVariable, boolean leftSide) {
      messageLabel.setShown(false);

      // Hiding the old message and refreshing first means the counts below see the current layout.
      refreshView();

      // These count the tiles balance.getTiles reports, up to the first empty slot, not the blobs.
      int num_left = countLeftPieces2();
      int num_right = countRightPieces2();
      // A null state skips the size check altogether, so the very first piece is always attempted.
      if (state == null || (leftSide &&  num_left < BalancedEquationApplet.PAN_SIZE) || (!leftSide && num_right < BalancedEquationApplet.PAN_SIZE)) {
         Tile piece = null;
         if (isVariable) {
            piece = new LabelPiece(this, varBalloonImage, false);
         } else {
            piece = new ImagePiece(this, unitBalloonImage, false);
         }
         // addShape runs only when the pan accepts the tile, so a refused tile never joins the
         // drawn shapes.
         if (balance.addTile(piece, leftSide)) {
           addShape(piece);
         }

         // Rebuilt from the trays even when addTile refused the piece, so state always mirrors
         // what the trays hold.
         state = new Equation(
                          balance.leftTray.countLabelPieces(),
                          balance.leftTray.countPlainPieces(),
                          balance.rightTray.countLabelPieces(),
                          balance.rightTray.countPlainPieces(),
                          target.xValue);

         applet.startTimer();

      }
   } // addPiece2

   /**
    * When a drag starts on an unselected tile that sits in a slot, it is taken out of that slot
    * first, so the pan no longer counts it while it moves. The slot is cast to Tray, so such a
    * slot must be a Tray.
    */
   public void beginTransformation(Shape m) {
      messageLabel.setShown(false);

      if (m instanceof Tile) {
         if (!((Tile)m).isSelected() && (Tray)((Tile)m).getSlot() != null) {
            ((Tray)((Tile)m).getSlot()).removeTile((Tile)m);

         }
      } 
   } // beginTransformation

   /**
    * The create-problem button disables the other four controls, hides quantityField and shows
    * choicePanel. Every other button goes to the inherited handler.
    */
   public void buttonReleased(Clickable b) {
      if (b == createProblemButton) {
         createProblemButton.setActive(false);
         continueButton.setActive(false);
         clearButton.setActive(false);
         newProblemButton.setActive(false);
         quantityField.setShown(false);

         choicePanel.setShown(true);
      } else {
        super.buttonReleased(b);
      }
   } // buttonReleased

   /**
    * Each target side can be matched by either pan. A positive or zero coefficient must be shown
    * only with blobs and a negative one only with balloons, and the same holds for constants.
    */
   public void checkBalance() {
   // checks to see if the pieces are balanced against the numbers in target
   // if yes, proceed to solving problem mode

      int left_units = countLeftUnits();
      int left_vars = countLeftVariables();
      balance.setAnchor(true);
      int left_up = countLeftUnitPieces();
      int left_vp = countLeftVariablePieces();

      int right_units = countRightUnits();
      int right_vars = countRightVariables();
      int right_up = countRightUnitPieces();
      int right_vp = countRightVariablePieces();

      // variables and constants on left match
      boolean balanced = false;

      // Worked case: coefficientX -2 needs left_vp 2 and left_vars 0. coefficientX 3 needs
      // left_vars 3 and left_vp 0. A zero needs neither kind.
      if ((target.coefficientX >= 0 && left_vars == target.coefficientX && left_vp == 0)
       || (target.coefficientX < 0 && -left_vp == target.coefficientX && left_vars == 0)) {
         if ((target.constantLeft >= 0 && left_units == target.constantLeft && left_up == 0)
          || (target.constantLeft < 0 && -left_up == target.constantLeft && left_units == 0)) {
            balanced = true;
         }                       
      }
 
      // check if left and right are flipped      
      if (!balanced) {
         // Same test against the right pan, so a learner who builds the sides swapped still
         // passes.
         if ((target.coefficientX >= 0 && right_vars == target.coefficientX && right_vp == 0)
          || (target.coefficientX < 0 && -right_vp == target.coefficientX && right_vars == 0)) {
            if ((target.constantLeft >= 0 && right_units == target.constantLeft && right_up == 0)
             || (target.constantLeft < 0 && -right_up == target.constantLeft && right_units == 0)) {
               balanced = true;
            }                       
         }
      }
      // Reached only if the first target side matched a pan. The check for coefficientY and
      // constantRight runs independently of which pan that was.
      if (balanced) {
         // check 2nd equation
         balanced = false;
         if ((target.coefficientY >= 0 && left_vars == target.coefficientY && left_vp == 0)
          || (target.coefficientY < 0 && -left_vp == target.coefficientY && left_vars == 0)) {
            if ((target.constantRight >= 0 && left_units == target.constantRight && left_up == 0)
             || (target.constantRight < 0 && -left_up == target.constantRight && left_units == 0)) {
               balanced = true;
            }                       
         }
         // check if left and right are flipped
         if (!balanced) {
            if ((target.coefficientY >= 0 && right_vars == target.coefficientY && right_vp == 0)
             || (target.coefficientY < 0 && -right_vp == target.coefficientY && right_vars == 0)) {
               if ((target.constantRight >= 0 && right_units == target.constantRight && right_up == 0)
                || (target.constantRight < 0 && -right_up == target.constantRight && right_units == 0)) {
                  balanced = true;
               }
            }
         }
      }      
   
      // On a match, control passes to startSolving. Otherwise the error text stays shown until a
      // later action hides messageLabel.
      if (balanced) {
         startSolving();    

      } else { 
         messageLabel.setTextColor(errorColor);
         messageLabel.setText("The two sides don't match the equation.");
         messageLabel.setShown(true);
      }
   } // checkBalance

   /**
    * Counts left-pan tiles from getTiles(true), stopping at the first null. The array must have
    * TILE_SIZE entries or a null before that index, and a gap hides any tiles after it.
    */
   private final int countLeftPieces2() {

      int ct = 0;
      Tile[] pieces = balance.getTiles(true);
      if (pieces != null) {
         for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
            if (pieces[i] == null) {
               break;
            } else {
               ct++;
            }
         }
      }
      return ct;
   } // countLeftPieces2

   /**
    * Same scan, but only ImagePiece instances add to the count, giving the left unit balloons.
    */
   private final int countLeftUnitPieces() {

      int ct = 0;
      Tile[] pieces = balance.getTiles(true);
      if (pieces != null) {
         for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
            if (pieces[i] == null) {
               break;
            } else if (pieces[i] instanceof ImagePiece) {
               ct++;
            }
         }
      }
      return ct;
   } // countLeftUnitPieces

   /**
    * Same scan, counting LabelPiece instances, giving the left variable balloons.
    */
   private final int countLeftVariablePieces() {

      int ct = 0;
      Tile[] pieces = balance.getTiles(true);
      if (pieces != null) {
         for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
            if (pieces[i] == null) {
               break;
            } else if (pieces[i] instanceof LabelPiece) {
               ct++;
            }
         }
      }
      return ct;
   } // countLeftVariablePieces

   /**
    * Mirror of countLeftPieces2 for the right pan, which getTiles(false) returns.
    */
   private final int countRightPieces2() {

     int ct = 0;
     Tile[] pieces = balance.getTiles(false);
     if (pieces != null) {
        for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
           if (pieces[i] == null) {
              break;
           } else {
              ct++;
           }
        }
     }
     return ct;
   } // countRightPieces2

   private final int countRightUnitPieces() {

      int ct = 0;
      Tile[] pieces = balance.getTiles(false);
      if (pieces != null) {
         for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
            if (pieces[i] == null) {
               break;
            } else if (pieces[i] instanceof ImagePiece) {
               ct++;
            }
         }
      }           
      return ct;
   } // countRightUnitPieces

   private final int countRightVariablePieces() {

      int ct = 0;
      Tile[] pieces = balance.getTiles(false);
      if (pieces != null) {
         for (int i=0; i < BalancedEquationApplet.TILE_SIZE; i++) {
            if (pieces[i] == null) {
               break;
            } else if (pieces[i] instanceof LabelPiece) {
               ct++;
            }
         }
      }           
      return ct;
   } // countRightVariablePieces

   /**
    * Adds xCount variables or amt units to both pans. Matching balloons are cancelled first, and
    * blobs are placed only for what is left over. Returns true and fills messageLabel when the
    * result would overflow TILE_SIZE.
    */
   private final boolean addTerms(boolean isVar, int xCount, int amt) {

      boolean error = false;
 
      int left_vars = countLeftVariables();
      int left_units = countLeftUnits();
      int right_vars = countRightVariables();
      int right_units = countRightUnits();

      int left_vp = countLeftVariablePieces();
      int left_up = countLeftUnitPieces();
      int right_vp = countRightVariablePieces();
      int right_up = countRightUnitPieces();

      // Predicts the layout after the change before touching anything. Example: xCount 3, left_vp
      // 1, left_vars 2, left_units 4 gives 4+2+2 = 8 blobs, and the balloons drop by 1.
      if (isVar) {
         // check whether there is enough room on the scales to do the transformation
         int potential_left_blobs = left_units + left_vars + Math.max(0, xCount - left_vp);
         int potential_left_pieces = left_up + left_vp - Math.min(xCount, left_vp);
         
         int potential_right_blobs = right_units + right_vars + Math.max(0, xCount - right_vp);
         int potential_right_pieces = right_up + right_vp - Math.min(xCount, right_vp);

         
         // All four predictions must fit TILE_SIZE, so nothing moves unless both pans can take the
         // change.
         if (potential_left_blobs <= BalancedEquationApplet.TILE_SIZE && potential_left_pieces <= BalancedEquationApplet.TILE_SIZE
          && potential_right_blobs <= BalancedEquationApplet.TILE_SIZE && potential_right_pieces <= BalancedEquationApplet.TILE_SIZE) {
            // ok, carry out the action
            // remove pieces on left and right
            for (int i=0; i < Math.min(xCount, left_vp); i++) {
               // removeTerm is the call this code uses for balloons. Removing min(xCount, left_vp)
               // of them cancels existing negatives first.
               balance.removeTerm("variable", true);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            // Each pan is cancelled independently, so the left and right pans may end with
            // different mixes of removed balloons and new blobs.
            for (int i=0; i < Math.min(xCount, right_vp); i++) {
               balance.removeTerm("variable", false);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            // add pieces on left and right
            for (int i=0; i < xCount - left_vp; i++) {
               // A bound of xCount - left_vp at or below zero runs this loop zero times, so no
               // blob appears when balloons covered the whole amount.
               Tile piece = new LabelPiece(this, variableImage, true);
               addShape(piece);
               balance.placeTile(piece, true);
               redraw(); // show result
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            // Example: xCount 2, right_vp 0 places two blobs on the right pan. With the left case
            // above, both coefficients rise by the same amount.
            for (int i=0; i < xCount - right_vp; i++) {
               Tile piece = new LabelPiece(this, variableImage, true);
               addShape(piece);
               balance.placeTile(piece, false);
               redraw(); // show result
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
         } else {
            error = true;
            messageLabel.setTextColor(errorColor);
            messageLabel.setFormattedText("You can't add {p0}X because it is too big for the scale.", xCount);
         }        
      } else {
         // check whether there is enough room on the scales
         int potential_left_blobs = left_vars + left_units + Math.max(0, amt - left_up);
         // Unit version of the prediction. Example: amt 5, left_up 2 removes two unit balloons and
         // later places three unit blobs.
         int potential_left_pieces = left_vp + left_up - Math.min(amt, left_up);

         int potential_right_blobs = right_vars + right_units + Math.max(0, amt - right_up);
         int potential_right_pieces = right_vp + right_up - Math.max(0, amt - right_units); 
         // As in the variable branch, any overflow aborts before the first change is made.
         if (potential_left_blobs <= BalancedEquationApplet.TILE_SIZE && potential_left_pieces <= BalancedEquationApplet.TILE_SIZE
          && potential_right_blobs <= BalancedEquationApplet.TILE_SIZE && potential_right_pieces <= BalancedEquationApplet.TILE_SIZE) {
            // ok, carry out the action
            // remove pieces on left and right
            for (int i=0; i <  Math.min(amt, left_up); i++) {
               // Unit balloons are removed one at a time with a redraw and pause each, so the
               // learner sees every step.
               balance.removeTerm("constant", true);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception ignore) {}
            }
            for (int i=0; i < Math.min(amt, right_up); i++) {
               balance.removeTerm("constant", false);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception ignore) {}
            }
            // add pieces on left and right
            for (int i=0; i < amt - left_up; i++) {
               // New unit blobs use the inherited unitImage with the true flag, marking them as
               // blobs rather than balloons.
               Tile piece = new ImagePiece(this, unitImage, true);
               addShape(piece);
               balance.placeTile(piece, true);
               redraw(); // show result
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            for (int i=0; i < amt - right_up; i++) {
               Tile piece = new ImagePiece(this, unitImage, true);
               addShape(piece);
               balance.placeTile(piece, false);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
         } else {
            error = true;
            messageLabel.setTextColor(errorColor);
            // Callers stop on this true return and show messageLabel themselves.
            messageLabel.setFormattedText("You can't add {p0} because it is too big for the scale.", amt);
         }
      }
      return error;
   } // addTerms

   /**
    * Divides both pans by |amt|, but only if every blob and balloon count on both sides divides
    * evenly. Balloons are removed with removeTerm and blobs with takeTerm, each kind shrinking to
    * count/amt.
    */
   private final boolean divideSides(boolean isVar, int xCount, int amt) {

      boolean error = false;
      // Taking the magnitude lets undoDivide pass a negated amount; the sign is handled there by
      // swapping blobs and balloons.
      amt = Math.abs(amt);
 
      int left_vars = countLeftVariables();
      int right_vars = countRightVariables();
      int left_vp = countLeftVariablePieces();
      int right_vp = countRightVariablePieces();
      int left_units = countLeftUnits();
      int right_units = countRightUnits();
      int left_up = countLeftUnitPieces();
      int right_up = countRightUnitPieces();

      // check no of pieces
      if (isVar) {
         // you can't divide by x
         error = true;
         // The check order matters: a variable divisor is refused before the zero and divisibility
         // checks can run.
         messageLabel.setTextColor(errorColor);
         messageLabel.setText("You can't divide this equation by X.");         
              
      } else if (amt == 0) { // dividing by 0
         error = true;
         messageLabel.setTextColor(errorColor);
         messageLabel.setText("You can't divide by 0.");         
      } else if ((left_vars % amt) != 0 || (right_vars % amt) != 0 ||
                 (left_vp % amt) != 0 || (right_vp % amt) != 0 ||
                 (left_units % amt) != 0 || (right_units % amt) != 0 ||
                 (left_up % amt) != 0 || (right_up % amt) != 0) {
         // Any non-divisible count among the eight refuses the whole step. Example: 4x + 3 divided
         // by 2 fails on the 3.
         error = true;
         messageLabel.setTextColor(errorColor);
         messageLabel.setFormattedText("Dividing both sides by {p0} won't simplify the equation.", amt);
      }
      // Worked example with amt 2: left_up 2 loses 1, left_units 4 loses 2, and left_vars 6 loses
      // 3, leaving 1, 2 and 3.
      if (!error) {

         int newnum = Math.abs(left_up - (left_up / amt));
         for (int i=0; i < newnum; i++) {
            balance.removeTerm("constant", true);
         }
         newnum = Math.abs(left_vp - (left_vp / amt));
         for (int i=0; i < newnum; i++) {
            balance.removeTerm("variable", true);
         }
         newnum = Math.abs(left_units - (left_units / amt));
         for (int i=0; i < newnum; i++) {
            balance.takeTerm("constant", true);
         }
         newnum = Math.abs(left_vars - (left_vars / amt));
         for (int i=0; i < newnum; i++) {
            balance.takeTerm("variable", true);
         }
         // remove excess pieces on right side
         newnum = Math.abs(right_up - (right_up / amt));
         for (int i=0; i < newnum; i++) {
            balance.removeTerm("constant", false);
         }
         newnum = Math.abs(right_vp - (right_vp / amt));
         for (int i=0; i < newnum; i++) {
            balance.removeTerm("variable", false);
         }
         newnum = Math.abs(right_units - (right_units / amt));
         for (int i=0; i < newnum; i++) {
            balance.takeTerm("constant", false);
         }
         newnum = Math.abs(right_vars - (right_vars / amt));
         for (int i=0; i < newnum; i++) {
            balance.takeTerm("variable", false);
         }
      }
      return error;       
   } // divideSides

   /**
    * Multiplies both pans by |amt| by adding amt-1 extra copies of every blob and balloon. It
    * checks first that the totals fit TILE_SIZE for blobs and PAN_SIZE for tiles.
    */
   private final boolean multiplySides(boolean isVar, int xCount, int amt) {

      boolean error = false;
      amt = Math.abs(amt);

      // check no of pieces
      if (isVar) {
         // you can't multiply by x
         error = true;
         messageLabel.setTextColor(errorColor);
         messageLabel.setText("You can't multiply by X.");         
      } else {
         // countLeftPieces and countLeftPieces2 are different counters. The first is inherited and
         // the second scans getTiles, and each has its own limit below.
         int num_left = countLeftPieces();
         int num_right = countRightPieces(); 
         int pieces_left = countLeftPieces2();
         int pieces_right = countRightPieces2();

         // Example: 3 left tiles times amt 4 is 12, and if that exceeds PAN_SIZE the
         // multiplication is refused before any piece is added.
         if (num_left * amt > BalancedEquationApplet.TILE_SIZE ||
             num_right * amt > BalancedEquationApplet.TILE_SIZE ||
             pieces_left * amt > BalancedEquationApplet.PAN_SIZE ||
             pieces_right * amt > BalancedEquationApplet.PAN_SIZE) {
            error = true;
            messageLabel.setTextColor(errorColor);
            messageLabel.setFormattedText("You can't multiply by {p0} because it is too big for the scale.", amt);            
         }
      }

      if (!error) {
         // ok, carry out the action on the left
         int left_vars = countLeftVariables();
         int right_vars = countRightVariables();
         int left_vp = countLeftVariablePieces();
         int right_vp = countRightVariablePieces();
         int left_units = countLeftUnits();
         int right_units = countRightUnits();
         int left_up = countLeftUnitPieces();
         int right_up = countRightUnitPieces();

         // add balloons first,
         // then blobs
         for (int j=1; j < amt; j++) {
            // Balloons go through addTile and blobs through placeTile, matching how this screen
            // creates each kind elsewhere.
            for (int i=0; i < left_vp; i++) {            
               LabelPiece v = new LabelPiece(this, varBalloonImage, false);
               balance.addTile(v, true);
               addShape(v);
            }
            for (int i=0; i < left_up; i++) {
               ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
               balance.addTile(u, true);
               addShape(u);
            }
            // One redraw and pause per copy, not per piece, so each extra copy appears as a group.
            redraw();
            try {
               Thread.sleep(200);
            } catch (Exception e) {}
         }
         for (int j=1; j < amt; j++) {
            for (int i=0; i < left_vars; i++) {            
               LabelPiece v = new LabelPiece(this, variableImage, true);
               balance.placeTile(v, true);
               addShape(v);
            }
            for (int i=0; i < left_units; i++) {
               ImagePiece u = new ImagePiece(this, unitImage, true);
               balance.placeTile(u, true);
               addShape(u);
            }
            redraw();
            try {
               Thread.sleep(200);
            } catch (Exception e) {}
         }

         // Right pan repeats the left-pan steps, balloons first and then blobs, using the counts
         // captured above.
         for (int j=1; j < amt; j++) {
            // ok, carry out the action on the right
            for (int i=0; i < right_vp; i++) {
               LabelPiece v = new LabelPiece(this, varBalloonImage, false);
               balance.addTile(v, false);
               addShape(v);
            }
            for (int i=0; i < right_up; i++) {
               ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
               balance.addTile(u, false);
               addShape(u);
            }
            redraw(); 
            try {
               Thread.sleep(200);
            } catch (Exception ignore) {}
         }
         for (int j=1; j < amt; j++) {
            // add the blobs
            for (int i=0; i < right_vars; i++) {
               LabelPiece v = new LabelPiece(this, variableImage, true);
               balance.placeTile(v, false);
               addShape(v);
            }
            for (int i=0; i < right_units; i++) {
               ImagePiece u = new ImagePiece(this, unitImage, true);
               balance.placeTile(u, false);
               addShape(u);
            }
            redraw();            
            try {
               Thread.sleep(200);
            } catch (Exception ignore) {}
         }
      }
      return error;
   } // multiplySides

   /**
    * Handles a divisor of zero or below. It divides by the magnitude first, then negates both pans
    * by turning every blob into a balloon and every balloon into a blob.
    */
   private final boolean undoDivide(boolean isVar, int xCount, int amt) {

      // Passing -amt gives divideSides the magnitude. A zero amount comes back as a divide-by-zero
      // error and nothing changes.
      boolean error = divideSides(isVar, xCount, -amt);
      if (!error) {
         redraw();
         try {
            Thread.sleep(200);
         } catch (Exception e) {}

         // Counts are read after the division, so the swap applies to the already divided pans.
         int left_vars = countLeftVariables();
         int right_vars = countRightVariables();
         int left_vp = countLeftVariablePieces();
         int right_vp = countRightVariablePieces();
         int left_units = countLeftUnits();
         int right_units = countRightUnits();
         int left_up = countLeftUnitPieces();
         int right_up = countRightUnitPieces();

         // Blobs become balloons first. The later loops use the balloon counts saved here, so the
         // balloons just added are not counted again.
         for (int i=0; i < left_vars; i++) {
            // undo the transformation
            balance.takeTerm("variable", true);
            LabelPiece v = new LabelPiece(this, varBalloonImage, false);
            addShape(v);
            balance.addTile(v, true);
         }         
         for (int i=0; i < right_vars; i++) {
            // undo the transformation
            balance.takeTerm("variable", false);
            LabelPiece v = new LabelPiece(this, varBalloonImage, false);
            addShape(v);
            balance.addTile(v, false);
         }             
         for (int i=0; i < left_units; i++) {
            // undo the transformation
            balance.takeTerm("constant", true);
            ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
            addShape(u);
            balance.addTile(u, true);
         }
         for (int i=0; i < right_units; i++) {
            balance.takeTerm("constant", false);
            ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
            addShape(u);
            balance.addTile(u, false);
         }

         // Example: after division the left pan has 2 blobs and 1 balloon, so it ends with 2
         // balloons and 1 blob, and the coefficient goes from 1 to -1.
         for (int i=0; i < left_vp; i++) {
            // undo the transformation
            balance.removeTerm("variable", true);
            LabelPiece v = new LabelPiece(this, variableImage, true);
            addShape(v);
            balance.placeTile(v, true);
         }
         for (int i=0; i < right_vp; i++) {
            // undo the transformation
            balance.removeTerm("variable", false);
            LabelPiece v = new LabelPiece(this, variableImage, true);
            addShape(v);
            balance.placeTile(v, false);
         }
         for (int i=0; i < left_up; i++) {
            // undo the transformation
            balance.removeTerm("constant", true);
            ImagePiece u = new ImagePiece(this, unitImage, true);
            addShape(u);
            balance.placeTile(u, true);
         }
         for (int i=0; i < right_up; i++) {
            balance.removeTerm("constant", false);
            ImagePiece u = new ImagePiece(this, unitImage, true);
            addShape(u);
            balance.placeTile(u, false);
         }
      }
      return error;
   } // undoDivide

   /**
    * Multiply counterpart of undoDivide. It scales by |amt| and then swaps blobs and balloons on
    * both pans to apply the negative sign.
    */
   private final boolean undoMultiply(boolean isVar, int xCount, int amt) {

      // With amt 0, multiplySides adds nothing and reports no error, so only the blob and balloon
      // swap runs. An 'x' quantity leaves amt at 0 and is rejected inside multiplySides.
      boolean error = multiplySides(isVar, xCount, -amt);
      if (!error) {
         redraw();
         try {
            Thread.sleep(200);
         } catch (Exception e) {}

         int left_vars = countLeftVariables();
         int right_vars = countRightVariables();
         int left_vp = countLeftVariablePieces();
         int right_vp = countRightVariablePieces();
         int left_units = countLeftUnits();
         int right_units = countRightUnits();
         int left_up = countLeftUnitPieces();
         int right_up = countRightUnitPieces();

         for (int i=0; i < left_vars; i++) {
            // undo the transformation
            balance.takeTerm("variable", true);
            LabelPiece v = new LabelPiece(this, varBalloonImage, false);
            addShape(v);
            balance.addTile(v, true);
         }         
         for (int i=0; i < right_vars; i++) {
            // undo the transformation
            balance.takeTerm("variable", false);
            LabelPiece v = new LabelPiece(this, varBalloonImage, false);
            addShape(v);
            balance.addTile(v, false);
         }             
         for (int i=0; i < left_units; i++) {
            // undo the transformation
            balance.takeTerm("constant", true);
            ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
            addShape(u);
            balance.addTile(u, true);
         }
         for (int i=0; i < right_units; i++) {
            balance.takeTerm("constant", false);
            ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
            addShape(u);
            balance.addTile(u, false);
         }

         for (int i=0; i < left_vp; i++) {
            // undo the transformation
            balance.removeTerm("variable", true);
            LabelPiece v = new LabelPiece(this, variableImage, true);
            addShape(v);
            balance.placeTile(v, true);
         }
         for (int i=0; i < right_vp; i++) {
            // undo the transformation
            balance.removeTerm("variable", false);
            LabelPiece v = new LabelPiece(this, variableImage, true);
            addShape(v);
            balance.placeTile(v, false);
         }
         for (int i=0; i < left_up; i++) {
            // undo the transformation
            balance.removeTerm("constant", true);
            ImagePiece u = new ImagePiece(this, unitImage, true);
            addShape(u);
            balance.placeTile(u, true);
         }
         for (int i=0; i < right_up; i++) {
            balance.removeTerm("constant", false);
            ImagePiece u = new ImagePiece(this, unitImage, true);
            addShape(u);
            balance.placeTile(u, false);
         }
      }
      return error;
   } // undoMultiply

   /**
    * Reads quantityField as either an x term such as '3x' or an integer, then sends add, sub, mult
    * or div to the matching helper. A helper's true return leaves messageLabel shown. Success
    * refreshes state and posts it to equationStatusLabel and feedbackPanel.
    */
   public void applyOperation(String operation) {

      boolean error = false;
      boolean isVar = false;
      int x = 0;
      int amt = 0;

      messageLabel.setShown(false);
      try {
         String quantity = quantityField.getText();
         quantity = quantity.toLowerCase();
         // Lower-casing first means 'X' and 'x' are both taken as a variable term.
         int pos = quantity.indexOf("x");
         if (pos != -1) { // contains x
            isVar = true;
            // Text before the x is parsed as the coefficient, so '-2x' gives -2, while a bare 'x'
            // at position 0 means 1.
            if (pos > 0) {
               x = Integer.parseInt(quantity.substring(0, pos));
            } else {
               x = 1;
            }
         } else {
            isVar = false;
            // Non-variable input comes from getIntValue, and any exception it throws reaches the
            // catch below.
            amt = quantityField.getIntValue();
            if (!isVar && amt == Double.NaN) {
               error = true;
               messageLabel.setTextColor(errorColor);
               messageLabel.setText("The quantity must be 'x' or a value.");
            }
         }
      } catch (Exception e) {
         // isVar is already true when the x was found, so the message tells the learner the
         // expected '2x' form for a bad coefficient.
         error = true;
         messageLabel.setTextColor(errorColor);
         if (!isVar) {
            messageLabel.setText("The quantity must be 'x' or a value.");
         } else {
            messageLabel.setText("The quantity must be 'x' or look like '2x.'");
         }
      }

      if (!error) {
         // check validity of action
         if (operation.equals("add")) {
            // A non-positive add becomes a subtraction of the negated amount. Example: adding -3
            // calls subtractTerms with 3, and adding 0 calls subtractTerms with 0, which changes
            // nothing.
            if ((isVar && x > 0) || (!isVar && amt > 0)) {
               error = addTerms(isVar, x, amt);
            } else {
               error = subtractTerms(isVar, -x, -amt);
            }
         } else if (operation.equals("sub")) {
            // Mirror of the add case: subtracting -2x becomes addTerms with 2.
            if ((isVar && x > 0) || (!isVar && amt > 0)) {
               error = subtractTerms(isVar, x, amt);
            } else {
               error = addTerms(isVar, -x, -amt);
            }
         } else if (operation.equals("mult")) {
            // mult and div choose only by amt, so an x quantity, whose amt stays 0, always goes to
            // the undo variants, which reject it.
            if (amt > 0) {
               error = multiplySides(isVar, x, amt);
            } else {
               error = undoMultiply(isVar, x, amt);
            }
         } else if (operation.equals("div")) {
            if (amt > 0) {
               error = divideSides(isVar, x, amt);
            } else {
               error = undoDivide(isVar, x, amt);
            }
         } 
         // Redraw runs after the operation whether or not the helper reported an error.
         redraw();
      }
      if (error) {
         messageLabel.setShown(true);
      } else {
         // updateState writes into the existing state, so a problem must already have created it.
         updateState();
         equationStatusLabel.setText(state.toString2());
         equationStatusLabel.setShown(true);
         feedbackPanel.addEquation(state); 
         messageLabel.setShown(false);
      }
   } // applyOperation 

   /**
    * Removes xCount variables or amt units from both pans. Existing blobs are taken first, and
    * balloons are added for any remainder. Returns true with a message if the result would not
    * fit.
    */
   private final boolean subtractTerms(boolean isVar, int xCount, int amt) {
      
      boolean error = false;

      int left_vars = countLeftVariables();
      int left_units =countLeftUnits();
      int right_vars = countRightVariables();
      int right_units = countRightUnits();
   
      int left_vp = countLeftVariablePieces();
      int left_up = countLeftUnitPieces();
      int right_vp = countRightVariablePieces();
      int right_up = countRightUnitPieces();

      // Example: xCount 3, left_vars 1 takes one blob and adds two balloons, so the left
      // coefficient goes from 1 to -2.
      if (isVar) {
         // check whether there is enough room on the scales to do the transformation
         int potential_left_blobs = left_units + left_vars - Math.min(xCount, left_vars);
         // Balloons grow only by the part blobs could not cover, which is what this prediction
         // checks against TILE_SIZE.
         int potential_left_pieces = left_up + left_vp + Math.max(0, xCount - left_vars);
         
         int potential_right_blobs = right_units + right_vars - Math.min(xCount, right_vars);
         int potential_right_pieces = right_up + right_vp + Math.max(0, xCount - right_vars);

         // Nothing is changed unless all four predicted totals fit.
         if (potential_left_blobs <= BalancedEquationApplet.TILE_SIZE && potential_left_pieces <= BalancedEquationApplet.TILE_SIZE
          && potential_right_blobs <= BalancedEquationApplet.TILE_SIZE && potential_right_pieces <= BalancedEquationApplet.TILE_SIZE) {
            // ok, carry out the action
            // remove balloons on left and right
            for (int i=0; i < Math.min(xCount, left_vars); i++) {
               // takeTerm is the call this code uses for blobs, in contrast to removeTerm for
               // balloons.
               balance.takeTerm("variable", true);
               redraw(); 
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            // A bound at or below zero runs this loop zero times, so no balloon appears when blobs
            // covered the whole amount.
            for (int i=0; i < xCount - left_vars; i++) {
               LabelPiece v = new LabelPiece(this, varBalloonImage, false);
               addShape(v);
               balance.addTile(v, true);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            for (int i=0; i < Math.min(xCount, right_vars); i++) {
               balance.takeTerm("variable", false);
               redraw(); 
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            for (int i=0; i < xCount - right_vars; i++) {
               LabelPiece v = new LabelPiece(this, varBalloonImage, false);
               addShape(v);
               balance.addTile(v, false);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
         } else {
            error = true;
            messageLabel.setTextColor(errorColor);
            messageLabel.setFormattedText("You can't subtract {p0}X because it won't fit on the scale.", xCount);
         }        
      } else {
         // check whether there is enough room on the scales
         int potential_left_blobs = left_vars + left_units - Math.min(amt, left_units);
         // Unit version. Example: amt 4 with 1 left unit blob predicts 3 new unit balloons on the
         // left.
         int potential_left_pieces = left_vp + left_up + Math.max(0, amt - left_units);

         int potential_right_blobs = right_vars + right_units - Math.min(amt, right_units);
         int potential_right_pieces = right_vp + right_up + Math.max(0, amt - right_units); 
         if (potential_left_blobs <= BalancedEquationApplet.TILE_SIZE && potential_left_pieces <= BalancedEquationApplet.TILE_SIZE
          && potential_right_blobs <= BalancedEquationApplet.TILE_SIZE && potential_right_pieces <= BalancedEquationApplet.TILE_SIZE) {
            // ok, carry out the action
            // remove pieces on left and right
            for (int i=0; i < Math.min(amt, left_units); i++) {
               balance.takeTerm("constant", true);
               redraw(); 
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            // New unit balloons use unitBalloonImage with the false flag, like those built in
            // addPiece2.
            for (int i=0; i < amt - left_units; i++) {
               ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
               addShape(u);
               balance.addTile(u, true);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            for (int i=0; i < Math.min(amt, right_units); i++) {
               balance.takeTerm("constant", false);
               redraw(); 
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
            for (int i=0; i < amt - right_units; i++) {
               ImagePiece u = new ImagePiece(this, unitBalloonImage, false);
               addShape(u);
               balance.addTile(u, false);
               redraw();
               try {
                  Thread.sleep(200);
               } catch (Exception e) {}
            }
         } else {
            error = true;
            messageLabel.setTextColor(errorColor);
            messageLabel.setFormattedText("You can't subtract {p0} because it won't fit on the scale.", amt);
         }
      }
      return error;
   } // subtractTerms

   /**
    * Layering follows call order: the inherited screen first, then the balloon dispensers while a
    * problem is shown, then shapes, and the hint overlay last so it covers everything.
    */
   public void draw(Graphics2 g) {
      super.draw(g);
      if (applet.problemShown) {
         varBalloonBox.draw(g);
         unitBalloonBox.draw(g);         
      }
      drawShapes(g);

      if (hintOverlay.isVisible()) {
         hintOverlay.draw(g);
      }
   } // draw

   /**
    * A press on a balloon dispenser creates a balloon through the inherited variableBox or unitBox
    * using the balloon image, moves it under the pointer and adds it. The inherited handler then
    * runs with the same point.
    */
   public void mousePressed(Point p) {
      if (applet.problemShown && varBalloonBox.contains(p)) {
         PolygonShape tile = variableBox.createPiece(this, varBalloonImage, false);
         tile.moveTo(p);
        
         addShape(tile);
      } else if (applet.problemShown && unitBalloonBox.contains(p)) {
         PolygonShape tile = unitBox.createPiece(this, unitBalloonImage, false);
         tile.moveTo(p);
         addShape(tile);      
      }

      super.mousePressed(p);
   } // mousePressed

   /**
    * Decides where a dragged tile ends up. Dropping it on any dispenser, or anywhere off the
    * balance, discards it. A drop on the balance places it, and state is rebuilt only when
    * placement succeeds.
    */
   public void releaseDraggedPiece() {

      // remove piece from Tray/places on screen
      // first grab the dragged piece
      Tile tile = (Tile) getDraggedShape();
      if (tile != null) {
         Point mouse = ((PolygonShape)tile).getPosition();      
         boolean released = false;
         PieceStack slot = tile.getSlot();
         // A dispenser drop always ends with released false, so the tile is dropped by the removal
         // below as well.
         if (variableBox.contains(mouse) || unitBox.contains(mouse)
          || varBalloonBox.contains(mouse) || unitBalloonBox.contains(mouse)) {
            
            if (slot != null) {
               slot.removePiece(tile);
            }
            removeShape(tile);
            released = false;
            // drop
         } else if (balance.contains(mouse)) {
            // drop on scales
            if (slot != null) {
               slot.removePiece(tile);
            }         
            // Selected tiles use placeTileAt and the others placeHalfTileAt. Whichever method
            // runs, its boolean decides whether the tile stays.
            if (tile.isSelected()) {
               released = balance.placeTileAt(tile, mouse);
            } else {
               released = balance.placeHalfTileAt(tile, mouse);
            }
         }
         // A failed placement removes the tile from its slot and from the shapes, so a refused
         // tile never lingers on screen.
         if (!released) {
            if (slot != null) {
               slot.removePiece(tile);
            }
            removeShape(tile);
         } else {
            // Rebuilt from tray counts in the same form addPiece2 uses, keeping state aligned with
            // the pans after each drop.
            state = new Equation(
                             balance.leftTray.countLabelPieces(),
                             balance.leftTray.countPlainPieces(),
                             balance.rightTray.countLabelPieces(),
                             balance.rightTray.countPlainPieces(),
                             target.xValue);
         }
      }
   } // releaseDraggedPiece

   /**
    * Adds nothing to the inherited behaviour; it exists as a separate entry point that
    * checkBalance calls.
    */
   public void startSolving() {
      super.startSolving();
   } // startSolving

   public void setEquation(Equation eqn) {
      super.setEquation(eqn);

   } // setEquation

   /**
    * Build order matters: buildInputBoxes reads balance and equationLabel, and newProblem runs
    * last, after every control and the choice panel exist.
    */
   public void setupComponent() {
      setPalette(palette);
   
      // build controls
      buildControls();

      buildInputBoxes();

      // build operation buttons
      buildOperationButtons();

      // build choicePanel
      choicePanel = new EquationScreen(this, true);

      // The choice panel is inset 30 px on each side, 70 px from the top and 110 px from the
      // bottom, and stays hidden until createProblemButton shows it.
      choicePanel.setFrame(30, 70, getPanelWidth()-60, getPanelHeight()-180);
      choicePanel.setShown(false);

      applet.newProblem();

   } // setupComponent

   /**
    * Stacks four 62 by 41 dispensers centred on the scale, top to bottom: unit balloon, variable
    * balloon, unit, variable.
    */
   protected void buildInputBoxes() {

      getArea();
      IntBox scaleBox = toScreenRect(balance.getBounds());
   
      // Subtracting 31, half the width, centres each box on the scale's midpoint.
      int left = scaleBox.x + scaleBox.width/2 - 31;     
      int w = 62;
      int h = 41;
      // Starts half a box height, 20 px after integer division, below the equation label. Example:
      // a label bottom of 100 puts the boxes at 120, 161, 202 and 243.
      int topHeight = equationLabel.getArea().y + equationLabel.getArea().height + h/2; // gap between eq text and balloon box
      unitBalloonBox = new PieceDispenser(this, createRegion(new Rectangle(left, topHeight, w, h)), "UnitBalloonBox.gif", true);      
      topHeight += h;
      varBalloonBox = new ExtendedPiece(this, createRegion(new Rectangle(left, topHeight, w, h)), "VarBalloonBox.gif", true);
      topHeight += h;
      // unitBox and variableBox are inherited fields. mousePressed also uses them to create
      // balloons, so they must exist before the first press.
      unitBox = new PieceDispenser(this, createRegion(new Rectangle(left, topHeight, w, h)), "UnitBox.gif", true);
      topHeight += h;
      variableBox = new ExtendedPiece(this, createRegion(new Rectangle(left, topHeight, w, h)), "VarBox.gif", true);

   } // buildInputBoxes

   /**
    * Rewrites the fields of the existing state from the pans, so state must not be null.
    */
   private final void updateState() {
      int num_left_vars = countLeftVariables();
      int num_left_units = countLeftUnits();
      int num_right_vars = countRightVariables();
      int num_right_units = countRightUnits();
      int num_left_balloons = countLeftVariablePieces();
      int num_left_units_piece = countLeftUnitPieces();
      int num_right_balloons = countRightVariablePieces();
      int num_right_units_piece = countRightUnitPieces();

      // Each term is blobs minus balloons on that side. Example: 3 variable blobs and 1 variable
      // balloon on the left give coefficientX 2.
      state.coefficientX = num_left_vars - num_left_balloons;
      state.constantLeft = num_left_units - num_left_units_piece;
      state.coefficientY = num_right_vars - num_right_balloons;
      state.constantRight = num_right_units - num_right_units_piece;
   } // updateState
}
