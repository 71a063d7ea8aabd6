/*
 * Shared values for the app: activity request and result codes, storage folder names used by Base,
 * credential values for a password grant, server domain and API endpoint addresses, dictionary and
 * table names with language codes, and audio base addresses.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

public class Contants {
    /**
     * Each request code has a matching result code. All four values differ, so an activity-result
     * handler can tell them apart.
     */
    public static final int REQUEST_CODE_CONFIRM = 456;
    public static final int REQUEST_CODE_CHANGE_DICTIONARY = 4567;
    public static final int RESULT_CODE_CONFIRM = 1456;
    public static final int RESULT_CODE_CHANGE_DICTIONARY = 4561;

    /**
     * Not final, unlike most constants here, so it can be reassigned at runtime.
     */
    public static String KEY_CIPHER = "YOUR_CIPHER_KEY";

    public static final int TOKEN_EXPIRES = 3600;
    /**
     * Base.getRecordFile(context, name) puts files in a "record" subfolder of this folder. The
     * map-returning Base methods use APP_FOLDER_RECORD, a separate sibling folder.
     */
    public static final String APP_FOLDER = "lcmdictfree.dict";
    public static final String APP_FOLDER_RECORD = "lcmdictfree.dict.record";
    public static final String APP_LINK_FANPAGE = "fanpage-name";
    public static final String APP_LINK_WEBSITE = "https://website.example";
    public static final String EMAIL_DEVELOPER = "developer@mail.example";
    public static final String APP_FANPAGE_ID = "YOUR_FANPAGE_ID";
    public static final String PACKAGE = "dictionary.english.lcmdictfreekuroapp";
    public static final String GRANT_TYPE = "password";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String USERNAME = "api";
    public static final String PASSWORD = "YOUR_PASSWORD";
    /**
     * DOMAIN_ and DOMAIN differ only by the trailing slash. Pick the one that matches how the
     * caller joins paths, or the result will have a double or missing slash.
     */
    public static final String DOMAIN_ = "http://dict.vendor.example";
    public static final String DOMAIN = "http://dict.vendor.example/";
    public static final String DICT_ENGLISH_12 = "english-longman";
    public static final String DICT_ENGLISH_21 = "thai-english";
    public static final String DICT_TABLE_1 = "english";
    public static final String DICT_TABLE_2 = "thai";

    /**
     * ISO 639-1 codes for English and Thai, the two languages named by the dictionary and table
     * constants.
     */
    public static final String TRANS_1 = "en";
    public static final String TRANS_2 = "th";

    /**
     * The API addresses are not final, so code can reassign them at runtime.
     */
    public static String API_WORD_DETAIL = "http://dict.vendor.example/api/dictionaries/longmen/content2s";
    public static String API_WORD_DETAIL2 = "http://dict.vendor.example/api/dictionaries/longmen/os/contents";
    public static String API_WORD_HOME = "http://dict.vendor.example/api/dictionaries/longmen/homes";
    public static String API_WORD_DETAIL_OXFORD = "http://dict.vendor.example/api/dictionaries/longmen/oxfords/contents";
    public static String API_THESAURUS_WORD_DETAIL = "http://dict.vendor.example/api/thesauruses/words/longmen/contents";
    public static String API_COLLOCATIONS_DETAIL = "http://dict.vendor.example/api/collocations/contents";
    public static String API_CHECK_VERSION = "http://dict.vendor.example/api/dictionaries/longman/version";
    public static String API_CULTURE_DETAIL = "http://dict.vendor.example/api/cultures/longmen/contents";
    public static String API_TRANSLATE = "http://dict.vendor.example/api/translates";
    public static String API_TRANSLATE_PLAY_MP3 = "http://dict.vendor.example/api/translates/mp3s";
    public static String API_MORE_APP = "http://dict.vendor.example/api/moreapp/list";
    public static String API_MORE_APP_1 = "http://vendor.example/api/moreapp/list";
    /**
     * The audio base addresses end with "/", so a file name can be appended directly.
     */
    public static final String AUDIO_WORD = "http://audio.example/resources/longman/english/mp3/";
    public static final String AUDIO_COLLOCATIONS = "http://dict.example/resources/longman/english/collocations/bre/";
    public static final String AUDIO_CULTURE = "http://dict.example/resources/longman/english/culture/bre/";
}
