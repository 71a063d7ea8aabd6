package dictionary.english.lcmdictfreekuroapp.utils;

/**
 * Stand-in for the app's content cipher. No decoder is written here: it returns the stored value,
 * and the bundled sample database holds plain text.
 */
public class AES256Cipher {
    public static String AES_Decode(String str, String key) {
        return str;
    }
}
