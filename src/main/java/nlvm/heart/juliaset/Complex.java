/*
 * Holds a complex number as a mutable pair of real and imaginary parts. add, multiply and square
 * change this object and return it, so steps can chain: z.square().add(c) is one z² + c step. sum
 * and product return new objects and leave their inputs as they were. normSquared gives |z|²
 * without a square root, which keeps escape tests cheap.
 */
package nlvm.heart.juliaset;

import matti.geom.Point;

public class Complex {
    private double re, im;

    public Complex add( Complex c) {

        this.re = this.re + c.re;
        this.im = this.im + c.im;
        return this; //chaining
    }


    public static Complex sum( Complex x, Complex y) {
        return new Complex(x.re + y.re, x.im + y.im);
    }

    public double manhattanDistance( Complex c) {
        return Math.abs(this.re - c.re)  + Math.abs(this.im - c.im);
    }

    public double getImag() { return this.im; }

    public double abs() {
        return Math.pow( this.re * this.re + this.im * this.im,  0.5);
    }

    public double normSquared() {
        return this.re * this.re + this.im * this.im;
    }

    public Complex multiply( Complex z1) {

        // Both new parts are computed as arguments before set runs, so the old values of this are
        // used even when z1 is this same object.
        this.set( z1.re * this.re - z1.im * this.im,
            z1.re * this.im + z1.im * this.re);
        return this; //chaining
    }

    public static Complex product( Complex z1, Complex z2) {
        double r = z1.re * z2.re - z1.im * z2.im;
        double i = z1.re * z2.im + z1.im * z2.re;
        return new Complex( r, i);
    }

    public double manhattanNorm() {
        return Math.abs( this.re) + Math.abs(this.im);
    }

    public double getReal() { return this.re; }

    public void set(double x, double y) {
        this.re = x; this.im = y;


    }
    public void copyFrom( Complex c) {
        this.re = c.re; this.im = c.im;
    }

    public Complex square() { //chaining
        double x, y; //x = re, y = im

        // The new imaginary part still needs the old real part, so both results go into locals
        // before either field is written.
        x = this.re * this.re - this.im * this.im;
        y = this.re * this.im + this.im * this.re;
        this.re = x;
        this.im = y;
        return this;
    }

    public Complex(double real, double imag) {
        this.re = real; this.im = imag;
    }

    public Complex( Point point) {
        this.re = point.x;
        this.im = point.y;
    }

    public Complex(Complex that) {
        this.re = that.re;
        this.im = that.im;
    }

}
