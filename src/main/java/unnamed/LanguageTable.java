/*
 * Holds a fixed table of supported languages, each pairing a Locale with a numeric id, a code
 * page, a group number, display names and flags, and offers static queries over it. Every query
 * scans the same static array in table order, so results keep that order. Callers can read the
 * whole table as an array or Vector, filter it by code page or group, or resolve a Locale to its
 * closest entry. When no entry fits, a newly built English entry is returned.
 */
package unnamed;

import java.util.Locale;
import java.util.Vector;

public class LanguageTable {

  //---------------------------------
  // Languages in this file
  //---------------------------------
  private static int nextIndex = 0;
  /**
   * Static initializers run in textual order, so the counter hands out THAI = 0 up to TURKISH =
   * 29, and inserting a constant shifts every later id. The table must stay below these constants,
   * because declared earlier it would read each id while still 0. Its rows follow the same order,
   * so each entry's id equals its array position.
   */
  public static final int THAI = nextIndex++;
  public static final int JAPANESE = nextIndex++;
  public static final int CHINESE_SIMPLIFIED = nextIndex++;
  public static final int KOREAN = nextIndex++;
  public static final int CHINESE_TRADITIONAL = nextIndex++;
  public static final int CZECH = nextIndex++;
  public static final int HUNGARIAN = nextIndex++;
  public static final int POLISH = nextIndex++;
  public static final int SLOVAK = nextIndex++;
  public static final int SLOVENIAN = nextIndex++;
  public static final int RUSSIAN = nextIndex++;
  public static final int CATALAN = nextIndex++;
  public static final int DANISH = nextIndex++;
  public static final int GERMAN = nextIndex++;
  public static final int ENGLISH = nextIndex++;
  public static final int SPANISH = nextIndex++;
  public static final int BASQUE = nextIndex++;
  public static final int FINNISH = nextIndex++;
  public static final int FRENCH = nextIndex++;
  public static final int FRENCH_CANADA = nextIndex++;
  public static final int INDONESIAN = nextIndex++;
  public static final int ICELANDIC = nextIndex++;
  public static final int ITALIAN = nextIndex++;
  public static final int DUTCH = nextIndex++;
  public static final int NORWEGIAN = nextIndex++;
  public static final int PORTUGUESE = nextIndex++;
  public static final int PORTUGUESE_BRAZIL = nextIndex++;
  public static final int SWEDISH = nextIndex++;
  public static final int GREEK = nextIndex++;
  public static final int TURKISH = nextIndex++;

  //------------------------------------
  // List of languages
  //------------------------------------
  private static final Language[] languages = new Language[]{
      new Language(new Locale("th", "", ""), THAI, 874, 2, "THAI","ไทย", false, false, true),//Thai
      new Language(new Locale("ja", "", ""), JAPANESE, 932, 2, "JAPANESE","曰本語", false, true, true),//Japanese
      new Language(new Locale("zh", "CN", ""), CHINESE_SIMPLIFIED, 936, 2, "CHINESE_SIMPLIFIED","中文简体", false, true, true),//Chinese_Simplified
      new Language(new Locale("ko", "", ""), KOREAN, 949, 2, "KOREAN","한국어", false, false, true),//Korean
      new Language(new Locale("zh", "TW", ""), CHINESE_TRADITIONAL, 950, 2, "CHINESE_TRADITIONAL","中文繁體", false, true, true),//Chinese_Traditional
      new Language(new Locale("cs", "", ""), CZECH, 1250, 2, "CZECH","Česky", true, false, true),//Czech
      new Language(new Locale("hu", "", ""), HUNGARIAN, 1250, 2, "HUNGARIAN","Magyar", true, false, true),//Hungarian
      new Language(new Locale("pl", "", ""), POLISH, 1250, 2, "POLISH","Polski", true, false, true),//Polish
      new Language(new Locale("sk", "", ""), SLOVAK, 1250, 2, "SLOVAK","Slovenčina", true, false, true),//Slovak
      new Language(new Locale("sl", "", ""), SLOVENIAN, 1250, 2, "SLOVENIAN","Slovensko", true, false, true),//Slovenian
      new Language(new Locale("ru", "", ""), RUSSIAN, 1251, 2, "RUSSIAN","Русский", false, false, true),//Russian
      new Language(new Locale("ca", "", ""), CATALAN, 1252, 1, "CATALAN","Català", true, false, true),//Catala
      new Language(new Locale("da", "", ""), DANISH, 1252, 1, "DANISH","Dansk", true, false, true),//Danish
      new Language(new Locale("de", "", ""), GERMAN, 1252, 1, "GERMAN","Deutsch", true, true, true),//German
      new Language(new Locale("en", "", ""), ENGLISH, 1252, 1, "ENGLISH","English", true, true, true),//English
      new Language(new Locale("es", "", ""), SPANISH, 1252, 1, "SPANSIH","Español", true, true, true),//Spanish
      new Language(new Locale("eu", "", ""), BASQUE, 1252, 1, "BASQUE","Euskara", true, false, true),//Basque
      new Language(new Locale("fi", "", ""), FINNISH, 1252, 1, "FINNISH","Suomi", true, false, true),//Finnish
      new Language(new Locale("fr", "", ""), FRENCH, 1252, 1, "FRENCH","Français", true, true, true),//French
      new Language(new Locale("fr", "CA", ""), FRENCH_CANADA, 1252, 1, "FRENCH_CANADA","Français (Canada)", false, false, true),//French_Canada
      new Language(new Locale("in", "", ""), INDONESIAN, 1252, 1, "INDONESIAN","Bahasa Indonesia", true, false, true),//Indonesian
      new Language(new Locale("is", "", ""), ICELANDIC, 1252, 1, "ICELANDIC","Íslensku", true, false, true),//Icelandic
      new Language(new Locale("it", "", ""), ITALIAN, 1252, 1, "ITALIAN","Italiano", true, true, true),//Italian
      new Language(new Locale("nl", "", ""), DUTCH, 1252, 1, "DUTCH","Nederlands", true, false, true),//Dutch
      new Language(new Locale("no", "", ""), NORWEGIAN, 1252, 1, "NORWEGIAN","Norsk", true, false, true),//Norwegian
      new Language(new Locale("pt", "", ""), PORTUGUESE, 1252, 1, "PORTUGUESE","Português", true, false, true),//Portuguese
      new Language(new Locale("pt", "BR", ""), PORTUGUESE_BRAZIL, 1252, 1, "PORTUGUESE_BRAZIL", "Português  (Brasil)", true, false, true),//Portuguese_Brazil
      new Language(new Locale("sv", "", ""), SWEDISH, 1252, 1, "SWEDISH","Svenska", true, true, true),//Swedish
      new Language(new Locale("el", "", ""), GREEK, 1253, 2, "GREEK","Ελληνικά", false, false, true),//Greek
      new Language(new Locale("tr", "", ""), TURKISH, 1254, 2, "TURKISH","Türkçe", true, false, true)//Turkish
    };

  //------------------------------------
  // Function getLanguages
  //------------------------------------
  public static Language[] getLanguages() {
    // Returns the table array object itself, the same one every query below scans.
    return languages;
  }

  //------------------------------------
  // Function getLanguageVector
  //------------------------------------
  public static Vector getLanguageVector() {

    // Fill the vector
    Vector v = new Vector(languages.length);

    // Copies each entry in table order into a Vector presized to hold all of them.
    for (int i = 0; i < languages.length; i++) {
      v.addElement(languages[i]);
    }
    return v;
  }

  //------------------------------------
  // Function getLanguagesByCodePage
  //------------------------------------
  public static Language[] getLanguagesByCodePage(int cp, boolean includeEnglish) {

    // Fill the vector
    Vector v = new Vector();

    for (int i = 0; i < languages.length; i++) {
      // An entry is taken if its code page matches or, when includeEnglish is set, if it is
      // English; the OR keeps English from being added twice for cp 1252. Example: cp 1250 with
      // includeEnglish gives Czech, Hungarian, Polish, Slovak, Slovenian, then English, in table
      // order.
      if ((languages[i].codePage == cp) || (includeEnglish && (languages[i].id == ENGLISH))) {
        v.addElement(languages[i]);
      }
    }

    // Copy it from vector to array
    Language[] result = new Language[v.size()];
    // An unknown code page without includeEnglish yields a zero-length array, not null.
    v.copyInto(result);
    return result;
  }

  //------------------------------------
  // Function getLanguagesByGroup
  //------------------------------------
  public static Vector getLanguagesByGroup(int group) {

    // Fill the vector
    Vector v = new Vector(0, 1);

    // 0 ==> return default languages
    for (int i = 0; i < languages.length; i++) {
      // Group 0 selects entries whose isDefault flag is set; every row has group 1 or 2, so the
      // second test adds nothing for 0. Group 1 gives the 17 code page 1252 rows and group 2 the
      // other 13.
      if ((group == 0 && languages[i].isDefault) || (languages[i].group == group)) {
        v.addElement(languages[i]);
      }
    }

    // Starts at capacity 0 and grows by one per add; an unmatched group returns an empty Vector.
    return v;
  }

  //------------------------------------
  // Function findLanguage
  //------------------------------------
  public static Language findLanguage(Locale l) {

    // Check the object
    if (languages == null || l == null) {
      // A null Locale gets a new English instance built here, not the table's English entry, so an
      // identity comparison with table entries fails.
      return new Language(new Locale("en", "", ""), ENGLISH, 1252, 1, "ENGLISH", "English", true, true, true);
    }

    // See if we can find one within the language area
    Language returnLang = null;
    // matchLevel counts how many of language, country and variant the current best entry has
    // matched. An entry replaces the best only when it reaches a level not yet reached.
    int matchLevel = 0;
    String curLang = l.getLanguage();
    String curCountry = l.getCountry();
    String curVariant = l.getVariant();

    //loop through the languages
    for (int i = 0; i < languages.length; i++) {
      //check for null
      if (languages[i] == null) {
        continue;
      }
      //get the locale, compare the language
      Locale l2 = languages[i].locale;
      //get the language of the field
      String lang = l2.getLanguage();
      String country = l2.getCountry();
      String variant = l2.getVariant();

      //compare the languages
      if (lang == null || country == null || variant == null) {
        continue;
      }
      if (!lang.equals(curLang)) {
        continue;
      }
      //closer?
      if (matchLevel < 1) {
        // The first entry whose language matches wins level 1, so a locale such as zh_HK resolves
        // to CHINESE_SIMPLIFIED, the earlier zh row.
        returnLang = languages[i];
        matchLevel++;
        //can we see if the countries are there
      }
      // Entries without a country stop at level 1. Example: pt_BR first sets PORTUGUESE at level
      // 1, then PORTUGUESE_BRAZIL matches BR and takes level 2; pt_PT keeps PORTUGUESE.
      if (country.equals("") || !country.equals(curCountry)) {
        continue;
      }
      //closer?
      if (matchLevel < 2) {
        returnLang = languages[i];
        matchLevel++;
        //can we see if the variants are there
      }
      // No row has a variant, so level 3 is never reached with the current table.
      if (variant.equals("") || !variant.equals(curVariant)) {
        continue;
      }
      if (matchLevel < 3) {
        returnLang = languages[i];
        matchLevel++;
      }

    }

    //fall back to English if nothing matched
    if (returnLang == null) {
      // A locale whose language is absent from the table ends here with a new English entry.
      returnLang = new Language(new Locale("en", "", ""), ENGLISH, 1252, 1, "ENGLISH", "English", true, true, true);
    }
    //return the language
    return returnLang;
  }
  }
