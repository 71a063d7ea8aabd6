package dictionary.english.lcmdictfreekuroapp.view;

import android.app.Activity;

import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;

/**
 * The "add to my vocabulary" picker of the detail screens.
 */
public class AddVocabularyDialog {
    public static void show(Activity activity, VocabularyWord entry) {
    }
}
