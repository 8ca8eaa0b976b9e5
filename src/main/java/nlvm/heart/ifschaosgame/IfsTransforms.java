/*
 * Holds one iterated function system at a time as parallel coefficient arrays and produces the
 * chaos game's next point from the previous one. Each load method replaces the count and all six
 * arrays together, so every array has transformCount entries. The constructor loads a
 * two-transform set so nextPoint never sees null arrays. nextPoint picks one transform uniformly
 * at random and applies it as an affine map.
 */
package nlvm.heart.ifschaosgame;

import java.util.Random;

import matti.geom.Point;

public class IfsTransforms {

	private int transformCount;
	
	/**
	 * Entry i of each array belongs to transform i: x' = a11 x + a12 y + tx and y' = a21 x + a22 y
	 * + ty.
	 */
	private double[] a11, a12, a22, a21, tx, ty;
	
	/**
	 * One generator serves all calls; the default Random constructor seeds it differently on each
	 * run, so drawings differ.
	 */
	private Random random;
	
	/**
	 * The first three maps shrink uniformly to 0.255 scale with different offsets; the fourth
	 * mixes x and y through its off-diagonal terms, giving a rotated and scaled copy.
	 */
	void loadCrystal() {
		
		transformCount = 4;
		
		a11 = new double[transformCount];
		a11[0] =  .255;
		a11[1] =  .255;
		a11[2] =  .255;
		a11[3] =  0.370;
		
		a12 = new double[transformCount];
		a12[0] = 0;    
		a12[1] = 0;    
		a12[2] = 0;    
		a12[3] = -.642;
		
		a21 = new double[transformCount];
		a21[0] = 0;    
		a21[1] = 0;    
		a21[2] = 0;    
		a21[3] = .642;
		
		a22 = new double[transformCount];
		a22[0] =  .255;
		a22[1] =  .255;
		a22[2] =  .255;
		a22[3] = 0.370;
		
		tx = new double[transformCount];
		tx[0] = .3726;
		tx[1] = .1146;
		tx[2] = .6306;
		tx[3] = .6356;
		
		ty = new double[transformCount];
		ty[0] = .6714;
		ty[1] = .2232;
		ty[2] = .2232;
		ty[3] = -.0061;
	}
	
	void loadFern() {
		
		transformCount = 4;
		
		a11 = new double[transformCount];
		a11[0] =  .7;
		a11[1] =  .1;
		a11[2] =  .1;
		// With a11 and a12 both 0, transform 3 sets every x to 0.4987, so its points fall on one
		// vertical line.
		a11[3] =   0;
		
		a12 = new double[transformCount];
		a12[0] = 0;    
		a12[1] = -.433;    
		a12[2] =  .433;    
		a12[3] =  0;
		
		a21 = new double[transformCount];
		a21[0] = 0;    
		a21[1] = .1732;    
		a21[2] = -.1732;    
		a21[3] = 0;
		
		a22 = new double[transformCount];
		a22[0] =  .7;
		a22[1] =  .25;
		a22[2] =  .25;
		a22[3] =  0.300;
		
		tx = new double[transformCount];
		tx[0] = .14966;
		tx[1] = .4478;
		tx[2] = .4445;
		tx[3] = .4987;
		
		ty = new double[transformCount];
		ty[0] = .2962;
		ty[1] = .0014;
		ty[2] = .1559;
		ty[3] = .0070;
	}
	
	void loadParsley() {
		
		transformCount = 3;
		
		a11 = new double[transformCount];
		a11[0] =  .5;
		a11[1] =  0;
		a11[2] = -.5;
		
		a12 = new double[transformCount];
		a12[0] = 0;    
		a12[1] = -.5;    
		a12[2] = 0;
		
		a21 = new double[transformCount];
		a21[0] = 0;    
		a21[1] = -.5;    
		a21[2] = 0;    
		
		a22 = new double[transformCount];
		a22[0] =  -.5;
		a22[1] =  0;
		a22[2] =  -.5;
		
		tx = new double[transformCount];
		tx[0] = .5;
		tx[1] = .5;
		tx[2] = .5;
		
		ty = new double[transformCount];
		ty[0] = .5;
		ty[1] = .5;
		ty[2] = 1;
	}
	
	void loadEnterprise() {
		
		transformCount = 3;
		
		a11 = new double[transformCount];
		a11[0] = .5;
		a11[1] = 0;
		a11[2] = .5;
		
		a12 = new double[transformCount];
		a12[0] = 0;    
		a12[1] = .5;    
		a12[2] = 0;
		
		a21 = new double[transformCount];
		a21[0] = 0;    
		a21[1] = .5;    
		a21[2] = 0;    
		
		a22 = new double[transformCount];
		a22[0] =  -.5;
		a22[1] =  0;
		a22[2] =  .5;
		
		tx = new double[transformCount];
		tx[0] = 0;
		tx[1] = 0;
		tx[2] = .5;
		
		ty = new double[transformCount];
		ty[0] = 1;
		ty[1] = .5;
		ty[2] = 0;
	}
	
	void loadDefault() {
		transformCount = 2;
		
		a11 = new double[transformCount];
		a11[0] = 0.4;
		a11[1] = -0.8;
		
		a12 = new double[transformCount];
		a12[0] = -0.3733;
		a12[1] = -0.1867;
		
		a21 = new double[transformCount];
		a21[0] = 0.06;
		a21[1] = 0.1371;
		
		a22 = new double[transformCount];
		a22[0] = 0.6;
		a22[1] = 0.8;
		
		tx = new double[transformCount];
		tx[0] = 0.3533;
		tx[1] = 1.1;
		
		ty = new double[transformCount];
		ty[0] = 0.0;
		ty[1] = 0.1;
	}
	
	/**
	 * Three half-size copies with no rotation, shifted by (0, 0), (0.5, 0) and (0.25, 0.433).
	 */
	void loadTriangles() {
		transformCount = 3;

		a11 = new double[transformCount];
		a11[0] = 0.5;
		a11[1] = 0.5;
		a11[2] = 0.5;
		
		a12 = new double[transformCount];
		a12[0] = 0.0;
		a12[1] = 0.0;
		a12[2] = 0.0;
		
		a21 = new double[transformCount];
		a21[0] = 0.0;
		a21[1] = 0.0;
		a21[2] = 0.0;
		
		a22 = new double[transformCount];
		a22[0] = 0.5;
		a22[1] = 0.5;
		a22[2] = 0.5;
		
		tx = new double[transformCount];
		tx[0] = 0.0;
		tx[1] = 0.5;
		tx[2] = 0.25;
		
		ty = new double[transformCount];
		ty[0] = 0.0;
		ty[1] = 0.0;
		ty[2] = 0.433;
	}
	
	Point nextPoint(Point previous) {
			
		// nextDouble is in [0, 1), so scaling by the count and truncating gives 0 to count-1 with
		// equal chance; the min keeps the index in range even if the product rounds up to the
		// count. With 4 transforms, 0.6 gives 2.4 and index 2.
		int transformIndex = (int) Math.min(random.nextDouble()*transformCount, transformCount-1);
		
		// A new Point is returned and previous is only read. For Triangles, transform 1 maps (0.2,
		// 0.4) to (0.1 + 0.5, 0.2 + 0) = (0.6, 0.2).
		Point current = new Point();
		
		current.x = a11[transformIndex] * previous.x + 
		             a12[transformIndex] * previous.y + tx[transformIndex];
		current.y = a21[transformIndex] * previous.x + 
		             a22[transformIndex] * previous.y + ty[transformIndex];

		return current;
	}
	
	void loadTree() {
		transformCount = 5;
		
		a11 = new double[transformCount];
		a11[0] = .195;
		a11[1] = .462;
		a11[2] = -.058;
		a11[3] = -.035;
		a11[4] = -.637;
		
		a12 = new double[transformCount];
		a12[0] = -.488;
		a12[1] = .414;
		a12[2] = -.070;
		a12[3] =  .070;
		a12[4] =  0;
		
		a21 = new double[transformCount];
		a21[0] = .344;
		a21[1] = -.252;
		a21[2] =  .453;
		a21[3] = -.469;
		a21[4] =  0;
		
		a22 = new double[transformCount];
		a22[0] =  .443;
		a22[1] =  .361;
		a22[2] = -.111;
		a22[3] =  .022;
		a22[4] =  .501;
		
		tx = new double[transformCount];
		tx[0] = .4431;
		tx[1] = .2511;
		tx[2] = .5976;
		tx[3] = .4884;
		tx[4] = .8562;
		
		ty = new double[transformCount];
		ty[0] = .2452;
		ty[1] = .5692;
		ty[2] = .0969;
		ty[3] = .5069;
		ty[4] = .2513;
	}
	
	public IfsTransforms() {
		random = new Random();
		
		loadDefault();
	}
	
}
