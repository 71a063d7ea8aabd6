/*
 * Covers the navigation drawer, the top spoken and written word lists, the topic pages, the
 * favourite thesaurus list, the colour, size and notification settings, and the daily alarm.
 * Screens are launched directly with the extras they read, such as TYPE for TopWordsActivity. The
 * intents they start are read back to check which screen and data come next. Settings made on one
 * screen are checked on screens launched afterwards, so they must be stored and not just held in
 * the setting view. The word of the day notification is driven by calling the alarm receiver
 * directly.
 */
package dictionary.english.lcmdictfreekuroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import dictionary.english.lcmdictfreekuroapp.adapter.SearchTopWordAdapter;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.ThesaurusDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Top;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.AlarmReceiver;
import dictionary.english.lcmdictfreekuroapp.view.MainActivity;
import dictionary.english.lcmdictfreekuroapp.view.MyVocabularyActivity;
import dictionary.english.lcmdictfreekuroapp.view.SettingActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopWordsActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopicActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopicWordActivity;
import dictionary.english.lcmdictfreekuroapp.view.UsAppActivity;
import dictionary.english.lcmdictfreekuroapp.view.WordDetailActivity;

public class MenuAndSettingsTest extends AppTestBase {
    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String startedClass(android.app.Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void eachMenuItemStartsItsScreen() {
        MainActivity main = launch(MainActivity.class, null);
        View menu = main.findViewById(R.id.fragment_navigation_drawer);
        // Each item is clicked and its started intent taken before the next click, so items and
        // screens must stay in the same order.
        int[] items = {R.id.tvMenuTopic, R.id.tvMenuVocabulary, R.id.tvMenuMoreApp, R.id.tvMenuSetting};
        Class<?>[] screens = {TopicActivity.class, MyVocabularyActivity.class, UsAppActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), startedClass(main));
        }
        menu.findViewById(R.id.tvMenuTopSpoken).performClick();
        // Both top word items start TopWordsActivity and differ only in the TYPE extra: S for
        // spoken, W for written.
        assertEquals("S", nextStarted(main).getStringExtra("TYPE"));
        menu.findViewById(R.id.tvMenuTopWritten).performClick();
        Intent written = nextStarted(main);
        assertEquals(TopWordsActivity.class.getName(), written.getComponent().getClassName());
        assertEquals("W", written.getStringExtra("TYPE"));
    }

    @Test
    public void topSpokenWordsPageSearchAndOpen() throws InterruptedException {
        TopWordsActivity top = launch(TopWordsActivity.class, new Intent().putExtra("TYPE", "S"));
        assertEquals(top.getString(R.string.item_menu_topword), text(top, R.id.tvTopTitle));
        assertEquals("Top 1000 spoken words", text(top, R.id.tvTitleWord));
        RecyclerView list = top.findViewById(R.id.recyclerList);
        // The list starts with one page of 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());
        // Reading the row texts lays the rows out first, so the scroll has laid-out rows to move
        // past.
        rowTexts(list, R.id.tvWord);
        list.scrollBy(0, 10000);
        ArrayList<Top> rows = ((SearchTopWordAdapter) list.getAdapter()).mFilteredList;
        // After one scroll to the end, the adapter holds the next ten rows: ids 21 to 30 at
        // positions 20 to 29.
        assertEquals(21, rows.get(20).getId());
        assertEquals(30, rows.get(29).getId());
        list.scrollBy(0, 10000);
        list.scrollBy(0, 10000);
        // After two more scrolls exactly one null entry is in the rows, so repeated scrolls don't
        // add a second one.
        assertEquals(1, Collections.frequency(rows, null));
        ((SearchTopWordAdapter) list.getAdapter()).getFilter().filter("wa");
        // The filter publishes its result later, so the test waits for the single match, water.
        await(() -> rowTexts(list, R.id.tvWord).size() == 1);
        assertEquals(Arrays.asList("water"), rowTexts(list, R.id.tvWord));
        ((EditText) top.findViewById(R.id.etValueSearch)).setText("book");
        // Typing into the screen's search box gives book and bookshop with no wait.
        assertEquals(Arrays.asList("book", "bookshop"), rowTexts(list, R.id.tvWord));
        row(list, 0).performClick();
        // The word screen gets a WORD bundle whose objects list starts with the clicked word.
        Bundle word = nextStarted(top).getBundleExtra("WORD");
        assertEquals("book", ((ArrayList<Word>) word.getSerializable("objects")).get(0).getWord());
        // Closing the search restores paging, and scrolling again brings back ids up to 30.
        top.findViewById(R.id.ivCloseEditSearch).performClick();
        rowTexts(list, R.id.tvWord);
        list.scrollBy(0, 10000);
        assertEquals(30, ((SearchTopWordAdapter) list.getAdapter()).mFilteredList.get(29).getId());
    }

    @Test
    public void topWrittenWordsShowTheWrittenRows() {
        TopWordsActivity top = launch(TopWordsActivity.class, new Intent().putExtra("TYPE", "W"));
        assertEquals("Top 1000 written words", text(top, R.id.tvTitleWord));
        RecyclerView list = top.findViewById(R.id.recyclerList);
        ArrayList<Top> rows = ((SearchTopWordAdapter) list.getAdapter()).mFilteredList;
        // Rows 0 and 11 both carry W1 in their W field.
        assertEquals("W1", rows.get(0).getW());
        assertEquals("W1", rows.get(11).getW());
    }

    @Test
    public void topicsLinkToTheirWordsAndToTheTopicDetail() {
        TopicActivity topics = launch(TopicActivity.class, null);
        WebView web = topics.findViewById(R.id.webviewTopic);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("/all/food") && html.contains("/all/animals") && html.contains("/all/travel"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///all/food");
        Intent all = nextStarted(topics);
        assertEquals("food", ((Topic) all.getSerializableExtra("TOPIC")).getCode());
        TopicWordActivity words = launch(TopicWordActivity.class, all);
        RecyclerView list = words.findViewById(R.id.recyclerList);
        // The food topic lists apple and pineapple, and clicking the second row's item opens the
        // word detail.
        assertEquals(Arrays.asList("apple", "pineapple"), rowTexts(list, R.id.tvWord));
        row(list, 1).findViewById(R.id.lnItem).performClick();
        assertEquals(WordDetailActivity.class.getName(), startedClass(words));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///topic/food");
        Bundle topic = nextStarted(topics).getBundleExtra("WORD");
        assertEquals("Food", ((Topic) topic.getSerializable("topic")).getName());
    }

    @Test
    public void favouriteThesaurusListsTheMarkedWordsNewestFirst() {
        ThesaurusDetailInterator thesaurus = new ThesaurusDetailInterator(context);
        LoadCallBackListenerOut<Boolean> ignore = new LoadCallBackListenerOut<Boolean>() {
            public void onSuccess(Boolean objects) {
            }

            public void onErrorNoNetwork(Boolean objects) {
            }
        };
        // Entry 4 is marked after entry 2, and the favourite list shows fast before happy, newest
        // first.
        thesaurus.SetFavourite(2, 0, ignore);
        thesaurus.SetFavourite(4, 0, ignore);
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.fragment_navigation_drawer).findViewById(R.id.tvMenuFavourite).performClick();
        assertEquals(Arrays.asList("fast", "happy"), rowTexts(main.findViewById(R.id.recyclerList), R.id.tvWord));
    }

    @Test
    public void settingsReachTheScreensAndTheNotification() {
        // The controls are found by tag: the colour tag is a hex value and the size tag is the
        // zoom percent.
        SettingActivity setting = launch(SettingActivity.class, null);
        ((View) setting.findViewById(R.id.lnColors)).findViewWithTag("#43A047").performClick();
        ((View) setting.findViewById(R.id.lnSizes)).findViewWithTag("150").performClick();
        MainActivity main = launch(MainActivity.class, null);
        // The chosen colour reaches a newly launched main screen's search bar as an ARGB value
        // with a full alpha byte.
        assertEquals(0xFF43A047, ((ColorDrawable) main.findViewById(R.id.rlWrapSearch).getBackground()).getColor());
        TopicActivity topics = launch(TopicActivity.class, null);
        assertEquals(150, ((WebView) topics.findViewById(R.id.webviewTopic)).getSettings().getTextZoom());

        // The receiver reads the stored switch state when it fires. Off posts no notification; on
        // posts Word of the day, whose tap intent opens MainActivity.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ((Switch) setting.findViewById(R.id.swNotification)).setChecked(false);
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        ((Switch) setting.findViewById(R.id.swNotification)).setChecked(true);
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Word of the day", shadowOf(notification).getContentTitle());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void theDailyAlarmIsScheduledWhenTheAppStarts() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // No screen is launched in this test, so the first scheduled alarm was set up before the
        // test body. It repeats daily and fires AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }
}
