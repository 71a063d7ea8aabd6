/*
 * Exercises the main screen against the bundled dictionary database. It covers the starting top
 * words list, building the database from its script, searching by start or by contained text,
 * switching among four entry kinds through the popup, the home panel toggle, language switching
 * with its recent words, and the double back press that leaves. A fresh main screen and its result
 * list are set up before each test. search types into the box, lets the main looper run and
 * returns the tvWord texts of the rows. Session values are read back to check that taps stored
 * their choices.
 */
package dictionary.english.lcmdictfreekuroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dictionary.english.lcmdictfreekuroapp.adapter.CultureAdapter;
import dictionary.english.lcmdictfreekuroapp.adapter.SearchCollocationsAdapter;
import dictionary.english.lcmdictfreekuroapp.adapter.SearchWordAdapter;
import dictionary.english.lcmdictfreekuroapp.adapter.ThesaurusAdapter;
import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.utils.Session;
import dictionary.english.lcmdictfreekuroapp.view.MainActivity;
import dictionary.english.lcmdictfreekuroapp.view.WordDetailActivity;

public class MainScreenTest extends AppTestBase {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() {
        main = launch(MainActivity.class, null);
        list = main.findViewById(R.id.recyclerList);
    }

    private List<String> search(String text) {
        ((EditText) main.findViewById(R.id.etValueSearch)).setText(text);
        // Text changes refresh the list through queued work, so the looper must run before rows
        // are read.
        idle();
        return rowTexts(list, R.id.tvWord);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTopWordsFromTheBundledDatabase() {
        assertEquals("Top words", text(R.id.tvTitleWord));
        assertEquals("apple", rowTexts(list, R.id.tvWord).get(0));
    }

    @Test
    public void databaseIsBuiltFromTheScriptOnFirstOpen() {
        final List<String> events = new ArrayList<>();
        // Deleting the database file makes the helper build it again, so the listener sees a whole
        // build.
        context.deleteDatabase("dictionary.db");
        new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            public void startcopy() {
                events.add("start");
            }

            public void copying(int percent) {
                events.add(String.valueOf(percent));
            }

            public void finished() {
                events.add("finished");
            }
        }).getWritableDatabase();
        assertEquals("start", events.get(0));
        // Only the ends of the event list are checked: the build starts, then reports 100, then
        // finishes. Any progress values in between are not checked.
        assertEquals(Arrays.asList("100", "finished"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void searchMatchesByStartOrContainAndClearBringsTopWordsBack() {
        // Matching is by start at first, so "ap" gives exactly apple, apply and april. After a tap
        // on the second type box the session holds "contain", and pineapple matches too.
        assertEquals(Arrays.asList("apple", "apply", "april"), search("ap"));
        main.findViewById(R.id.rlBoxTypeType2).performClick();
        assertEquals("contain", Session.getSearchType(main));
        assertTrue(search("ap").contains("pineapple"));
        // "zzz" matches nothing, so the notification reads No results and the result panel is
        // hidden.
        search("zzz");
        assertEquals("No results", text(R.id.tvNotification));
        assertEquals(View.GONE, main.findViewById(R.id.rlResult).getVisibility());
        // Clearing the search box brings back the top words header and rows.
        main.findViewById(R.id.ivCloseEditSearch).performClick();
        idle();
        assertEquals("Top words", text(R.id.tvTitleWord));
        assertEquals("apple", rowTexts(list, R.id.tvWord).get(0));
    }

    @Test
    public void searchTypePopupSwitchesTheKindOfEntries() {
        int[] items = {R.id.tvCollocationsS, R.id.tvCultureS, R.id.tvThesaurusS, R.id.tvDictionaryS};
        String[] kinds = {"collocations", "culture", "thesaurus", "dictionary"};
        String[] texts = {"make", "big", "hap", "boo"};
        String[] first = {"make a decision", "Big Ben", "happy", "book"};
        Class<?>[] adapters = {SearchCollocationsAdapter.class, CultureAdapter.class, ThesaurusAdapter.class, SearchWordAdapter.class};
        // For each popup item, the session kind, the first row for that kind's search text and the
        // adapter class must change together. For example, the thesaurus item with "hap" shows
        // happy in a ThesaurusAdapter.
        for (int i = 0; i < items.length; i++) {
            main.findViewById(R.id.tvTypeSearch).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            popup.findViewById(items[i]).performClick();
            assertEquals(kinds[i], Session.getTypeSearch(main));
            assertEquals(first[i], search(texts[i]).get(0));
            assertEquals(adapters[i], list.getAdapter().getClass());
        }
    }

    @Test
    public void aCollocationRowShowsTheSpeakerOnlyWhenItHasAudio() {
        main.findViewById(R.id.tvTypeSearch).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCollocationsS).performClick();
        main.findViewById(R.id.rlBoxTypeType2).performClick();
        // In contain mode "ee" matches collocations with and without audio. The row for strong
        // coffee is expected to hide its speaker box.
        int noAudio = search("ee").indexOf("strong coffee");
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(noAudio);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rlPhatAm).getVisibility());
        // Rebinding the same holder to another row checks that binding makes the speaker visible
        // again instead of keeping the earlier GONE in a reused view. Row 1 is picked when strong
        // coffee is row 0, so the position always differs.
        list.getAdapter().bindViewHolder(holder, noAudio == 0 ? 1 : 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rlPhatAm).getVisibility());
    }

    @Test
    public void homeBoxHidesAndShowsTheHomePage() {
        // Advances the main looper by one second so that delayed work posted at start has run
        // before the home panel is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View home = main.findViewById(R.id.rlHome);
        assertEquals(View.VISIBLE, home.getVisibility());
        main.findViewById(R.id.rlBoxTypeType3).performClick();
        assertEquals(View.GONE, home.getVisibility());
        // Each tap on the third type box flips the panel and stores which home screen shows:
        // topword when hidden, wordday when shown.
        assertEquals("topword", Session.getScreenHome(main));
        main.findViewById(R.id.rlBoxTypeType3).performClick();
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals("wordday", Session.getScreenHome(main));
    }

    @Test
    public void openedWordsAreTheRecentWordsOfTheirLanguage() {
        search("book");
        // book is opened under the English language. After switching to thai-english the list is
        // hidden, and switching back shows only book.
        row(list, 0).findViewById(R.id.lnItem).performClick();
        assertEquals(WordDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.rlSwitchLang).performClick();
        main.findViewById(R.id.tvSpanishEnglish).performClick();
        assertEquals("thai-english", Session.getLangSwitch(main));
        assertEquals(View.GONE, list.getVisibility());
        main.findViewById(R.id.rlSwitchLang).performClick();
        main.findViewById(R.id.tvEnglishSpanish).performClick();
        assertEquals(Arrays.asList("book"), rowTexts(list, R.id.tvWord));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 2.1 seconds lets the two-second window opened by the first press lapse. The next
        // press only opens it again, and the third press, inside the window, finishes the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
