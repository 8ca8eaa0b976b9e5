package nlvm.spaceblocks;

import matti.geom.Point;

/**
 * Each vertex in 3d-space is converted to 2d point by the following:
 * 1. Transform with camera -> result is 3d-coordinate
 * 2. Map 3d-coordinates to 2d-screen by dividing the (x,y) with depth (z)  
 */
public class Projection {

	static private Camera camera = new Camera(); 
	
	static private double camScale = 100;
	static private double camMapping = 10e-4;
	
	static public double getScale() {
		return camScale;
	}
	
	/**
	 * Returns the depth of the point in the scene
	 */
	static public double getDepth(Vector3 p) {
		Vector3 tp = transform(p);
		// Depth is the negated, scaled distance from camScale. With the defaults (100, 0.001), z =
		// 0 gives 0.1.
		return -1 * ((tp.z - camScale) * camMapping);
	}
	
	static public Point project(Vector3 p) {
		Vector3 tp = transform(p);
		// The divisor is the negation of getDepth. A point at z == camScale divides by zero.
		tp.z -= camScale;
		tp.z *= camMapping;
		return new Point( tp.x/tp.z,tp.y/tp.z);
	}
	
	static public void setFactor( double camera ) {
		camMapping = camera;
	}
	
	static public void setScale( double camera ) {
		camScale = camera;
	}
	
	static public void setCamera(Camera camera) {
		Projection.camera = camera;
	}
	
	static public Vector3 transform( Vector3 p ) {
		return camera.apply(p);
	}
}
