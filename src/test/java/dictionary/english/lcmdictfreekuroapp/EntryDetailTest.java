/*
 * Drives the three entry detail screens the way a user reaches them. Each test sets the search
 * kind, types into the main screen's search box, clicks the first result and launches the activity
 * from the intent that click started. Assertions read the HTML last loaded into the screen's web
 * view and the selected state of the heart icon. Relaunching with the same intent shows what was
 * stored. The thesaurus tests also watch the test server's request log and the network state to
 * tell fetched content from stored content.
 */
package dictionary.english.lcmdictfreekuroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import dictionary.english.lcmdictfreekuroapp.model.ThesaurusDetailInterator;
import dictionary.english.lcmdictfreekuroapp.utils.Session;
import dictionary.english.lcmdictfreekuroapp.view.CollocationsDetailActivity;
import dictionary.english.lcmdictfreekuroapp.view.CultureDetailActivity;
import dictionary.english.lcmdictfreekuroapp.view.MainActivity;
import dictionary.english.lcmdictfreekuroapp.view.PremiumActivity;
import dictionary.english.lcmdictfreekuroapp.view.ThesaurusDetailActivity;

public class EntryDetailTest extends AppTestBase {
    /**
     * Created on the first call to open and reused for every later call in the same test, so the
     * loops in freeUseLimitsOpenPremium all search from one main screen.
     */
    private MainActivity main;

    /**
     * The kind is set before typing because it decides which detail screen the first row opens.
     * idle lets the list refresh from the typed text before row 0 is clicked.
     */
    private Intent open(String kind, String text) {
        Session.setTypeSearch(context, kind);
        if (main == null) {
            main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        }
        ((EditText) main.findViewById(R.id.etValueSearch)).setText(text);
        idle();
        row(main.findViewById(R.id.recyclerList), 0).performClick();
        return nextStarted(main);
    }

    private String content(Activity a) {
        // Each detail screen shows its entry through loadDataWithBaseURL, so the data of the
        // latest such call is the visible content.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    private boolean liked(Activity a) {
        return a.findViewById(R.id.ivLike).isSelected();
    }

    @Test
    public void collocationShowsContentAndHeartPersists() {
        Intent intent = open("collocations", "make");
        Activity a = launch(CollocationsDetailActivity.class, intent);
        assertEquals("make a decision", ((TextView) a.findViewById(R.id.tvWord)).getText().toString());
        assertTrue(content(a).contains("Example: We need to make a decision."));
        assertFalse(liked(a));
        a.findViewById(R.id.rlLike).performClick();
        assertTrue(liked(a));
        // Relaunching from the same intent builds a fresh screen, so a selected heart here means
        // the like was stored and was not just kept in the old view.
        assertTrue(liked(launch(CollocationsDetailActivity.class, intent)));
    }

    @Test
    public void cultureShowsContent() {
        Activity a = launch(CultureDetailActivity.class, open("culture", "Big"));
        assertTrue(content(a).contains("The great bell in the clock tower"));
    }

    @Test
    public void thesaurusEntriesFetchedOnceThenFromDatabase() throws Exception {
        Intent intent = open("thesaurus", "happy");
        Activity a = launch(ThesaurusDetailActivity.class, intent);
        // Thesaurus content arrives from the server later, so the test waits for it before
        // checking.
        await(() -> content(a).contains("cheerful"));
        assertTrue(content(a).contains("<p><b>glad</b> means pleased and happy about something.</p>"));
        assertTrue(server.requests.contains("/api/thesauruses/words/longmen/contents"));
        // Clearing the log makes the second launch's check mean that no request was made at all,
        // so the entries came from the database.
        server.requests.clear();
        Activity again = launch(ThesaurusDetailActivity.class, intent);
        assertTrue(content(again).contains("<p><b>glad</b> means pleased and happy about something.</p>"));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void thesaurusWithoutNetworkShowsToast() {
        Intent intent = open("thesaurus", "happy");
        // The network is cut after the search but before the detail launch, so only the thesaurus
        // fetch sees no connection.
        noNetwork();
        Activity a = launch(ThesaurusDetailActivity.class, intent);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertFalse(content(a).contains("cheerful"));
    }

    @Test
    public void thesaurusHeartPersists() {
        Intent intent = open("thesaurus", "big");
        Activity a = launch(ThesaurusDetailActivity.class, intent);
        assertTrue(content(a).contains("Huge means very big."));
        a.findViewById(R.id.rlLike).performClick();
        assertTrue(liked(launch(ThesaurusDetailActivity.class, intent)));
        boolean[] stored = new boolean[1];
        // Confirms the like through the interactor as well as through the UI. The lambda writes
        // into an array because it can't assign a local variable.
        new ThesaurusDetailInterator(context).CheckFavourite(1, new WordDetailTest.Cb<Boolean>(x -> stored[0] = x));
        assertTrue(stored[0]);
    }

    @Test
    public void freeUseLimitsOpenPremium() {
        // Each row holds a kind, its search text and the open that goes to premium instead. For
        // collocations, opens 1 to 7 start the detail screen and open 8 starts PremiumActivity;
        // culture and thesaurus switch at 7.
        String[][] kinds = {{"collocations", "make", "8"}, {"culture", "Big", "7"}, {"thesaurus", "big", "7"}};
        Class<?>[] details = {CollocationsDetailActivity.class, CultureDetailActivity.class, ThesaurusDetailActivity.class};
        for (int k = 0; k < 3; k++) {
            int last = Integer.parseInt(kinds[k][2]);
            for (int i = 1; i <= last; i++) {
                Intent intent = open(kinds[k][0], kinds[k][1]);
                // Worked case: with last = 8, i = 7 expects CollocationsDetailActivity and i = 8
                // expects PremiumActivity. The message names the kind and open number so a failure
                // shows where the limit fell.
                Class<? extends Activity> expected = (i < last ? details[k] : PremiumActivity.class).asSubclass(Activity.class);
                assertEquals(kinds[k][0] + " " + i, expected.getName(), intent.getComponent().getClassName());
                launch(expected, intent);
            }
        }
        // The premium screen's close icon finishes it.
        Activity premium = launch(PremiumActivity.class, new Intent(context, PremiumActivity.class));
        premium.findViewById(R.id.ivClose).performClick();
        assertTrue(premium.isFinishing());
    }
}
