package easy.touch.assistivetouch.helper;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The media store as Android shows it to this app, which targets SDK 28 and holds the storage
 * permission: rows keep the file path they are given. Robolectric's own media store follows the
 * rules for apps of later targets, which may not set a path.
 */
public class LegacyMediaStore extends ContentProvider {
    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int before = rows.size();
        if ((MediaStore.MediaColumns.DATA + "=?").equals(selection)) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (selectionArgs[0].equals(rows.get(i).getAsString(MediaStore.MediaColumns.DATA))) {
                    rows.remove(i);
                }
            }
        }
        return before - rows.size();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
