/*
 * Static facade over one private SharedPreferences file of the application, storing and reading
 * typed values by key. The typed getters and put share the cached prefs field, filling it on first
 * use from PrivacyApplication.getInstance(); getAll, clear, contains and remove instead look the
 * file up on every call. Writes use commit, so they complete synchronously and report success.
 */
package app.hider.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.calculator.app.hider.space.PrivacyApplication;

import app.tile.config.StringDecryptor;

import java.util.Map;
import java.util.Set;

public class PrefsStore {
    public static SharedPreferences prefs;
    /**
     * The file name is computed once when the class loads, and every lookup in this class uses it.
     */
    public static final String prefFileName = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * Like every SharedPreferences getter, this throws ClassCastException if the key holds a value
     * of another type, and returns the default when the key is absent.
     */
    public static long getLong(String key, long defaultValues) {

        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

        return prefs.getLong(key, defaultValues);
    }

    /**
     * Returns a boxed Float, wrapped around the primitive that SharedPreferences yields.
     */
    public static Float getFloat(String key, float defaultValues) {

        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

        return prefs.getFloat(key, defaultValues);
    }

    public static Map<String, ?> getAll() {
        return PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getAll();
    }

    /**
     * Removes every key in the file at once and commits synchronously.
     */
    public static boolean clear() {
        return PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit().clear().commit();
    }


    public static boolean contains(String key) {
        return PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).contains(key);
    }



    public static boolean getBoolean(String key, boolean defaultValues) {

        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

        return prefs.getBoolean(key, defaultValues);
    }


    /**
     * Chooses the editor call from the value's runtime type; an autoboxed 5 is an Integer and is
     * stored as an int, so reading it back with getLong throws, while 5L is stored as a long. A
     * null or unsupported type writes nothing and returns false.
     */
    public static boolean put(String key, Object value) {
        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor localEditor = prefs.edit();
        if (value instanceof String) {
            localEditor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            localEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            localEditor.putFloat(key, (Float)value);
        } else if (value instanceof Integer) {
            localEditor.putInt(key, (Integer) value);
        } else if(value instanceof Long){
            localEditor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            localEditor.putStringSet(key, (Set) value);
        }else{
            return false;
        }
        // commit blocks until the write finishes and returns whether it succeeded.
        return localEditor.commit();
    }


    public static int getInt(String key, int defaultValues) {
        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

        return prefs.getInt(key, defaultValues);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValues) {
        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

        return prefs.getStringSet(key, defaultValues);
    }

    public static boolean remove(String key) {
        return PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    public static String getString(String key, String defaultValues) {

        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

        return prefs.getString(key, defaultValues);
    }

}
