/*
 * Shows a randomly built fraction shape and asks the learner to name it by typing a numerator and
 * a denominator. setupComponent lays out the two fields, the Check button, a fixed prompt and a
 * feedback box, then calls reset for the first shape. Pressing Check runs beginPress, which reads
 * both fields, compares them with the shape's divisions and selected count, and writes a coloured
 * verdict. reset replaces the shape, empties the fields and the feedback, and focuses the
 * numerator field.
 */
package nlvm.fractions.namingfractions;

import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Align;
import matti.gui.GuiColor;
import matti.gui.MApplet;
import matti.gui.Painter;
import matti.gui.Widget;
import matti.gui.controls.ButtonControl;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.TextButton;
import matti.text.NumberField;
import matti.text.TextBox;
import matti.text.TextInput;

import nlvm.fractions.FractionGame;
import nlvm.fractions.CirclePiece;
import nlvm.fractions.StripPartition;
import nlvm.fractions.StripePiece;
import nlvm.fractions.RadialPartition;

public class NamingPractice extends FractionGame implements ButtonListener
{  
  /**
   * Digits only and at most two characters, so each field holds 0 to 99 or nothing.
   */
  private NumberField numeratorField,denominatorField;
  private TextButton checkButton;
  private TextBox promptLabel,feedbackLabel;

  public void buttonPressed(matti.gui.control.Clickable b)
  { if(b==checkButton) 
      beginPress();
  }
  
  /**
   * Runs for any button released here, Check included, so typing can resume at once.
   */
  public void buttonReleased(matti.gui.control.Clickable b)
    { ((TextInput)numeratorField).focus(); }
    
  protected void beginPress()
  { pressed=true;
    
    String message;
    GuiColor correctColor=GuiColor.SUCCESS,
                      wrongColor=GuiColor.ERROR;
    
    // The -1 values are placeholders; each is overwritten before any comparison.
    int numerator=-1,denominator=-1;
    // A null result means no number was read; the numerator is checked before the denominator is
    // even read.
    Integer value=((TextInput)numeratorField).getInteger();
    
    if(value!=null)
    { numerator=value;
      value=((TextInput)denominatorField).getInteger();
      if(value!=null)
      { denominator=value;
        // Only with the right denominator does the numerator decide the verdict; otherwise the
        // typed ratio is compared by value.
        boolean sameDenominator=(denominator==piece.getDivisions());
        if(sameDenominator)
        { if(numerator==piece.getSelectedCount())
          { message="Yes, you are correct!";
            feedbackLabel.setTextColor(correctColor);
            feedbackLabel.setText(message);
          }
          else
          { message="The denominator is correct. Now count the colored pieces and try again.";
            feedbackLabel.setTextColor(wrongColor);
            feedbackLabel.setText(message);
          }
        }
        else
          if(((double)numerator)/denominator==((double)piece.getSelectedCount())/piece.getDivisions())
          { message="This is a correct name for the fraction but rename it using {p0} as the denominator.";
            feedbackLabel.setTextColor(correctColor);
            feedbackLabel.setFormattedText(message,piece.getDivisions());
          }
          else
          { message="The denominator isn't correct. Count the pieces and try again.";
            feedbackLabel.setTextColor(wrongColor);
            feedbackLabel.setText(message);
          }
      }
      else
      { message="Please enter a number for the denominator.";
        feedbackLabel.setTextColor(wrongColor);
        feedbackLabel.setText(message);
      }
    }
    else
    { message="Please enter a number for the numerator.";
      feedbackLabel.setTextColor(wrongColor);
      feedbackLabel.setText(message);
    }
  }
  
  /**
   * Shape first, then tick marks, then the base class, whose drawing therefore lies on top.
   */
  public synchronized void draw(Painter g)
  { piece.draw(g);
  
    drawTicks(g,new Point(53,34));
    super.draw(g);
  }
  
  public void reset()
  { super.pressed=false;
  
    // Denominator is 2 to 11 and numerator 1 to the denominator, so the fraction is never zero and
    // never above one.
    int denominator=(int)(Math.random()*10+2);
    int numerator=(int)(Math.random()*denominator+1);
    if(numerator>denominator) numerator=denominator;  
    Rectangle bounds=new Rectangle(5,40,15,50);
  
    // kind runs 0 to 4; both 0 and 1 give a circle, so circles come two times in five.
    int kind=(int)(Math.random()*5);
    if(kind<2)
    { int sections=denominator;
      if(denominator>2)
      { if(sections>12) sections/=2; }
      else
        sections=(int)(Math.random()*9+3);
      piece=new CirclePiece(this,bounds,numerator,denominator,sections,false);
    }
    else
    if(kind==2)
      piece=new StripPartition(this,bounds,numerator,denominator,false);
    else
    if(kind==3)
      piece=new StripePiece(this,bounds,numerator,denominator,false);
    else
      piece=new RadialPartition(this,bounds,numerator,denominator,false);
    
    ((TextInput)numeratorField).setValue(null);
    ((TextInput)denominatorField).setValue(null);
    
    feedbackLabel.setText("");
    ((TextInput)numeratorField).focus();
    ((Widget)this).refresh();
  }
  
  public void setupComponent()
  { super.setupComponent();
  
    int padding=5,
      fractionWidth=55,fractionX=341,topFractionY=86,buttonHeight=30,fractionHeight=40;

    numeratorField=new NumberField(this,"");
    ((Widget)numeratorField).setFrame(fractionX,topFractionY,fractionWidth,fractionHeight);
    ((TextInput)numeratorField).setInputListener(this);
    ((TextInput)numeratorField).setFontSize(22);
    ((TextInput)numeratorField).restrictToDigits();
    numeratorField.setBoxed(false);
    numeratorField.setShaded(false);
    ((TextInput)numeratorField).setMaxLength(2);

    denominatorField=new NumberField(this,"");
    // Here 86 + 40 + 15 = 141.
    int denominatorY=topFractionY+fractionHeight+15;
    ((Widget)denominatorField).setFrame(fractionX,denominatorY,fractionWidth,fractionHeight);
    ((TextInput)denominatorField).setInputListener(this);
    ((TextInput)denominatorField).setFontSize(22);
    ((TextInput)denominatorField).restrictToDigits();
    denominatorField.setBoxed(false);
    denominatorField.setShaded(false);
    ((TextInput)denominatorField).setMaxLength(2);

    checkButton=new TextButton(this,"Check");
    int buttonWidth=80,checkButtonX=fractionX+fractionWidth+15;
    // Check sits at x 341+55+15 = 411, y 141-22 = 119.
    checkButton.setFrame(checkButtonX,denominatorY-22,buttonWidth,buttonHeight);
    checkButton.setButtonListener(this);
    
    // The prompt starts one field width left of the fields, at x 286, and at y 141+40+5 = 186.
    int promptWidth=335,promptHeight=70,promptX=fractionX-fractionWidth,promptY=denominatorY+fractionHeight+padding;
    promptLabel=new TextBox(this,"Name the fraction shown by the shape.");
    ((Widget)promptLabel).setFrame(promptX,promptY,promptWidth,promptHeight);
    promptLabel.setFont(super.wordFont);
    ((Widget)promptLabel).setAlignment(Align.LEADING); 


    feedbackLabel=new TextBox(this);
    feedbackLabel.setFont(super.wordFont);
    feedbackLabel.setLineSpacing(.9);
    feedbackLabel.setBordered(false);
    ((Widget)feedbackLabel).setAlignment(Align.LEADING); 
    feedbackLabel.setCentered(true);
    // Feedback starts at y 186+70+5 = 261 and fills the rest of the frame inside a margin of 5.
    int feedbackLabelY=promptY+promptHeight+padding;
    int feedbackLabelX=padding;
    ((Widget)feedbackLabel).setFrame(feedbackLabelX,feedbackLabelY,super.frameWidth-padding*2, super.frameHeight-(feedbackLabelY+padding)); 
    
    // reset goes last because it clears the fields and the feedback box and sets focus, all built
    // above.
    reset();
    ((Widget)this).refresh();
  }
  
  public NamingPractice(MApplet applet)
  { super(applet); }
}
