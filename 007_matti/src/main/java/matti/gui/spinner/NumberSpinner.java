package matti.gui.spinner;

public class NumberSpinner extends matti.gui.spinner.Spinner {
    protected int fieldWidth;

    public NumberSpinner(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void setFieldWidth(int n) {
        this.fieldWidth = n;
    }
}
