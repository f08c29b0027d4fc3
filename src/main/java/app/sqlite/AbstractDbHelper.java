package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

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
        try (Source in = Okio.source(context.getAssets().open(name))) {
            file.getParentFile().mkdirs();
            try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
                out.writeAll(in);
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
