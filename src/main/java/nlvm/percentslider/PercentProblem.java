package nlvm.percentslider;

public class PercentProblem {
  public String prompt;

  // use an explicit array to hold the contents
  // of the text fields
  // order =  num1, den1, num2, den2
  public Double presetValues[];
  public boolean presetFlags[];
  public boolean lockedFlags[];
  // holds the correct values for verification purposes

  public Double correctValues[];

  // initial slider position in percent
  public Double initialSlider;
  public boolean twoStep;
  public int focusIndex;
  // in two step mode the focus field may be left blank
  // while the problem is being set up

  public PercentProblem(
      String aPrompt,
  Double aPresetValues[],
  boolean aPresetFlags[],
  Double aCorrectValues[],
  boolean aLockedFlags[],
  Double aInitialSlider,
  boolean aTwoStep,
  String aFocusName) 
  {
    prompt = aPrompt;
    presetValues = aPresetValues;
    presetFlags = aPresetFlags;
    correctValues = aCorrectValues;
    lockedFlags = aLockedFlags;
    initialSlider = aInitialSlider;
    twoStep = aTwoStep;  
    // if we don't do a two step problem
    // the focus field is ignored

    if ( twoStep ) 
    {
      // aFocusName must be non-null for two-step problems. An unmatched name leaves focusIndex at
      // 0, the num1 field.
      if (aFocusName.equalsIgnoreCase("num1")) focusIndex = 0;
      if (aFocusName.equalsIgnoreCase("den1")) focusIndex = 1;
      if (aFocusName.equalsIgnoreCase("num2")) focusIndex = 2;
      if (aFocusName.equalsIgnoreCase("den2")) focusIndex = 3;
    }
  }
}
