/*
 * Reads and writes the local SQLite store behind user vocabulary groups and the entries saved into
 * them. Each method builds a DatabaseHelper whose copy callbacks do nothing, runs raw SQL or
 * delegates to a helper write method, then calls onSuccess on the calling thread before returning.
 * Entries in vocabulary_word point at one of four source tables, picked by the type column,
 * through word_id, collocation_id, culture_id or thesaurus_id. Add methods insert only when that
 * source id is not yet in the group, and the entry list looks up each source row and decrypts its
 * stored fields.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;
import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyGroup;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;

import java.util.ArrayList;

public class MyVocabularyInterator {

    /**
     * Held only to build a DatabaseHelper in each call; no connection is kept between calls.
     */
    private Context context;

    public  MyVocabularyInterator(Context context){
        this.context = context;
    }

    /**
     * Lists every group with id descending, each carrying four counts from correlated subqueries
     * on vocabulary_word, one per type value. For example a group holding three dictionary entries
     * and one culture entry yields word=3, collocation=0, culture=1, thesaurus=0.
     */
    public void GetListVocabularyGroup(final LoadCallBackListenerOut<ArrayList<VocabularyGroup>> loadCallBackListenerOut){
        final ArrayList<VocabularyGroup> vocabularyGroups = new ArrayList<>();
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String query = "SELECT id,name,icon, (SELECT COUNT(W.id) FROM vocabulary_word AS W WHERE W.group_id = G.id AND type = 'dictionary' ) AS word, (SELECT COUNT(W.id) FROM vocabulary_word AS W WHERE W.group_id = G.id AND type = 'collocation' ) AS collocation, (SELECT COUNT(W.id) FROM vocabulary_word AS W WHERE W.group_id = G.id AND type = 'culture' ) AS culture, (SELECT COUNT(W.id) FROM vocabulary_word AS W WHERE W.group_id = G.id AND type = 'thesaurus' ) AS thesaurus FROM vocabulary_group AS G ORDER BY id DESC";
        Cursor dataCursor = db.rawQuery(query, null);
        // With no groups, moveToFirst leaves the cursor after the last row, so the loop is skipped
        // and an empty list is delivered.
        dataCursor.moveToFirst();
        try {
            while (!dataCursor.isAfterLast()) {
                // Columns are read as text and parsed; the four counts come back from COUNT, so
                // they are whole numbers.
                int id = Integer.parseInt(dataCursor.getString(0));
                String name = dataCursor.getString(1);
                String icon = dataCursor.getString(2);
                int word = Integer.parseInt(dataCursor.getString(3));
                int collocation = Integer.parseInt(dataCursor.getString(4));
                int culture = Integer.parseInt(dataCursor.getString(5));
                int thesaurus = Integer.parseInt(dataCursor.getString(6));
                VocabularyGroup vocabularyGroup = new VocabularyGroup(id, name, icon, word, collocation, culture, thesaurus);
                vocabularyGroups.add(vocabularyGroup);
                dataCursor.moveToNext();
            }
        } catch (Exception e) {
            // An exception stops the loop; groups already read are still closed over and passed to
            // onSuccess below.
            e.printStackTrace();
        }
        dataCursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(vocabularyGroups);
    }

    /**
     * Delegates the insert to the helper; the callback receives true as soon as the helper call
     * returns without throwing, with no result checked.
     */
    public void AddVocabularyGroup(VocabularyGroup vocabularyGroup, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        // The returned database is discarded; the call opens, and if needed creates, the database
        // before the helper's write runs.
        databaseHelper.getWritableDatabase();
        databaseHelper.AddVocabularyGroup(vocabularyGroup);
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Same pattern as AddVocabularyGroup, delegating to the helper's update and then reporting
     * true.
     */
    public void UpdateVocabularyGroup(VocabularyGroup vocabularyGroup, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        databaseHelper.getWritableDatabase();
        databaseHelper.UpdateVocabularyGroup(vocabularyGroup);
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Same pattern, delegating the group removal to the helper; whether its entries are removed
     * too depends on that helper method.
     */
    public void DeleteVocabularyGroup(VocabularyGroup vocabularyGroup, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        databaseHelper.getWritableDatabase();
        databaseHelper.DeleteVocabularyGroup(vocabularyGroup);
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Adds a dictionary word to a group unless that word is already there, keyed on the pair
     * word_id and group_id.
     */
    public void AddWordVocabulary(VocabularyWord vocabularyWord, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Example: word 42 already saved in group 7 returns one row, so the insert below is
        // skipped.
        String sql = "SELECT id FROM vocabulary_word WHERE word_id = "+ vocabularyWord.getWord().getId() +" AND group_id = " + vocabularyWord.getVocabularyGroup().getId() + " LIMIT 1";
        Cursor cursor = db.rawQuery(sql,null);
        // True only when the lookup found no row; a duplicate therefore changes nothing, yet the
        // callback still receives true.
        if (! (cursor.moveToFirst()) || cursor.getCount() == 0){
            databaseHelper.AddVocabularyWord(vocabularyWord);
        }
        cursor.close();
        // Closed after the insert so the connection opened above does not stay open once the
        // method returns.
        db.close();
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Same duplicate check as AddWordVocabulary, keyed on collocation_id and group_id instead of
     * word_id.
     */
    public void AddCollocationVocabulary(VocabularyWord vocabularyWord, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String sql = "SELECT id FROM vocabulary_word WHERE collocation_id = " + vocabularyWord.getCollocations().getId() + " AND group_id = " + vocabularyWord.getVocabularyGroup().getId() +" LIMIT 1";
        Cursor cursor = db.rawQuery(sql,null);
        if (! (cursor.moveToFirst()) || cursor.getCount() == 0){
            databaseHelper.AddVocabularyCollocation(vocabularyWord);
        }
        cursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Same duplicate check keyed on culture_id and group_id before the helper inserts the entry.
     */
    public void AddCultureVocabulary(VocabularyWord vocabularyWord, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String sql = "SELECT id FROM vocabulary_word WHERE culture_id = " + vocabularyWord.getCulture().getId() + " AND group_id = " + vocabularyWord.getVocabularyGroup().getId() +" LIMIT 1";
        Cursor cursor = db.rawQuery(sql,null);
        if (! (cursor.moveToFirst()) || cursor.getCount() == 0){
            databaseHelper.AddVocabularyCulture(vocabularyWord);
        }
        cursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Same duplicate check keyed on thesaurus_id and group_id before the helper inserts the entry.
     */
    public void AddThesaurusVocabulary(VocabularyWord vocabularyWord, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String sql = "SELECT id FROM vocabulary_word WHERE thesaurus_id = " + vocabularyWord.getThesaurus().getId() + " AND group_id = " + vocabularyWord.getVocabularyGroup().getId() +" LIMIT 1";
        Cursor cursor = db.rawQuery(sql,null);
        if (! (cursor.moveToFirst()) || cursor.getCount() == 0){
            databaseHelper.AddVocabularyThesaurus(vocabularyWord);
        }
        cursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Lists a group's entries with id descending, running one extra lookup per entry into the
     * source table its type names and building a VocabularyWord from the result.
     */
    public void GetListVocabularyWord(VocabularyGroup vocabularyGroup, final LoadCallBackListenerOut<ArrayList<VocabularyWord>> loadCallBackListenerOut){
        final ArrayList<VocabularyWord> vocabularyWords = new ArrayList<>();
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // All four reference columns are fetched for each row, but only the one matching type is
        // used in the lookup below.
        String query = "SELECT id,word_id,thesaurus_id,collocation_id,culture_id,type FROM vocabulary_word WHERE group_id = " + vocabularyGroup.getId() +" ORDER BY id DESC";
        Cursor dataCursor = db.rawQuery(query, null);
        dataCursor.moveToFirst();
        try {
            while (!dataCursor.isAfterLast()) {
                int id = Integer.parseInt(dataCursor.getString(0));
                // Each of the four id columns must hold numeric text for every row; a value that
                // fails to parse throws and ends the loop through the catch below.
                int word_id = Integer.parseInt(dataCursor.getString(1));
                int thesaurus_id = Integer.parseInt(dataCursor.getString(2));
                int collocation_id = Integer.parseInt(dataCursor.getString(3));
                int culture_id = Integer.parseInt(dataCursor.getString(4));
                String type = dataCursor.getString(5);

                // The word slot starts as an empty Word while the other three start null, so an
                // entry of another type, or a missing word row, still carries a non-null Word.
                Word word = new Word();
                Collocations collocations = null;
                Thesaurus thesaurus = null;
                Culture culture = null;

                // A type outside the four strings matched here leaves every default in place, and
                // the entry is still added.
                if (type.equals("dictionary")) {
                    String sql = "SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE id = "+ word_id + " LIMIT 1";
                    Cursor cursor = db.rawQuery(sql, null);
                    cursor.moveToFirst();
                    // If the referenced row is gone the default is kept and the entry is still
                    // listed.
                    if (cursor.getCount() > 0){
                        int w_id = Integer.parseInt(cursor.getString(0));
                        String w_word = cursor.getString(1);
                        String w_spelling = cursor.getString(2);
                        String w_bre = cursor.getString(3);
                        String w_ame = cursor.getString(4);
                        int w_status = Integer.parseInt(cursor.getString(5));
                        String w_code = cursor.getString(6);
                        String w_type = cursor.getString(7);

                        // Spelling, both pronunciation fields, code and type are stored encrypted
                        // and decoded with the shared key; id, word and status are read as plain
                        // text.
                        w_spelling = AES256Cipher.AES_Decode(w_spelling,Contants.KEY_CIPHER);
                        w_bre = AES256Cipher.AES_Decode(w_bre,Contants.KEY_CIPHER);
                        w_ame = AES256Cipher.AES_Decode(w_ame,Contants.KEY_CIPHER);
                        w_code = AES256Cipher.AES_Decode(w_code,Contants.KEY_CIPHER);
                        w_type = AES256Cipher.AES_Decode(w_type,Contants.KEY_CIPHER);

                        // Fields not selected by this lookup are passed as empty strings.
                        word = new Word(w_id,w_word,w_code,w_type,"",w_spelling,w_bre,w_ame,"","","","","","",w_status);
                    }
                    cursor.close();
                }else if(type.equals("thesaurus")){
                    // Thesaurus rows decode code and both pronunciation fields; the word column is
                    // used as stored.
                    String sql = "SELECT id,word,code,bre,ame FROM thesaurus WHERE id = "+ thesaurus_id + "  LIMIT 1";
                    Cursor cursor = db.rawQuery(sql, null);
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0){
                        int t_id = Integer.parseInt(cursor.getString(0));
                        String t_word = cursor.getString(1);
                        String t_code = cursor.getString(2);
                        String t_bre = cursor.getString(3);
                        String t_ame = cursor.getString(4);

                        t_code = AES256Cipher.AES_Decode(t_code,Contants.KEY_CIPHER);
                        t_bre = AES256Cipher.AES_Decode(t_bre,Contants.KEY_CIPHER);
                        t_ame = AES256Cipher.AES_Decode(t_ame,Contants.KEY_CIPHER);
                        
                        thesaurus = new Thesaurus(t_id,t_word,t_code,t_bre,t_ame,"",0);
                    }
                    cursor.close();
                }else if(type.equals("collocation")){
                    // Collocation rows decode code, type and both pronunciation fields before
                    // building the object.
                    String sql = "SELECT id,word,code,type,bre,ame FROM collocations WHERE id = "+ collocation_id + "  LIMIT 1";
                    Cursor cursor = db.rawQuery(sql, null);
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0){
                        int c_id = Integer.parseInt(cursor.getString(0));
                        String c_word = cursor.getString(1);
                        String c_code = cursor.getString(2);
                        String c_type = cursor.getString(3);
                        String c_bre = cursor.getString(4);
                        String c_ame = cursor.getString(5);

                        c_code = AES256Cipher.AES_Decode(c_code,Contants.KEY_CIPHER);
                        c_type = AES256Cipher.AES_Decode(c_type,Contants.KEY_CIPHER);
                        c_bre = AES256Cipher.AES_Decode(c_bre,Contants.KEY_CIPHER);
                        c_ame = AES256Cipher.AES_Decode(c_ame,Contants.KEY_CIPHER);

                        collocations = new Collocations(c_id,c_word,c_code,c_type,c_bre,c_ame,"",0);
                    }
                    cursor.close();
                }else if(type.equals("culture")){
                    String sql = "SELECT id,word,code,type,bre,ame FROM culture WHERE id = "+ culture_id + "  LIMIT 1";
                    Cursor cursor = db.rawQuery(sql, null);
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0){
                        int c_id = Integer.parseInt(cursor.getString(0));
                        String c_word = cursor.getString(1);
                        String c_code = cursor.getString(2);
                        String c_type = cursor.getString(3);
                        String c_bre = cursor.getString(4);
                        String c_ame = cursor.getString(5);

                        // Culture rows decode the same four fields as collocations; the order of
                        // the decode calls does not matter since each is independent.
                        c_ame = AES256Cipher.AES_Decode(c_ame,Contants.KEY_CIPHER);
                        c_bre = AES256Cipher.AES_Decode(c_bre,Contants.KEY_CIPHER);
                        c_code = AES256Cipher.AES_Decode(c_code,Contants.KEY_CIPHER);
                        c_type = AES256Cipher.AES_Decode(c_type,Contants.KEY_CIPHER);
                        culture = new Culture(c_id,c_word,c_code,c_type,c_bre,c_ame,"",0);
                    }
                    cursor.close();
                }

                // The group object passed in is attached to every entry rather than reloaded from
                // the database.
                VocabularyWord vocabularyWord = new VocabularyWord(id,vocabularyGroup,word,thesaurus,collocations,culture,type,0);
                vocabularyWords.add(vocabularyWord);
                dataCursor.moveToNext();
            }
        } catch (Exception e) {
            // Any failure, including a decode or parse error, stops the loop; entries built so far
            // are still delivered.
            e.printStackTrace();
        }
        dataCursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(vocabularyWords);
    }

    /**
     * Removes every entry of the given group through the helper, leaving the group row itself to
     * DeleteVocabularyGroup.
     */
    public void DeleteAllVocabularyWord(VocabularyGroup vocabularyGroup,LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        databaseHelper.getWritableDatabase();
        databaseHelper.DeleteVocabularyWord(vocabularyGroup);
        loadCallBackListenerOut.onSuccess(true);
    }

    /**
     * Removes a single entry by its vocabulary_word id, then reports true.
     */
    public void DeleteVocabularyWordId(int id, LoadCallBackListenerOut<Boolean> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        databaseHelper.getWritableDatabase();
        databaseHelper.DeleteVocabularyWordID(id);
        loadCallBackListenerOut.onSuccess(true);
    }
}
