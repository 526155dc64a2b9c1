/*
 * Serves MediaStore.AUTHORITY in tests. install() registers a provider, and onCreate builds an
 * empty in-memory SQLite table called "files". Each operation maps a media URI onto a filtered
 * statement on that one table. where() and args() must be used as a pair: where() emits
 * placeholders in the order kind, optional _id, then the caller's selection, and args() supplies
 * values in that same order. insert records in _data where a row's bytes live under the app files
 * dir; openFile opens that path, and delete removes the files before their rows.
 */
package com.garlenix.twitter.mediaexplorer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's MediaStore, which Robolectric lacks: the provider of the "media" authority. It keeps
 * its rows in SQLite and each row's file under the app's files dir (by relative path and display
 * name), and answers the inserts, queries, updates, deletes and file opens the app makes on
 * content://media/{volume}/{images|video}/media[/{id}].
 */
public class MediaStoreStandIn extends ContentProvider {
	/**
	 * Set in onCreate. SQLiteDatabase.create(null) gives an in-memory database, so each installed
	 * provider starts empty and nothing outlives the test.
	 */
	private SQLiteDatabase db;

	/** A fresh, empty store for this test. */
	public static MediaStoreStandIn install() {
		return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		// Images and video share one table. Column "kind" holds the collection segment of the
		// insert URI, so a query on one collection never sees the other's rows.
		db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, kind TEXT, _display_name TEXT, mime_type TEXT,"
				+ " relative_path TEXT, _data TEXT, width INTEGER, height INTEGER, _size INTEGER, date_added INTEGER,"
				+ " datetaken INTEGER, is_pending INTEGER, album TEXT)");
		return true;
	}

	private static String where(Uri uri, String selection) {
		return "kind = ?" + (uri.getPathSegments().size() > 3 ? " AND _id = ?" : "")
				+ (selection == null ? "" : " AND (" + selection + ")");
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		// Segment 1 is the collection, bound to "kind = ?". The values must follow the order of
		// the placeholders that where() builds.
		List<String> args = new ArrayList<>(uri.getPathSegments().subList(1, 2));
		if (uri.getPathSegments().size() > 3) {
			args.add(uri.getLastPathSegment());
		}
		if (selectionArgs != null) {
			args.addAll(Arrays.asList(selectionArgs));
		}
		return args.toArray(new String[0]);
	}

	/** As the device does, the folder is kept with a trailing "/" and the file lies in it. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
		// "Pictures/App" becomes "Pictures/App/" and "Pictures/App/" stays as it is. A row
		// inserted without RELATIVE_PATH throws here.
		folder = folder.endsWith("/") ? folder : folder + "/";
		row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
		row.put("kind", uri.getPathSegments().get(1));
		// For example: files dir + "storage/Pictures/App/" + "a.jpg". Only the path is stored;
		// nothing is written to disk until openFile.
		row.put(MediaStore.MediaColumns.DATA, new File(getContext().getFilesDir(),
				"storage/" + folder + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
		// db.insert returns the new row id, which is appended to the collection URI to form the
		// item URI.
		return ContentUris.withAppendedId(uri, db.insert("files", null, row));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// The paths are read with the same filter before the rows go, because after the delete
		// they can no longer be found.
		try (Cursor c = query(uri, new String[] {MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
			while (c.moveToNext()) {
				new File(c.getString(0)).delete();
			}
		}
		return db.delete("files", where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String path = value(uri, MediaStore.MediaColumns.DATA);
		// No matching row, such as an unknown id or an id from the other collection, means there
		// is no file to open.
		if (path == null) {
			throw new FileNotFoundException(uri.toString());
		}
		File file = new File(path);
		// Folders are created on the first open. parseMode turns a mode string such as "w" or "rw"
		// into open flags.
		file.getParentFile().mkdirs();
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return value(uri, MediaStore.MediaColumns.MIME_TYPE);
	}

	/**
	 * Returns the first matching row's column, or null when no row matches. It is called with item
	 * URIs, which match at most one row.
	 */
	private String value(Uri uri, String column) {
		try (Cursor c = query(uri, new String[] {column}, null, null, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}
}
