/*
 * Lets the learner split a shape into equal pieces with two arrow buttons and select pieces by
 * clicking, then names the selection. reset cycles through radial, strip and stripe shapes, each
 * starting with 1 to 5 divisions and nothing selected. Presses go first to the arrows, whose
 * callbacks in buttonPressed change the division count, and otherwise to the shape, whose click
 * sets hasSelection and fills the caption. hasSelection decides whether draw labels the selection
 * or shows tick marks.
 */
package nlvm.fractions.partsofawhole;

import matti.geom.Offset;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Align;
import matti.gui.MApplet;
import matti.gui.Painter;
import matti.gui.Widget;
import matti.gui.controls.ButtonControl;
import matti.gui.labels.TextLabel;
import matti.text.TextBox;

import nlvm.fractions.FractionGame;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.StripPartition;
import nlvm.fractions.RadialPartition;

public class PartsOfAWholePractice extends FractionGame
{ private int shapeKind=0;
  private ArrowButton increaseButton,decreaseButton;
 private boolean hasSelection=false;
  private TextLabel countLabel,unitLabel,
    captionLabel;
  private TextBox instructions;
  
  /**
   * Any division change drops the selection state; updateLabels then shows the new count and
   * blanks the caption.
   */
  public void buttonPressed(matti.gui.control.Clickable b)
  { if(b==increaseButton) 
    { piece.setDivisions(piece.getDivisions()+1);
      piece.reset();
      hasSelection=false;
    } 
    else
    if(b==decreaseButton)
    { piece.setDivisions(piece.getDivisions()-1);
      piece.reset();
      hasSelection=false;
    }
    
    updateLabels();   
  }
  
  public void updateLabels()
  { countLabel.setText(""+piece.getDivisions());
    // Exactly one division reads "piece", any other count "pieces".
    unitLabel.setText((piece.getDivisions()==1)?"piece":"pieces");
    captionLabel.setText("");
  }
  
  public synchronized void draw(Painter g)
  { piece.draw(g);
  
    double pieceLabelOffset=6;
    // With a selection the shape is labelled selected over divisions at x 75; without one, tick
    // marks are drawn at x 73.75.
    if(hasSelection)
      drawPieceLabels(g,piece.getSelectedCount(),piece.getDivisions(),
                      new Point(63+6+pieceLabelOffset,35));
    else
      drawTicks(g,new Point(67.75+pieceLabelOffset,34));
    
    g.drawRect(new Rectangle(69.25+pieceLabelOffset,75+pieceLabelOffset,35,40));
    g.drawRect(new Rectangle(69.25+pieceLabelOffset,75+pieceLabelOffset,28,33));

    super.draw(g);
  }

  /**
   * Only the arrows react to release; the shape acts on press.
   */
  public synchronized void mouseReleased(Point p)
  { if(increaseButton.contains(p))
      increaseButton.onRelease(p);
    else
    if(decreaseButton.contains(p))
      decreaseButton.onRelease(p);
  }
  
  /**
   * Arrows are tested before the shape, so a press over both goes to the arrow.
   */
  public synchronized void mousePressed(Point p)
  { if(increaseButton.contains(p))
    { increaseButton.onPress(p);
    }
    else
    if(decreaseButton.contains(p))
    { decreaseButton.onPress(p);
    }
    else
    if(piece.containsPoint(p))
    { hasSelection=true;
      piece.onClick(p);
      // Read after onClick so the caption, e.g. "2 out of 5", includes this click.
      captionLabel.setFormattedText("{p0} out of {p1}",
                            piece.getSelectedCount(),piece.getDivisions());
    }
  }

  /**
   * Each new shape has (int)(random*5+1) = 1 to 5 divisions and 0 selected.
   */
  public void reset() 
  { if(shapeKind==0)
    { piece=new RadialPartition(this,new Rectangle(5,40,15,50),
       0,(int)(Math.random()*5+1),false);
      shapeKind++;
    }
    else
    if(shapeKind==1)
    { piece=new StripPartition(this,new Rectangle(5,40,15,50),
       0,(int)(Math.random()*5+1),false);
      shapeKind++;
    }
    else
    { piece=new nlvm.fractions.StripePiece(this,new Rectangle(5,40,15,50),
       0,(int)(Math.random()*5+1),false);
      shapeKind=0;
    }
    
    // The caption takes the colour the new shape uses for selected pieces.
    captionLabel.setTextColor(piece.getSelectedColor());
    hasSelection=false;
    updateLabels();
    ((Widget)this).refresh();
  }
    
  public void setupComponent()
  { super.setupComponent();
    
    increaseButton=new ArrowButton(this,new Rectangle(15,19,9,12),true);
    increaseButton.addListener(this);
    ((Widget)this).addChild(increaseButton);

    decreaseButton=new ArrowButton(this,new Rectangle(15,19,6,9),false);
    decreaseButton.addListener(this);
    ((Widget)this).addChild(decreaseButton);
    
    // the host decides whether the count stands left or right of its unit
    if(((Widget)this).getHost().isNumberFirst())
    { countLabel=new TextLabel("",130,270,30,40);
      unitLabel=new TextLabel("",170,272,70,35);
    }
    else
    { unitLabel=new TextLabel("",130,272,70,35);
      countLabel=new TextLabel("",210,270,30,40);
    }
    
    countLabel.setLabelFont(super.numberFont);
    countLabel.styleAsNumber();
    ((Widget)this).addChild(countLabel);

    unitLabel.setLabelFont(super.wordFont);
    unitLabel.styleAsWord();
    ((Widget)this).addChild(unitLabel);
    
    int captionX=290,captionY=110;
    captionLabel=new TextLabel("",captionX,captionY,170,40);
    captionLabel.setLabelFont(super.boldFont);
    ((Widget)this).addChild(captionLabel);
    
    instructions=new TextBox(this);
    instructions.setText("Divide this shape into equally sized pieces by pressing the arrow buttons. To make a fraction, select pieces of the shape by clicking on them.");
        instructions.setFont(super.wordFont);
        instructions.setLineSpacing(1); 
    instructions.setBordered(false);
    ((Widget)instructions).setAlignment(Align.LEADING);
    instructions.setOffset(new Offset(0,25));
    instructions.setPadding(5);
    int instructionsWidth=330,instructionsHeight=140;
    // The instructions start 75 below the caption, at (290,185), sized 330 by 140.
    captionY+=75;
    ((Widget)instructions).setFrame(captionX,captionY,instructionsWidth,instructionsHeight);
   
    // reset needs the labels created above, since it colours the caption and fills the count.
    reset();
    ((Widget)this).refresh();
  }
  
  public PartsOfAWholePractice(MApplet applet)
  { super(applet); }
}
