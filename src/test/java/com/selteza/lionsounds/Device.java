/*
 * Sets up what the app needs from the device before any activity is built: setUp gives every media
 * source fixed info and registers a fresh MediaStore under "media", and musicActive lets a test
 * set the music flag by hand. MediaStore sends every URI to one in-memory table named files,
 * whatever the URI's path.
 */
package com.selteza.lionsounds;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part that Robolectric does not do by itself, shared by the start and the tests: it
 * decodes the app's sounds, reports music as active while a track plays, and serves authority
 * "media" as the MediaStore that this app was written for, which keeps _data and lets a delete
 * match nothing.
 */
final class Device {

	static void setUp() {
		// Every source reports a 600 ms length and no preparation delay. Robolectric fails to set
		// a source it has no info for, so the app's sounds would not load without this.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
		ShadowContentResolver.registerProviderInternal("media",
				Robolectric.setupContentProvider(MediaStore.class));
	}

	/* what AudioManager.isMusicActive reports, as a device does while a track plays */
	static void musicActive(boolean active) {
		shadowOf((AudioManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(active);
	}

	public static class MediaStore extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path gives an in-memory database, and each setUp builds a new provider, so
			// every test starts with an empty table.
			db = SQLiteDatabase.create(null);
			// Columns other than _id have no type, so SQLite keeps values as given; _id is the
			// rowid.
			db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data, title, mime_type, artist,"
					+ " is_ringtone, is_notification, is_alarm, is_music)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query("files", projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// insert returns the rowid, which equals _id here, so the URI ends in the new row's
			// _id: a row with _id 5 gives a URI ending in /5.
			return ContentUris.withAppendedId(uri, db.insert("files", null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete("files", selection, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update("files", values, selection, args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}
