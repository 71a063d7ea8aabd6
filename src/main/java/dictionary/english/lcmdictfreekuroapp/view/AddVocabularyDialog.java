/*
 * Opens a dialog listing vocabulary groups and saves the given entry into the group the user taps.
 * The dialog is shown at once, and the list fills only when MyVocabularyInterator's load callback
 * delivers the groups. A tap builds a VocabularyWord for that group and calls the add method that
 * matches the entry's type. A successful add shows a toast and closes the dialog.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.VocabularyGroup2Adapter;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.MyVocabularyInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyGroup;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;

import java.util.ArrayList;

/**
 * The "add to my vocabulary" picker of the detail screens: lists the groups and stores the entry
 * (only its type's content set) in the one picked.
 */
public class AddVocabularyDialog {
    public static void show(final Activity activity, final VocabularyWord entry) {
        final MyVocabularyInterator myVocabularyInterator = new MyVocabularyInterator(activity);
        final RecyclerView recyclerList = new RecyclerView(activity);
        recyclerList.setLayoutManager(new LinearLayoutManager(activity));
        // Cancel has a null listener, so it only dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.vocabulary_add_to)
                .setView(recyclerList).setNegativeButton(android.R.string.cancel, null).create();
        // Shared by all four add calls. A no-network result is ignored, so the dialog stays open
        // with no message.
        final LoadCallBackListenerOut<Boolean> added = new LoadCallBackListenerOut<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                Toast.makeText(activity, R.string.vocabulary_added, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onErrorNoNetwork(Boolean ok) {
            }
        };
        // The load is asynchronous. If it reports no network, no adapter is set and the dialog
        // shows an empty list.
        myVocabularyInterator.GetListVocabularyGroup(new LoadCallBackListenerOut<ArrayList<VocabularyGroup>>() {
            @Override
            public void onSuccess(ArrayList<VocabularyGroup> list) {
                recyclerList.setAdapter(new VocabularyGroup2Adapter(activity, list, new VocabularyGroup2Adapter.VocabularyGroup2AdapterListener() {
                    @Override
                    public void click_item(VocabularyGroup vocabularyGroup, int position) {
                        // Copies all four content fields from entry. Callers fill only the field
                        // for their type, so the others stay null. The id and last field are 0.
                        VocabularyWord vocabularyWord = new VocabularyWord(0, vocabularyGroup, entry.getWord(), entry.getThesaurus(), entry.getCollocations(), entry.getCulture(), entry.getType(), 0);
                        // The type string picks the add call. A value matching none of the four
                        // cases stores nothing, and the dialog stays open.
                        switch (entry.getType()) {
                            case "dictionary":
                                myVocabularyInterator.AddWordVocabulary(vocabularyWord, added);
                                break;
                            case "collocation":
                                myVocabularyInterator.AddCollocationVocabulary(vocabularyWord, added);
                                break;
                            case "culture":
                                myVocabularyInterator.AddCultureVocabulary(vocabularyWord, added);
                                break;
                            case "thesaurus":
                                myVocabularyInterator.AddThesaurusVocabulary(vocabularyWord, added);
                                break;
                        }
                    }
                }));
            }

            @Override
            public void onErrorNoNetwork(ArrayList<VocabularyGroup> list) {
            }
        });
        dialog.show();
    }
}
