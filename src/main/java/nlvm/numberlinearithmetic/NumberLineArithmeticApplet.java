/*
 * Stacks an equation panel, a hop board and an operation panel and routes calls between them. The
 * operation panel holds the chosen operation. setOperation pushes it, with a number-line range, to
 * all three panels, and generateProblem then draws random operands for it. During an animation the
 * board calls disableControls and then enableControls, which switch the equation panel between
 * hiding and showing the answer and lock or unlock the operation buttons.
 */
package nlvm.numberlinearithmetic;

import matti.gui.MApplet;

public class NumberLineArithmeticApplet extends MApplet {

    HopBoard hopBoard;
    EquationPanel equationPanel;
    OperationPanel operationPanel;

    public void onHopUpdate(int hopValue, boolean positive) {
    }

    public void enableControls() {
        equationPanel.showResultMode();
        operationPanel.enableButtons();
    }

    public void disableControls() {
        equationPanel.showProblemMode();
        operationPanel.disableButtons();
    }

    public void removeSelected() {
        hopBoard.removeSelectedHop();
    }

    protected void initialize() {
        int margin = 2;
        int spacing = 2;
        int leftMargin = margin;
        // The panels span the width minus a margin of 2 on each side and stack downward from y 5,
        // giving tops at 5, 101 and 321.
        int width = super.width - (2 * margin);
        int currentY = 5;

        // equation panel
        int equationPanelHeight = 94;
        equationPanel = new EquationPanel(this);
        equationPanel.setBounds(leftMargin, currentY, width, equationPanelHeight);
        currentY += equationPanelHeight + spacing;

        // hop board panel
        int hopBoardHeight = 218;
        hopBoard = new HopBoard(this);
        hopBoard.setBounds(leftMargin, currentY, width, hopBoardHeight);
        currentY += hopBoardHeight + spacing;

        // operation panel
        int operationPanelHeight = 37;
        operationPanel = new OperationPanel(this);
        operationPanel.setBounds(leftMargin, currentY, width, operationPanelHeight);

    }

    public void generateProblem() {
        int a;
        int b;

        // Both operands run from 1 to 9; an equal pair is split, so 5 + 5 becomes 5 + 4 and 2 + 2
        // becomes 2 + 3.
        if (operationPanel.getOperation() == EquationPanel.ADD) {
            a = (int) (Math.random() * (10 - 1) + 1);
            b = (int) (Math.random() * (10 - 1) + 1);
            if (b == a) {
                if (b > 3) {
                    b--;
                } else {
                    b++;
                }
            }
        } else if (operationPanel.getOperation() == EquationPanel.SUBTRACT) {
            a = (int) (Math.random() * (10 - 1) + 1);
            // b runs from 1 to a, so the difference is never negative; an equal pair loses 1 from
            // b when b > 2, otherwise a grows, so 2 - 2 becomes 3 - 2.
            b = (int) (Math.random() * a + 1);
            if (b == a) {
                if (b > 2) {
                    b--;
                } else {
                    if (a-(b+1) >= 0) {
                        b++;
                    } else {
                        a++;
                    }
                }
            }
        } else if (operationPanel.getOperation() == EquationPanel.MULTIPLY) {
            // a runs from 3 to 9 and b from 3 to 50/(a+3) + 2 in integer division, so a = 3 allows
            // b up to 10 and a = 9 up to 6; 9 × 6 = 54 is the only pair over 50 and becomes 8 × 6,
            // and 3 × 3 becomes 3 × 4.
            a = (int) (Math.random() * (10 - 3) + 3);
            b = (int) (Math.random() * (50/(a+3)) + 3);
            if ((b == 6) && (a == 9)) {
                a = 8;
            } else if ((b == 9) && (a == 6)) {
                b = 8;
            } else if (b == a) {
                if (b > 3) {
                    b--;
                } else {
                    if ((b+1)*a < 50) {
                        b++;
                    } else {
                        if (a > 3) {
                            a--;
                        } else {
                            a++;
                        }
                    }

                }
            }
        } else {        // division
            // a runs from 9 to 49 and b from 3 to a/3 - 1, or is 3 when a/3 is 3; a = 30 gives b
            // from 3 to 9, so at least three b hops always fit in a.
            a = (int) (Math.random() * (50 - 9) + 9);
            b = (int) (Math.random() * ((a/3) - 3) + 3);
        }
        // The board is cleared before the equation panel shows the new operands.
        hopBoard.clearHops(a, b);
        equationPanel.setOperands(a, b);
    }

    public void applySettings() {
        // The parameter is matched ignoring case; a missing or unrecognised value keeps the
        // current operation, and a problem is generated either way.
        String operation = this.getParameter("operation");
        if (operation != null) {
            if (operation.equalsIgnoreCase("addition")) {
                this.setOperation(EquationPanel.ADD);
            } else if (operation.equalsIgnoreCase("subtraction")) {
                this.setOperation(EquationPanel.SUBTRACT);
            } else if (operation.equalsIgnoreCase("multiplication")) {
                this.setOperation(EquationPanel.MULTIPLY);
            } else if (operation.equalsIgnoreCase("division")) {
                this.setOperation(EquationPanel.DIVIDE);
            }
        }
        generateProblem();
    }

    public void startHopDrag() {
        hopBoard.startDrag();
    }

    public void setHopValue(int newValue) {
        hopBoard.setSelectedValue(newValue);
    }

    public void setOperation(int operation) {
        // Number-line range for each operation: 20 for addition, 10 for subtraction, 50 for
        // multiplication and division, and 20 for any other code.
        int range = 20;
        if (operation == EquationPanel.ADD) {
            range = 20;
        } else if (operation == EquationPanel.SUBTRACT) {
            range = 10;
        } else if (operation == EquationPanel.MULTIPLY) {
            range = 50;
        } else if (operation == EquationPanel.DIVIDE) {
            range = 50;
        }
        hopBoard.setOperationLimit(operation, range);
        // selectOperation must come before generateProblem, which reads the operation back from
        // the operation panel, and equationPanel.setOperation must come before the setOperands
        // call inside it.
        operationPanel.selectOperation(operation, range);
        equationPanel.setOperation(operation);
        generateProblem();
    }

    public void startOperationAnimation(int a, int b, int operation) {
        hopBoard.startAnimation(a, b, operation);
    }
}
