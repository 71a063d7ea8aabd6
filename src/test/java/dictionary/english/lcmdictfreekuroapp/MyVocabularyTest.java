/*
 * Checks vocabulary groups and their entries through dialogs. Group names are typed into the
 * latest alert dialog and confirmed. Entries are added by showing AddVocabularyDialog for one
 * word, collocation, culture or thesaurus item and clicking the first group in its list, which
 * must toast Added. Group rows show a count per type in the NONE format, and opening a group
 * launches MyVocabularyDetailActivity from the intent its row click started. Groups and entries
 * both list newest first.
 */
package dictionary.english.lcmdictfreekuroapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;
import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.view.AddVocabularyDialog;
import dictionary.english.lcmdictfreekuroapp.view.CollocationsDetailActivity;
import dictionary.english.lcmdictfreekuroapp.view.MyVocabularyActivity;
import dictionary.english.lcmdictfreekuroapp.view.MyVocabularyDetailActivity;
import dictionary.english.lcmdictfreekuroapp.view.WordDetailActivity;

public class MyVocabularyTest extends AppTestBase {
    /**
     * Count line of an empty group, in the order words, collocations, culture, thesaurus.
     */
    static final String NONE = "W: 0 - Co: 0 - Cu: 0 - Th: 0";

    private MyVocabularyActivity groups() {
        return launch(MyVocabularyActivity.class, new Intent(context, MyVocabularyActivity.class));
    }

    private void typeName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // The dialog's custom view is the name field. idle lets the list reload after the positive
        // button is clicked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void addGroup(MyVocabularyActivity activity, String name) {
        activity.findViewById(R.id.tvAddGroup).performClick();
        typeName(name);
    }

    private void pickMenu(int item) {
        // Picks an item of the latest list dialog. On a group, 0 renames and 1 deletes; on an
        // entry, 0 deletes, as used below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private static Word word(int id, String word) {
        // Only the id and the word text are set; the other text fields are empty strings and the
        // last value is 0.
        return new Word(id, word, "", "", "", "", "", "", "", "", "", "", "", "", 0);
    }

    private void add(MyVocabularyActivity activity, Word w, Thesaurus t, Collocations c, Culture cu, String type) {
        // Only the field of the given type is set; the others are null.
        AddVocabularyDialog.show(activity, new VocabularyWord(0, null, w, t, c, cu, type, 0));
        idle();
        // Row 0 is the newest group, so entries go to the group added last.
        row((RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), 0).performClick();
        idle();
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
    }

    private MyVocabularyDetailActivity openGroup(MyVocabularyActivity activity) {
        row(activity.recyclerList, 0).performClick();
        return launch(MyVocabularyDetailActivity.class, nextStarted(activity));
    }

    @Test
    public void groupsAreAddedRenamedAndDeleted() {
        MyVocabularyActivity activity = groups();
        addGroup(activity, "Fruit");
        addGroup(activity, "Animals");
        // Animals was added after Fruit, so it comes first.
        assertEquals(Arrays.asList("Animals", "Fruit"), rowTexts(activity.recyclerList, R.id.tvName));
        assertEquals(Arrays.asList(NONE, NONE), rowTexts(activity.recyclerList, R.id.tvNumber));

        // Renames the top row, Animals, to Pets, then deletes the second row, Fruit.
        row(activity.recyclerList, 0).findViewById(R.id.ivMenuMore).performClick();
        pickMenu(0);
        typeName("Pets");
        assertEquals(Arrays.asList("Pets", "Fruit"), rowTexts(activity.recyclerList, R.id.tvName));

        row(activity.recyclerList, 1).findViewById(R.id.ivMenuMore).performClick();
        pickMenu(1);
        assertEquals(Arrays.asList("Pets"), rowTexts(activity.recyclerList, R.id.tvName));
    }

    @Test
    public void entriesOfEachTypeAreAddedOnce() {
        MyVocabularyActivity activity = groups();
        addGroup(activity, "Study");
        add(activity, word(1, "apple"), null, null, null, "dictionary");
        add(activity, null, null, new Collocations(1, "make a decision", "", "", "", "", "", 0), null, "collocation");
        add(activity, null, null, null, new Culture(1, "Big Ben", "", "", "", "", "", 0), "culture");
        add(activity, null, new Thesaurus(1, "big", "", "", "", "", 0), null, null, "thesaurus");
        // Adding apple again to the same group still leaves one word, so the count reads W: 1.
        add(activity, word(1, "apple"), null, null, null, "dictionary");

        MyVocabularyDetailActivity detail = openGroup(activity);
        // Type labels follow newest first: T for the thesaurus item added last, then Cu and Co,
        // and W for the apple added first.
        assertEquals(Arrays.asList("T", "Cu", "Co", "W"), rowTexts(detail.recyclerList, R.id.tvTypeShow));
        assertEquals(Arrays.asList("big", "Big Ben", "make a decision", "apple"), rowTexts(detail.recyclerList, R.id.tvWord));
        assertEquals(Arrays.asList("W: 1 - Co: 1 - Cu: 1 - Th: 1"), rowTexts(groups().recyclerList, R.id.tvNumber));
    }

    @Test
    public void entriesAreFilteredOpenedAndDeleted() throws InterruptedException {
        MyVocabularyActivity activity = groups();
        addGroup(activity, "Study");
        add(activity, word(1, "apple"), null, null, null, "dictionary");
        add(activity, word(7, "pineapple"), null, null, null, "dictionary");
        add(activity, null, null, new Collocations(3, "take a break", "", "", "", "", "", 0), null, "collocation");
        MyVocabularyDetailActivity detail = openGroup(activity);
        final RecyclerView list = detail.recyclerList;
        assertEquals(Arrays.asList("take a break", "pineapple", "apple"), rowTexts(list, R.id.tvWord));

        ((EditText) detail.findViewById(R.id.etValueSearch)).setText("ap");
        // Filtering matches by start, so "ap" keeps apple but not pineapple. The wait is needed
        // because the filter publishes its result later.
        await(() -> rowTexts(list, R.id.tvWord).size() == 1);
        assertEquals(Arrays.asList("apple"), rowTexts(list, R.id.tvWord));
        ((EditText) detail.findViewById(R.id.etValueSearch)).setText("take");
        await(() -> rowTexts(list, R.id.tvWord).contains("take a break"));
        assertEquals(Arrays.asList("take a break"), rowTexts(list, R.id.tvWord));
        ((EditText) detail.findViewById(R.id.etValueSearch)).setText("ap");
        await(() -> rowTexts(list, R.id.tvWord).contains("apple"));
        row(list, 0).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(WordDetailActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("WORD");
        assertEquals("apple", ((List<Word>) bundle.getSerializable("objects")).get(0).getWord());
        // A word row opens WordDetailActivity with a one-word list, index 0 and an empty type
        // string.
        assertEquals(0, bundle.getInt("index"));
        assertEquals("", bundle.getString("type"));

        ((EditText) detail.findViewById(R.id.etValueSearch)).setText("");
        // Clearing the filter brings back all three rows, with take a break on top.
        await(() -> rowTexts(list, R.id.tvWord).size() == 3);
        row(list, 0).performClick();
        intent = nextStarted(detail);
        assertEquals(CollocationsDetailActivity.class.getName(), intent.getComponent().getClassName());
        bundle = intent.getBundleExtra("COLLOCATIONS");
        // A collocation row opens its own screen with a COLLOCATIONS bundle holding that entry.
        assertEquals(3, ((ArrayList<Collocations>) bundle.getSerializable("objects")).get(0).getId());

        row(list, 0).findViewById(R.id.rlMore).performClick();
        // Deleting the top entry leaves the two words, and delete all then empties the list.
        pickMenu(0);
        assertEquals(Arrays.asList("pineapple", "apple"), rowTexts(list, R.id.tvWord));
        detail.findViewById(R.id.tvDeleteAll).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
