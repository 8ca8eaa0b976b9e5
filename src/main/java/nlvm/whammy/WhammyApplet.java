/*
 * Runs an applet in which each of 5, 7 or 9 voters ranks three candidates 1 to 3 in a grid of
 * input fields. It then tallies those ballots under five schemes (plurality, Borda count, runoff,
 * least favorite, vote for two) and shows each scheme's winner, or its tied candidates, in its own
 * result column. Three complete grids are built up front, one per voter count, in the same screen
 * positions; voterCount and groupIndex pick which one is shown and which one every tally, check
 * and loader call reads. initialize builds and lays out all components, and postInitialize then
 * fills the ballots from an XML voter file or from built-in sample ballots. filterVoteInput
 * handles edits to a ballot field: it clears old results, keeps each voter's row a set of distinct
 * digits 1 to 3, and enables Count Votes once every shown field is filled.
 */
package nlvm.whammy;

import matti.data.IntMatrix;
import matti.data.IntMatrixBuilder;
import matti.fields.GraphElement;
import matti.fields.KeyEvent;
import matti.fields.KeyListener;
import matti.gui.Color2;
import matti.gui.EquationPanel;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.gui.controls.SelectionListener;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlAppletSaver;

public class WhammyApplet extends MApplet implements ButtonListener, SelectionListener, KeyListener {

    // State
    int voterCount = 9;
    /**
     * Must stay paired with voterCount. setVoterCount keeps the 5/7/9 to 0/1/2 mapping, and every
     * tally reads ballotFields[c][groupIndex][i] for i below voterCount.
     */
    int groupIndex = 2; // 0=5 voters, 1=7 voters, 2=9 voters

    // Layout constants
    final int rowTop = 40;
    /**
     * Width of the left column that holds the candidate names; the ballot columns and the result
     * area start at this x.
     */
    final int labelWidth = 105;
    /**
     * Height of one ballot row. Row r of the grid sits at rowTop + r * rowHeight, so the three
     * candidate rows start at 65, 90 and 115, where layoutComponents also puts the candidate
     * names.
     */
    final int rowHeight = 25;

    // Candidate names
    String[] candidateNames = { "?", "Classical", "Country", "Pop" };

    // UI Components
    Label2 titleLabel;
    /**
     * Built from candidateNames[1..3]; slot 0 of candidateNames is a placeholder so candidate
     * numbers 1 to 3 index it directly.
     */
    Label2[] partyLabels; // Classical, Country, Pop
    Label2[][] groupLabels; // voter letter labels [group][index]
    /**
     * Slot 0 of the first index is left unassigned so candidate numbers index it directly; each
     * [c][g] array holds 5, 7 or 9 fields for group g = 0, 1 or 2.
     */
    KeyEvent[][][] ballotFields = new KeyEvent[4][][]; // [candidate 1..3][group][voter]

    /**
     * Sample ballots used when no voter file is given: row i holds voter i's ranks for candidates
     * 1, 2 and 3, and its nine rows match the default of nine voters. Tallied, they give the first
     * candidate the plurality (9, 0, 0), Borda (sums 9, 21, 24) and vote-for-two (9, 6, 3) wins,
     * and the runoff reports No Result.
     */
    int[][] initialVotes = {
        {1,2,3}, {1,3,2}, {1,2,3}, {1,2,3}, {1,2,3}, {1,3,2}, {1,2,3}, {1,3,2}, {1,2,3}
    };

    /**
     * After a count Count Votes is switched off and Clear Results on, so the next count writes
     * into labels that edits or Clear Results have emptied.
     */
    Button countButton, clearResultsButton;
    /**
     * Row headers drawn left of the result table: one level with the scheme headers, one beside
     * the winner slots.
     */
    GraphElement votingSchemeLabel;
    GraphElement winnerLabel;

    // Plurality results
    GraphElement pluralityHeader;
    /**
     * The second slot names a candidate tied for first and the third is written only when all
     * three candidates tie; the Borda and vote-for-two columns follow the same pattern.
     */
    Label2 pluralityFirst, pluralitySecond, pluralityThird;

    // Borda results
    GraphElement bordaHeader;
    Label2 bordaFirst, bordaSecond, bordaThird;

    // Runoff results
    GraphElement runoffHeader;
    /**
     * The first slot holds the winner or No Result, the second names the other finalist after a
     * tied head-to-head, and the runoff tally does not write the third.
     */
    Label2 runoffFirst, runoffSecond, runoffThird;

    // Least Favorite results
    GraphElement leastFavoriteHeader;
    /**
     * The first slot holds the winner; the second and third are written only when all three
     * candidates share the most last places.
     */
    Label2 leastFavoriteFirst, leastFavoriteSecond, leastFavoriteThird;

    // Vote for 2 results
    GraphElement voteForTwoHeader;
    Label2 voteForTwoFirst, voteForTwoSecond, voteForTwoThird;

    // Voter count selector
    RadioButton voters5Button, voters7Button, voters9Button;
    /**
     * setVoterCount keeps the selection of these three buttons matched to voterCount.
     */
    ButtonGroup voterCountGroup;

    /**
     * Empties the ballots of all three groups, not just the shown one.
     */
    Button clearVotesButton;

    // Fonts
    Font2 titleFont = new Font2("SansSerif", 1, 20);
    Font2 buttonFont = new Font2("SansSerif", 1, 15);
    Font2 labelFont = new Font2("SansSerif", 0, 14);
    Font2 headerFont = new Font2("SansSerif", 1, 14);
    Font2 smallFont = new Font2("SansSerif", 1, 12);

    /**
     * Checks only the first voterCount voters of the shown group and stops at the first voter with
     * an empty rank; fields in hidden groups are ignored.
     */
    private final boolean allFieldsFilled() {
        boolean filled = true;
        for (int i = 0; i < voterCount & filled; i++) {
            if (ballotFields[1][groupIndex][i].getValue().length() == 0) {
                filled = false;
            } else if (ballotFields[2][groupIndex][i].getValue().length() == 0) {
                filled = false;
            } else if (ballotFields[3][groupIndex][i].getValue().length() == 0) {
                filled = false;
            }
        }
        return filled;
    }

    public void buttonPressed(final Clickable src) {
        // nothing
    }

    /**
     * Acts on release. Count Votes tallies only if every shown field is filled, then turns itself
     * off and Clear Results on; with an empty field it just turns itself off. Clear Results
     * re-enables Count Votes from the current fill state.
     */
    public void buttonReleased(final Clickable src) {
        if (src == countButton) {
            if (allFieldsFilled()) {
                computeAllResults();
                countButton.setActive(false);
                clearResultsButton.setActive(true);
            } else {
                countButton.setActive(false);
            }
        } else if (src == clearVotesButton) {
            clearVotes();
        } else if (src == clearResultsButton) {
            clearResultLabels();
            clearResultsButton.setActive(false);
            countButton.setActive(allFieldsFilled());
        }
    }

    /**
     * Handles an edit to ballot field src; ch is not read. It drops old results, reduces the value
     * to one digit 1 to 3, then uses the row's other two fields either to fill in the last missing
     * rank or to empty src when the row's filled fields repeat a digit.
     */
    public void filterVoteInput(final KeyEvent src, final char ch) {
        // Editing votes invalidates results
        clearResultLabels();
        clearResultsButton.setActive(false);

        // Extra characters are cut and any other character becomes empty; an empty value passes
        // the indexOf test and stays empty.
        final String allowed = "123";
        String val = src.getValue();
        if (val.length() > 1) {
            val = val.substring(0, 1);
        }
        if (allowed.indexOf(val) < 0) {
            val = "";
        }
        // Written now so the row read below already holds the filtered digit in src itself.
        src.setValue(val);
        if (val.length() > 0) {
            // Determine which row this field belongs to
            final int[] idx = findBallotPosition(groupIndex, src);
            // Get current values for this row
            final String v1 = ballotFields[1][groupIndex][idx[0]].getValue();
            final String v2 = ballotFields[2][groupIndex][idx[0]].getValue();
            final String v3 = ballotFields[3][groupIndex][idx[0]].getValue();

            // Simple logic: auto-complete remaining field and prevent duplicates
            String used = "";
            String remaining = "123";
            if (v1.length() > 0) {
                used += v1;
                remaining = removeFirstOccurrence(remaining, v1);
                if (v2.length() > 0) {
                    if (used.indexOf(v2) == -1) {
                        used += v2;
                        remaining = removeFirstOccurrence(remaining, v2);
                        if (v3.length() > 0) {
                            // All three filled: a third digit equal to one of the first two
                            // empties src.
                            if (used.indexOf(v3) != -1) {
                                val = "";
                            }
                        } else {
                            // Auto-fill third field
                            final String r3 = removeFirstOccurrence(remaining, v3);
                            ballotFields[3][groupIndex][idx[0]].setValue(r3);
                        }
                    } else {
                        // v2 repeats v1.
                        val = "";
                    }
                } else if (v3.length() > 0) {
                    if (used.indexOf(v3) == -1) {
                        // Assign second field a number different from v1 and v3
                        final String r2 = removeFirstOccurrence(remaining, v3);
                        ballotFields[2][groupIndex][idx[0]].setValue(r2);
                    } else {
                        val = "";
                    }
                }
            } else if (v2.length() > 0) {
                used += v2;
                remaining = removeFirstOccurrence(remaining, v2);
                if (v3.length() > 0) {
                    if (used.indexOf(v3) == -1) {
                        // Same fill for the first field: v2 = 3 and v3 = 1 leave 2.
                        final String r1 = removeFirstOccurrence(remaining, v3);
                        ballotFields[1][groupIndex][idx[0]].setValue(r1);
                    } else {
                        val = "";
                    }
                }
            }
        }
        // Write back filtered value
        src.setValue(val);
        countButton.setActive(allFieldsFilled());
    }

    /**
     * Empties all fifteen result slots, five schemes by three places. The tallies write only the
     * slots they fill, so names from an earlier count would stay unless this runs first.
     */
    private final void clearResultLabels() {
        pluralityFirst.setText("");
        pluralitySecond.setText("");
        pluralityThird.setText("");
        bordaFirst.setText("");
        bordaSecond.setText("");
        bordaThird.setText("");
        runoffFirst.setText("");
        runoffSecond.setText("");
        runoffThird.setText("");
        leastFavoriteFirst.setText("");
        leastFavoriteSecond.setText("");
        leastFavoriteThird.setText("");
        voteForTwoFirst.setText("");
        voteForTwoSecond.setText("");
        voteForTwoThird.setText("");
    }

    /**
     * Sums each candidate's rank numbers; since 1 is best, the lowest total wins. An empty field
     * adds nothing. With the nine sample ballots the sums are 9, 21 and 24, so the first candidate
     * wins alone.
     */
    private final void computeBordaResults() {
        // Preference ranks: '1' = top, '3' = bottom
        final int[] bordaScores = { -1, 0, 0, 0 };
        for (int i = 0; i < voterCount; i++) {
            for (int c = 1; c <= 3; c++) {
                final Integer v = ballotFields[c][groupIndex][i].getIntValue();
                if (v != null) {
                    bordaScores[c] += v.intValue();
                }
            }
        }
        // bestIndex tracks the lowest total so far and secondIndex a candidate equal to it. A new
        // strict best resets both, so the two differ only when some candidate ties the final best.
        // Example: totals 12, 15, 12 give best 1 and second 3.
        int bestIndex = 1;
        int secondIndex = 1;
        if (bordaScores[2] < bordaScores[bestIndex]) {
            bestIndex = 2;
            secondIndex = 2;
        } else if (bordaScores[2] == bordaScores[bestIndex]) {
            secondIndex = 2;
        }
        if (bordaScores[3] < bordaScores[bestIndex]) {
            bestIndex = 3;
            secondIndex = 3;
        } else if (bordaScores[3] == bordaScores[bestIndex]) {
            secondIndex = 3;
        }
        // A three-way tie lists all candidates in their fixed order.
        if (bordaScores[1] == bordaScores[2] & bordaScores[2] == bordaScores[3]) {
            bordaFirst.setText(candidateNames[1]);
            bordaSecond.setText(candidateNames[2]);
            bordaThird.setText(candidateNames[3]);
        } else {
            // Otherwise the winner goes first, and a candidate tied with it second.
            bordaFirst.setText(candidateNames[bestIndex]);
            if (secondIndex != bestIndex) {
                bordaSecond.setText(candidateNames[secondIndex]);
            }
        }
    }

    /**
     * Counts each candidate's last places (rank 3). If two share the most, the remaining candidate
     * wins; if all three are equal, all are listed; otherwise the candidate with the most is
     * dropped and the other two go head to head. The head-to-head unboxes values without a null
     * check, so every shown field must hold a number, which Count Votes checks first.
     */
    private final void computeLeastFavoriteResults() {
        final int[] leastFav = { -1, 0, 0, 0 };
        int i;
        for (i = 0; i < voterCount; i++) {
            // A voter whose first two fields lack a 3 adds a last place to the third candidate
            // without its field being read.
            if (ballotFields[1][groupIndex][i].getValue().equals("3")) {
                leastFav[1]++;
            } else if (ballotFields[2][groupIndex][i].getValue().equals("3")) {
                leastFav[2]++;
            } else {
                leastFav[3]++;
            }
        }
        // Same best and tie tracking as the Borda tally, but for the highest count.
        int bestIndex = 1;
        int secondIndex = 1;
        if (leastFav[2] > leastFav[bestIndex]) {
            bestIndex = 2;
            secondIndex = 2;
        } else if (leastFav[2] == leastFav[bestIndex]) {
            secondIndex = 2;
        }
        if (leastFav[3] > leastFav[bestIndex]) {
            bestIndex = 3;
            secondIndex = 3;
        } else if (leastFav[3] == leastFav[bestIndex]) {
            secondIndex = 3;
        }
        int winner = 0;
        // Candidate numbers sum to 6, so 6 - best - second is the remaining one. Example: counts
        // 4, 1, 4 give best 1 and second 3, and candidate 2 wins with fewer last places.
        if (bestIndex != secondIndex && leastFav[6 - bestIndex - secondIndex] < leastFav[bestIndex]) {
            winner = 6 - bestIndex - secondIndex;
        } else if (leastFav[1] == leastFav[2] & leastFav[2] == leastFav[3]) {
            // All three tie for the most last places: all three are listed, the first by the line below.
            winner = 1;
            leastFavoriteSecond.setText(candidateNames[2]);
            leastFavoriteThird.setText(candidateNames[3]);
        } else {
            // Reuses the array as head-to-head tallies for the two remaining candidates.
            for (i = 1; i <= 3; i++) {
                leastFav[i] = 0;
            }
            int a;
            int b;
            // a and b are the two candidates other than the one with the most last places.
            if (bestIndex == 1) {
                a = 2;
                b = 3;
            } else if (bestIndex == 2) {
                a = 1;
                b = 3;
            } else {
                a = 1;
                b = 2;
            }
            for (int j = 0; j < voterCount; j++) {
                // The lower rank number is preferred; equal ranks count for b.
                if (ballotFields[a][groupIndex][j].getIntValue().intValue() < ballotFields[b][groupIndex][j].getIntValue().intValue()) {
                    leastFav[a]++;
                } else {
                    leastFav[b]++;
                }
            }
            // b wins a tied head-to-head. Sample ballots: last places 0, 3, 6 drop the third
            // candidate, and the first beats the second 9 to 0.
            if (leastFav[a] > leastFav[b]) {
                winner = a;
            } else {
                winner = b;
            }
        }
        leastFavoriteFirst.setText(candidateNames[winner]);
    }

    /**
     * Counts first places (rank 1) and orders candidates by the highest count, with the same tie
     * handling as the Borda tally. A voter whose first two fields lack a 1 counts for the third
     * candidate.
     */
    private final void computePluralityResults() {
        final int[] plurality = { -1, 0, 0, 0 };
        for (int i = 0; i < voterCount; i++) {
            if (ballotFields[1][groupIndex][i].getValue().equals("1")) {
                plurality[1]++;
            } else if (ballotFields[2][groupIndex][i].getValue().equals("1")) {
                plurality[2]++;
            } else {
                plurality[3]++;
            }
        }
        int bestIndex = 1;
        int secondIndex = 1;
        if (plurality[2] > plurality[bestIndex]) {
            bestIndex = 2;
            secondIndex = 2;
        } else if (plurality[2] == plurality[bestIndex]) {
            secondIndex = 2;
        }
        if (plurality[3] > plurality[bestIndex]) {
            bestIndex = 3;
            secondIndex = 3;
        } else if (plurality[3] == plurality[bestIndex]) {
            secondIndex = 3;
        }
        if (plurality[1] == plurality[2] & plurality[2] == plurality[3]) {
            pluralityFirst.setText(candidateNames[1]);
            pluralitySecond.setText(candidateNames[2]);
            pluralityThird.setText(candidateNames[3]);
        } else {
            pluralityFirst.setText(candidateNames[bestIndex]);
            if (secondIndex != bestIndex) {
                pluralitySecond.setText(candidateNames[secondIndex]);
            }
        }
    }

    /**
     * Drops the candidate with the fewest first places and decides between the other two by a
     * head-to-head over all ballots. It shows No Result when all three tie or when last place is
     * shared. Sample ballots: first places 9, 0, 0 leave the second and third candidates level at
     * the bottom, giving No Result.
     */
    private final void computeRunoffResults() {
        final int[] firstChoice = { -1, 0, 0, 0 };
        int i;
        for (i = 0; i < voterCount; i++) {
            if (ballotFields[1][groupIndex][i].getValue().equals("1")) {
                firstChoice[1]++;
            } else if (ballotFields[2][groupIndex][i].getValue().equals("1")) {
                firstChoice[2]++;
            } else {
                firstChoice[3]++;
            }
        }
        if (firstChoice[1] == firstChoice[2] & firstChoice[2] == firstChoice[3]) {
            runoffFirst.setText("No Result");
            return;
        }
        // Here bestIndex is the candidate with the fewest first places; strict < keeps the earlier
        // candidate on a tie, which the check below then reports.
        int bestIndex = 1;
        if (firstChoice[2] < firstChoice[bestIndex]) {
            bestIndex = 2;
        }
        if (firstChoice[3] < firstChoice[bestIndex]) {
            bestIndex = 3;
        }
        // a and b are the two finalists. Example: first places 4, 3, 2 drop the third candidate
        // and leave candidates 1 and 2.
        int a;
        int b;
        if (bestIndex == 1) {
            a = 2;
            b = 3;
        } else if (bestIndex == 2) {
            a = 1;
            b = 3;
        } else {
            a = 1;
            b = 2;
        }
        // a tie for last place gives no result
        if (firstChoice[bestIndex] == firstChoice[a]
                || firstChoice[bestIndex] == firstChoice[b]) {
            runoffFirst.setText("No Result");
            return;
        }
        int winner;
        int secondWinner;
        int aVotes = 0;
        int bVotes = 0;
        // an empty field ranks below any entered choice
        final int default_ = 5;
        for (i = 0; i < voterCount; i++) {
            final Integer va = ballotFields[a][groupIndex][i].getIntValue();
            final Integer vb = ballotFields[b][groupIndex][i].getIntValue();
            final int ia = va != null ? va.intValue() : default_;
            final int ib = vb != null ? vb.intValue() : default_;
            // Each voter backs whichever finalist has the lower rank; equal values count for b.
            if (ia < ib) {
                aVotes++;
            } else {
                bVotes++;
            }
        }
        winner = -1;
        secondWinner = -1;
        // A tied head-to-head lists both finalists, a first.
        if (aVotes > bVotes) {
            winner = a;
        } else if (aVotes == bVotes) {
            winner = a;
            secondWinner = b;
        } else {
            winner = b;
        }

        runoffFirst.setText(candidateNames[winner]);
        if (secondWinner != -1) {
            runoffSecond.setText(candidateNames[secondWinner]);
        }
    }

    /**
     * Gives one point to each candidate a voter ranks 1 or 2, so each complete ballot adds two
     * points. Candidates are then ordered by points with the same tie handling as the plurality
     * tally. Sample ballots: 9, 6 and 3 points, 18 in all for nine voters.
     */
    private final void computeVoteForTwoResults() {
        final int[] voteFor2 = { -1, 0, 0, 0 };
        for (int i = 0; i < voterCount; i++) {
            final String a = ballotFields[1][groupIndex][i].getValue();
            final String b = ballotFields[2][groupIndex][i].getValue();
            final String c = ballotFields[3][groupIndex][i].getValue();
            if (a.equals("1") || a.equals("2")) {
                voteFor2[1]++;
            }
            if (b.equals("1") || b.equals("2")) {
                voteFor2[2]++;
            }
            if (c.equals("1") || c.equals("2")) {
                voteFor2[3]++;
            }
        }

        int bestIndex = 1;
        int secondIndex = 1;
        if (voteFor2[2] > voteFor2[bestIndex]) {
            bestIndex = 2;
            secondIndex = 2;
        } else if (voteFor2[2] == voteFor2[bestIndex]) {
            secondIndex = 2;
        }
        if (voteFor2[3] > voteFor2[bestIndex]) {
            bestIndex = 3;
            secondIndex = 3;
        } else if (voteFor2[3] == voteFor2[bestIndex]) {
            secondIndex = 3;
        }
        if (voteFor2[1] == voteFor2[2] & voteFor2[2] == voteFor2[3]) {
            voteForTwoFirst.setText(candidateNames[1]);
            voteForTwoSecond.setText(candidateNames[2]);
            voteForTwoThird.setText(candidateNames[3]);
        } else {
            voteForTwoFirst.setText(candidateNames[bestIndex]);
            if (secondIndex != bestIndex) {
                voteForTwoSecond.setText(candidateNames[secondIndex]);
            }
        }
    }

    /**
     * Only refreshes whether Count Votes is active; unlike filterVoteInput it neither filters the
     * value nor clears shown results.
     */
    public void onBallotChanged(final KeyEvent src) {
        countButton.setActive(allFieldsFilled());
    }

    // Returns [voter index, candidate row (1..3)]
    private final int[] findBallotPosition(final int group, final KeyEvent field) {
        // Compares by identity against the first voterCount fields of the group; {-1, -1} comes
        // back when none matches.
        final int[] ret = { -1, -1 };
        // found starts true and is cleared on a match, so here it means keep searching.
        boolean found = true;
        for (int i = 0; i < voterCount && found; i++) {
            if (ballotFields[1][group][i] == field) {
                ret[0] = i;
                ret[1] = 1;
                found = false;
            } else if (ballotFields[2][group][i] == field) {
                ret[0] = i;
                ret[1] = 2;
                found = false;
            } else if (ballotFields[3][group][i] == field) {
                ret[0] = i;
                ret[1] = 3;
                found = false;
            }
        }
        return ret;
    }

    public int getVoterCount() {
        return voterCount;
    }

    /**
     * One row per shown voter holding the three ranks in candidate order; a field whose
     * getIntValue is null leaves 0 in its slot.
     */
    public IntMatrix buildBallotMatrix() {
        final IntMatrixBuilder b = new IntMatrixBuilder();
        for (int i = 0; i < voterCount; i++) {
            final int[] row = new int[3];
            Integer ia = ballotFields[1][groupIndex][i].getIntValue();
            if (ia != null) {
                row[0] = ia;
            }
            Integer ib = ballotFields[2][groupIndex][i].getIntValue();
            if (ib != null) {
                row[1] = ib;
            }
            Integer ic = ballotFields[3][groupIndex][i].getIntValue();
            if (ic != null) {
                row[2] = ic;
            }
            b.add(row);
        }
        return b.build();
    }

    /**
     * Builds every component before layoutComponents places them. The voter grids come first, and
     * Count Votes starts disabled until ballots are filled. No voter count button is selected
     * here; setVoterCount selects one.
     */
    public void initialize() {
        titleLabel = new Label2(this, "Whammy Awards");
        titleLabel.setFont(titleFont);

        partyLabels = new Label2[3];
        partyLabels[0] = new Label2(this, candidateNames[1] + ":");
        partyLabels[0].setFont(headerFont);
        partyLabels[1] = new Label2(this, candidateNames[2] + ":");
        partyLabels[1].setFont(headerFont);
        partyLabels[2] = new Label2(this, candidateNames[3] + ":");
        partyLabels[2].setFont(headerFont);

        createVoterGroups();

        countButton = new Button(this, "Count Votes");
        countButton.setFont(buttonFont);
        countButton.addButtonListener(this);
        countButton.setActive(false);

        clearVotesButton = new Button(this, "Clear Votes");
        clearVotesButton.setFont(buttonFont);
        clearVotesButton.addButtonListener(this);

        // Row and column headers share the panel colour; result slots get Color2.labelFill
        // instead.
        Color2 labelColor = this.getPanelColor();
        Color2 headerColor = this.getPanelColor();
        Color2 textColor = Color2.labelFill;

        votingSchemeLabel = new GraphElement(this, "Voting scheme:");
        votingSchemeLabel.setFont(headerFont);
        votingSchemeLabel.setStyle(EquationPanel.rowHeaderStyle);
        votingSchemeLabel.setEditable(false);
        votingSchemeLabel.setFillColor(labelColor);
        votingSchemeLabel.setBordered(true);
        votingSchemeLabel.setPadding(2);

        winnerLabel = new GraphElement(this, "Winner:");
        winnerLabel.setFont(headerFont);
        winnerLabel.setStyle(EquationPanel.rowHeaderStyle);
        winnerLabel.setEditable(false);
        winnerLabel.setFillColor(labelColor);
        winnerLabel.setBordered(true);
        winnerLabel.setPadding(2);

        // Plurality results
        pluralityHeader = new GraphElement(this, "Plurality");
        pluralityHeader.setStyle(EquationPanel.columnHeaderStyle);
        pluralityHeader.setFont(smallFont);
        pluralityHeader.setEditable(false);
        pluralityHeader.setFillColor(headerColor);
        pluralityHeader.setBordered(true);
        pluralityHeader.setPadding(2);

        pluralityFirst = new Label2(this, "");
        pluralityFirst.setFont(labelFont);
        pluralityFirst.setFillColor(textColor);
        pluralityFirst.setTextColor(Color2.labelText);

        pluralitySecond = new Label2(this, "");
        pluralitySecond.setFont(labelFont);
        pluralitySecond.setFillColor(textColor);
        pluralitySecond.setTextColor(Color2.labelText);

        pluralityThird = new Label2(this, "");
        pluralityThird.setFont(labelFont);
        pluralityThird.setFillColor(textColor);
        pluralityThird.setTextColor(Color2.labelText);

        // Borda results
        bordaHeader = new GraphElement(this, "Borda Count");
        bordaHeader.setStyle(EquationPanel.columnHeaderStyle);
        bordaHeader.setFont(smallFont);
        bordaHeader.setEditable(false);
        bordaHeader.setFillColor(headerColor);
        bordaHeader.setBordered(true);
        bordaHeader.setPadding(2);

        bordaFirst = new Label2(this, "");
        bordaFirst.setFont(labelFont);
        bordaFirst.setFillColor(textColor);
        bordaFirst.setTextColor(Color2.labelText);

        bordaSecond = new Label2(this, "");
        bordaSecond.setFont(labelFont);
        bordaSecond.setFillColor(textColor);
        bordaSecond.setTextColor(Color2.labelText);

        bordaThird = new Label2(this, "");
        bordaThird.setFont(labelFont);
        bordaThird.setFillColor(textColor);
        bordaThird.setTextColor(Color2.labelText);

        // Runoff results
        runoffHeader = new GraphElement(this, "Runoff");
        runoffHeader.setStyle(EquationPanel.columnHeaderStyle);
        runoffHeader.setFont(smallFont);
        runoffHeader.setEditable(false);
        runoffHeader.setFillColor(headerColor);
        runoffHeader.setBordered(true);
        runoffHeader.setPadding(2);

        runoffFirst = new Label2(this, "");
        runoffFirst.setFont(labelFont);
        runoffFirst.setFillColor(textColor);
        runoffFirst.setTextColor(Color2.labelText);

        runoffSecond = new Label2(this, "");
        runoffSecond.setFont(labelFont);
        runoffSecond.setFillColor(textColor);
        runoffSecond.setTextColor(Color2.labelText);

        runoffThird = new Label2(this, "");
        runoffThird.setFont(labelFont);
        runoffThird.setFillColor(textColor);
        runoffThird.setTextColor(Color2.labelText);

        // Least Favorite results
        leastFavoriteHeader = new GraphElement(this, "Least Favorite");
        leastFavoriteHeader.setStyle(EquationPanel.columnHeaderStyle);
        leastFavoriteHeader.setFont(smallFont);
        leastFavoriteHeader.setEditable(false);
        leastFavoriteHeader.setFillColor(headerColor);
        leastFavoriteHeader.setBordered(true);
        leastFavoriteHeader.setPadding(2);

        leastFavoriteFirst = new Label2(this, "");
        leastFavoriteFirst.setFont(labelFont);
        leastFavoriteFirst.setFillColor(textColor);
        leastFavoriteFirst.setTextColor(Color2.labelText);

        leastFavoriteSecond = new Label2(this, "");
        leastFavoriteSecond.setFont(labelFont);
        leastFavoriteSecond.setFillColor(textColor);
        leastFavoriteSecond.setTextColor(Color2.labelText);

        leastFavoriteThird = new Label2(this, "");
        leastFavoriteThird.setFont(labelFont);
        leastFavoriteThird.setFillColor(textColor);
        leastFavoriteThird.setTextColor(Color2.labelText);

        // Vote for 2 results
        voteForTwoHeader = new GraphElement(this, "Vote for 2");
        voteForTwoHeader.setStyle(EquationPanel.columnHeaderStyle);
        voteForTwoHeader.setFont(smallFont);
        voteForTwoHeader.setEditable(false);
        voteForTwoHeader.setFillColor(headerColor);
        voteForTwoHeader.setBordered(true);
        voteForTwoHeader.setPadding(2);

        voteForTwoFirst = new Label2(this, "");
        voteForTwoFirst.setFont(labelFont);
        voteForTwoFirst.setFillColor(textColor);
        voteForTwoFirst.setTextColor(Color2.labelText);

        voteForTwoSecond = new Label2(this, "");
        voteForTwoSecond.setFont(labelFont);
        voteForTwoSecond.setFillColor(textColor);
        voteForTwoSecond.setTextColor(Color2.labelText);

        voteForTwoThird = new Label2(this, "");
        voteForTwoThird.setFont(labelFont);
        voteForTwoThird.setFillColor(textColor);
        voteForTwoThird.setTextColor(Color2.labelText);

        clearResultsButton = new Button(this, "Clear Results");
        clearResultsButton.setFont(buttonFont);
        clearResultsButton.addButtonListener(this);
        clearResultsButton.setActive(false);

        // One pattern yields all three labels, with the count passed as its parameter.
        String numVotersFormat = "{p0} voters";
        String votersLabelText5 = formatMessage(numVotersFormat, 5);
        String votersLabelText7 = formatMessage(numVotersFormat, 7);
        String votersLabelText9 = formatMessage(numVotersFormat, 9);

        voters5Button = new RadioButton(this, votersLabelText5);
        voters5Button.setFont(labelFont);
        voters5Button.addSelectionListener(this);

        voters7Button = new RadioButton(this, votersLabelText7);
        voters7Button.setFont(labelFont);
        voters7Button.addSelectionListener(this);

        voters9Button = new RadioButton(this, votersLabelText9);
        voters9Button.setFont(labelFont);
        voters9Button.addSelectionListener(this);

        voterCountGroup = new ButtonGroup();
        voterCountGroup.add(voters5Button);
        voterCountGroup.add(voters7Button);
        voterCountGroup.add(voters9Button);

        // Layout needs every component above, including the radio buttons whose text widths it
        // measures.
        layoutComponents();
    }

    /**
     * Places everything from the top down in absolute pixels based on the current width and
     * height: the title, candidate names beside the ballot rows, the two vote buttons, the result
     * table with its row headers, Clear Results, and the voter count buttons along the bottom. At
     * width 600 the result table starts at x 105 with five columns of 97 pixels.
     */
    public final void layoutComponents() {
        int m = 4;
        int g = 2;

        // Title across the top, spanning width
        int h = 30;
        titleLabel.place(m, m, getWidth() - 2 * m, h);

        // Party labels - in left column
        int y = rowTop + rowHeight;
        int leftOffset = m;
        int labelHeight = rowHeight;
        // Local width of the name column, 105 - 4 - 2 = 99; it shadows the field, which is reached
        // through WhammyApplet.this.
        int labelWidth = WhammyApplet.this.labelWidth - m - g;

        partyLabels[0].place(leftOffset, y, labelWidth, labelHeight);
        y += labelHeight;
        partyLabels[1].place(leftOffset, y, labelWidth, labelHeight);
        y += labelHeight;
        partyLabels[2].place(leftOffset, y, labelWidth, labelHeight);
        y += labelHeight;

        // y is now 144: the third ballot row ends at 140, plus a small gap.
        y += 2 * g;
        // Buttons - centered horizontally in the area right of the label column
        int buttonWidth = 150;
        int buttonGap = 20;

        int rightEdge = getWidth();
        int contentWidth = rightEdge - WhammyApplet.this.labelWidth;
        int totalButtonsWidth = 2 * buttonWidth + buttonGap;
        // Centers the pair in the area right of the name column. At width 600: (495 - 320) / 2 =
        // 87, so x is 192.
        int buttonsX = WhammyApplet.this.labelWidth + (contentWidth - totalButtonsWidth) / 2;
        int buttonsY = y;

        countButton.place(buttonsX, buttonsY, buttonWidth, labelHeight);
        clearVotesButton.place(buttonsX + buttonWidth + buttonGap, buttonsY, buttonWidth, labelHeight);
        y += labelHeight + g;

        // Voting Scheme and Winner labels
        y += 2 * 10;
        int labelPanelHeight = 45;
        // With y at 191 the scheme label spans 186 to 231, level with the column headers at 191 to
        // 231, and the winner label starts at 241, beside the first winner slots.
        votingSchemeLabel.place(leftOffset, y - 5, labelWidth, labelPanelHeight);
        winnerLabel.place(leftOffset, y + 50, labelWidth, labelPanelHeight);

        // Result columns - positioned starting right after the labels
        // Columns are equal-width and fill the available horizontal space
        int resultsStartX = leftOffset + labelWidth + g;
        int numCols = 5; // Plurality, Borda, Runoff, Least Favorite, Vote for 2
        // Leaves room for the right margin and a gap; any remainder of the division by five stays
        // unused on the right.
        int availableWidth = getWidth() - (resultsStartX + g + m);
        int colWidth = availableWidth / numCols;

        // Each column has a header plus three candidate slots
        int headerHeight = 40;
        int slotHeight = rowHeight;
        int startY = y;

        int y1 = startY + headerHeight;
        int y2 = y1 + slotHeight;
        int y3 = y2 + slotHeight;

        // Plurality column
        pluralityHeader.place(resultsStartX, startY, colWidth - 1, headerHeight);
        pluralityFirst.place(resultsStartX + 1, y1, colWidth - 2, rowHeight);
        pluralitySecond.place(resultsStartX + 1, y2, colWidth - 2, rowHeight);
        pluralityThird.place(resultsStartX + 1, y3, colWidth - 2, rowHeight);

        // Borda column
        int c2x = resultsStartX + colWidth;
        bordaHeader.place(c2x, startY, colWidth - 1, headerHeight);
        bordaFirst.place(c2x + 1, y1, colWidth - 2, rowHeight);
        bordaSecond.place(c2x + 1, y2, colWidth - 2, rowHeight);
        bordaThird.place(c2x + 1, y3, colWidth - 2, rowHeight);

        // Runoff column
        int c3x = c2x + colWidth;
        runoffHeader.place(c3x, startY, colWidth - 1, headerHeight);
        runoffFirst.place(c3x + 1, y1, colWidth - 2, rowHeight);
        runoffSecond.place(c3x + 1, y2, colWidth - 2, rowHeight);
        runoffThird.place(c3x + 1, y3, colWidth - 2, rowHeight);

        // Least Favorite column
        int c4x = c3x + colWidth;
        leastFavoriteHeader.place(c4x, startY, colWidth - 1, headerHeight);
        leastFavoriteFirst.place(c4x + 1, y1, colWidth - 2, rowHeight);
        leastFavoriteSecond.place(c4x + 1, y2, colWidth - 2, rowHeight);
        leastFavoriteThird.place(c4x + 1, y3, colWidth - 2, rowHeight);

        // Vote for 2 column
        int c5x = c4x + colWidth;
        voteForTwoHeader.place(c5x, startY, colWidth - 1, headerHeight);
        voteForTwoFirst.place(c5x + 1, y1, colWidth - 2, rowHeight);
        voteForTwoSecond.place(c5x + 1, y2, colWidth - 2, rowHeight);
        voteForTwoThird.place(c5x + 1, y3, colWidth - 2, rowHeight);

        // Clear Results button
        int clearButtonY = y3 + slotHeight + 2 * g;
        int clearButtonWidth = buttonWidth;
        int clearButtonHeight = labelHeight;
        // Centers Clear Results in the area right of the name column: at width 600, 105 + 345 / 2
        // gives x 277.
        int clearButtonX = WhammyApplet.this.labelWidth
                + (getWidth() - (WhammyApplet.this.labelWidth + clearButtonWidth)) / 2;
        clearResultsButton.place(clearButtonX, clearButtonY, clearButtonWidth, clearButtonHeight);

        // Voter count buttons - measure actual widths and center them
        int v5 = voters5Button.getTextSize().getWidth();
        int v7 = voters7Button.getTextSize().getWidth();
        int v9 = voters9Button.getTextSize().getWidth();
        int gap = 30;
        int totalVoteWidth = v5 + v7 + v9 + 2 * gap;
        int vcX = (getWidth() - totalVoteWidth) / 2;
        int vcY = getHeight() - 25 - m;

        int currentX = vcX;
        int w5 = v5;
        int h5 = 25;
        voters5Button.place(currentX, vcY, w5, h5);
        currentX += w5 + gap;
        int w7 = v7;
        voters7Button.place(currentX, vcY, w7, 25);
        currentX += w7 + gap;
        voters9Button.place(currentX, vcY, v9, 25);
    }

    /**
     * Builds one group's letter headers and three rows of numeric fields, all hidden. Every group
     * uses the same positions, so only one group can be shown without overlap.
     */
    private final void createVoterGroup(final int group, final int numVoters) {
        final int availWidth = getWidth() - labelWidth - 10; // Available space for labels and fields

        groupLabels[group] = new Label2[numVoters];

        ballotFields[1][group] = new KeyEvent[numVoters];
        ballotFields[2][group] = new KeyEvent[numVoters];
        ballotFields[3][group] = new KeyEvent[numVoters];

        for (int i = 0; i < numVoters; i++) {
            // Calculate width per column
            final int colWidth = availWidth / numVoters;

            // Row 0 - voter letter label (column header)
            groupLabels[group][i] = new Label2(this, "" + (char) (65 + i));
            groupLabels[group][i].place(labelWidth + colWidth * i, rowTop, colWidth, rowHeight);
            groupLabels[group][i].setFont(labelFont);

            // Three ballot input fields (rows 1, 2, 3)
            for (int row = 1; row <= 3; row++) {
                ballotFields[row][group][i] = new KeyEvent(this, "");
                ballotFields[row][group][i].place(labelWidth + colWidth * i, rowTop + row * rowHeight, colWidth,
                        rowHeight);
                ballotFields[row][group][i].setColumns(4);
                ballotFields[row][group][i].setNumeric();
                ballotFields[row][group][i].addKeyListener(this);
                // Hidden until showVoterGroup reveals the chosen group.
                ballotFields[row][group][i].setShown(false);
            }
        }
    }

    /**
     * Group indexes 0, 1 and 2 hold 5, 7 and 9 voters, the same mapping setVoterCount uses; these
     * counts also bound the fixed loops in clearVotes and showVoterGroup.
     */
    private final void createVoterGroups() {
        // Create three ballot groups with different voter counts
        groupLabels = new Label2[3][];

        ballotFields[1] = new KeyEvent[3][];
        ballotFields[2] = new KeyEvent[3][];
        ballotFields[3] = new KeyEvent[3][];

        // 5 voters
        createVoterGroup(0, 5);

        // 7 voters
        createVoterGroup(1, 7);

        // 9 voters
        createVoterGroup(2, 9);

        // Shows the default nine-voter group right after building.
        showVoterGroup(groupIndex, voterCount);
    }

    /** Once set up, the ballots come from the voter file or the built-in sample. */
    protected void postInitialize() {
        loadVoterData();
    }

    /**
     * When both applet parameters are non-empty, loads ballots from xmlpath followed directly by
     * voterfile, through the loader XmlAppletLoader creates for this applet; no separator is
     * inserted between the two. Otherwise it selects the current voter count and copies the
     * built-in sample ballots into the shown fields.
     */
    public void loadVoterData() {
        final String fileName = getParameter("voterfile");
        final String directory = getParameter("xmlpath");

        if (directory != null && directory.length() > 0 && fileName != null && fileName.length() > 0) {
            final WhammyLoader loader = (WhammyLoader) XmlAppletLoader.create(this);
            loader.loadFromFile(directory + fileName);
        } else {
            // No voter file: fill in the built-in sample ballots
            setVoterCount(voterCount);
            for (int i = 0; i < voterCount; i++) {
                ballotFields[1][groupIndex][i].setValue("" + initialVotes[i][0]);
                ballotFields[2][groupIndex][i].setValue("" + initialVotes[i][1]);
                ballotFields[3][groupIndex][i].setValue("" + initialVotes[i][2]);
            }
            countButton.setActive(allFieldsFilled());
        }
    }

    /**
     * Each tally fills only its own column and none reads another's result, so their order does
     * not change the output.
     */
    private final void computeAllResults() {
        computePluralityResults();
        computeBordaResults();
        computeRunoffResults();
        computeLeastFavoriteResults();
        computeVoteForTwoResults();
    }

    /**
     * Clears the ballots of all groups first, so the newly shown grid starts empty with Count
     * Votes off.
     */
    public void onVoterCountSelected(final RadioButton src) {
        clearVotes();
        if (src == voters5Button) {
            setVoterCount(5);
        } else if (src == voters7Button) {
            setVoterCount(7);
        } else if (src == voters9Button) {
            setVoterCount(9);
        }
        showVoterGroup(groupIndex, voterCount);
    }

    /**
     * Removes the first match of rem from s, treating a match at the start, at the end or inside
     * separately. The inner case drops one character. Every caller passes a rem that occurs in s,
     * or an empty one, which returns s unchanged. Example: s 123 and rem 2 give 13.
     */
    private final String removeFirstOccurrence(final String s, final String rem) {
        String r = "";
        final int ind = s.indexOf(rem);
        final int l = rem.length();
        if (ind == 0) {
            r = s.substring(l);
        } else if (ind + l == s.length()) {
            r = s.substring(0, ind);
        } else {
            r = s.substring(0, ind) + s.substring(ind + 1);
        }
        return r;
    }

    /**
     * Returns early until the grids exist. It empties every group, not just the shown one, then
     * clears results and disables both Count Votes and Clear Results.
     */
    public void clearVotes() {
        if (ballotFields == null || ballotFields[1] == null || ballotFields[1][0] == null
                || ballotFields[1][0][0] == null) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            ballotFields[1][0][i].setValue("");
            ballotFields[2][0][i].setValue("");
            ballotFields[3][0][i].setValue("");
        }
        for (int i = 0; i < 7; i++) {
            ballotFields[1][1][i].setValue("");
            ballotFields[2][1][i].setValue("");
            ballotFields[3][1][i].setValue("");
        }
        for (int i = 0; i < 9; i++) {
            ballotFields[1][2][i].setValue("");
            ballotFields[2][2][i].setValue("");
            ballotFields[3][2][i].setValue("");
        }
        clearResultLabels();
        countButton.setActive(false);
        clearResultsButton.setActive(false);
    }

    /**
     * Builds the saver from the class named in the string and prints the resulting XML to standard
     * output.
     */
    public void saveVotesToXml() {
        final XmlAppletSaver saver = XmlAppletSaver.create("nlvm.whammy.WhammySaver", this);
        final String xmlDoc = saver.writeToString();
        System.out.println(xmlDoc);
    }

    /**
     * A value other than 5, 7 or 9 changes voterCount but leaves groupIndex as it was; every
     * caller here passes one of those three.
     */
    private final void setVoterCount(final int i) {
        voterCount = i;
        if (voterCount == 5) {
            groupIndex = 0;
        } else if (voterCount == 7) {
            groupIndex = 1;
        } else if (voterCount == 9) {
            groupIndex = 2;
        }
        showVoterGroup(groupIndex, voterCount);
        voters5Button.setSelected(voterCount == 5);
        voters7Button.setSelected(voterCount == 7);
        voters9Button.setSelected(voterCount == 9);
    }

    /**
     * Writes one voter's three ranks straight into the shown group without calling
     * filterVoteInput; an index at or past voterCount is ignored.
     */
    public void setVoteRow(final int voterIndex, final String v1, final String v2, final String v3) {
        if (voterIndex < voterCount) {
            ballotFields[1][groupIndex][voterIndex].setValue(v1);
            ballotFields[2][groupIndex][voterIndex].setValue(v2);
            ballotFields[3][groupIndex][voterIndex].setValue(v3);
        }
        countButton.setActive(allFieldsFilled());
    }

    /**
     * Accepts only 5, 7 or 9. Text that fails to parse is reported on standard output and leaves
     * val at 0, which is ignored like any other count.
     */
    public void setVoterCountFromText(final String txt) {
        int val = 0;
        if (txt != null && txt.length() > 0) {
            try {
                val = Integer.parseInt(txt);
            } catch (final Exception e) {
                System.out.println("Exception while parsing XML file: " + e.toString());
            }
            if (val == 5 || val == 7 || val == 9) {
                setVoterCount(val);
            }
        }
    }

    /**
     * Hides every header and field of all three groups, then shows the first n of the chosen
     * group; n must not exceed that group's size.
     */
    private final void showVoterGroup(final int group, final int n) {
        for (int i = 0; i < 5; i++) {
            groupLabels[0][i].setShown(false);
            ballotFields[1][0][i].setShown(false);
            ballotFields[2][0][i].setShown(false);
            ballotFields[3][0][i].setShown(false);
        }
        for (int i = 0; i < 7; i++) {
            groupLabels[1][i].setShown(false);
            ballotFields[1][1][i].setShown(false);
            ballotFields[2][1][i].setShown(false);
            ballotFields[3][1][i].setShown(false);
        }
        for (int i = 0; i < 9; i++) {
            groupLabels[2][i].setShown(false);
            ballotFields[1][2][i].setShown(false);
            ballotFields[2][2][i].setShown(false);
            ballotFields[3][2][i].setShown(false);
        }

        for (int i = 0; i < n; i++) {
            groupLabels[group][i].setShown(true);
            ballotFields[1][group][i].setShown(true);
            ballotFields[2][group][i].setShown(true);
            ballotFields[3][group][i].setShown(true);
        }
    }
}
