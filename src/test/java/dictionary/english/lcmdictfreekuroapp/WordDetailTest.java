package dictionary.english.lcmdictfreekuroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import dictionary.english.lcmdictfreekuroapp.ads.Admob;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.WordDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.view.MainActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopWordsActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopicWordActivity;
import dictionary.english.lcmdictfreekuroapp.view.WordDetailActivity;
import dictionary.english.lcmdictfreekuroapp.view.WordDetailPictureActivity;

public class WordDetailTest extends AppTestBase {
    /** A callback that hands its success value to a lambda. */
    static class Cb<T> implements LoadCallBackListenerOut<T> {
        private final Consumer<T> success;

        Cb(Consumer<T> success) {
            this.success = success;
        }

        public void onSuccess(T value) {
            success.accept(value);
        }

        public void onErrorNoNetwork(T value) {
        }
    }

    private Intent search(String text) {
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        ((EditText) main.findViewById(R.id.etValueSearch)).setText(text);
        idle();
        row(main.findViewById(R.id.recyclerList), 0).performClick();
        return nextStarted(main);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String content(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    private Word word(String id) {
        Word[] w = new Word[1];
        new WordDetailInterator(context).GetWordCode(id, new Cb<Word>(x -> w[0] = x));
        return w[0];
    }

    private void assertApple(Intent intent) {
        WordDetailActivity a = launch(WordDetailActivity.class, intent);
        assertEquals("apple", text(a, R.id.tvWord));
        assertEquals("/ˈæp.əl/", text(a, R.id.tvSpelling));
        assertEquals("noun", text(a, R.id.tvType));
        assertTrue(content(a).contains("A round fruit with red, green or yellow skin"));
    }

    @Test
    public void opensWordFromResultsTopWordsTopicAndHomeLink() throws Exception {
        assertApple(search("apple"));
        Activity top = launch(TopWordsActivity.class, new Intent(context, TopWordsActivity.class).putExtra("TYPE", "S"));
        row(top.findViewById(R.id.recyclerList), 0).performClick();
        idle();
        assertApple(nextStarted(top));
        Topic[] food = new Topic[1];
        new WordDetailInterator(context).GetOneTopic("food", new Cb<Topic>(x -> food[0] = x));
        Activity topic = launch(TopicWordActivity.class, new Intent(context, TopicWordActivity.class).putExtra("TOPIC", food[0]));
        row(topic.findViewById(R.id.recyclerList), 0).performClick();
        assertApple(nextStarted(topic));
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        WebView home = main.findViewById(R.id.webviewHome);
        await(() -> shadowOf(home).getWebViewClient() != null);
        shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, server.base() + "/dictionary/1");
        assertApple(nextStarted(main));
    }

    @Test
    public void topicShowsItsWordsAndOpensOne() {
        Topic[] food = new Topic[1];
        new WordDetailInterator(context).GetOneTopic("food", new Cb<Topic>(x -> food[0] = x));
        Bundle b = new Bundle();
        b.putSerializable("objects", new ArrayList<>(Arrays.asList(new Word())));
        b.putInt("index", 0);
        b.putString("type", "topic");
        b.putSerializable("topic", food[0]);
        WordDetailActivity a = launch(WordDetailActivity.class, new Intent(context, WordDetailActivity.class).putExtra("WORD", b));
        assertEquals("Food", text(a, R.id.tvTitle));
        RecyclerView list = a.findViewById(R.id.recyclerList);
        assertEquals(Arrays.asList("apple", "pineapple"), rowTexts(list, R.id.tvWord));
        row(list, 1).performClick();
        WordDetailActivity w = launch(WordDetailActivity.class, nextStarted(a));
        assertEquals("pineapple", text(w, R.id.tvWord));
    }

    @Test
    public void oxfordFetchedStoredThenLocalAndToastWithoutNetwork() throws Exception {
        Intent apply = search("apply");
        WordDetailActivity a = launch(WordDetailActivity.class, apply);
        a.findViewById(R.id.tvOxford).performClick();
        await(() -> content(a).contains("Oxford: <b>apply</b>"));
        assertTrue(content(a).contains("Oxford: <b>apply</b>"));
        assertTrue(server.requests.contains("/api/dictionaries/longmen/oxfords/contents"));
        assertEquals(1, word("2").getStatus());
        server.requests.clear();
        WordDetailActivity again = launch(WordDetailActivity.class, apply);
        again.findViewById(R.id.tvOxford).performClick();
        idle();
        assertTrue(content(again).contains("Oxford: <b>apply</b>"));
        assertTrue(server.requests.isEmpty());
        WordDetailActivity april = launch(WordDetailActivity.class, search("april"));
        noNetwork();
        april.findViewById(R.id.tvOxford).performClick();
        idle();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, word("3").getStatus());
    }

    @Test
    public void pictureLinkOpensPictureAndFourthOpeningAsksForVideo() {
        WordDetailActivity a = launch(WordDetailActivity.class, search("book"));
        String img = "http://127.0.0.1/picture/book.png";
        assertTrue(content(a).contains(img));
        WebView webview = a.findViewById(R.id.webview);
        shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, img);
        Intent picture = nextStarted(a);
        assertEquals(WordDetailPictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(img, picture.getStringExtra("IMG"));
        for (int i = 1; i <= 4; i++) {
            Activity p = launch(WordDetailPictureActivity.class, picture);
            assertEquals("book", text(p, R.id.tvTitle));
            assertEquals(i == 4, Admob.requests.contains("video"));
        }
    }

    @Test
    public void pronunciationGoesStartSuccessPlayDone() {
        String url = "http://audio.example/resources/longman/english/mp3/apple_bre.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WordDetailActivity a = launch(WordDetailActivity.class, search("apple"));
        View icon = a.findViewById(R.id.ivPhatAm), spinner = a.findViewById(R.id.progressBarPhatAm);
        a.findViewById(R.id.rlPhatAm).performClick();
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        idle();
        AnimationDrawable wave = (AnimationDrawable) icon.getBackground();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
        assertTrue(wave.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(wave.isRunning());
        assertFalse(icon.getBackground() instanceof AnimationDrawable);
    }
}
