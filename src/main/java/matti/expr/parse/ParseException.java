package matti.expr.parse;

/** A formula that does not parse. */
public class ParseException extends Exception {
   public ParseException(String message) {
      super(message);
   }
}
