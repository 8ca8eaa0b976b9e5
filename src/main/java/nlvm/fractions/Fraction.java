/*
 * Holds a numerator, denominator and colour; comparisons turn both fractions into doubles and
 * compare those, so they rest on floating-point division rather than cross-multiplication.
 */
package nlvm.fractions;

import matti.gui.Color2;

public class Fraction {
 public int numerator, denominator;
 public Color2 color;
 /**
  * True only when position*numerator/denominator is whole for both this and frac; with this 1/2
  * and frac 1/4, position 4 gives 2 and 1, true, while position 2 gives 1 and 0.5, false.
  */
 public boolean isIntegralAt(Fraction frac, int position) {
  boolean result = false;
  double test = (double) position/this.denominator*this.numerator;
  if(test == (int) test) {
   test = (double) position/frac.denominator*frac.numerator;
   if(test == (int) test) result = true;
  }
  return result;
 }
 public boolean hasSameValueAs(Fraction f2) {
  double a =(double)this.numerator/this.denominator;
  double b= (double)f2.numerator/f2.denominator;
  return a == b;
 }
 public boolean isGreaterThan(Fraction f2) {
  boolean result = false;
  double a = (double) this.numerator / this.denominator;
  double b = (double) f2.numerator / f2.denominator;
  if(a > b) result = true;
  return result;
 }
 public boolean isLessThan(Fraction f2) {
  boolean result = false;
  double a = (double) this.numerator / this.denominator;
  double b = (double) f2.numerator / f2.denominator;
  if(a < b) result = true;
  return result;
 }
 public Fraction(int numerator, int denominator) {
  this.numerator = numerator;
  this.denominator = denominator;
  this.color = Color2.BLACK;
 }

 public Fraction(Fraction original) {
  this.numerator = original.numerator;
  this.denominator = original.denominator;
  this.color = new Color2(original.color);
 }
}
