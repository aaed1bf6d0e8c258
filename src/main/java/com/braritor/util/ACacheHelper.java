/*
 * Keeps values on disk with Java serialization, one file per key in an ACache folder under the
 * app's cache directory. get hands out one shared instance; put writes a value, getAsObject and
 * getAsString read it back, and remove deletes its file. Write failures are logged, and read
 * failures come back as null.
 */
package com.braritor.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 磁盘缓存：按key保存字符串或可序列化对象（应用缓存目录下的 ACache）。
 * 景区免费收听次数、收听过的景点都记在这里。
 */
public class ACacheHelper {

    private static ACacheHelper instance;
    private final File dir;

    private ACacheHelper(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACacheHelper get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        // The instance is rebuilt when a context reports another cache path; the constructor
        // creates the folder.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACacheHelper(dir);
        }
        return instance;
    }

    /**
     * The file name is the key's decimal hash code, e.g. key "a" gives file "97".
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.e("ACache put " + key + ": " + e);
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            // A missing, unreadable or undeserializable file reads as null, like an absent key.
            return null;
        }
    }

    public String getAsString(String key) {
        Object o = getAsObject(key);
        return o == null ? null : o.toString();
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
