package matti.expr.tokens;

/** The opening of a function call, e.g. "sin(". */
public class FunctionToken extends BracketToken {
   private final String name;
   public FunctionToken(String name) { this.name = name; }
   public String getName() { return name; }
}
