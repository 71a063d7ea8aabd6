/*
 * Drives the app's screens against the local API server from AppTestBase and checks the work that
 * depends on its replies. It covers the home page and its links, the version check, the payment
 * and package switch, requests that fail, and the list of other dictionary apps. Replies come back
 * through Volley and the main looper, so each test idles or awaits before it asserts. Each test
 * sets the server fields it needs after startServer has reset them, and before it launches a
 * screen.
 */
package dictionary.english.lcmdictfreekuroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.MoreAppInterator;
import dictionary.english.lcmdictfreekuroapp.model.ThesaurusDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.MoreApp;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.ThesaurusWord;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.popup.ConfirmNotification2Activity;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.Session;
import dictionary.english.lcmdictfreekuroapp.view.MainActivity;
import dictionary.english.lcmdictfreekuroapp.view.RedirectStoreActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopWordsActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopicActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopicWordActivity;
import dictionary.english.lcmdictfreekuroapp.view.UsAppActivity;
import dictionary.english.lcmdictfreekuroapp.view.WordDetailActivity;
import dictionary.english.lcmdictfreekuroapp.view.WordDetailPictureActivity;

public class ServerJobsTest extends AppTestBase {
    /**
     * The app names that both the more-apps screen and the topic-word drawer are expected to list,
     * in this order.
     */
    private static final List<String> DICTIONARY_APPS = Arrays.asList("Kuro French Dictionary", "Kuro Spanish Dictionary", "Kuro German Dictionary");

    /**
     * Returns the HTML last loaded into the home WebView. The one-second idle lets delayed posts
     * from the screen's start run before await polls for the load, up to 100 rounds of 30 ms.
     */
    private String homeHtml(MainActivity main) throws InterruptedException {
        final WebView home = main.findViewById(R.id.webviewHome);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> shadowOf(home).getLastLoadDataWithBaseURL() != null);
        return shadowOf(home).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Hands a link to the WebView's client as a tap would and returns the screen that it started,
     * or null when it started none. The assertTrue requires the client to take over each such link
     * instead of letting the WebView load it.
     */
    private Intent followLink(MainActivity main, String path) {
        WebView home = main.findViewById(R.id.webviewHome);
        WebViewClient client = shadowOf(home).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(home, server.base() + path));
        return nextStarted(main);
    }

    @Test
    public void homePageComesFromTheServerAndItsLinksOpenTheirScreens() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        assertTrue(homeHtml(main).contains("href=\"/dictionary/1\""));
        Bundle word = followLink(main, "/dictionary/1").getBundleExtra("WORD");
        assertEquals("apple", ((ArrayList<Word>) word.getSerializable("objects")).get(0).getWord());
        Bundle topic = followLink(main, "/topic/food").getBundleExtra("WORD");
        assertEquals("topic", topic.getString("type"));
        assertEquals("food", ((Topic) topic.getSerializable("topic")).getCode());
        assertEquals(TopicActivity.class.getName(), followLink(main, "/tab-topic/").getComponent().getClassName());
        // Id 999 has no word row, so no screen starts and an Empty toast is shown instead.
        assertNull(followLink(main, "/dictionary/999"));
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheHomeAreaSaysSo() throws Exception {
        // noNetwork must come before launch, since the home page is asked for as the screen opens;
        // the HTML message that the app shows then contains "no network".
        noNetwork();
        MainActivity main = launch(MainActivity.class, null);
        assertTrue(homeHtml(main).contains("no network"));
    }

    private Intent updatePrompt(MainActivity main) throws InterruptedException {
        final Intent[] started = new Intent[1];
        // Keeps the first Intent that the screen starts; the lambda can only write into an array
        // element, not into a local variable.
        await(() -> (started[0] = nextStarted(main)) != null);
        return started[0];
    }

    @Test
    public void newerVersionAsksToUpdateAndOkOpensTheStore() throws Exception {
        // Against the 1.0 that startServer sets, 2.0 is newer, so the check should open the
        // confirm screen.
        server.latestVersion = "2.0";
        MainActivity main = launch(MainActivity.class, null);
        Intent prompt = updatePrompt(main);
        assertEquals(ConfirmNotification2Activity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(main.getString(R.string.update_version), prompt.getStringExtra("DESCRIPTION"));
        ConfirmNotification2Activity confirm = launch(ConfirmNotification2Activity.class, prompt);
        confirm.findViewById(R.id.btnOk).performClick();
        assertEquals(1456, shadowOf(confirm).getResultCode());
        // The confirm screen's result is passed back to MainActivity by hand; code 1456 makes it
        // open the app's store page, while a cancel result opens nothing.
        shadowOf(main).receiveResult(prompt, 1456, shadowOf(confirm).getResultIntent());
        assertEquals("https://play.google.com/store/apps/details?id=dictionary.english.lcmdictfreekuroapp", nextStarted(main).getDataString());

        confirm = launch(ConfirmNotification2Activity.class, prompt);
        confirm.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
        shadowOf(main).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(main));
    }

    @Test
    public void namedPackageSendsWordTapsToItsStorePage() throws Exception {
        // Payment 1 with a named package should send a tap on a word row to RedirectStoreActivity,
        // and its OK button to that package's store page. The test first waits until
        // Session.getPTTT reports true.
        server.packageName = "dictionary.next.example";
        server.payment = "1";
        MainActivity main = launch(MainActivity.class, null);
        await(() -> Session.getPTTT(main));
        row(main.findViewById(R.id.recyclerList), 0).findViewById(R.id.lnItem).performClick();
        Intent redirect = nextStarted(main);
        assertEquals(RedirectStoreActivity.class.getName(), redirect.getComponent().getClassName());
        RedirectStoreActivity store = launch(RedirectStoreActivity.class, redirect);
        store.findViewById(R.id.btnOk).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=dictionary.next.example", nextStarted(store).getDataString());
    }

    @Test
    public void failedRequestsReachTheCallerAsNoNetwork() throws Exception {
        String moreApps = Contants.API_MORE_APP, thesaurus = Contants.API_THESAURUS_WORD_DETAIL;
        // Both addresses point at a path that the server does not serve, so each request fails.
        // The finally block restores them, because the Contants fields are static and would
        // otherwise carry into later tests.
        Contants.API_MORE_APP = Contants.API_THESAURUS_WORD_DETAIL = server.base() + "/missing";
        List<String> answers = new ArrayList<>();
        try {
            MoreAppInterator.GetListMoreApp(context, "dictionary", new LoadCallBackListenerOut<ArrayList<MoreApp>>() {
                public void onSuccess(ArrayList<MoreApp> list) {
                    answers.add("apps");
                }

                public void onErrorNoNetwork(ArrayList<MoreApp> list) {
                    answers.add("apps: no network");
                }
            });
            new ThesaurusDetailInterator(context).ThesaurusWordDetail(new Thesaurus(99, "none", "", "", "", "", 0), new LoadCallBackListenerOut<ArrayList<ThesaurusWord>>() {
                public void onSuccess(ArrayList<ThesaurusWord> list) {
                    answers.add("thesaurus");
                }

                public void onErrorNoNetwork(ArrayList<ThesaurusWord> list) {
                    answers.add("thesaurus: no network");
                }
            });
            // await stops after about 100 rounds, so a callback that never comes shows up as a
            // short list in the assertion rather than as a hang.
            await(() -> answers.size() == 2);
        } finally {
            Contants.API_MORE_APP = moreApps;
            Contants.API_THESAURUS_WORD_DETAIL = thesaurus;
        }
        // The two callbacks can arrive in either order, so the list is sorted before it is
        // compared.
        answers.sort(null);
        assertEquals(Arrays.asList("apps: no network", "thesaurus: no network"), answers);
    }

    @Test
    public void moreAppsListOurDictionariesAndOpenTheirStorePages() throws Exception {
        // With TYPE S, the top-words screen's dictionary icon should start UsAppActivity, whose
        // adapter is awaited because the list comes from the server.
        TopWordsActivity top = launch(TopWordsActivity.class, new Intent().putExtra("TYPE", "S"));
        top.findViewById(R.id.ivDict).performClick();
        UsAppActivity apps = launch(UsAppActivity.class, nextStarted(top));
        RecyclerView list = apps.findViewById(R.id.recyclerList);
        await(() -> list.getAdapter() != null);
        assertEquals(DICTIONARY_APPS, rowTexts(list, R.id.tvWord));
        assertEquals("Rating: 5/5", rowTexts(list, R.id.tvType).get(0));
        // The second row is the Spanish dictionary, so tapping it should open that app's store
        // page.
        row(list, 1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=dictionary.spanish.example", nextStarted(apps).getDataString());

        Topic food = new Topic(1, "Food", "food", "Food and drink", 0);
        // The topic-word screen should carry the same app list in its navigation drawer.
        TopicWordActivity topicWords = launch(TopicWordActivity.class, new Intent().putExtra("TOPIC", food));
        RecyclerView drawerList = topicWords.findViewById(R.id.fragment_navigation_drawer).findViewById(R.id.recyclerList);
        await(() -> drawerList.getAdapter() != null);
        assertEquals(DICTIONARY_APPS, rowTexts(drawerList, R.id.tvWord));

        // An empty Word and an image name are all that the picture screen is given here; its more
        // button should open the right-hand drawer.
        Intent picture = new Intent().putExtra("WORD", new Word()).putExtra("IMG", "book.png");
        WordDetailPictureActivity pictureScreen = launch(WordDetailPictureActivity.class, picture);
        DrawerLayout drawer = pictureScreen.findViewById(R.id.drawer_layout);
        pictureScreen.findViewById(R.id.ivMore).performClick();
        // Twenty rounds of idle, 20 × 100 ms = 2 s of looper time, with computeScroll after each,
        // let the drawer's slide run to its end before isDrawerOpen is checked.
        for (int i = 0; i < 20; i++) {
            idle();
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
    }
}
