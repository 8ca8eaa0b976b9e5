/*
 * Gives the learner a random target fraction to build: the shape is split with two arrow buttons,
 * pieces are selected by clicking, and the Check button judges the result. reset draws the target
 * and a fresh radial, strip or stripe shape with 1 to 5 divisions and none selected; the target
 * labels and caption stay fixed until the next reset. Every arrow press or shape click clears the
 * feedback box, and every division change or shape click also clears the pressed flag.
 */
package nlvm.fractions.visualizingfractions;

import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Align;
import matti.gui.GuiColor;
import matti.gui.MApplet;
import matti.gui.Painter;
import matti.gui.Widget;
import matti.gui.controls.ButtonControl;
import matti.gui.controls.TextButton;
import matti.gui.labels.TextLabel;
import matti.text.TextBox;
import matti.util.RandomUtil;

import nlvm.fractions.FractionGame;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.RadialPartition;
import nlvm.fractions.StripPartition;

public class VisualizingFractionsPractice extends FractionGame
{ private int targetNumerator,targetDenominator;
  private ArrowButton increaseButton,decreaseButton;
  private TextButton checkButton;
  private TextBox feedbackLabel;
  private TextLabel countLabel,unitLabel,
    captionLabel;
  private TextBox instructions;
  
  public void buttonPressed(matti.gui.control.Clickable b)
  { if(b==increaseButton) 
    { piece.setDivisions(piece.getDivisions()+1);
      piece.reset();
      // pressed is cleared on every division change and set again only through beginPress on
      // Check.
      pressed=false;
    } 
    else
    if(b==decreaseButton)
    { piece.setDivisions(piece.getDivisions()-1);
      piece.reset();
      pressed=false;
    }
    else
    if(b==checkButton)
    { beginPress();
      checkAnswer();
    }
    
    // Runs after any button, so the count label follows the divisions.
    updateLabels();   
  }
  
 public synchronized void draw(Painter g)
  { piece.draw(g);
  
    // The labels show the target, not the learner's selection.
    drawPieceLabels(g,targetNumerator,targetDenominator,
                      new Point(69+6,35));
    super.draw(g);
  }

  public synchronized void mouseReleased(Point p)
  { if(increaseButton.contains(p))
      increaseButton.onRelease(p);
    else
    if(decreaseButton.contains(p))
      decreaseButton.onRelease(p);
  }
  
  /**
   * Arrows are tested before the shape, and each press on either clears the old verdict.
   */
  public synchronized void mousePressed(Point p)
  { if(increaseButton.contains(p))
    { feedbackLabel.setText("");
      increaseButton.onPress(p);
    }
    else
    if(decreaseButton.contains(p))
    { feedbackLabel.setText("");
      decreaseButton.onPress(p);
    }
    else
    if(piece.containsPoint(p))
    { 
     feedbackLabel.setText("");
      pressed=false;
      piece.onClick(p);
    }
  }
  

  public void reset() 
  { pressed=false;
    // The target comes from RandomUtil.between with bounds 2 and 12, its numerator between 1 and
    // that denominator, independent of the shape below.
    targetDenominator=RandomUtil.between(2,12);
    targetNumerator=RandomUtil.between(1,targetDenominator);
    
    // kind 0, 1 or 2 picks radial, strip or stripe with equal chance; the starting 1 to 5
    // divisions are unrelated to the target.
    int kind=(int)(Math.random()*3);
    if(kind==0)
      piece=new RadialPartition(this,new Rectangle(5,40,15,50),
       0,(int)(Math.random()*5+1),false);
    else
    if(kind==1)
      piece=new StripPartition(this,new Rectangle(5,40,15,50),
       0,(int)(Math.random()*5+1),false);
    else
      piece=new nlvm.fractions.StripePiece(this,new Rectangle(5,40,15,50),
       0,(int)(Math.random()*5+1),false);
    // updateLabels reads the new piece, so it follows the shape choice.
    updateLabels();

    // For example "3 out of 8", coloured like the selected pieces of the new shape.
    captionLabel.setFormattedText("{p0} out of {p1}",
                            targetNumerator,targetDenominator);
    captionLabel.setTextColor(piece.getSelectedColor());
    feedbackLabel.setText("");

    ((Widget)this).refresh();
  }
  
    
  public void setupComponent()
  { super.setupComponent();
    
    increaseButton=new ArrowButton(this,new Rectangle(15,19,8,11),true);
    increaseButton.addListener(this);
    ((Widget)this).addChild(increaseButton);

    decreaseButton=new ArrowButton(this,new Rectangle(15,19,5,8),false);
    decreaseButton.addListener(this);
    ((Widget)this).addChild(decreaseButton);

    checkButton=new TextButton(this,"Check");
    checkButton.setFrame(540,114,80,30);
    checkButton.setButtonListener(this);
    
    // the host decides whether the count stands left or right of its unit
    if(((Widget)this).getHost().isNumberFirst())
    { countLabel=new TextLabel("",130,275,30,40);
      unitLabel=new TextLabel("",170,277,70,35);
    }
    else
    { unitLabel=new TextLabel("",130,277,70,35);
      countLabel=new TextLabel("",210,275,30,40);
    }
    
    countLabel.setLabelFont(super.numberFont);
    countLabel.styleAsNumber();
    ((Widget)this).addChild(countLabel);

    unitLabel.styleAsWord();
    unitLabel.setLabelFont(super.wordFont);
    ((Widget)this).addChild(unitLabel);
    
    int captionX=290,captionY=110;
    captionLabel=new TextLabel("",captionX,captionY,170,40);
    captionLabel.setLabelFont(super.boldFont);
    ((Widget)this).addChild(captionLabel);
    
    instructions=new TextBox(this);
    instructions.setText("Show this fraction on the shape by dividing it then selecting the correct number of divisions.");
        instructions.setFont(super.wordFont);
        instructions.setLineSpacing(.9); 
    instructions.setBordered(false);
    ((Widget)instructions).setAlignment(Align.LEADING);
    instructions.setPadding(5);
    
    int instructionsWidth=330,instructionsHeight=80;
    // captionY becomes 175: the instructions fill (290,175), 330 by 80, and the feedback starts at
    // 175+5+80 = 260.
    captionY+=65;
    ((Widget)instructions).setFrame(captionX,captionY,instructionsWidth,instructionsHeight);
   
    feedbackLabel=new TextBox(this);
    ((Widget)feedbackLabel).setFrame(captionX,captionY+5+instructionsHeight,instructionsWidth,80);
    feedbackLabel.setFont(super.wordFont);
    feedbackLabel.setLineSpacing(.9); 
    ((Widget)feedbackLabel).setAlignment(Align.LEADING);
    feedbackLabel.setPadding(5);
    feedbackLabel.setBordered(false);
       
    // reset comes last as it writes into the labels and feedback box created above.
    reset();
  }
  
  /**
   * Tests run from most to least specific: an exact match first, so it is never reported as merely
   * equivalent, then equal value, then which part is wrong.
   */
  private final void checkAnswer()
  { double fractionValue=(double)piece.getSelectedCount()/piece.getDivisions();
    double targetValue=(double)targetNumerator/(double)targetDenominator;
    if(piece.getSelectedCount()==targetNumerator&&
        piece.getDivisions()==targetDenominator)
    { feedbackLabel.setAccentColor(GuiColor.SUCCESS);
      feedbackLabel.setText("Yes, you are correct!");
    }
    else
    if(fractionValue==targetValue)
    { feedbackLabel.setAccentColor(GuiColor.SUCCESS);
      feedbackLabel.setText("Yes, this is different way to represent the same fraction. Can you represent the fraction exactly as stated?");
    }
    else
    { if(piece.getDivisions()!=targetDenominator)
      { feedbackLabel.setAccentColor(GuiColor.ERROR);
        feedbackLabel.setText("Change your total number of pieces.");
      }
      else
      if(piece.getDivisions()==targetDenominator)
      { feedbackLabel.setAccentColor(GuiColor.ERROR);
        feedbackLabel.setText("You have the correct total number of divisions but need to choose a different number of pieces.");
      }
    }
  }
  
 /**
  * Unlike reset, it leaves the caption alone, since the caption names the target.
  */
 private final void updateLabels()
  { countLabel.setText(""+piece.getDivisions());
    unitLabel.setText((piece.getDivisions()==1)?"piece":"pieces");
  }

  public VisualizingFractionsPractice(MApplet applet)
  { super(applet); }
}
