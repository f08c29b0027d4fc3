package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships in assets: on first open the shipped file is copied into the
 * databases folder, so rows written later persist there. A database with no shipped copy (the
 * downloaded ones) is opened where it lies.
 */
public abstract class AbstractDbHelper extends SQLiteOpenHelper {
    private final Context context;
    private final String name;

    public AbstractDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.name = name;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            copyFromAssets(file);
        }
        return super.getWritableDatabase();
    }

    private void copyFromAssets(File file) {
        try (InputStream in = context.getAssets().open(name)) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException noShippedCopy) {
            // Not shipped in assets: SQLiteOpenHelper opens or creates the file itself.
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
