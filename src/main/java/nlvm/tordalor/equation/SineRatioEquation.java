package nlvm.tordalor.equation;

import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.controls.Label;

import app.tordalor.SymbolField;

/**
 * Checks entries for the law of sines, sin(A)/a = sin(B)/b, laid out in four boxes: 0 and 2 hold
 * angles, 1 and 3 the sides under them. Several checks index sideNames and sideKnown by an angle
 * index, and the reverse, so angle i is taken to be opposite side i.
 */
public class SineRatioEquation extends EquationPanel {
  private final static String
    oppositeAngleBelowHint           // in 1st and 3rd fields
      = "You should use the angle opposite to the side in the box below.",

    angleNotOppositeOtherFraction    // in 1st and 3rd fields
      = "You should use an angle that is not opposite to the side used in the other fraction.",

    oppositeAngleToKnownSide         // in 1st and 3rd fields
      = "You should use an angle opposite to a known side.",

    knownAngleNeeded         // in 1st and 3rd fields
      = "You should use a known angle.",

    solvedOrKnownAngle         // in 1st and 3rd fields
      = "You should use the angle you are solving for or a known angle.",

    oppositeSolvedOrKnownSide         // in 1st and 3rd fields
      = "You should use an angle opposite to the side you are solving for or to a known side.",

    oppositeSideAboveAngle            // in 2nd and 4th fields
      = "You should use the side opposite to the angle in the box above.",

    sideNotOppositeOtherFraction    // in 2nd and 4th fields
      = "You should use a side that is not opposite to the angle used in the other fraction.",

    sideOppositeKnownAngle
      = "You should use a side opposite to a known angle.",

    knownSideNeeded
      = "You should use a known side.",
    solvedOrKnownSide
      = "You should use the side you are solving for or a known side.",
    sideOppositeSolvedOrKnownAngle
      = "You should use a side opposite to the angle you are solving for or to a known angle.";

  private         Label   sinLabel,                            // 'sin(' of the first fraction
                                sinLabel2,                        // 'sin(' of the second fraction
                                equalsLabel,
                                closeParenLabel1,
                                closeParenLabel2;
  private SymbolField
                                ratioBox1,                        // first fraction: angle in sin()
      ratioBox2,                        // first fraction: side
                                        ratioBox3,                        // second fraction: angle in sin()
                                        ratioBox4;                        // second fraction: side


  private int lineX1,                                                                // fraction lines left and right of equal sign
      lineX2,
      lineLength;

  /**
   * A candidate already present in another box is refused. The active box is skipped, so
   * re-entering its own value passes. Even indices then go to checkFirstFraction, which handles
   * the angle boxes of both fractions; odd indices go to checkSecondFraction, which handles the
   * side boxes.
   */
  public boolean isValidEntry(String candidate)
  { int nIndex;
    for (nIndex = 0; nIndex < inputCount; nIndex++)
    {
      if (candidate.equals(entries[nIndex]) && (activeIndex != nIndex))
      {
        // Report whether the repeated entry is an angle or a side:
        if (tokenizer.containsId(candidate))
          feedback.showMessage ("You should not use the same angle twice.", false);
        else
          feedback.showMessage ("You should not use the same side twice.", false);
        return false;
      }
    }

    if ((activeIndex == 0) || (activeIndex == 2))
    {
      return checkFirstFraction(candidate);
    }
    else return checkSecondFraction(candidate);
} // end method

  private final boolean checkFirstFraction(String candidate)
  {
    String sUnknown = feedback.getCurrentKey();
    boolean bUnknownIsAngle = tokenizer.containsId(sUnknown);
    // For box 0 these are 1, 2 and 3; for box 2 they are 3, 0 and 1.
    int nNext = activeIndex+1,                   // get index of next box below
        nOtherFraction = (activeIndex == 0 ? 2 : 0),    // get index of top box of other fraction
        nOtherDenominator = nOtherFraction + 1;    // get index of bottom box of other fraction

    String sNext = entries[nNext];
    if (sNext.equals("") == false)                    // if the box below is filled, the angle must be opposite to its side
    {
      int nSide = tokenizer.indexOfSymbol(sNext);        // get index of the side and hence its opposite angle
      if (nSide != tokenizer.indexOfId(candidate))
      {
        feedback.showMessage (oppositeAngleBelowHint, false);
        return false;
      }
    }

    // Can't use an angle opposite to the side used in the other fraction

    String sDenominator = entries[nOtherDenominator];
    // An angle opposite the other fraction's side would repeat that fraction's pairing. The
    // emptiness test comes first in the condition, so nSide only matters when that box is filled.
    int nSide = tokenizer.indexOfSymbol(sDenominator);    // get index of the side and hence its opposite angle
    if ((sDenominator.equals("") == false) && (nSide == tokenizer.indexOfId(candidate)))
    {
      feedback.showMessage (angleNotOppositeOtherFraction, false);
      return false;
    }

    // The unknown is accepted once the pairing checks pass; it need not be known.
    if (candidate.equals(sUnknown))      // if candidate is the required variable then accept
      return true;

    int nAngle = tokenizer.indexOfId(candidate);        // get index of candidate angle
    String sOtherFractionBar = entries[nOtherFraction];

    // When the unknown is an angle, it must sit in the other fraction. This fraction must then be
    // wholly known: a known angle with a known opposite side.
    if (bUnknownIsAngle)
    {
      // If the other denominator is filled, its opposite angle must be the unknown.
      if ((sDenominator.equals("") == false) && (sUnknown.equals(tokenizer.ids[nSide]) == false))
      {
        feedback.showMessage ("You should use the angle you are solving for.", false);
        return false;
      }

      // If the other numerator is filled, it must be the unknown.
      if ((sOtherFractionBar.equals("") == false) && (sOtherFractionBar.equals(sUnknown) == false))
      {
        feedback.showMessage ("You should use the angle you are solving for.", false);
        return false;
      }

      if (tokenizer.solved[nAngle] == false)         // if a known angle is _not_ chosen, report error
      {
        feedback.showMessage (solvedOrKnownAngle, false);
        return false;
      }

      // Indexed by the angle index, this tests the side opposite the candidate.
      if ((tokenizer.answered[nAngle] == false))
      {
        feedback.showMessage (oppositeAngleToKnownSide, false);
        return false;
      }
      return true;
    }

    // else the unknown is a side: one fraction must hold it or its opposite angle

    String sSideOfCandidate = tokenizer.symbols[nAngle];      // get name of side opposite to candidate

    // When the unknown is a side, one fraction must contain it, either as the candidate's opposite
    // side or as the other fraction's side.
    if ((sDenominator.equals("") == false) && (sSideOfCandidate.equals(sUnknown) == false) && (sDenominator.equals(sUnknown) == false))
    {
      feedback.showMessage ("You should use the angle opposite to the side you are solving for.", false);
      return false;
    }

    if (sOtherFractionBar.equals("") == false)      // other numerator: if not blank then find its opposite side
    {
      int nOppositeAngle = tokenizer.indexOfId(sOtherFractionBar);        // get index
      String sSideOfOppositeAngle = tokenizer.symbols[nOppositeAngle];
      if ((sSideOfCandidate.equals(sUnknown) == false) && (sSideOfOppositeAngle.equals(sUnknown) == false))
      {
        feedback.showMessage ("You should use the angle opposite to the side you are solving for.", false);
        return false;
      }
    }

    if (tokenizer.solved[nAngle] == false)         // if a known angle is _not_ chosen, report error
    {
      feedback.showMessage (knownAngleNeeded, false);
      return false;
    }

    // The opposite side may be unknown only when it is the side being solved for.
    if ((tokenizer.answered[nAngle] == false) && (sSideOfCandidate.equals(sUnknown) == false))
    {
      feedback.showMessage (oppositeSolvedOrKnownSide, false);
      return false;
    }
    return true;
  } // end method

  /**
   * Side-box counterpart of checkFirstFraction. Here nOtherFraction is the other side box and
   * nOtherDenominator the other angle box: 3 and 2 for box 1, 1 and 0 for box 3.
   */
  private final boolean checkSecondFraction(String candidate)
  { String sUnknown = feedback.getCurrentKey();
    boolean bUnknownIsAngle = tokenizer.containsId(sUnknown);

    int nNext = activeIndex-1,                   // get index of next box above
        nOtherFraction = (activeIndex == 1 ? 3 : 1),    // get index of bottom box of other fraction
        nOtherDenominator = nOtherFraction - 1;    // get index of top box of other fraction


    String sNext = entries[nNext];
    // If the numerator above is filled, the side must be opposite to its angle.
    if (sNext.equals("") == false)     // if field above is non-blank, apply hint
    {
      int nAngle = tokenizer.indexOfId(sNext);        // get index of the angle above
      if (nAngle != tokenizer.indexOfSymbol(candidate))
      {
        feedback.showMessage (oppositeSideAboveAngle, false);
        return false;
      }
    }

    // You can't use a side whose opposite angle is used in the other fraction.
    String sDenominator = entries[nOtherDenominator];
    int nAngle = tokenizer.indexOfId(sDenominator);    // get index of the angle in the other fraction
    if ((sDenominator.equals("") == false) && (nAngle == tokenizer.indexOfSymbol(candidate)))
    {
      feedback.showMessage (sideNotOppositeOtherFraction, false);
      return false;
    }

    // can use it if it is the given one

    if (candidate.equals(sUnknown))      // if candidate is the required variable then accept
      return true;

    int nSide = tokenizer.indexOfSymbol(candidate);        // get index of candidate side

    String sAngle;
    String sOtherSide = entries[nOtherFraction];
    // When the unknown is a side, it must be in the other fraction, so this side and its opposite
    // angle must both be known.
    if (bUnknownIsAngle == false)    // if unknown is side
    {
      // If the other numerator is filled, the side opposite to its angle must be the unknown.
      if ((sDenominator.equals("") == false) && (sUnknown.equals(tokenizer.symbols[nAngle]) == false))
      {
        feedback.showMessage ("You should use the side you are solving for.", false);
        return false;
      }

      if ((sOtherSide.equals("") == false) && (sOtherSide.equals(sUnknown) == false))
      {
        feedback.showMessage ("You should use the side you are solving for.", false);
        return false;
      }

      if (tokenizer.answered[nSide] == false)         // if a known side is _not_ chosen
      {
        feedback.showMessage (solvedOrKnownSide, false);
        return false;
      }

      if ((tokenizer.solved[nSide] == false))         // if the chosen side is _not_ opposite to a known angle
      {
        feedback.showMessage (sideOppositeKnownAngle, false);
        return false;
      }
      return true;
    }
    else        // unknown is angle
    {
      // When the unknown is an angle, one fraction must contain it, either as this side's opposite
      // angle or as the other fraction's angle.
      sAngle = tokenizer.ids[nSide];        // get name of the angle opposite to the side

      if ((sDenominator.equals("") == false) && (sDenominator.equals(sUnknown) == false))
      {
        if (sAngle.equals(sUnknown) == false)
        {
          feedback.showMessage ("You should use the side opposite to the angle you are solving for.", false);
          return false;
        }
      }

      if (sOtherSide.equals("") == false)
      {
        int nOtherSide = tokenizer.indexOfSymbol(sOtherSide);        // get index of the other side
        String sOtherAngle = tokenizer.ids[nOtherSide];        // get name of the angle opposite to it

        if ((sAngle.equals(sUnknown) == false) && (sOtherAngle.equals(sUnknown) == false))
        {
          feedback.showMessage ("You should use the side opposite to the angle you are solving for.", false);
          return false;
        }
      }

      if (tokenizer.answered[nSide] == false)         // if a known side is _not_ chosen
      {
        feedback.showMessage (knownSideNeeded, false);
        return false;
      }

      if ((tokenizer.solved[nSide] == false) && (sAngle.equals(sUnknown) == false))         // if the chosen side is _not_ opposite to a known angle
      {
        feedback.showMessage (sideOppositeSolvedOrKnownAngle, false);
        return false;
      }
      return true;
    }
  } // end method


  /**
   * One lineLength serves both fraction lines, so the two fractions must be laid out with equal
   * widths.
   */
  public void draw(Graphics2 g)    // Override method that displays under the line.
  {
	  super.draw(g);
    // Draw under both pairs of numerator and denominator boxes of the fraction.
    g.drawSegment(lineX1, centerX, lineX1 + lineLength, centerX);
      g.drawSegment(lineX2, centerX, lineX2 + lineLength, centerX);
  }  // end method

  public void setupComponent()
  {
    super.setupComponent();
      final int nAmount = 12;
    final int nSpacer = 2;

    String  sSinLabelFirstFraction = applet.formatText("sin") + "(",
        sCloseParen = ")",                        // closing parenthesis after each angle
        sEquals = " = ";

    int         rx, ry, rw, rh;                        // position and size for labels and fields
    int         nSinWidth, nParenWidth;
    Label           label;

    rowY = centeredY;

    // Set here because both the line length and the centering of the side boxes below depend on
    // it.
    fieldWidth = 37;
    Graphics2 g = applet.getGraphics2();
	  g.selectFont (mainFont);

    // Write this line:
    //      sin( A )     sin( B )
    //      -------- = --------
    //         a           b
    lineX1 = cursorX;                                                //  for underline beginning x
    cursorX += 2 * nSpacer;

    rowY = firstY;

    // Supply the 'sin(' of the first fraction
    rw = g.textWidth(applet.formatText(sSinLabelFirstFraction));
    nSinWidth = rw;
    sinLabel = label = new Label (sSinLabelFirstFraction);
    rx = cursorX;
    ry = rowY;
    label.setVisible(false);
    label.setRegion(rx, ry, rw, textHeight);
    label.setTextFont(mainFont);
    addChild(label);
    cursorX += rw;

    // Supply the subsequent field for the angle.
    rw = fieldWidth;
    rh = fieldHeight;
    rx = cursorX;
    ry = rowY;

    // Use position to lock this symbol field in place.
    (ratioBox1 = new SymbolField (this)).setInteractive (false);

    ratioBox1.setPlacement(rx, ry, rw, rh);
    ratioBox1.setHandler(editor);
    ratioBox1.addHandler(editor);
      ratioBox1.setHighlighted(true);
    cursorX += rw;

    // Supply the ')' after the first angle
    rw = g.textWidth(applet.formatText(sCloseParen));
    nParenWidth = rw;
    closeParenLabel1 = label = new Label (sCloseParen);
    rx = cursorX;
    label.setVisible(false);
    label.setRegion(rx, ry, rw, textHeight);
    label.setTextFont(mainFont);
    addChild(label);
    cursorX += rw;

    // For example, a 'sin(' width of 20 and a ')' width of 5 give 20 + 37 + 5 + 8 = 70. The
    // content starts 2*nSpacer in from lineX1, so the line overhangs 4 on the right as well.
    lineLength = nSinWidth + fieldWidth + nParenWidth + 4*nSpacer;             // store fraction line info (sin and fields and parens lengths)

    rowY = secondY;
    rh = fieldHeight;
    rw = fieldWidth;
    ry = rowY;
      // Use position to lock this symbol field in place.
    (ratioBox2 = new SymbolField (this)).setInteractive (false);
    // With lineLength 70 and width 37, the box sits at lineX1 + 16, after integer division.
    rx = lineX1 + (lineLength - rw) / 2;            // center under the numerator
    ratioBox2.setPlacement(rx, ry, rw, rh);
    ratioBox2.setHandler(editor);
    ratioBox2.addHandler(editor);
      ratioBox2.setHighlighted(false);
    // After the ')', cursorX is 4 short of the line end, so adding 8 places the equals sign 4 past
    // it.
    cursorX += 2*nSpacer + 2*nSpacer;

    rowY = centeredY;
    String sSecondEquals = sEquals;
    rw = g.textWidth(applet.formatText(sSecondEquals));
    equalsLabel = label = new Label (sSecondEquals);
    rx = cursorX;
    ry = rowY;
    label.setVisible(false);
    label.setRegion(rx, ry, rw, textHeight);
    label.setTextFont(mainFont);
    addChild(label);
    cursorX += rw + 2*nSpacer;

      // Second fraction bar, just to the right of equal
        lineX2 = cursorX;
    cursorX += 2*nSpacer;

    rowY = firstY;

    // Supply the 'sin(' of the second fraction
    rw = nSinWidth;
    sinLabel2 = label = new Label (sSinLabelFirstFraction);
    rx = cursorX;
    ry = rowY;
    label.setVisible(false);
    label.setRegion(rx, ry, rw, textHeight);
    label.setTextFont(mainFont);
    addChild(label);
    cursorX += rw;

    rw = fieldWidth;
    rh = fieldHeight;
    rx = cursorX;
    ry = rowY;

    ratioBox3 = new SymbolField (this);
      ratioBox3.setInteractive(false);

    ratioBox3.setPlacement(rx, ry, rw, rh);
      ratioBox3.setHandler(editor);
      ratioBox3.addHandler(editor);
      ratioBox3.setHighlighted(true);
    cursorX += rw;

    // Supply the ')' after the second angle
    rw = nParenWidth;
    closeParenLabel2 = label = new Label (sCloseParen);
    rx = cursorX;
    label.setVisible(false);
    label.setRegion(rx, ry, rw, textHeight);
    label.setTextFont(mainFont);
    addChild(label);
    cursorX += rw;

      rowY = secondY;

      ratioBox4 = new SymbolField (this);
      ratioBox4.setInteractive(false);
      rh = fieldHeight;
      rw = fieldWidth;
      ry = rowY;
      rx = lineX2 + (lineLength - rw) / 2;    // center under the numerator

      ratioBox4.setPlacement(rx, ry, rw, rh);
      ratioBox4.setHandler(editor);
      ratioBox4.addHandler(editor);
      ratioBox4.setHighlighted(false);

    // save arrays of components for simpler processing
    inputs[0] = ratioBox1;
    // This order sets activeIndex: 0 and 2 are angles, 1 and 3 are sides. isValidEntry routes on
    // even versus odd.
    inputs[1] = ratioBox2;
    inputs[2] = ratioBox3;
    inputs[3] = ratioBox4;
    inputCount = 4;

  } // end method

  public SineRatioEquation (Canvas2 parent)
  {
    super(parent);
  }
}
