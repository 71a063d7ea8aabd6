/*
 * Builds file paths for sound recordings and formats durations as clock text. Files go under
 * external storage when its root directory exists, otherwise under the app's internal files
 * directory. The two-argument getRecordFile creates an empty file under APP_FOLDER/record. The
 * map-returning methods use the APP_FOLDER_RECORD folder and name files as a prefix, "_", current
 * time in milliseconds and ".mp3". They return a map whose "filename" key has the name without the
 * extension and whose "path" key has the full path.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

public class Base {

    /**
     * Opening and closing a FileOutputStream creates the file, or truncates an existing one to
     * zero bytes. An IOException from that step goes to the caller.
     */
    public static String getRecordFile(Context context, String string) throws IOException {
        File file;
        if (Environment.getExternalStorageDirectory().exists()) {
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER + "/record");
            if (!folder.exists()) {
                // mkdirs also creates the APP_FOLDER parent when it is missing.
                folder.mkdirs();
            }
            file = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER + "/record/" + string);
            new FileOutputStream(file).close();
        } else {
            File folder = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER + "/record");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            file = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER + "/record/" + string);
            new FileOutputStream(file).close();
        }

        return file.getAbsolutePath();
    }

    /**
     * Creates no file, only its folder. mkdir makes just the last directory level. For example, at
     * time 123 "filename" is "you_123" and "path" ends in "you_123.mp3".
     */
    public static HashMap<String, String> getRecordFile(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        String fileName = "you_" + Calendar.getInstance().getTimeInMillis();
        hashMap.put("filename", fileName);
        fileName += ".mp3";
        File file;
        if (Environment.getExternalStorageDirectory().exists()) {
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD);
            if (!folder.exists()) {
                folder.mkdir();
            }
            file = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD + "/" + fileName);
        } else {
            File folder = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD);
            if (!folder.exists()) {
                folder.mkdir();
            }
            file = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD + "/" + fileName);
        }
        hashMap.put("path", file.getPath());
        return hashMap;
    }

    /**
     * Moves oldfile to a new time-stamped name built from namefolder, such as "a_123.mp3".
     */
    public static HashMap<String, String> replaceFileName(Context context, File oldfile,String namefolder) {
        HashMap<String, String> hashMap = new HashMap<>();
        String filename = namefolder+"_" + Calendar.getInstance().getTimeInMillis();
        hashMap.put("filename",filename);
        filename+= ".mp3";
        File file;
        if (Environment.getExternalStorageDirectory().exists()) {
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD);
            if (!folder.exists()) {
                folder.mkdir();
            }
            file = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD + "/" + filename);
        } else {
            File folder = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD);
            if (!folder.exists()) {
                folder.mkdir();
            }
            file = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD + "/" + filename);
        }

        // The boolean result of renameTo is not checked, so the same path is returned whether or
        // not the move succeeded.
        oldfile.renameTo(file);
        hashMap.put("path", file.getPath());
        return hashMap;
    }


    /**
     * position is in seconds, and negative values count as 0. The separator is ":" on even seconds
     * and a space on odd ones. The hours field appears only when it is above 0. For example, 3725
     * gives hours 1, minutes 2, seconds 5 (odd), so the result is "01 02 05", and 59 gives "00
     * 59".
     */
    public static String getStringforTime(int position) {
        if (position < 0) position = 0;
        int hours = position / 3600;
        int remainder = position - hours * 3600;
        int minutes = remainder / 60;
        remainder = remainder - minutes * 60;
        int seconds = remainder;
        String strSlice = ":";
        if (seconds % 2 != 0) {
            strSlice = " ";
        }
        StringBuffer timeBuffer = new StringBuffer();
        if (hours > 0) {
            timeBuffer.append((hours < 10) ? "0" + hours : hours).append(strSlice);
        }
        if (minutes > 0) {
            timeBuffer.append((minutes < 10) ? "0" + minutes : minutes).append(strSlice);
        } else {
            timeBuffer.append("00").append(strSlice);
        }
        if (seconds > 0) {
            timeBuffer.append((seconds < 10) ? "0" + seconds : seconds);
        } else {
            timeBuffer.append("00");
        }
        return timeBuffer.toString();
    }

    /**
     * The input is divided by 1000, so it is taken as milliseconds. For example, 3725000 gives s
     * 5, m 2, h 1 and the text "01:02:05". Hours are not wrapped, so 100 hours prints "100".
     */
    public static String convertSecondsToHMmSs(long seconds) {
        long s = seconds / 1000 % 60;
        long m = (seconds / (1000 * 60)) % 60;
        long h = (seconds / (1000 * 60 * 60));
        return (h == 0 ? "00" : h < 10 ? String.valueOf("0" + h) : String.valueOf(h)) + ":" + (m == 0 ? "00" : m < 10 ? String.valueOf("0" + m) : String.valueOf(m)) + ":" + (s == 0 ? "00" : s < 10 ? String.valueOf("0" + s) : String.valueOf(s));
    }
}
