/*
 * A single SQLiteOpenHelper holds the app's local database. getInstance hands out one shared
 * helper, and onCreate builds the schema and data by running the statements that ReadScript splits
 * out of the bundled script. The remaining methods each open the writable database and insert,
 * update or delete rows of one table, returning Android's row id or affected-row count. Vocabulary
 * entries link a group to one item through four id columns, and AddVocabulary always writes all
 * four. The recent and hits tables are kept to one row per key by deleting or updating before any
 * insert.
 */
package dictionary.english.lcmdictfreekuroapp.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dictionary.english.lcmdictfreekuroapp.model.entity.Ads;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyGroup;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The local database. On first open it is built from the SQL script assets/database.sql, telling
 * the listener startcopy, copying(percent) and finished. Every write of the app goes through here,
 * binding its values as arguments.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name SQLiteOpenHelper creates in the app's database directory; changing it makes a new,
     * empty database that onCreate rebuilds from the script.
     */
    public static final String DATABASE_NAME = "dictionary.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which is empty, so existing tables would
     * stay as first created.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * Asset path read by ReadScript, relative to the app's assets folder.
     */
    public static final String DATABASE_SCRIPT = "database.sql";

    /**
     * Shared helper, replaced whenever getInstance is given a different application context.
     */
    private static DatabaseHelper instance;

    /**
     * Used only to open the script asset while the database is being created.
     */
    private Context context;
    /**
     * May be null; every callback call in onCreate checks for that first.
     */
    private DatabaseHelperListener listener;

    /**
     * SQLiteOpenHelper calls onCreate from inside the first getWritableDatabase or
     * getReadableDatabase on a missing file, so these callbacks run on whichever thread made that
     * call.
     */
    public interface DatabaseHelperListener {
        void startcopy();

        /**
         * Receives a rising percentage after each statement; with 3 statements it gets 33, 66 and
         * then 100.
         */
        void copying(int percent);

        void finished();
    }

    public DatabaseHelper(Context context, DatabaseHelperListener listener) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        this.listener = listener;
    }

    /**
     * One helper shared by the whole application. The listener given last is the one told about
     * the creation of the database.
     */
    public static synchronized DatabaseHelper getInstance(Context context, DatabaseHelperListener listener) {
        // Keys the helper on the application context when there is one, so callers from different
        // screens of the same app get the same helper.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares by identity, so only the very same context object reuses the helper.
        if (instance == null || instance.context != app) {
            instance = new DatabaseHelper(app, listener);
        } else if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The script is read before startcopy, so a missing asset throws before any callback
        // fires.
        ArrayList<String> statements = ReadScript();
        if (listener != null) {
            listener.startcopy();
        }
        // With an empty script the loop never runs, so no division by zero happens, and finished
        // is still reported.
        int total = statements.size();
        for (int i = 0; i < total; i++) {
            // Statements run in script order, so tables must be created before the statements that
            // fill them; an exception here aborts creation.
            db.execSQL(statements.get(i));
            if (listener != null) {
                // Integer maths multiplies before dividing: with 7 statements, the third gives 3 *
                // 100 / 7 = 42.
                listener.copying((i + 1) * 100 / total);
            }
        }
        if (listener != null) {
            listener.finished();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The script's statements: "--" comment lines dropped, split where a line ends with ";".
     */
    private ArrayList<String> ReadScript() {
        String script;
        try {
            InputStream in = context.getAssets().open(DATABASE_SCRIPT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes only after all bytes are collected, so a UTF-8 character split across two
            // chunks still decodes correctly.
            script = new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // Without the script the database cannot be built; failing here rolls the creation back.
            throw new RuntimeException("Cannot read " + DATABASE_SCRIPT, e);
        }
        StringBuilder clean = new StringBuilder();
        // CRLF is turned into LF first, so the ";\n" split below also finds statement ends in
        // scripts saved with Windows line endings.
        for (String line : script.replace("\r\n", "\n").split("\n")) {
            // Only whole lines whose first non-blank characters are "--" are dropped; a "--" after
            // SQL on the same line is kept as part of the statement.
            if (!line.trim().startsWith("--")) {
                clean.append(line).append("\n");
            }
        }
        ArrayList<String> statements = new ArrayList<>();
        // Splitting on ";\n" leaves a semicolon inside a line, such as one in a string literal, in
        // place; "a; b;\nc;\n" yields "a; b" and "c".
        for (String sql : clean.toString().split(";\n")) {
            // Drops pieces that are only whitespace, such as blank lines between statements.
            if (sql.trim().length() > 0) {
                statements.add(sql.trim());
            }
        }
        return statements;
    }

    public long AddVocabularyGroup(VocabularyGroup vocabularyGroup) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", vocabularyGroup.getName());
        values.put("icon", vocabularyGroup.getIcon());
        // Returns the new row id, or -1 if the insert failed.
        return db.insert("vocabulary_group", null, values);
    }

    public long UpdateVocabularyGroup(VocabularyGroup vocabularyGroup) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", vocabularyGroup.getName());
        values.put("icon", vocabularyGroup.getIcon());
        // Returns the number of rows changed; 0 if no group has this id.
        return db.update("vocabulary_group", values, "id = ?", new String[]{String.valueOf(vocabularyGroup.getId())});
    }

    /**
     * Deletes the group and its entries.
     */
    public long DeleteVocabularyGroup(VocabularyGroup vocabularyGroup) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = new String[]{String.valueOf(vocabularyGroup.getId())};
        // Entries are deleted before their group; the value returned counts only deleted group
        // rows.
        db.delete("vocabulary_word", "group_id = ?", args);
        return db.delete("vocabulary_group", "id = ?", args);
    }

    public long AddVocabularyWord(VocabularyWord vocabularyWord) {
        // A word entry stores the word's id; the thesaurus, collocation and culture ids are
        // written as 0.
        return AddVocabulary(vocabularyWord.getVocabularyGroup().getId(), vocabularyWord.getWord().getId(), 0, 0, 0, "dictionary");
    }

    public long AddVocabularyCollocation(VocabularyWord vocabularyWord) {
        return AddVocabulary(vocabularyWord.getVocabularyGroup().getId(), 0, 0, vocabularyWord.getCollocations().getId(), 0, "collocation");
    }

    public long AddVocabularyCulture(VocabularyWord vocabularyWord) {
        return AddVocabulary(vocabularyWord.getVocabularyGroup().getId(), 0, 0, 0, vocabularyWord.getCulture().getId(), "culture");
    }

    public long AddVocabularyThesaurus(VocabularyWord vocabularyWord) {
        return AddVocabulary(vocabularyWord.getVocabularyGroup().getId(), 0, vocabularyWord.getThesaurus().getId(), 0, 0, "thesaurus");
    }

    /**
     * Each of the four Add*Vocabulary methods fills exactly one item id and names it in type; the
     * others stay 0.
     */
    private long AddVocabulary(int group_id, int word_id, int thesaurus_id, int collocation_id, int culture_id, String type) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("group_id", group_id);
        values.put("word_id", word_id);
        values.put("thesaurus_id", thesaurus_id);
        values.put("collocation_id", collocation_id);
        values.put("culture_id", culture_id);
        values.put("type", type);
        return db.insert("vocabulary_word", null, values);
    }

    /**
     * Deletes every entry of the group; the group stays.
     */
    public long DeleteVocabularyWord(VocabularyGroup vocabularyGroup) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns the number of entries removed, 0 for an empty group.
        return db.delete("vocabulary_word", "group_id = ?", new String[]{String.valueOf(vocabularyGroup.getId())});
    }

    public long DeleteVocabularyWordID(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes a single entry by its own row id, not by group.
        return db.delete("vocabulary_word", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Stores the word's oxford content with the given status ("1" = stored).
     */
    public long UpdateContentOxford(String table, Word word, String status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("oxford", word.getOxford());
        values.put("status", status);
        // The table name comes from the caller, so any table with oxford, status and id columns
        // can be updated this way.
        return db.update(table, values, "id = ?", new String[]{String.valueOf(word.getId())});
    }

    /**
     * Inside this method the String parameter context hides the Context field; it is the text
     * written to the context column.
     */
    public long UpdateContentThesaurusWord(String table, int id, String context, String status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("context", context);
        values.put("status", status);
        return db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the new row id, -1 on failure.
     */
    public long addFavouriteThesaurus(int thesaurus_id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("thesaurus_id", thesaurus_id);
        return db.insert("favourite_thesaurus", null, values);
    }

    /**
     * Returns the number of rows deleted.
     */
    public long deleteFavouriteThesaurus(int thesaurus_id) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row with this thesaurus id, so repeated adds are all cleared at once.
        return db.delete("favourite_thesaurus", "thesaurus_id = ?", new String[]{String.valueOf(thesaurus_id)});
    }

    public long addFavouriteCollocation(int collocation_id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("collocation_id", collocation_id);
        // Returns the new row id, or -1 on failure.
        return db.insert("favourite_collocations", null, values);
    }

    public long deleteFavouriteCollocation(int collocation_id) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns how many rows were removed.
        return db.delete("favourite_collocations", "collocation_id = ?", new String[]{String.valueOf(collocation_id)});
    }

    /**
     * Saves an item as the newest recent search of its type and lang; an older entry of the same
     * item is removed first.
     */
    public long AddRecent(String type, String lang, int item_id) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first leaves one row per item, and the fresh insert gets the highest id, so a
        // query ordered by id DESC lists it first.
        db.delete("recent", "type = ? AND lang = ? AND item_id = ?", new String[]{type, lang, String.valueOf(item_id)});
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("lang", lang);
        values.put("item_id", item_id);
        return db.insert("recent", null, values);
    }

    /**
     * Stores the three ad switches in the single ads row.
     */
    public long UpdateAds(Ads ads) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("open_app", ads.getOpen_app());
        values.put("open_banner_footer", ads.getOpen_banner_footer());
        values.put("open_video", ads.getOpen_video());
        // Only the row with id 1 is written; if that row is missing nothing changes and 0 is
        // returned.
        return db.update("ads", values, "id = ?", new String[]{"1"});
    }

    /**
     * Adds one to the hit count of the type, creating its row when missing.
     */
    public long AddHits(String type) {
        SQLiteDatabase db = getWritableDatabase();
        // The update runs first; for an existing row with total 4 it sets 5, and the select below
        // returns 5.
        db.execSQL("UPDATE hits SET total = total + 1 WHERE type = ?", new Object[]{type});
        Cursor cursor = db.rawQuery("SELECT total FROM hits WHERE type = ? LIMIT 1", new String[]{type});
        long total;
        if (cursor.moveToFirst()) {
            total = cursor.getLong(0);
        } else {
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("total", 1);
            db.insert("hits", null, values);
            total = 1;
        }
        cursor.close();
        return total;
    }
}
