/*
 * Exercises WhammyApplet's vote counting. Buttons are clicked through AppletRig.click, result
 * labels are read through their text field, and ballot fields are addressed by row, current
 * groupIndex and voter. Rows 1 and 2 hold the typed ranks of Classical and Country, and row 3 is
 * filled in by the applet. The tests cover the sample ballots, typed ballots, loading the shipped
 * XML file followed by a save and reload, and a three-way tie for last.
 */
package nlvm.whammy;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Voting Methods (set 120): the sample ballots counted under each scheme, rankings typed in, voter counts, clearing. */
@Timeout(120)
class WhammyAppletTest {

    /**
     * A label reads "" after results are cleared.
     */
    static String text(WhammyApplet a, String label) throws Exception {
        return AppletRig.get(AppletRig.get(a, label), "text");
    }

    static matti.fields.KeyEvent ballot(WhammyApplet a, int row, int voter) throws Exception {
        // The middle index is the applet's current groupIndex, so fields always come from the
        // group on show.
        return AppletRig.<matti.fields.KeyEvent[][][]>get(a, "ballotFields")[row][a.groupIndex][voter];
    }

    @Test
    void theSampleBallotsElectClassicalByPluralityAndBorda() throws Exception {
        WhammyApplet a = AppletRig.open(120);
        // The sample ballots hold 9 voters and elect Classical under both plurality and Borda.
        assertEquals(9, a.voterCount);
        click(a, a.countButton);
        assertEquals("Classical", text(a, "pluralityFirst"));
        assertEquals("Classical", text(a, "bordaFirst"));
        click(a, a.clearResultsButton);
        assertEquals("", text(a, "pluralityFirst"));
    }

    @Test
    void twoRanksTypedFillTheThirdAndAllFilledOffersCounting() throws Exception {
        WhammyApplet a = AppletRig.open(120);
        // Switching to 5 voters leaves the ballots blank and counting inactive until every field
        // is filled.
        click(a, a.voters5Button);
        assertEquals(5, a.voterCount);
        assertEquals("", ballot(a, 1, 0).getValue());
        assertFalse(a.countButton.isActive());
        // Cl>Co>Pop, Cl>Pop>Co, Co>Pop>Cl, Co>Cl>Pop, Pop>Co>Cl: the ranks of Classical and Country.
        String[][] ranks = { { "1", "1", "3", "2", "3" }, { "2", "3", "1", "1", "2" } };
        for (int v = 0; v < 5; v++) {
            for (int row = 1; row <= 2; row++) {
                AppletRig.type(a, ballot(a, row, v), ranks[row - 1][v]);
            }
        }
        // Voter 4 typed 3 and 2 for Classical and Country, so Pop's field gets the remaining rank
        // 1.
        assertEquals("1", ballot(a, 3, 4).getValue());
        click(a, a.countButton);
        // With 2, 1 and 0 points for first, second and third, Classical gets 2+2+0+1+0 = 5,
        // Country 1+0+2+2+1 = 6 and Pop 0+1+1+0+2 = 4, so Country wins.
        assertEquals("Country", text(a, "bordaFirst"));
        // Classical and Pop are last twice each, Country once: both go, Country is left.
        assertEquals("Country", text(a, "leastFavoriteFirst"));
        click(a, a.clearVotesButton);
        assertEquals("", ballot(a, 2, 0).getValue());
    }

    @Test
    void theShippedVoterFileLoadsAndASavedCountComesBack() throws Exception {
        WhammyApplet a = AppletRig.open(120);
        // The path is resolved against the working directory; the file holds 7 voters, and voter
        // 4's Classical rank is "3".
        AppletRig.loadState(java.nio.file.Path.of("locales/en/config/whammy/voters.xml").toAbsolutePath());
        assertEquals(7, a.voterCount);
        assertEquals("3", ballot(a, 1, 4).getValue());
        // AppFrame's static "instance" field and its private serializeApplet method are reached by
        // reflection to produce the saved XML. Switching to 5 voters before loading shows that the
        // file, not the old state, restores 7 voters.
        java.lang.reflect.Field i = app.activity.AppFrame.class.getDeclaredField("instance");
        java.lang.reflect.Method m = app.activity.AppFrame.class.getDeclaredMethod("serializeApplet");
        i.setAccessible(true);
        m.setAccessible(true);
        java.nio.file.Path f = java.nio.file.Files.createTempFile("whammy", ".xml");
        java.nio.file.Files.writeString(f, (String) m.invoke(i.get(null)));
        click(a, a.voters5Button);
        AppletRig.loadState(f);
        assertEquals(7, a.voterCount);
        assertEquals("1", ballot(a, 3, 5).getValue());
    }

    @Test
    void aThreeWayTieForLastListsAllThreeAsLeastFavorite() throws Exception {
        WhammyApplet a = AppletRig.open(120);
        click(a, a.clearVotesButton);
        // Cl>Co>Pop, Co>Pop>Cl and Pop>Cl>Co three times each: each candidate is last three times.
        String[][] ranks = { { "1", "3", "2" }, { "2", "1", "3" } };
        for (int v = 0; v < 9; v++) {
            for (int row = 1; row <= 2; row++) {
                // Voter v uses ballot pattern v / 3, so voters 0–2, 3–5 and 6–8 each cast one of
                // the three orders.
                AppletRig.type(a, ballot(a, row, v), ranks[row - 1][v / 3]);
            }
        }
        click(a, a.countButton);
        assertEquals("Classical", text(a, "leastFavoriteFirst"));
        assertEquals("Country", text(a, "leastFavoriteSecond"));
        assertEquals("Pop", text(a, "leastFavoriteThird"));
        // With all three tied for last, every least-favourite slot is filled and runoffSecond
        // stays empty.
        assertEquals("", text(a, "runoffSecond"));
    }
}
