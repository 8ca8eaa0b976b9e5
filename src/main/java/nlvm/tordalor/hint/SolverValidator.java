/*
 * Decides whether a chosen solving method can find a given angle id or side symbol of the current
 * triangle, based on which angles are solved and which sides are answered in its state.
 * checkMethod dispatches on the method number to one private check. Each check either returns
 * true, or stores an explanation in errorMessage and returns false; getErrorMessage reads that
 * message afterwards. setTriangle must be called first, or checkMethod fails with the no-triangle
 * error. The checks treat angle i and side i as an opposite pair, as the Law of Sines loop shows.
 */
package nlvm.tordalor.hint;

import matti.gui.MApplet;

import app.tordalor.TriangleState;


public class SolverValidator {
	/**
	 * This is the bound for every loop over the three angles and the three sides.
	 */
	private static final int SIDE_COUNT = 3;
	private static final String ERROR_NO_TRIANGLE = "ERROR: No information about the triangle is known.";
	private static final String ERROR_UNKNOWN_METHOD = "ERROR: The method chosen is not known.";
	private static final String ERROR_NO_HYPOTENUSE = "ERROR: Hypotenuse not found.";
	private static final String ERROR_NO_SIDE = "ERROR: Side not found.";

	// Triangle Method errors
	private static final String SUM_ANGLES_NOT_HELPFUL = "The Sum of the Angles doesn't help you in finding an unknown side.";
	private static final String SUM_ANGLES_NEED_TWO = "To use the Sum of the Angles, you need to know the other two angles.";
	private static final String PYTHAGOREAN_NOT_HELPFUL = "The Pythagorean Theorem doesn't help you in finding an unknown angle.";
	private static final String PYTHAGOREAN_NOT_RIGHT = "To use the Pythagorean Theorem you must have a right triangle.";
	private static final String PYTHAGOREAN_NEED_TWO_SIDES = "To use the Pythagorean Theorem you need to know the other two sides.";
	private static final String SINE_NOT_RIGHT = "To use the Definition of Sine you must have a right triangle.";
	private static final String SINE_NEED_HYP_OPP_SIDE = "To use the Definition of Sine you must know the hypotenuse and the side opposite to the angle you are solving for.";
	private static final String SINE_NEED_HYP_OPP_ANGLE = "To use the Definition of Sine you must know the hypotenuse and the angle opposite to the side you are solving for.";
	private static final String SINE_NEED_ACUTE = "To use the Definition of Sine you must know an acute angle and its opposite side.";
	private static final String COSINE_NOT_RIGHT = "To use the Definition of Cosine you must have a right triangle.";
	private static final String COSINE_NEED_HYP_ADJ_SIDE = "To use the Definition of Cosine you must know the hypotenuse and the side adjacent to the angle you are solving for.";
	private static final String COSINE_NEED_HYP_ADJ_ANGLE = "To use the Definition of Cosine you must know the hypotenuse and the angle adjacent to the side you are solving for.";
	private static final String COSINE_NEED_ACUTE = "To use the Definition of Cosine you must know an acute angle and its adjacent side.";
	private static final String TANGENT_NOT_RIGHT = "To use the Definition of Tangent you must have a right triangle.";
	private static final String TANGENT_NOT_HYPOTENUSE = "The Definition of Tangent doesn't help you in finding the hypotenuse.";
	private static final String TANGENT_NEED_OPP_ADJ = "To use the Definition of Tangent you must know the opposite and adjacent sides to the angle you are solving for.";
	private static final String TANGENT_NEED_ACUTE = "To use the Definition of Tangent you must know at least one acute angle.";
	private static final String TANGENT_NEED_OTHER_SIDE = "To use the Definition of Tangent you must know the other non-hypotenuse side.";
	private static final String SINES_NEED_OPP_SIDE = "To use the Law of Sines you must know the side opposite to the angle you are solving for.";
	private static final String SINES_NEED_OPP_ANGLE = "To use the Law of Sines you must know the angle opposite to the side you are solving for.";
	private static final String SINES_NEED_OTHER_ANGLE = "To use the Law of Sines you must know another angle whose opposite side is also known.";
	private static final String SINES_NEED_OTHER_SIDE = "To use the Law of Sines you must know another side whose opposite angle is also known.";
	private static final String COSINES_ANGLE_ALL_SIDES = "To use the Law of Cosines to solve for an angle, you must know all the three sides of the triangle.";
	private static final String COSINES_NEED_OPP_ANGLE = "To use the Law of Cosines you must know the angle opposite to the side you are solving for.";
	private static final String COSINES_SIDE_REMAINING = "To use the Law of Cosines to solve for a side, you must know the remaining sides.";

	
//*****************************************************************************
//*********************************** INSTANCE FIELDS *************************
//*****************************************************************************

	private MApplet applet;
	private TriangleState triangle;
	/**
	 * Holds the message of the most recent false result and starts empty; only a failing check
	 * writes it.
	 */
	private String errorMessage = "";
	
//*****************************************************************************
//****************************** CONSTRUCTOR **********************************
//*****************************************************************************

	public SolverValidator(MApplet applet) {
		this.applet = applet;
	}  // Constructor
	
//*****************************************************************************
//******************************** PUBLIC METHODS *****************************
//*****************************************************************************

	public boolean checkMethod(int method, String side) {
		if (triangle == null) {
			System.out.println("Triangle Data was null");
			errorMessage = ERROR_NO_TRIANGLE;
			return false;
		}
		
		// Codes 1 to 7 pick Sum of the Angles, Pythagorean Theorem, Sine, Cosine, Tangent, Law of
		// Sines and Law of Cosines; any other code, such as 0 or 8, falls through to the
		// unknown-method error.
		if (method == 1)
			return checkAngleSum(side);
		else if (method == 2)
			return checkPythagorean(side);
		else if (method == 3)
			return checkSine(side);
		else if (method == 4)
			return checkCosine(side);
		else if (method == 5)
			return checkTangent(side);
		else if (method == 6)
			return checkLawOfSines(side);
		else if (method == 7)
			return checkLawOfCosines(side);
			
		errorMessage = ERROR_UNKNOWN_METHOD;
		return false;
	}  // checkMethod

	public String getErrorMessage() {
		return errorMessage;
	}  // getErrorMessage
	
	public void setTriangle(TriangleState triangle) {
		this.triangle = triangle;
	}  // setTriangle

//*****************************************************************************
//******************************* PRIVATE METHODS *****************************
//*****************************************************************************

	private final boolean checkAngleSum(String angle) {
		// Sum of the Angles only solves angles, so an id that is not an angle id is refused, with
		// the id formatted into the message.
		if (!triangle.containsId(angle)) {
			errorMessage = applet.formatMessage(SUM_ANGLES_NOT_HELPFUL, angle);
			return false;
		}

		int knownAngles = 0;

		// Counts complete angles other than the target; solving for A with B and C complete gives
		// 2 and passes, while a complete A itself never counts.
		for (int i = 0; i < SIDE_COUNT; i++) {
			String sym = triangle.ids[i];
			
			if (!sym.equals(angle) && triangle.isComplete(sym))
				knownAngles++;
		}  // for

		if (knownAngles < 2) { 
			errorMessage = SUM_ANGLES_NEED_TWO;
			return false;
		}

		return true;
	}  // checkAngleSum
		
	private final boolean checkPythagorean(String side) {
		// Only side symbols can be solved here, and a right angle is required before the other two
		// complete sides are counted, the same way checkAngleSum counts angles.
		if (!triangle.hasSymbol(side)) {
			errorMessage = applet.formatMessage( PYTHAGOREAN_NOT_HELPFUL, side);
			return false;
		}

		if (!triangle.hasRightAngle()) { 
			errorMessage = PYTHAGOREAN_NOT_RIGHT;
			return false;
		}

		int knownSides = 0;

		for (int i = 0; i < SIDE_COUNT; i++) {
			String sym = triangle.symbols[i];
			
			if (!sym.equals(side) && triangle.isComplete(sym))
				knownSides++;
		}  // for

		if (knownSides < 2) { 
			errorMessage = PYTHAGOREAN_NEED_TWO_SIDES;
			return false;
		}

		return true;
	}  // checkPythagorean
		
	private final boolean checkSine(String id) {
		if (!triangle.hasRightAngle()) { 
			errorMessage = SINE_NOT_RIGHT;			
			return false;
		}

		// An angle id needs both its opposite side and the hypotenuse answered.
		if (triangle.containsId(id)) {
			if (!isOppositeSideKnown(id) || !isHypotenuseKnown()) {
				errorMessage = SINE_NEED_HYP_OPP_SIDE;			
				return false;
			}
		}
		else {
			// Any other id is a side; the hypotenuse is the side symbol at the right angle's
			// index, and -1 means no such index was found.
			int rightIndex = triangle.rightAngleIndex();
			
			if (rightIndex == -1) {
				errorMessage = ERROR_NO_HYPOTENUSE;			
				return false;
			}
			else if (triangle.symbols[rightIndex].equals(id)) {
				// solving for hypotenuse
				boolean oppositeIsKnown = false;

				// find the acute angle that is known and has an
				// opposite side whose length is known
				for (int i = 0; i < SIDE_COUNT; i++) {
					// The right angle is skipped, and any solved acute angle whose opposite side
					// is answered is enough to reach the hypotenuse.
					if (i != rightIndex) {
						String sym = triangle.ids[i];

						if (triangle.solved[i] && isOppositeSideKnown(sym)) {
							oppositeIsKnown = true;
							break;
						}
					}
				}

				if (!oppositeIsKnown) {
					errorMessage = SINE_NEED_ACUTE;			
					return false;
				}
			}
			else {
				// solving for one of the sides
				int sideIndex = triangle.indexOfSymbol(id); 

				// A leg not found by indexOfSymbol gives -1 and the side error; otherwise the
				// hypotenuse must be answered and the angle sharing the leg's index, its opposite
				// angle, must be solved.
				if (sideIndex == -1) {
					errorMessage = ERROR_NO_SIDE;			
					return false;
				}
				else if (!triangle.answered[rightIndex]
						|| !triangle.solved[sideIndex]) {
					errorMessage = SINE_NEED_HYP_OPP_ANGLE;			
					return false;
				}
			}
		}  // solving for side

		return true;
	}  // checkSine	

	private final boolean checkCosine(String id) { 
		if (!triangle.hasRightAngle()) { 
			errorMessage = COSINE_NOT_RIGHT;			
			return false;
		}

		// This follows the same shape as checkSine, but an angle needs its adjacent side, found
		// through findUnknownIndex, instead of the opposite one.
		if (triangle.containsId(id)) {
			if (!isAdjacentSideKnown(id) || !isHypotenuseKnown()) {
				errorMessage = COSINE_NEED_HYP_ADJ_SIDE;			
				return false;
			}
		}
		else {
			int rightIndex = triangle.rightAngleIndex();
			
			if (rightIndex == -1) {
				errorMessage = ERROR_NO_HYPOTENUSE;			
				return false;
			}
			else if (triangle.symbols[rightIndex].equals(id)) {
				// solving for hypotenuse
				boolean adjacentIsKnown = false;

				// find the acute angle that is known and has an
				// adjacent side whose length is known
				for (int i = 0; i < SIDE_COUNT; i++) {
					if (i != rightIndex) {
						String sym = triangle.ids[i];

						if (triangle.solved[i] && isAdjacentSideKnown(sym)) {
							adjacentIsKnown = true;
							break;
						}
					}
				}

				if (!adjacentIsKnown) {
					errorMessage = COSINE_NEED_ACUTE;			
					return false;
				}
			}
			else {
				// solving for one of the sides
				int sideIndex = triangle.findOtherIndex(id); 

				// Unlike checkSine, the angle index tested here comes from findOtherIndex, and
				// that angle must be solved together with an answered hypotenuse.
				if (sideIndex == -1) {
					errorMessage = ERROR_NO_SIDE;			
					return false;
				}
				else if (!triangle.answered[rightIndex]
						|| !triangle.solved[sideIndex]) {
					errorMessage = COSINE_NEED_HYP_ADJ_ANGLE;			
					return false;
				}
			}
		}  // solving for side

		return true;
	}  // checkCosine	

	private final boolean checkTangent(String id) { 
		if (!triangle.hasRightAngle()) { 
			errorMessage = TANGENT_NOT_RIGHT;			
			return false;
		}

		// Solving an angle needs both its opposite side and its adjacent side answered.
		if (triangle.containsId(id)) {
			if (!isOppositeSideKnown(id) || !isAdjacentSideKnown(id)) {
				errorMessage = TANGENT_NEED_OPP_ADJ;			
				return false;
			}
		}
		else {
			int rightIndex = triangle.rightAngleIndex();
			
			if (rightIndex == -1) {
				errorMessage = ERROR_NO_HYPOTENUSE;			
				return false;
			}
			else if (triangle.symbols[rightIndex].equals(id)) {
				// solving for hypotenuse
				errorMessage = TANGENT_NOT_HYPOTENUSE;			
				// Tangent never yields the hypotenuse, so this case always fails.
				return false;
			}
			else {
				// solving for one of the sides
				int sideIndex = triangle.indexOfSymbol(id); 

				// When the leg's opposite angle is unsolved, the angle from findOtherIndex must be
				// solved; if either index is -1, this test is skipped and the later checks decide.
				if (sideIndex != -1 && !triangle.solved[sideIndex]) {
					// the opposite angle is unknown, so the adjacent one must be known
					int otherIndex = triangle.findOtherIndex(id); 

					if (otherIndex != -1 && !triangle.solved[otherIndex]) {
						errorMessage = TANGENT_NEED_ACUTE;			
						return false;
					}
				}

				// This -1 check comes after the block above, which already guards against -1, so
				// an unknown leg still ends with the side error.
				if (sideIndex == -1) {
					errorMessage = ERROR_NO_SIDE;			
					return false;
				}

				// The other leg is located through findUnknownIndex on the angle id at the leg's
				// index, and it must be answered.
				int legIndex = triangle.findUnknownIndex(triangle.ids[sideIndex]);

				if (legIndex == -1) {
					errorMessage = ERROR_NO_SIDE;			
					return false;
				}
				else if (!triangle.answered[legIndex]) {
					errorMessage = TANGENT_NEED_OTHER_SIDE;			
					return false;
				}
			}
		}  // solving for side

		return true;
	}  // checkTangent	

	private final boolean checkLawOfSines(String id) {
		// ignoreIndex marks the pair holding the target, so the target's own angle and side cannot
		// serve as the known pair.
		int ignoreIndex = -1;
		boolean solvingForAngle = triangle.containsId(id);
		
		// Solving an angle needs its opposite side answered; solving a side needs its opposite
		// angle, at the same index, solved.
		if (solvingForAngle) {
			if (!isOppositeSideKnown(id)) {
				errorMessage = SINES_NEED_OPP_SIDE;			
				return false;
			}
			else 
				ignoreIndex = triangle.indexOfId(id);
		}
		else {
			int sideIndex = triangle.indexOfSymbol(id); 

			if (sideIndex == -1) {
				errorMessage = ERROR_NO_SIDE;			
				return false;
			}		
			else if (!triangle.solved[sideIndex]) {
				errorMessage = SINES_NEED_OPP_ANGLE;			
				return false;
			}

			ignoreIndex = triangle.indexOfSymbol(id);
		}
		
		// another angle/side pair must be fully known
		for (int i = 0; i < SIDE_COUNT; i++) {
			// The first pair with both angle and side known returns true; for side b at index 1
			// with angle B solved, a solved A with an answered a passes.
			if (i != ignoreIndex && triangle.solved[i] && triangle.answered[i])
				return true;
		}
		
		// With no such pair, the message depends on whether an angle or a side was asked for.
		if (solvingForAngle)
			errorMessage = SINES_NEED_OTHER_ANGLE;
		else
			errorMessage = SINES_NEED_OTHER_SIDE;
		
		return false;
	}  // checkLawOfSines	

	private final boolean checkLawOfCosines(String id) { 
		// Solving any angle needs all three sides answered.
		if (triangle.containsId(id)) {
			for (int i=0; i<SIDE_COUNT; i++) {
				if (!triangle.answered[i]) {
					errorMessage = COSINES_ANGLE_ALL_SIDES;
					return false;
				}
			}

			return true;
		}
		else {
			int sideIndex = triangle.indexOfSymbol(id); 

			if (sideIndex == -1) {			
				errorMessage = ERROR_NO_SIDE;
				return false;
			}
			else if (!triangle.solved[sideIndex]) {
				errorMessage = COSINES_NEED_OPP_ANGLE;
				return false;
			}

			// Here the sides other than the target must be answered: solving for c at index 2
			// needs solved[2], answered[0] and answered[1], while answered[2] is not checked.
			int oppositeIndex = triangle.indexOfSymbol(id);
			
			for (int i=0; i<SIDE_COUNT; i++) {
				if (i != oppositeIndex && !triangle.answered[i]) {
					errorMessage = COSINES_SIDE_REMAINING;
					return false;
				}
			}
				
			return true;
		}
	}  // checkLawOfCosines	

	private final boolean isHypotenuseKnown() {
		int rightIndex = triangle.rightAngleIndex();
			
		// Without a right angle there is no hypotenuse, so it counts as unknown.
		if (rightIndex == -1) 			
			return false;			

		return triangle.answered[rightIndex];			
	}  // isHypotenuseKnown

	private final boolean isOppositeSideKnown(String id) {
		// The opposite side is taken as the side at the index indexOfText gives for the id, and -1
		// counts as unknown.
		int index = triangle.indexOfText(id);

		if (index == -1)
			return false;
		else 
			return triangle.answered[index];
	}  // isOppositeSideKnown

	private final boolean isAdjacentSideKnown(String id) {
		// The adjacent side is the one findUnknownIndex gives for the angle id, and -1 counts as
		// unknown.
		int index = triangle.findUnknownIndex(id);

		if (index == -1)
			return false;

		return triangle.answered[index];
	}  // isAdjacentSideKnown

}  // SolverValidator
