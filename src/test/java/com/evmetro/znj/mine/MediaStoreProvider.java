/*
 * Serves the media store's authority inside the tests. insert records each picture's file path in
 * a list, and query hands the paths back as a one-column cursor. pictureInGallery inserts through
 * the content resolver, and the gallery reads the paths back.
 */
package com.evmetro.znj.mine;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** The device's media store (authority "media") for the tests: pictures inserted through the content resolver. */
public class MediaStoreProvider extends ContentProvider {

    private final List<String> paths = new ArrayList<>();

    static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.Images.Media.DATA));
        // The new id is the list size after adding, so the first picture gets id 1, the second id
        // 2.
        return ContentUris.withAppendedId(uri, paths.size());
    }

    /** Newest first, the order the gallery asks for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        // Walks the list backwards, ignoring projection, selection and sort order: inserting a
        // then b returns b then a.
        for (int i = paths.size() - 1; i >= 0; i--) {
            cursor.addRow(new Object[] {paths.get(i)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
