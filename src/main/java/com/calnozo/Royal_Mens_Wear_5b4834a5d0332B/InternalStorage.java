/*
 * Serializes one object per key into an app-private file named by the key, and reads it back;
 * writing again to the same key replaces its file.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one serializable object per key in a private file of that name.
 */
public final class InternalStorage {

    private InternalStorage() {
    }

    public static void writeObject(Context context, String key, Object object) throws IOException {
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(object);
        // Closing the object stream first flushes its buffer into the file stream.
        oos.close();
        fos.close();
    }

    /**
     * The caller casts the result; a missing file for the key surfaces as an IOException.
     */
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        FileInputStream fis = context.openFileInput(key);
        ObjectInputStream ois = new ObjectInputStream(fis);
        Object object = ois.readObject();
        ois.close();
        fis.close();
        return object;
    }
}
