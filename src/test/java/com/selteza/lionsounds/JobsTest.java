/*
 * Robolectric tests that drive Bootscreen and MainActivity through clicks, swipes, long-press
 * dialogs, lifecycle calls and real sleeps. They check the player, caption, picture, wake lock,
 * wallpaper, ringtone row, share intents, store links and notification. Each test calls start()
 * before touching activity or controller, since only start() sets them. play() copies the player's
 * state into Device.musicActive after every press. The helpers read state back through Robolectric
 * shadows rather than through the app's own methods.
 */
package com.selteza.lionsounds;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * context is set before each test; controller and activity are set only by start(), and a
	 * second start() replaces them.
	 */
	private Context context;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// Runs before any activity is built, so MainActivity finds sound info and the media
		// provider.
		Device.setUp();
		context = RuntimeEnvironment.getApplication();
	}

	private void start() {
		// setup() takes the activity through create, start, resume and visible, so the instruction
		// dialog and the wake lock are already in place when start returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void play() {
		activity.findViewById(R.id.play).performClick();
		// The shadow AudioManager does not follow the player, so after each press its music flag
		// is copied from isPlaying: true after the first press, false after a pause.
		Device.musicActive(activity.mp.isPlaying());
	}

	/**
	 * Sends only a down and an up at y 150, both at time 0, with no moves between them. The tests
	 * show that the direction decides the step: 300 to 100 goes to the next track, 100 to 300 to
	 * the previous one, and 200 to 200 changes nothing.
	 */
	private void swipe(float downX, float upX) {
		android.view.View layout = activity.findViewById(R.id.mainlayout);
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, 150, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, 150, 0));
	}

	private String caption() {
		return activity.songnameview.getText().toString();
	}

	private int picture() {
		// Reads only the flipper's first child and reports the drawable resource it was made from,
		// for example R.drawable.two after one left swipe.
		return shadowOf(((ImageView) activity.flipper.getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * track is a zero-based index into songidlist. The volume is checked on both channels to
	 * within 0.001, so bar progress 75 must give 0.75.
	 */
	private void assertPlays(int track, float volume) {
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());
		assertTrue(activity.mp.isLooping());
		assertEquals(activity.songidlist[track].intValue(), shadowOf(activity.mp).getSourceResId());
		assertEquals(volume, shadowOf(activity.mp).getLeftVolume(), 0.001f);
		assertEquals(volume, shadowOf(activity.mp).getRightVolume(), 0.001f);
	}

	/**
	 * Each item is clicked in whichever dialog is latest, so a second index acts on the dialog the
	 * first click opened: setAs(2, 1) picks item 2, then item 1 of the next list.
	 */
	private void setAs(int... items) {
		activity.songnameview.performLongClick();
		for (int item : items) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		}
	}

	private static byte[] bytes(InputStream in) throws Exception {
		// The stream is closed after reading, even when readAllBytes throws.
		try (in) {
			return in.readAllBytes();
		}
	}

	@Test
	public void splashOpensMainActivityOnceAfterAboutOneAndAHalfSecondsOrATouchAndNotAfterBack() throws Exception {
		Bootscreen boot = Robolectric.buildActivity(Bootscreen.class).setup().get();
		// Nothing may be started within the first second.
		Thread.sleep(1000);
		assertNull(shadowOf(boot).getNextStartedActivity());
		Robolectric.buildActivity(Bootscreen.class).setup().recreate();
		Robolectric.buildActivity(Bootscreen.class).setup().get().onBackPressed();
		Thread.sleep(2500);
		// getNextStartedActivity removes what it returns, so successive calls walk through the
		// recorded starts until they reach null.
		assertEquals(MainActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(shadowOf(boot).getNextStartedActivity());
		assertNull(shadowOf(boot).getNextStartedActivity());
		assertTrue(boot.isFinishing());

		Bootscreen touched = Robolectric.buildActivity(Bootscreen.class).setup().get();
		// A touch down alone is enough to start MainActivity early, within 300 ms.
		touched.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(300);
		assertNotNull(shadowOf(touched).getNextStartedActivity());
	}

	@Test
	public void mainScreenShowsTrackOneBannerAndInstructionDialogOnEveryStart() {
		start();
		assertTrue(activity.home.getChildAt(0) instanceof AdView);
		assertEquals("Lion Sound 1\nLong Press For Menu", caption());
		assertEquals(R.drawable.one, picture());
		// Progress 50 is the volume that the other tests expect as 0.5.
		assertEquals(50, activity.volume.getProgress());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertTrue(activity.instruction_dialog.dialog.isShowing());
		activity.instruction_dialog.view.findViewById(R.id.close).performClick();
		assertFalse(activity.instruction_dialog.dialog.isShowing());
		// The wake lock follows the lifecycle: it is let go on pause, taken again on resume, and
		// let go for good on destroy, which also releases the player (END).
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
		assertEquals(State.END, shadowOf(activity.mp).getState());

		// A new activity shows the instruction dialog again, so closing it is not remembered
		// across starts.
		start();
		assertTrue(activity.instruction_dialog.dialog.isShowing());
	}

	@Test
	public void playLoopsAtTheStoredVolumeAndPressedAgainPauses() {
		start();
		play();
		assertPlays(0, 0.5f);
		// The caption's second line changes once a track plays.
		assertEquals("Lion Sound 1\n(Long Press Here For Menu)", caption());
		assertEquals(R.drawable.pausebutton_ui, shadowOf(activity.play.getBackground()).getCreatedFromResId());
		play();
		assertEquals(State.PAUSED, shadowOf(activity.mp).getState());
		assertEquals(R.drawable.playbutton_ui, shadowOf(activity.play.getBackground()).getCreatedFromResId());
	}

	@Test
	public void volumeBarSetsThePlayingVolumeAndKeepsItForTheNextTrack() {
		start();
		play();
		// Moving the bar while playing reaches the current player at once (75 gives 0.75), and the
		// value carries into the next track after a swipe.
		activity.volume.setProgress(75);
		assertPlays(0, 0.75f);
		swipe(300, 100);
		assertPlays(1, 0.75f);
	}

	@Test
	public void swipeWhilePausedReleasesThePlayerAndKeepsTheStoredVolume() {
		start();
		play();
		play();
		// Moved while paused, the bar leaves both the paused player and the next track's volume at
		// 0.5.
		activity.volume.setProgress(20);
		assertEquals(0.5f, shadowOf(activity.mp).getLeftVolume(), 0.001f);
		MediaPlayer paused = activity.mp;
		swipe(300, 100);
		// END means release() was called on the old player, not just pause or stop.
		assertEquals(State.END, shadowOf(paused).getState());
		assertPlays(1, 0.5f);
	}

	@Test
	public void swipeLeftStopsThePlayerAndPlaysTheNextTrack() {
		start();
		play();
		MediaPlayer old = activity.mp;
		swipe(300, 100);
		assertEquals(State.END, shadowOf(old).getState());
		assertPlays(1, 0.5f);
		assertEquals("Lion Sound 2", caption());
		assertEquals(R.drawable.two, picture());
		// The flipper holds one picture at a time; a swipe removes the old one.
		assertEquals(1, activity.flipper.getChildCount());
	}

	@Test
	public void swipesWrapAtBothEndsAndAZeroLengthSwipeChangesNothing() {
		start();
		// Swiping before any press still starts the new track. A right swipe from track 1 wraps to
		// index 6, the seventh and last track.
		swipe(100, 300);
		assertPlays(6, 0.5f);
		assertEquals("Lion Sound 7", caption());
		assertEquals(R.drawable.seven, picture());
		swipe(300, 100);
		assertPlays(0, 0.5f);
		assertEquals("Lion Sound 1", caption());
		assertEquals(R.drawable.one, picture());

		MediaPlayer player = activity.mp;
		// A zero-length swipe keeps the very same player object, rather than a new player on the
		// same track.
		swipe(200, 200);
		assertSame(player, activity.mp);
		assertEquals("Lion Sound 1", caption());
		assertEquals(R.drawable.one, picture());
	}

	@Test
	public void setAsWallpaperSetsThePictureAtDisplaySize() {
		start();
		setAs(0);
		// The bitmap read back is the one set for the system wallpaper, sized to the activity's
		// screenwidth by screenheight.
		android.graphics.Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(activity.screenwidth, wallpaper.getWidth());
		assertEquals(activity.screenheight, wallpaper.getHeight());
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsRingtoneWritesTheCurrentSoundAndMakesItTheDefault() throws Exception {
		start();
		swipe(300, 100);
		setAs(1);
		// After one left swipe the sound is R.raw.two, which is copied byte for byte to this fixed
		// path.
		File file = new File("/sdcard/sounds/media/lion Ringtones.mp3");
		assertArrayEquals(bytes(context.getResources().openRawResource(R.raw.two)), Files.readAllBytes(file.toPath()));
		// The default ringtone URI must point to the row that Device.MediaStore holds for that
		// file, with is_ringtone 1; the row's id is the URI's last segment.
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
		try (Cursor row = context.getContentResolver().query(ringtone, new String[] {"_data", "is_ringtone"},
				"_id=?", new String[] {ringtone.getLastPathSegment()}, null)) {
			assertTrue(row.moveToFirst());
			assertEquals(file.getAbsolutePath(), row.getString(0));
			assertEquals(1, row.getInt(1));
		}
		assertEquals("Ringtone Set", ShadowToast.getTextOfLatestToast());

		file.delete();
		// With a directory in the file's place the copy cannot be written, so the same item
		// reports failure. The finally block removes the directory so that later runs find no
		// directory there.
		file.mkdir();
		try {
			setAs(1);
			assertEquals("Ringtone Not Set", ShadowToast.getTextOfLatestToast());
		} finally {
			file.delete();
		}
	}

	/**
	 * Opens share through item 2, then picks the picture (0) or the sound (1). The sent file is
	 * found through the path of EXTRA_STREAM and compared byte for byte with the resource it came
	 * from. The chooser is returned so the caller can check its title.
	 */
	private Intent shared(int item, int resource, String type, String name) throws Exception {
		setAs(2, item);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(type, send.getType());
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(name, file.getName());
		assertArrayEquals(bytes(context.getResources().openRawResource(resource)), Files.readAllBytes(file.toPath()));
		return chooser;
	}

	@Test
	public void shareViaSendsTheCurrentPictureOrSound() throws Exception {
		start();
		swipe(300, 100);
		Intent picture = shared(0, R.drawable.two, "image/jpeg", "lion.jpg");
		assertEquals("Share image via:", picture.getStringExtra(Intent.EXTRA_TITLE));
		Intent sound = shared(1, R.raw.two, "audio/ogg", "lion.ogg");
		assertEquals("Share ringtone via:", sound.getStringExtra(Intent.EXTRA_TITLE));
	}

	@Test
	public void optionsMenuItemsOpenTheirStorePages() {
		start();
		// Menu items and expected pages are paired by index, so both arrays must keep the same
		// order.
		int[] items = {R.id.hr, R.id.about, R.id.timer};
		String[] pages = {"https://play.google.com/store/apps/details?id=com.example.oldinstrumentalringtones",
				"https://play.google.com/store/apps/details?id=com.example.ganesharingtones",
				"https://play.google.com/store/search?q=example%20studio"};
		for (int i = 0; i < items.length; i++) {
			shadowOf(activity).clickMenuItem(items[i]);
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(pages[i], view.getDataString());
		}
	}

	@Test
	public void playPostsTheStoreNotificationThreeSecondsLater() throws Exception {
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// the timers of an earlier test's presses post here too: let them run out first
		Thread.sleep(3000);
		// Clearing after the wait means the null check below shows that this press has not posted
		// yet.
		notifications.cancelAll();
		start();
		play();
		Thread.sleep(2500);
		// The notification is absent 2.5 s after the press and present by 4 s, so it is posted
		// between those two points.
		assertNull(shadowOf(notifications).getNotification(1010));
		Thread.sleep(1500);
		Notification notification = shadowOf(notifications).getNotification(1010);
		assertEquals("Get Old Instrumental Ringtones", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(R.drawable.hr, notification.getSmallIcon().getResId());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.oldinstrumentalringtones", tap.getDataString());
	}

	@Test
	public void leavingWhilePlayingAndComingBackPlaysOnFromThePosition() {
		start();
		play();
		activity.volume.setProgress(80);
		// Advancing the main looper's clock by 250 ms moves the shadow player's position forward,
		// so leaving records a position of at least 250.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		MediaPlayer old = activity.mp;
		// Pausing releases the player (END) and keeps its position in currentposition.
		controller.pause();
		assertEquals(State.END, shadowOf(old).getState());
		assertTrue(activity.currentposition >= 250);
		controller.resume();
		// idle() runs the work that resume posted before the new player is checked. The new player
		// plays the same track at the 0.8 set before leaving, from at least the kept position.
		shadowOf(Looper.getMainLooper()).idle();
		assertPlays(0, 0.8f);
		assertTrue(activity.mp.getCurrentPosition() >= activity.currentposition);
	}

	@Test
	public void backStopsPlaybackAndClosesTheScreen() {
		start();
		play();
		activity.onBackPressed();
		// Back stops the player without releasing it (STOPPED rather than END) and finishes the
		// activity.
		assertEquals(State.STOPPED, shadowOf(activity.mp).getState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutDialogShowsAtOnceAndItsCloseButtonDismissesIt() {
		// The dialog shows from its constructor alone, with no show call here.
		AboutDialog about = new AboutDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertTrue(about.aboutdialog.isShowing());
		about.view.findViewById(R.id.closeaboutdialog).performClick();
		assertFalse(about.aboutdialog.isShowing());
	}
}
