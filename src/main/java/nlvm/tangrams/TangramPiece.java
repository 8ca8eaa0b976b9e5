/*
 * Board piece for tangrams, with static methods that build vertex arrays for the five piece
 * shapes. Each call returns a new array of new Point objects, so a caller may keep or change what
 * it gets.
 */
package nlvm.tangrams;

import matti.geom.Point;
import matti.board.PolygonShape;

public class TangramPiece extends PolygonShape
{
    public static Point[] parallelogramPoints() {
        final Point[] array = new Point[4];
        // Upright sides of length 2 at x = ±0.5, one unit apart, so the area is 2.
        array[0] = new Point(0.5, 1.5);
        array[1] = new Point(-0.5, 0.5);
        array[2] = new Point(-0.5, -1.5);
        array[3] = new Point(0.5, -0.5);
        return array;
    }
    
    public static Point[] squarePoints() {
        // Vertices at ±√2/2 give a side of √2 and an area of 2.
        final double n = 0.5 * Math.sqrt(2.0);
        final Point[] array = new Point[4];
        array[0] = new Point(n, n);
        array[1] = new Point(n, -n);
        array[2] = new Point(-n, -n);
        array[3] = new Point(-n, n);
        return array;
    }
    
    public static Point[] largeTrianglePoints() {
        Math.sqrt(2.0);
        final Point[] array = new Point[3];
        // Base 4 and height 2 give an area of 4, the largest piece.
        array[0] = new Point(0.0, 1.0);
        array[1] = new Point(-2.0, -1.0);
        array[2] = new Point(2.0, -1.0);
        return array;
    }
    
    public static Point[] mediumTrianglePoints() {
        final double sqrt = Math.sqrt(2.0);
        final Point[] array = new Point[3];
        // Base 2√2 and height √2 give an area of 2.
        array[0] = new Point(0.0, 1.0 * sqrt);
        array[1] = new Point(-1.0 * sqrt, 0.0);
        array[2] = new Point(1.0 * sqrt, 0.0);
        return array;
    }
    
    public static Point[] smallTrianglePoints() {
        final Point[] array = new Point[3];
        // Base 2 and height 1 give an area of 1. The seven pieces GameBoard builds total
        // 1+1+2+2+2+4+4 = 16.
        array[0] = new Point(0.0, 0.5);
        array[1] = new Point(-1.0, -0.5);
        array[2] = new Point(1.0, -0.5);
        return array;
    }
    
    public TangramPiece(final GameBoard gameBoard, final Point[] array) {
        super(gameBoard, array);
    }
}
