package unnamed;

import java.util.Locale;

public class Language {

  //------------------------------------
  // One entry of the LanguageTable
  //------------------------------------
  public Locale locale;
  public int id;
  public int codePage;
  public int group;
  public String name;
  public String nativeName;
  // true for the languages written in Latin script (all but Thai, CJK, Russian, Greek and French_Canada)
  public boolean isLatin;
  // true for the languages getLanguagesByGroup(0) returns
  public boolean isDefault;
  // true for every entry of the table
  public boolean isAvailable;

  public Language(Locale locale, int id, int codePage, int group, String name, String nativeName,
      boolean isLatin, boolean isDefault, boolean isAvailable) {
    this.locale = locale;
    this.id = id;
    this.codePage = codePage;
    this.group = group;
    this.name = name;
    this.nativeName = nativeName;
    this.isLatin = isLatin;
    this.isDefault = isDefault;
    this.isAvailable = isAvailable;
  }
}
