/*
 * Checks that LanguageTable.findLanguage matches language and country first and falls back to
 * English for an unknown language. Also checks that code page 1250 gives six languages, Czech
 * first and English last, and that 1252 gives seventeen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LanguageTableTest {

  @Test
  void findLanguagePrefersTheCountryAndFallsBackToEnglish() {
    assertEquals(LanguageTable.PORTUGUESE_BRAZIL, LanguageTable.findLanguage(new Locale("pt", "BR")).id);
    assertEquals(LanguageTable.PORTUGUESE, LanguageTable.findLanguage(new Locale("pt", "PT")).id);
    assertEquals(LanguageTable.ENGLISH, LanguageTable.findLanguage(new Locale("xx")).id);
  }

  @Test
  void getLanguagesByCodePageAddsEnglishOnceInTableOrder() {
    Language[] cp1250 = LanguageTable.getLanguagesByCodePage(1250, true);
    assertEquals(6, cp1250.length);
    assertEquals(LanguageTable.CZECH, cp1250[0].id);
    assertEquals(LanguageTable.ENGLISH, cp1250[5].id);
    assertEquals(17, LanguageTable.getLanguagesByCodePage(1252, true).length);
  }
}
