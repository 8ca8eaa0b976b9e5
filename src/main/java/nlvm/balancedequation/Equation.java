package nlvm.balancedequation;

import matti.util.RandomNumbers;

/**
 * <p>
 * Container for abstract equations. These can hold linear equations
 * of the form 'ax + b = cx + d' where a, b, c, and d are integers.
 */
public class Equation
{
	/**
	 * The 'x' coefficient of the left side.
	 */
	public int coefficientX;

	/**
	 * The numeric constant on the left side.
	 */
	public int constantLeft;
	
	/**
	 * The 'x' coefficient of the right side.
	 */
	public int coefficientY;

	/**
	 * The numeric constant on the right side.
	 */
	public int constantRight;
	
	/**
	 * The 'x' value that balances the equation.
	 */
	public int xValue;

	/** 
	 * <p>
	 * Generate a new random equation.
	 *
	 * @param negatives If true, allow negative numbers.
	 */
	public static Equation random(boolean negatives) {
		int x,a,b,c,d;
		if (negatives) {
			// try to build an equation with something that looks like
			// a solution (a nice value for x that will not
			// make the coefficients too big)
			while (true) {
				x = RandomNumbers.between(1, 4);
				a = RandomNumbers.between(2, 4);
				if (RandomNumbers.between(1, 2) > 1) {
					a = -a;
				}
				b = RandomNumbers.between(1, 5);
				if (RandomNumbers.between(1, 2) > 1) {
					b = -b;
				}
				c = RandomNumbers.between(0, 2);
				if (RandomNumbers.between(1, 2) > 1) {
					c = -c;
				}
				// d is chosen so that both sides are equal at x: a*x + b = c*x + (a-c)*x + b. For
				// example, a=3, b=2, c=1, x=2 gives d=6, and both sides come to 8.
				d = ((a-c)*x) + b;

				int maxSize = 10;
				// Draws are rejected until each side's value and each coefficient/constant
				// magnitude sum stays within 10. When a == c and b == d, the equation is an
				// identity with no single x, so it is rejected too.
				if ((Math.abs(a*x+b) > maxSize) ||
					(Math.abs(c*x+b) > maxSize) ||
					(Math.abs(a)+Math.abs(b) > maxSize) ||
					(Math.abs(c)+Math.abs(d) > maxSize) ||
					(Math.abs(d) > maxSize) ||
					((a == c) && (b == d))) {
					// bad; try again
				} else {
					break;
				}
			}
		} else {
			// positive numbers only
			while (true) {
				x = RandomNumbers.between(1, 4);
				a = RandomNumbers.between(2, 4);
				b = RandomNumbers.between(1, 5);
				c = RandomNumbers.between(0, 2);
				d = ((a-c)*x) + b;
				// don't let it get too big
				int maxSize = 10;
				// The positive branch checks the same limit on the left value, on c*x + d and on
				// d. It also rejects the identity case a == c, b == d.
				if ((a*x+b > maxSize) ||
					(c*x+d > maxSize) ||
					(Math.abs(d) > maxSize) ||
					((a == c) && (b == d))) {
					// bad; try again
				} else {
					break;
				}
			}
		}
		return new Equation(a, b, c, d, x);
	}

	/** 
	 * <p>
	 * True if the equation has been solved.
	 * An equation is considered solved if it is
	 * in the form x=n or n=x.
	 */
	public boolean isSolved() {
		// Solved means one side is exactly x plus 0 and the other side has no x term.
		if ((coefficientX == 1) && (constantLeft == 0) && (coefficientY == 0)) {
			return true;
		}
		if ((coefficientY == 1) && (constantRight == 0) && (coefficientX == 0)) {
			return true;
		}
		return false;
	}
	

	/**
	 * <p>
	 * Write out the current equation as a string. Format looks
	 * like 'ax + b = cx + d'.
	 */
	public String toString2() {
		// A zero coefficient prints only the constant, so 0x + 0 shows as "0". A nonzero
		// coefficient with a zero constant omits the constant. For example, (-2, 3, 0, -1) prints
		// "-2x + 3 = -1".
		String s = "";
		if (coefficientX > 1) {
			s += coefficientX + "x";
		} else if (coefficientX == 1) {
			s += "x";
		} else if (coefficientX == -1) {
			s += "-x";
		} else if (coefficientX < -1) {
			s += coefficientX + "x";
		}
		if (coefficientX != 0) {
			if (constantLeft > 0) {
				s += " + " + constantLeft;
			}
			if (constantLeft < 0) {
				s += " - " + (-constantLeft);
			}
		} else {
			s += constantLeft;
		}
		s += " = ";
		if (coefficientY > 1) {
			s += coefficientY + "x";
		} else if (coefficientY > 0) {
			s += "x";
		} else if (coefficientY == -1) {
			s += "-x";
		} else if (coefficientY < -1) {
			s += coefficientY + "x";
		}
		if (coefficientY != 0) {
			if (constantRight > 0) {
				s += " + " + constantRight;
			}
			if (constantRight < 0) {
				s += " - " + (-constantRight);
			}
		} else {
			s += constantRight;
		}
		return s;
	}
	
	/**
	 * <p>
	 * Create a new equation from its values.
	 */
    public Equation(int a, int b, int c, int d, int x) {
		// The arguments come in the order a, b, c, d, x, not in field order. x is the last
		// argument.
		coefficientX = a;
		constantLeft = b;
		coefficientY = c;
		xValue = x;
		constantRight = d;
    }

}
