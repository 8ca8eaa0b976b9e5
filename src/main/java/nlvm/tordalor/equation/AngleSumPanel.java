/*
 * Builds the angle sum step "[] + [] + [] = 180º" as one row of three angle fields separated by
 * plus labels. Fields and labels start hidden until the base class makes them visible.
 * isValidEntry rejects an angle that is already used in a different field, and it shows the
 * same-angle message when it does.
 */
package nlvm.tordalor.equation;

import matti.gui.Canvas2;

import app.tordalor.SymbolField;

public class AngleSumPanel extends EquationPanel {

    private matti.gui.widget.Label firstPlusLabel;
    private matti.gui.widget.Label secondPlusLabel;
    private matti.gui.widget.Label equalsLabel;
    private SymbolField angleField1;
    private SymbolField angleField2;
    private SymbolField angleField3;

    /**
     * The field being edited is skipped, so entering the same angle again in its own field is
     * allowed. For example, with entries {"A","B",""} and activeIndex 2, the value "A" matches at
     * i=0, so the method shows the message and returns false.
     */
    public boolean isValidEntry(String ang) {

        for (int i = 0; i < inputCount; i++) {
            if (ang.equals(entries[i]) && activeIndex != i) {
                feedback.showMessage(sameAngleMsg, false);
                return false;
            }
        }

        return true;

    }

    public void setupComponent() {

        super.setupComponent();

        // All parts sit on the single vertically centred row computed by the base setup.
        rowY = centeredY;
        int width;

        //angle 1
        fieldWidth = 37;
        angleField1 = new SymbolField(this);
        // Stays hidden until setEditable shows the equation.
        angleField1.setShown(false);
        angleField1.place(cursorX, rowY, fieldWidth, fieldHeight);
        angleField1.addEventListener(editor);
        angleField1.addInputListener(editor);
        // Highlighted marks the field as expecting an angle in checkTokenType.
        angleField1.setHighlighted(true);
        // cursorX starts at 15 from the base setup and moves right past each placed part.
        cursorX += fieldWidth;

        //first plus label
        width = 16;
        firstPlusLabel = new matti.gui.widget.Label(" + ");
        firstPlusLabel.setVisible(false);
        firstPlusLabel.setRect(cursorX, rowY, width, textHeight);
        firstPlusLabel.setTextFont(mainFont);
        addChild(firstPlusLabel);
        cursorX += width;

        //second angle field
        angleField2 = new SymbolField(this);
        angleField2.setShown(false);
        angleField2.addEventListener(editor);
        angleField2.place(cursorX, rowY, fieldWidth, fieldHeight);
        angleField2.addInputListener(editor);
        angleField2.setHighlighted(true);
        cursorX += fieldWidth;

        //second plus label
        width = 16;
        secondPlusLabel = new matti.gui.widget.Label(" + ");
        secondPlusLabel.setVisible(false);
        secondPlusLabel.setRect(cursorX, rowY, width, textHeight);
        secondPlusLabel.setTextFont(mainFont);
        addChild(secondPlusLabel);
        cursorX += width;

        //third angle field
        angleField3 = new SymbolField(this);
        angleField3.setShown(false);
        angleField3.place(cursorX, rowY, fieldWidth, fieldHeight);
        angleField3.addEventListener(editor);
        angleField3.addInputListener(editor);
        angleField3.setHighlighted(true);
        cursorX += fieldWidth;

        //equals label
        width = 16;
        equalsLabel = new matti.gui.widget.Label(" = 180º");
        equalsLabel.setVisible(false);
        // This is the last part, so cursorX is not advanced after it.
        equalsLabel.setRect(cursorX, rowY, width, textHeight);
        equalsLabel.setTextFont(mainFont);
        addChild(equalsLabel);

        //adjust number of input fields
        inputs[0] = angleField1;
        inputs[1] = angleField2;
        inputs[2] = angleField3;
        inputCount = 3;
    }

    public AngleSumPanel(Canvas2 comp) {
        super(comp);
    }

}
