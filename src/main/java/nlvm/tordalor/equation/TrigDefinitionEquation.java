package nlvm.tordalor.equation;

import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.controls.Label;

import app.tordalor.SymbolField;

/**  Checks entries for the trig definition equations of a right triangle:
       sin(A) =  opp
                 ---
                 hyp
       cos(A) =  adj
                 ---
                 hyp
       tan(A) =  opp
                 ---
                 adj
*/
public class TrigDefinitionEquation extends EquationPanel {
    /**
     * Hint texts passed to feedback.showMessage when a candidate is refused, each sent with false
     * as the second argument.
     */
    private final static String
        errorUnsupportedFunction
            = "ERROR: Chosen method is not Definition of Sine, Cosine, or Tangent.",
        rightAngleNotAllowed
            = "You should not use the right angle in this equation.",

        hypotenuseRequiredHere
            = "You should use the hypotenuse in this part of the equation.",

        oppositeSideRequired
            = "You should use the side opposite from the angle you are solving for.",

        knownAcuteAngleOppositeKnown
            = "You should use a known acute angle whose opposite side is also known.",

        oppositeAngleFromChosenSide
            = "You should use the angle opposite from the side you chose.",

        knownSideOppositeAngleKnown
            = "You should use a known side whose opposite acute angle is also known.",

        oppositeSideFromChosenAngle     // in 2nd box for Tangent
            = "You should use the side opposite from the angle you chose.",

        oppositeAngleToSolvedSide
            = "You should use the angle opposite to the side you are solving for.",

        adjacentSideToSolvedAngle
            = "You should use the side adjacent to the angle you are solving for.",

        knownAcuteAngleAdjacentKnown
            = "You should use a known acute angle whose adjacent side is also known.",

        adjacentAngleToChosenSide
            = "You should use the angle adjacent to the side you chose.",

        knownSideAdjacentAngleKnown
            = "You should use a known side whose adjacent acute angle is also known.",

        adjacentSideToChosenAngle       // in 2nd box for Cosine
            = "You should use the side adjacent to the angle you chose.",

        adjacentAngleToSolvedSide
            = "You should use the angle adjacent to the side you are solving for.",

        hypotenuseNotAllowed
            = "You should not use the hypotenuse in this equation.",

        knownAcuteAngleNeeded           // in 1st box for Tangent
            = "You should use a known acute angle.",

        adjacentAngleThirdBox           // in 1st box for Tangent
            = "You should use the angle adjacent to the side in the third box.",

        oppositeAngleSecondBox          // in 1st box for Tangent
            = "You should use the angle opposite to the side in the second box.";

    private         Label       functionLabel,
                                closeParenLabel;

    /**
     * valueBox1 holds the angle inside the function, valueBox2 the numerator side and valueBox3
     * the denominator side. Their slots in inputs (0, 1, 2) are the activeIndex values that the
     * validators test.
     */
    private         SymbolField
                                valueBox1,
                                valueBox2,
                                valueBox3;

    private         int         lineX, lineLength;

    /**
     * setupComponent measures and shows this text, so setLabel must be called before
     * setupComponent.
     */
    private         String      labelText;          // text shown before the first field
    /**
     * This field and the two below are refreshed at the start of every isValidEntry call and then
     * read by the validate methods. Calling a validate method on its own uses the values left by
     * the previous check.
     */
    private         String      unknownName;        // side or angle to solve for
    private         int         trigFunction;
    private         boolean     solvingForAngle;

    // Override method that displays under the expression markings.
    public void draw(Graphics2 g)
    {
        // The base panel draws first, then the fraction line is drawn over it.
        super.draw(g);

        // Draw the fraction line between numerator and denominator boxes.
        g.drawSegment(lineX, centerX, lineX + lineLength, centerX);
    }  // end method

    //////// services ///////////////////////

    public boolean isValidEntry (String candidate)
    // Tests to see if 'candidate' may be entered into currently selected field of this equation.
    {
        // These three assignments must run before the dispatch below, which reads them through the
        // validate methods.
        unknownName = feedback.getCurrentKey();    // find out side or angle to solve for

        trigFunction = feedback.getStep();

        solvingForAngle = tokenizer.containsId(unknownName);
        // When the unknown is an angle, it can only sit in the first box, so that box accepts
        // nothing else. In this case the function-specific checks never see box 0.
        if ((solvingForAngle) && (activeIndex == 0))     // If first box contents should be the angle to solve for,
        {
            if (candidate.equals(unknownName))           // and if candidate equal to the angle to solve for then
            {
                return true;
            }
            feedback.showMessage ("You should use the angle you are solving for.", false);
            return false;
        }

        // The right angle is not valid in the first box.
        int nIndex = tokenizer.rightAngleIndex();
        String      sRightAngle = tokenizer.ids[nIndex];

        // Only box 0 holds an angle, so the right angle is refused there for every function.
        // Tangent also refuses the hypotenuse in every box.
        if ((activeIndex == 0) && candidate.equals(sRightAngle))
        {
            feedback.showMessage (rightAngleNotAllowed, false);
            return false;
        }

        boolean bOK;
        // Method index 3, 4 and 5 select sine, cosine and tangent. Any other index refuses every
        // candidate and shows the error text.
        switch(trigFunction)       // Check each trig. function type separately,
        {
            case 3:                // definition of sine
            {
                bOK = validateSine (candidate);

                break;
            }
            case 4:                // definition of cosine
            {
                bOK = validateCosine (candidate);

                break;
            }
            case 5:                // definition of tangent
            {
                bOK = validateTangent (candidate);

                break;
            }
            default:
            {
                bOK = false;

                feedback.showMessage (errorUnsupportedFunction, false);     // Serious program error!

                break;
            }
        }
        return bOK;
    }  // end method


    //////// setup ///////////////////////

    public void setupComponent(){
        // The base setup runs first, and the layout below starts from the cursorX and row
        // positions it leaves.
        super.setupComponent();
        // Build panel with one expression such as:
        //              side
        //     tan(A) = ----
        //              side

        final int   nAmount = 12;
        final int   nSpacer = 2;
        int         rx, ry, rw, rh;                     // position and size for labels and fields
        Label       label;

        // The function label and the angle box sit on the centered row. The numerator and
        // denominator boxes later move to firstY and secondY at the same x.
        super.rowY = centeredY;
        Graphics2 g = applet.getGraphics2();
        g.selectFont (mainFont);

        // Supply the function label, such as 'tan(', now.
        rw = g.textWidth(labelText);
        // The width comes from labelText, so setLabel must already have been called.
        functionLabel = label = new Label (labelText);
        rx = cursorX;
        ry = rowY;
        rh = textHeight;
        label.setVisible(false);
        label.setRegion(rx, ry, rw, rh);
        label.setTextFont(mainFont);
        addChild(label);
        cursorX += rw + nSpacer;

        // Supply the subsequent field for the angle A.
        rw = fieldWidth;
        rh = fieldHeight;
        rx = cursorX;
        ry = rowY;

        // Use position to lock this symbol field in place.
        (valueBox1 = new SymbolField(this)).setInteractive(false);

        valueBox1.setPlacement(rx, ry, rw, rh);
        valueBox1.setHandler(editor);
        valueBox1.addHandler(editor);
        valueBox1.setHighlighted(true);
        cursorX += rw + nSpacer;

        // Supply the ') =' next.
        String sCloseParen = ") = ";
        rw = g.textWidth(applet.formatText(sCloseParen));
        closeParenLabel = label = new Label (sCloseParen);
        rx = cursorX;
        ry = rowY;
        rh = textHeight;
        label.setVisible(false);
        label.setRegion(rx, ry, rw, rh);
        label.setTextFont(mainFont);
        addChild(label);
        cursorX += rw + nSpacer;

        lineX = cursorX;
        // The line starts at lineX and the boxes start 2*nSpacer later, so the line overhangs each
        // box edge by 2*nSpacer. For example, with nSpacer 2 and a field width of 37, the line is
        // 45 long and the boxes span offsets 4 to 41.
        rw = fieldWidth + 4 * nSpacer;                   // extend beyond the symbol fields

        // store this fraction line info
        lineLength = rw;

        cursorX += 2 * nSpacer;

        // cursorX is not advanced after the numerator box, so the denominator box placed below
        // shares the same x.
        super.rowY = firstY;

        // Use position to lock this symbol field in place.
        (valueBox2 = new SymbolField(this)).setInteractive(false);

        rw = fieldWidth;
        rh = fieldHeight;
        rx = cursorX;
        ry = rowY;
        valueBox2.setPlacement(rx, ry, rw, rh);
        valueBox2.setHandler(editor);
        valueBox2.addHandler(editor);
        valueBox2.setHighlighted(false);

        super.rowY = secondY;

        // Use position to lock this symbol field in place.
        (valueBox3 = new SymbolField(this)).setInteractive(false);
        rw = fieldWidth;
        rh = fieldHeight;
        rx = cursorX;
        ry = rowY;

        valueBox3.setPlacement(rx, ry, rw, rh);
        valueBox3.setHandler(editor);
        valueBox3.addHandler(editor);
        valueBox3.setHighlighted(false);

        // save array of fields for orderly processing
        inputs[0] = valueBox1;
        // This order fixes what activeIndex means: 0 is the angle, 1 the numerator, 2 the
        // denominator. Every validator depends on it.
        inputs[1] = valueBox2;
        inputs[2] = valueBox3;
        inputCount = 3;
    }   // end method

    public void setLabel(String labelText){
        this.labelText = labelText;
    }


    /** Tests to see if 'sCandidate' may be entered into currently selected field, for the sine.
    */
    public boolean validateSine (String sCandidate)
    {
        // This relies on isValidEntry having set unknownName and solvingForAngle, and having
        // handled box 0 when the unknown is an angle. Box 2 must be the hypotenuse in every case.
        String      sHyp;
        int         nIndex;

        // Find hypotenuse name.
        nIndex = tokenizer.rightAngleIndex();           // which side is hypotenuse?
        sHyp = tokenizer.symbols[nIndex];

        if (activeIndex == 2)       // if field being checked is the denominator
        {
            if (sCandidate.equals(sHyp))      // should be the hypotenuse
                return true;
            feedback.showMessage (hypotenuseRequiredHere, false);
            return false;
        }

        // Does it need angle or side?

        if (solvingForAngle)               // opposite side
        {
            if (activeIndex == 1)
            {
                // Solving for angle so find name of needed side that is opposite
                // to the unknown angle.
                nIndex = tokenizer.indexOfId(unknownName);
                if (sCandidate.equals(tokenizer.symbols[nIndex]))      // if candidate side name matches that one, is valid
                    return true;
                feedback.showMessage (oppositeSideRequired, false);
                return false;
            }
            else
            {
                // The first box is checked in isValidEntry and the third one above.
                System.err.println("EquationTrigFcn.validateSine: Should not arrive here:");
                System.err.println("  [SolvingForAngle: true, nCurrentTfIndex="
                                    + activeIndex + "]");
                // Reaching here accepts the candidate; the two stderr lines are the only record of
                // it.
                return true;
            }
        }
        else        // Unknown is a side
        {
            // With the hypotenuse unknown, box 2 holds it (checked above). Boxes 0 and 1 must then
            // hold a known angle and its opposite leg, paired in whichever order they are entered.
            if (unknownName.equals(sHyp))         // Unknown is hypotenuse, so first or second box
            {
                if (activeIndex == 0)     // if field being checked is first box
                {
                    // If 'candidate' matches angle opposite to the side in 2nd box,
                    //  then valid candidate, else invalid.
                    nIndex = tokenizer.indexOfId(sCandidate);
                    if (entries[1].equals(""))
                    {
                        // If 2nd box empty, then candidate should be a known angle
                        //  whose opposite side is also known.
                        int nSide = tokenizer.indexOfId(sCandidate);
                        if (tokenizer.solved[nIndex] && tokenizer.answered[nSide])
                            return true;
                        feedback.showMessage (knownAcuteAngleOppositeKnown, false);
                        return false;
                    }
                    // Once box 1 is filled, only the pairing with that side is tested here.
                    int nDesired = tokenizer.indexOfSymbol(entries[1]);     // angle needed by 2nd box
                    if (nIndex == nDesired)       // if candidate angle is the needed one, then candidate valid
                        return true;
                    feedback.showMessage (oppositeAngleFromChosenSide, false);
                    return false;
                }
                else        // field being checked is the second one
                {
                    // If 'candidate' matches the side opposite to the angle in first box,
                    //  then candidate is valid, otherwise candidate not valid.
                    nIndex = tokenizer.indexOfSymbol(sCandidate);
                    if (entries[0].equals(""))
                    {
                        // If 1st box is empty, then candidate should be a known
                        //    side whose opposite angle is also known.
                        int nAngle = tokenizer.indexOfSymbol(sCandidate);
                        if (tokenizer.solved[nAngle] && tokenizer.answered[nIndex])
                            return true;
                        feedback.showMessage (knownSideOppositeAngleKnown, false);
                        return false;
                    }
                    int nDesired = tokenizer.indexOfId(entries[0]);        // side needed by 1st box
                    if (nIndex == nDesired)
                        return true;
                    feedback.showMessage (oppositeSideFromChosenAngle, false);
                    return false;
                }
            }
            else   // Unknown is not the hypotenuse: it belongs in the second box
            {
                // The unknown is a leg, so box 0 must be the angle opposite it and box 1 the leg
                // itself.
                nIndex = tokenizer.indexOfSymbol(unknownName);        // get angle opposite to the sought-for side
                String sAngle = tokenizer.ids[nIndex];
                if (activeIndex == 0)       // candidate should name the 'opposite' angle
                {
                    if (sCandidate.equals(sAngle))
                        return true;
                    feedback.showMessage (oppositeAngleToSolvedSide, false);
                    return false;
                }
                else
                {
                    // only the sought side is allowed in the second box
                    if (sCandidate.equals(unknownName))
                        return true;
                    feedback.showMessage ("You should use the side you are solving for.", false);
                    return false;
                }
            }
        }
    }       // end method

    /**  Tests to see if 'sCandidate' may be entered into currently selected field, for the cosine.
    */
    public boolean validateCosine (String sCandidate)
    {
        // This mirrors validateSine, with adjacent lookups in place of opposite ones. Each acute
        // angle of a right triangle has exactly one adjacent leg.
        String      sHyp;
        int         nIndex;

        // Find hypotenuse name.
        nIndex = tokenizer.rightAngleIndex();           // which side is hypotenuse?
        sHyp = tokenizer.symbols[nIndex];

        if (activeIndex == 2)       // if field being checked is the denominator
        {
            if (sCandidate.equals(sHyp))      // should be the hypotenuse
                return true;
            feedback.showMessage (hypotenuseRequiredHere, false);
            return false;
        }

        // Does it need angle or side?

        if (solvingForAngle)               // adjacent side
        {
            if (activeIndex == 1)
            {
                // Solving for angle so find name of needed side that is adjacent
                // to the unknown angle.
                nIndex = tokenizer.findUnknownIndex(unknownName);
                if (sCandidate.equals(tokenizer.symbols[nIndex]))      // if candidate side name matches that one, is valid
                    return true;
                feedback.showMessage (adjacentSideToSolvedAngle, false);
                return false;
            }
            else
            {
                // The first box is checked in isValidEntry and the third one above.
                System.err.println("EquationTrigFcn.validateCosine: Should not arrive here:");
                System.err.println("  [SolvingForAngle: true, nCurrentTfIndex="
                                    + activeIndex + "]");
                return true;
            }
        }
        else        // Unknown is a side
        {
            // Same pairing as for sine: a known angle in box 0 and its adjacent leg in box 1, with
            // the unknown hypotenuse in box 2.
            if (unknownName.equals(sHyp))         // Unknown is hypotenuse, so first or second box
            {
                if (activeIndex == 0)     // if field being checked is first box
                {
                    // If 'candidate' matches angle adjacent to the side in 2nd box,
                    //  then valid candidate, else invalid.
                    nIndex = tokenizer.indexOfId(sCandidate);
                    if (entries[1].equals(""))
                    {
                        // If 2nd box empty, then candidate should be a known angle
                        //  whose adjacent side is also known.
                        int nSide = tokenizer.findUnknownIndex(sCandidate);
                        if (tokenizer.solved[nIndex] && tokenizer.answered[nSide])
                            return true;
                        feedback.showMessage (knownAcuteAngleAdjacentKnown, false);
                        return false;
                    }
                    int nDesired = tokenizer.findOtherIndex(entries[1]);     // angle needed by 2nd box
                    if (nIndex == nDesired)       // if candidate angle is the needed one, then candidate valid
                        return true;
                    feedback.showMessage (adjacentAngleToChosenSide, false);
                return false;
                }
                else        // field being checked is the second one
                {
                    // If 'candidate' matches the side adjacent to the angle in first box,
                    //  then candidate is valid, otherwise candidate not valid.
                    nIndex = tokenizer.indexOfSymbol(sCandidate);
                    if (entries[0].equals(""))
                    {
                        // If 1st box is empty, then candidate should be a known side
                        //   whose adjacent angle is also known.
                        int nAngle = tokenizer.findOtherIndex(sCandidate);
                        if (tokenizer.solved[nAngle] && tokenizer.answered[nIndex])
                            return true;
                        feedback.showMessage (knownSideAdjacentAngleKnown, false);
                        return false;
                    }
                    int nDesired = tokenizer.findUnknownIndex(entries[0]);        // side needed by 1st box
                    if (nIndex == nDesired)
                        return true;
                    feedback.showMessage (adjacentSideToChosenAngle, false);
                    return false;
                }
            }
            else   // Unknown is not the hypotenuse: it belongs in the second box
            {
                // The unknown leg goes in box 1, and box 0 must be the acute angle adjacent to it.
                nIndex = tokenizer.findOtherIndex(unknownName);        // get angle adjacent to the sought-for side
                String sAngle = tokenizer.ids[nIndex];
                if (activeIndex == 0)       // candidate should name the 'adjacent' angle
                {
                    if (sCandidate.equals(sAngle))
                        return true;
                    feedback.showMessage (adjacentAngleToSolvedSide, false);
                    return false;
                }

                // only the sought side is allowed in the second box
                if (sCandidate.equals(unknownName))
                    return true;
                feedback.showMessage ("You should use the side you are solving for.", false);
                return false;
            }

        }
    }               // end method

    /**  Tests to see if candidate may be entered into currently selected field, for the tangent.
    */
    public boolean validateTangent (String sCandidate)
    {
        // The hypotenuse is never part of the tangent.
        int nIndex;
        // Tangent uses only the legs, so the hypotenuse is refused in every box before any
        // box-specific check.
        nIndex = tokenizer.rightAngleIndex();           // which side is hypotenuse?
        if (sCandidate.equals(tokenizer.symbols[nIndex]))
        {
            feedback.showMessage (hypotenuseNotAllowed, false);
            return false;
        }

        // Does it need angle or side?

        if (solvingForAngle)               // if solving for an angle, check for matching side
        {
            if (activeIndex == 1)     // numerator: side opposite to the sought-for angle
            {
                nIndex = tokenizer.indexOfId(unknownName);      // get side opposite to the sought-for angle
                if (sCandidate.equals(tokenizer.symbols[nIndex]))
                    return true;
                feedback.showMessage (oppositeSideRequired, false);
                return false;
            }
            else if (activeIndex == 2)      // denominator: side adjacent to the sought-for angle
            {
                nIndex = tokenizer.findUnknownIndex(unknownName);
                if (sCandidate.equals(tokenizer.symbols[nIndex]))
                    return true;
                feedback.showMessage (adjacentSideToSolvedAngle, false);
                return false;
            }
            else    // unusual if we were really solving for an ANGLE...
            {
                System.err.println("EquationTrigFcn.validateTangent: Should not arrive here:");
                System.err.println("  [SolvingForAngle: true, nCurrentTfIndex="
                                    + activeIndex + "]");
            }
            // As in the other validators, the unexpected-index branch ends by accepting.
            return true;
        }
        else        // Unknown is a side
        {
            // The unknown is a side: box 0 takes a known angle, and boxes 1 and 2 take its
            // opposite and adjacent legs. Within this branch, box 0 is the only box with a
            // known-ness test.
            if (activeIndex == 0)       // if first box is selected,
            {
                // isValidEntry already refused the right angle for box 0, so an angle that passes
                // the known test below is a known acute angle.
                nIndex = tokenizer.indexOfId(sCandidate);        // get index of candidate angle

                // Enforce a known acute angle in the first box.
                if (!tokenizer.solved[nIndex])
                {
                    feedback.showMessage (knownAcuteAngleNeeded, false);
                    return false;
                }

                // If the 2nd box is empty, check against the 3rd box only.
                if (entries[1].equals(""))
                {
                    // If 3rd box is filled, then candidate must be the angle adjacent to its side.
                    if (entries[2].equals("") == false)       // if 3rd box is filled in,
                    {
                        nIndex = tokenizer.findOtherIndex(entries[2]);
                        if (sCandidate.equals(tokenizer.ids[nIndex]))   // candidate must match that one
                            return true;
                        feedback.showMessage (adjacentAngleThirdBox, false);
                        return false;
                    }
                    // With boxes 1 and 2 both empty, any known acute angle is accepted.
                    return true;
                }

                // If the 2nd box is _not_ empty, the candidate must be
                //   the angle opposite to the chosen side in the 2nd box.
                nIndex = tokenizer.indexOfSymbol(entries[1]);    // get index of needed angle
                if (sCandidate.equals(tokenizer.ids[nIndex]))        // candidate must match that one
                    return true;
                feedback.showMessage (oppositeAngleSecondBox, false);
                return false;
            }
            else                 // second or third box
            {
                // Reject a side already used in the other box.
                if ((activeIndex == 1) && sCandidate.equals(entries[2]))     // Reject invalid input
                {
                    feedback.showMessage ("You should not use the same side twice.", false);
                    return false;
                }
                if (activeIndex == 2 && sCandidate.equals(entries[1]))
                {
                    feedback.showMessage ("You should not use the same side twice.", false);
                    return false;
                }

                if (activeIndex == 1)   // second box
                {
                    // For the opposite side,

                    // No hint advice if 1st box is empty.
                    if (entries[0].equals(""))   // Must accept all input if 1st box is blank
                        return true;

                    // Candidate must be the side opposite to the angle in the 1st box.
                    int nEntry = (tokenizer.indexOfId(entries[0]));
                    if (sCandidate.equals(tokenizer.symbols[nEntry]))
                        return true;
                    feedback.showMessage (oppositeSideFromChosenAngle, false);
                    return false;

                }
                else    // Else candidate is for adjacent side.
                {
                    // No hint advice if 1st box is empty.
                    if (entries[0].equals(""))   // Must accept all input if 1st box is blank
                        return true;

                    // Candidate must be the side adjacent to the angle in the 1st box.
                    int nEntry = (tokenizer.findUnknownIndex(entries[0]));
                    if (sCandidate.equals(tokenizer.symbols[nEntry]))
                        return true;
                    feedback.showMessage (adjacentSideToChosenAngle, false);
                    return false;
                }
            }
        }
    }               // end method

    public TrigDefinitionEquation (Canvas2 parent) {
        super(parent);

    }

}
