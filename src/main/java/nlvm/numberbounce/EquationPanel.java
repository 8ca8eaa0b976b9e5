package nlvm.numberbounce;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label;
import matti.gui.text.Caption;

/**
 *  An <code>EquationPanel</code> is a <code>Board</code> on which the user
 *  is to form an equation with a given target value.  For example, if the target
 *  value is 6, the user might form 3+2-4+5.
 *  The panel has slots for the number tiles, the operation sign tiles and
 *  the tiles of the equation.  It checks whether the current equation is
 *  equal to its target value.
 *
 *  The methods mousePressed(Point) and mouseReleased(Point)
 *  are overridden so that the user can place the tiles.
 */

public class EquationPanel extends Board {

  NumberBounceApplet  applet;
  Socket      numberSlots [];      // slots for the 4 number tiles
  Socket    operatorSlots [];      // slots for the 2 operator tiles
  Socket     equationSlots [];     // slots for composing equation

  int        equationSlotCount=8; // # of tiles in equation
  int        minEquationLength=7; // min # of tiles before the equation is evaluated

  private Label      correctLabel;     // "Yes! You are correct!"

  int        targetValue;         // target value for result of equation
  char      targetText [];        // values of the 4 number tiles (every second entry)

  boolean    solved;              // is equation correct

  Font2      valueFont;           // font for target value display

  /**
   * Empty equation slots are skipped, so tiles count in slot order no matter where the gaps are.
   * The result must have the form digit, then sign-digit pairs, or start directly with a sign.
   * Example: 3+2-4+5 gives 3+2=5, 5-4=1, 1+5=6.
   */
  private final void checkSolution() {
    boolean       error=false;
    int       sum=0;
    int        len=0;

    char[] equ=new char[equationSlotCount];

    // compose real equation
    for (int i=0;i<equationSlotCount;i++) {
      NumberTile tile=equationSlots[i].getTile();
      if (tile!=null) {
        // Only the first character of a label is read, so only single-digit tile values evaluate
        // as numbers.
        equ[len]=tile.getLabel().charAt(0);
        len++;
      }
    }

    // Fewer than minEquationLength tiles can never count as solved, whatever the sum.
    if (len<minEquationLength) error=true;
    else {
      int i=0;

      // calculate sum from equation
      if (equ[0]>='0' && equ[0]<='9') {
        sum=equ[0]-'0';
        i=1;
      }

      while (i<len && !error) {
        if (equ[i]!='+' && equ[i]!='-') error=true;
        else {
          boolean add=equ[i]=='+';

          if (i+1<len && equ[i+1]>='0' && equ[i+1]<='9') {
            if (add) sum += equ[i+1]-'0';
            else     sum -= equ[i+1]-'0';
          } else error=true;
        }
        // Steps over one sign-digit pair. A trailing sign with no digit after it sets the error at
        // the check above.
        i += 2;
      }
    }

    if (sum==targetValue && !error) solved=true;
    else solved=false;

    updateCorrectLabel();
  }

  // --------------------------------------------------------------------------
  // this is a board...draw it
  // --------------------------------------------------------------------------
  public synchronized void draw(Graphics2 g) {
    int j;

    for (j=0;j<4;j++) numberSlots[j].draw(g);
    for (j=0;j<2;j++) operatorSlots[j].draw(g);
    for (j=0;j<equationSlotCount;j++) equationSlots[j].draw(g);

    g.setColor(Color2.BLACK);
    g.useFont(valueFont);
    g.drawString("= "+targetValue,new Point(getMinModelX()+70,getMinModelY()+2));

    drawPieces(g);
    super.draw(g);
  }

  // --------------------------------------------------------------------------
  // if a tile is clicked, let user move it to a socket
  // --------------------------------------------------------------------------
  public void mousePressed(Point p) {
    super.mousePressed(p);
    // The cast relies on every piece on this board being a NumberTile; layoutSlots adds no other
    // kind.
    NumberTile tile=(NumberTile)getSelectedPiece();
    if (tile!=null) ; // do nothing--just track position
    if (1==1) {
      int j=0;
    }
  }

  // --------------------------------------------------------------------------
  // if a tile is released, see if it belongs in a new socket.  If so, attach
  // it. Otherwise move it back to its current socket
  // --------------------------------------------------------------------------
  public void mouseReleased(Point p) {
    super.mouseReleased(p);
    NumberTile tile=(NumberTile)getSelectedPiece();
    if (tile!=null) {
      boolean attached=false;

      // Number slots are tried first, then operator slots, then equation slots; the first socket
      // under the point that accepts the tile takes it.
      for (int j=0;j<4 && !attached;j++)
        if (numberSlots[j].containsPoint(p)) attached=numberSlots[j].attach(tile);
      for (int j=0;j<2 && !attached;j++)
        if (operatorSlots[j].containsPoint(p)) attached=operatorSlots[j].attach(tile);
      for (int j=0;j<equationSlotCount && !attached;j++)
        if (equationSlots[j].containsPoint(p)) attached=equationSlots[j].attach(tile);

      // The equation is checked again only after a tile lands in a new socket.
      if (!attached) tile.getSocket().attach(tile);
      else checkSolution();
    }
  }

  public void setTarget(char [] target, int value) {
    targetText=target;
    targetValue=value;
    solved=false;
    updateCorrectLabel();
    removeAllPieces();

    // The tiles and sockets are rebuilt from targetText, which must hold at least 7 entries
    // because indices 0, 2, 4 and 6 are read.
    layoutSlots();
  }


  // --------------------------------------------------------------------------
  // layout and label "slot" areas where tiles must go
  // --------------------------------------------------------------------------
  public void layoutSlots() {
    Point p=new Point(getMinModelX()+10,getMaxModelY()-12);
    Point dp=new Point(5,5);
    NumberTile numberTile;
    int c=0;
    Rectangle r;

    for (int j=0;j<4;j++,c+=2) {  // numbers
      // Each entry is a number stored in a char, not a digit character. (char)3 gives the label
      // "3", while the character '3' would give "51".
      numberTile=new NumberTile(this,(int)targetText[c]+"");
      r=new Rectangle(p,p.plus(dp));
      // The number and equation sockets are built with 1 and the operator sockets with 4, matching
      // the four tiles attached to each operator socket.
      numberSlots[j]=new Socket(this,1,r);
      numberSlots[j].attach(numberTile);
      addPiece(numberTile);
      p.moveBy(new Point(8.5,0));
    }
    p.moveBy(new Point(20,0));

    // plus
    r=new Rectangle(p,p.plus(dp));
    operatorSlots[0]=new Socket(this,4,r);
    operatorSlots[0].setTag("+");
    // Four tiles of each sign cover every sign position of an 8-tile equation, even if one sign is
    // used throughout.
    for (int j=0;j<4;j++) {
      NumberTile planTile=new NumberTile(this,"+");
      addPiece(planTile);
      operatorSlots[0].attach(planTile);
    }
    p.moveBy(new Point(8.5,0));

    // minus
    r=new Rectangle(p,p.plus(dp));
    operatorSlots[1]=new Socket(this,4,r);
    operatorSlots[1].setTag("-");
    for (int j=0;j<4;j++) {
      NumberTile planTile=new NumberTile(this,"-");
      addPiece(planTile);
      operatorSlots[1].attach(planTile);
    }

    p.moveBy(new Point(0,5.5));  // move down

    // The equation row is at the top; slots 5 wide placed 5.5 apart leave a 0.5 gap between them.
    p=new Point(getMinModelX()+25,getMinModelY()+1);
    for (int j=0;j<equationSlotCount;j++) {  // equation
      r=new Rectangle(p,p.plus(dp));
      equationSlots[j]=new Socket(this,1,r);
      p.moveBy(new Point(5.5,0));
    }
  }

  // --------------------------------------------------------------------------
  // these are all components, wait till they are attached to layout them up
  // --------------------------------------------------------------------------
  protected void setupComponent() {
    Font2 boldFont,italicFont;

    layoutSlots();

    boldFont=new Font2("TimesRoman",0,18);
    Caption LI;

    LI=new Caption("Numbers");
    LI.setRect(60,5,180,25);
    LI.setCaptionFont(boldFont);
    add(LI);

    LI=new Caption("Operation Signs");
    LI.setRect(290,5,180,25);
    LI.setCaptionFont(boldFont);
    add(LI);

    italicFont=new Font2("TimesRoman",0,25);
    // The label's enabled state shows "solved". It starts disabled, and updateCorrectLabel
    // switches it.
    correctLabel=new Label(this,"Yes! You are correct!");
    correctLabel.setBounds(5,75,pixelWidth-10,25);
    correctLabel.setForeground(Color2.BLACK);
    correctLabel.setBackground(getBackground());
    correctLabel.setFont(italicFont);
    correctLabel.setEnabled(false);
  }

  // --------------------------------------------------------------------------
  // when the panel is enabled or disabled, refresh the "correct" label
  // --------------------------------------------------------------------------
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    // correctLabel exists only after setupComponent, so enabling before that must not touch it.
    if (correctLabel != null) updateCorrectLabel();
  }

  private final void updateCorrectLabel() {
    // The background is copied again each time, so the label keeps matching the panel.
    correctLabel.setBackground(getBackground());
    correctLabel.setEnabled(solved);
  }

  // --------------------------------------------------------------------------
  // Constructor
  // --------------------------------------------------------------------------
  public EquationPanel(NumberBounceApplet applet,
    char targetText[],int targetValue,double x, double y) {

    super(applet);
    setPosition(x,y,0);

    setBackground(Color2.LIGHT_GRAY);
    this.applet=applet;
    this.targetText=targetText;
    this.targetValue=targetValue;
    setDraggable(false);

    // These sizes (4 and 2) are hard-coded again in the draw and mouse loops; change them
    // together.
    numberSlots=new Socket[4];
    operatorSlots=new Socket[2];
    equationSlots=new Socket[equationSlotCount];
    solved=false;
    valueFont=new Font2("TimesRoman",1,32);
  }
}
