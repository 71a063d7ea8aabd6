package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;

/**
 * Base of the interators that write through the shared DatabaseHelper.
 */
public class Interator {
    protected DatabaseHelper repo;

    public Interator(Context context) {
        repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {
            }

            @Override
            public void copying(int percent) {
            }

            @Override
            public void finished() {
            }
        });
    }
}
