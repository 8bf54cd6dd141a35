package com.selteza.lionsounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays one looping sound at a time next to its picture. A horizontal swipe on the main layout
 * moves to the previous or next track. songidlist, ImageList and songnamelist are all indexed by
 * currenttrack, so they must keep the same length and order.
 */
public class MainActivity extends Activity implements OnTouchListener {

	
	/* Interstitial Ad in ca-pub*/
	private InterstitialAd interstitial;
	
	/* Banner Adview of admob*/
	private AdView adView;

	private AdRequest adRequest;

	/* StartApp Ref Object */
	private StartAppAd startAppAd = new StartAppAd(this);

	/* Included Views */
	LinearLayout home;
	/* For Swiping */
	ViewFlipper flipper;

	/* Imageview for Animation */
	ImageView iv;

	/* Seekbar For volume-layout */
	SeekBar volume;
	/* Value From seekbar-volume for media player */
	int volumevalue;
	/* new volume for mediaplayer */
	float finalvolumevalue;
	/* Audio manager for Music check and volume setup */
	AudioManager manager;
	/* media-player Instance obejct */
	MediaPlayer mp;
	/* position object to save position when paused */
	int currentposition;
	/* boolean for onresume and oncreate and pause */
	boolean hasoncreatebeencalled = false;
	/* to make sure pause after resume is not triggered */
	boolean pausedone;
	/* image id to get next and prev resource */
	int currenttrack;
	/* dialog to give instruction */
	instructiondialog instruction_dialog;
	/* TextView for audio clip name */
	TextView songnameview;

	/**
	 * Parallel arrays: entry i of each list and of songnamelist belong to the same track.
	 */
	Integer[] songidlist, ImageList;
	/* Text-array of song names */
	String[] songnamelist;
	/* Boolean for to track pause */
	boolean ispaused;
	/* Screen size */
	int screenwidth, screenheight;

	/* Play button ui */
	Button play;

	/* variable obejcts declared for powermanager */
	PowerManager powermanager;
	/* defining powermanager wakelock */
	PowerManager.WakeLock mainlock;

	/* downxcoordinate value for swiping */
	private float downXValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// startappads
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig().setTheme(SplashConfig.Theme.OCEAN)
						.setAppName("Lion Sounds")
						.setLogo(R.drawable.one));
		setContentView(R.layout.main);
		home = findViewById(R.id.home);

		// adview in cpb
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		// adview in admob cpb
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		home.addView(adView);
		// A new request is built for the banner; the interstitial already received the first one.
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		/* iv initialized with context */
		iv = new ImageView(this);

		/* to display startapp ads on true */
		startAppAd.showAd();

		/* getting screen height and width at run time */

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		screenheight = display.getHeight();
		screenwidth = display.getWidth();
		/* diaplaying helper dialog on every app start */
		instruction_dialog = new instructiondialog(this);
		/* raw files id list */
		songidlist = new Integer[] { R.raw.one, R.raw.two, R.raw.three,
				R.raw.four, R.raw.five, R.raw.six, R.raw.seven };
		/* image id list */
		ImageList = new Integer[] { R.drawable.one, R.drawable.two,
				R.drawable.three, R.drawable.four, R.drawable.five,
				R.drawable.six, R.drawable.seven };
		/* string id list */
		songnamelist = new String[] { "Lion Sound 1", "Lion Sound 2",
				"Lion Sound 3", "Lion Sound 4", "Lion Sound 5", "Lion Sound 6",
				"Lion Sound 7" };
		/* initializing current position of mediaplayer to 0 */
		currentposition = 0;
		/* at start lion sound is in focus */
		currenttrack = 0;
		/* getting system audio service */
		manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		/* oncreate callback */
		hasoncreatebeencalled = true;
		/* setting ispaused to false for play button logic */
		ispaused = false;
		/* getting ViewFlipper object */
		flipper = findViewById(R.id.viewflipper);

		/* Mainlayoutobject */
		RelativeLayout layMain = findViewById(R.id.mainlayout);
		/* Registering onTouch listener to the mainlayout relative layout */
		layMain.setOnTouchListener(this);
		/* songname refering to the image caption */
		songnameview = findViewById(R.id.audioclipname);
		/* play button id */
		play = findViewById(R.id.play);
		/* volume seekbar */
		volume = findViewById(R.id.volume);

		/* system power service object to get wakelock */
		powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		/* power manager initiliazed */
		mainlock = powermanager
				.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "mylock");
		/* one release frees it however often it was acquired */
		mainlock.setReferenceCounted(false);
		/* power manager lock) */
		mainlock.acquire();
		/* media player for audio clip with one song */
		mp = MediaPlayer.create(this, songidlist[currenttrack]);
		// Player volume, stored fraction and seekbar start in step: 0.5 matches progress 50 of
		// 100. finalvolumevalue is reused for every player created later, after a swipe or a
		// resume.
		mp.setVolume(0.5f, 0.5f);
		finalvolumevalue = 0.5f;
		volume.setProgress(50);
		/* first pic iv */
		iv.setImageResource(ImageList[currenttrack]);
		/* scale type */
		iv.setScaleType(ScaleType.FIT_XY);
		/* view flipper initial populated with child */
		flipper.removeAllViews();
		// The flipper holds only one child; each track change replaces it.
		flipper.addView(iv);
		/* Setting text for Audio clip textviewer */
		songnameview.setText(songnamelist[currenttrack] + "\n"
				+ "Long Press For Menu");
		/* play button toggles between play and pause */
		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();
				Timer timer = new Timer();
				TimerTask timerTask = new TimerTask() {
				    public void run() {
				        triggerNotification();
				        timer.cancel();
				    }
				};
				// Runs the notification once, 3000 ms after every press, on the timer's own
				// thread. Each press creates a new Timer and schedules another notification; the
				// timer is cancelled once it has run, which ends its thread.
				timer.schedule(timerTask, 3000);
				/* checking for musicplayer status */
				if (mp.isPlaying()) {
					/* if it is playing then pause it */
					mp.pause();
					/* setting play button ui */
					play.setBackgroundResource(R.drawable.playbutton_ui);
					/* ispause turned to true */
					ispaused = true;
				} else {
						ispaused = false;
						/* song is started and looping set to infinite */
						mp.start();
						// This caption differs from the one set on a swipe, which shows the track
						// name alone.
						songnameview.setText(songnamelist[currenttrack] + "\n"
								+ "(Long Press Here For Menu)");
						// The sound repeats until paused, swiped away or stopped by back.
						mp.setLooping(true);
						play.setBackgroundResource(R.drawable.pausebutton_ui);
				}

			}
		});


			volume.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				/* progress changed caused action here */
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					/* returns value of seekbar progress */
					volumevalue = progress;
					/* if current music is playing change volume of media player accordingly */
					if (manager.isMusicActive()){	
						// The volume changes only while this player is playing. Moving the bar
						// while paused keeps the old finalvolumevalue for later players. For
						// example, progress 75 gives 0.75 on both channels.
						if (mp.isPlaying()) {
							/* progress of seekbar is copied and formula apply to make it fraction */
							finalvolumevalue = (float) (volumevalue / 100.0);
							/* newmediaplayer volume accordingly */
							mp.setVolume(finalvolumevalue, finalvolumevalue);

						}
					}

				}
			});

			songnameview.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					/* arrayfordialog string array */
					String[] arrayfordialog = { "Wallpaper", "Ringtone",
							"Share Via" };
					/* setup custom alertdialog for wallpaper, ringtone and sharing */
		            Builder builder = new Builder(MainActivity.this);
		            builder.setIcon(R.drawable.options);
		            builder.setTitle("Set As ")
		                    .setItems(arrayfordialog, new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                        	// which is the index into arrayfordialog: 0 is wallpaper, 1 is
		                        	// ringtone, anything else opens the share menu.
		                        	if (which == 0)
		                        	{
		                        		WallpaperManager wallpapermanager = WallpaperManager
												.getInstance(getApplicationContext());
										try {
											 Display display = getWindowManager().getDefaultDisplay();
											    int height = display.getHeight();
											    int width = display.getWidth();
											    // The current track's picture is stretched to
											    // exactly the display size. Aspect ratio is not
											    // kept, and the last argument false turns off
											    // filtering.
											    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ImageList[currenttrack]);
									            Bitmap scaledbitmap = Bitmap.createScaledBitmap(bitmap,width,height, false);
											wallpapermanager.setBitmap(scaledbitmap);
										Toast.makeText(MainActivity.this, "Wallpaper Set",
												Toast.LENGTH_LONG).show();
										} catch (IOException e) {
											// A failed setBitmap is only logged, and no toast is
											// shown.
											e.printStackTrace();
										}
		                        	}
		                        	
		                        	else if(which == 1)
		                        	{
		                        		if(saveas(R.raw.one))
		                        		{
		                        			Toast.makeText(MainActivity.this, "Ringtone Set",
													Toast.LENGTH_LONG).show();
		                        		}
		                        		else if(saveas(R.raw.two))
		                        		{
		                        			Toast.makeText(MainActivity.this, "Ringtone Set",
													Toast.LENGTH_LONG).show();
		                        		}
		                        		else if(saveas(R.raw.three))
		                        		{
		                        			Toast.makeText(MainActivity.this, "Ringtone Set",
													Toast.LENGTH_LONG).show();
		                        		}
		                        		else if(saveas(R.raw.four))
		                        		{
		                        			Toast.makeText(MainActivity.this, "Ringtone Set",
													Toast.LENGTH_LONG).show();
		                        		}
		                        		else if(saveas(R.raw.five))
		                        		{
		                        			Toast.makeText(MainActivity.this, "Ringtone Set",
													Toast.LENGTH_LONG).show();
		                        		}
		                        		else if(saveas(R.raw.six))
		                        		{
		                        			Toast.makeText(MainActivity.this, "Ringtone Set",
													Toast.LENGTH_LONG).show();
		                        		}
		                        		else if(saveas(R.raw.seven))
		                        		{
		                        			Toast.makeText(MainActivity.this, "Ringtone Set",
													Toast.LENGTH_LONG).show();
		                        		}
		                        		else
		                        		{
		                        			
		                        			Toast.makeText(MainActivity.this, "Ringtone Not Set",
													Toast.LENGTH_LONG).show();
		                        			
		                        		}
		                        	}
		                        	/* Share Via Option */
		                        	else
		                        	{
		                        		AlertDialog.Builder sharebuilder = new AlertDialog.Builder(MainActivity.this);
		    		                    sharebuilder.setIcon(R.drawable.options);
		    		                    sharebuilder.setTitle("Share:")
		    		                            .setItems(R.array.array_share_action, new DialogInterface.OnClickListener() {
		    		                                public void onClick(DialogInterface dialog, int which) {
		    		                                    /* first entry shares the image, the other the sound */
		    		                                    if (which == 0) {
		    		                                      shareImage();
		    		                                    } else {
		    		                                    	shareRingtone();
		    		                                    }
		    		                                }
		    		                            });
		    		                    AlertDialog sharedialog = sharebuilder.create();
		    		                    sharedialog.show();
		                        		
		                        	}
		                        }
		            });
		                builder.show();
		                return true;
				}
			});

		
	}

	/**
	 * Copies the current picture resource, byte for byte, to lion.jpg in the external cache and
	 * offers it through a chooser to apps accepting ACTION_SEND. Every share overwrites the same
	 * file. Any exception is only printed, and the chooser then does not open.
	 */
	private void shareImage() {
	    try {
	        // temporary copy of the image in the external cache directory
	        File newImageFile = new File(getExternalCacheDir(), "/lion.jpg");

	        //  This gives you the URI of the file
	        String path = "android.resource://com.selteza.lionsounds/" + ImageList[currenttrack];
	        // The numeric resource id is the last path segment of the android.resource URI.
	        Uri mUri = Uri.parse(path);
	        // Open an input stream to the original file
	        AssetFileDescriptor  imageFile = getContentResolver().openAssetFileDescriptor(mUri, "r");
	        byte[] readData = new byte[1024];
	        FileInputStream fis = imageFile.createInputStream();
	        FileOutputStream fos = new FileOutputStream(newImageFile);
	        // Copies in 1024-byte chunks until read returns -1; only the bytes actually read are
	        // written.
	        int i = fis.read(readData);
	        while (i != -1) {
	             fos.write(readData, 0, i);
	             i = fis.read(readData);
	        }
	        fos.close();
	        /* closing the input stream closes the asset descriptor too */
	        fis.close();
	        Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("image/jpeg");
	        Uri imageUri = Uri.fromFile(newImageFile);
	        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
	        startActivity(Intent.createChooser(intent, "Share image via:"));
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Same steps as shareImage, but for the current track's sound, written to lion.ogg and sent as
	 * audio/ogg.
	 */
	private void shareRingtone() {
	    try {
	        // temporary copy of the sound in the external cache directory
	        File newSoundFile = new File(getExternalCacheDir(), "/lion.ogg");

	        //  This gives you the URI of the file
	        String path = "android.resource://com.selteza.lionsounds/" + songidlist[currenttrack];
	        Uri mUri = Uri.parse(path);
	        // Open an input stream to the original file
	        AssetFileDescriptor  soundFile = getContentResolver().openAssetFileDescriptor(mUri, "r");
	        byte[] readData = new byte[1024];
	        FileInputStream fis = soundFile.createInputStream();
	        FileOutputStream fos = new FileOutputStream(newSoundFile);
	        int i = fis.read(readData);
	        while (i != -1) {
	             fos.write(readData, 0, i);
	             i = fis.read(readData);
	        }
	        fos.close();
	        /* closing the input stream closes the asset descriptor too */
	        fis.close();
	        Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("audio/ogg");
	        Uri soundUri = Uri.fromFile(newSoundFile);
	        intent.putExtra(Intent.EXTRA_STREAM, soundUri);
	        startActivity(Intent.createChooser(intent, "Share ringtone via:"));
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	
	/**
	 * Writes the current track's raw sound to the fixed file lion Ringtones.mp3 under
	 * /sdcard/sounds/media/. It then registers the file in MediaStore as a ringtone and makes it
	 * the default ringtone. Returns false only when reading the resource or writing the file
	 * throws. Later steps return true without checking their results.
	 */
	public boolean saveas(int ressound) {
		InputStream fIn = getBaseContext().getResources().openRawResource(
				songidlist[currenttrack]);
		byte[] buffer = null;
		try {
			buffer = new byte[fIn.available()];
			fIn.read(buffer);
			fIn.close();
		} catch (IOException e1) {
			return false;
		}

		String path = "/sdcard/sounds/media/";
		String filename = "lion Ringtones.mp3";
		// Creates the folder on first use. If creating it fails, the FileOutputStream below throws
		// FileNotFoundException and false is returned.
		if (!new File(path).exists()) {
			new File(path).mkdirs();
		}

		FileOutputStream save;
		try {
			// The name is always the same, so each call overwrites the previous ringtone file.
			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}

		// Asks the media scanner to index the new file.
		this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + path + filename)));

		// Set the flag in the database to mark this as a RINGTONE
		File ringtoneFile = new File(path, filename);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA,
				ringtoneFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "lion sounds");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.AudioColumns.ARTIST,
				"Example Studio");
		// Marks the entry as a ringtone only, not a notification, alarm or music track.
		values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
		values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
		values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media
				.getContentUriForPath(ringtoneFile.getAbsolutePath());
		// Deletes any earlier row with the same path before inserting. Repeated calls therefore
		// leave a single entry instead of duplicates.
		getContentResolver().delete(uri,
				MediaStore.MediaColumns.DATA + "=\""
						+ ringtoneFile.getAbsolutePath() + "\"", null);
		Uri newUri = getContentResolver().insert(uri, values);

		// Set the default ringtone in the Ringtone Manager
		RingtoneManager.setActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_RINGTONE, newUri);

		return true;
	}

	/**
	 * Compares the x of ACTION_DOWN with the x of ACTION_UP. A larger up x (right swipe) goes to
	 * the previous track, a smaller one (left swipe) to the next. Equal x changes nothing. The
	 * index wraps: before 0 comes the last of the seven tracks, and after the last comes 0.
	 * Returns true so the layout keeps getting the events that follow the down.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		/* Action down event registered into downxvalue for later comparison */
		case MotionEvent.ACTION_DOWN: {
			startAppAd.showAd();
			startAppAd.loadAd();
			/* down x coordinate-next/previous touchevent */
			downXValue = event.getX();
			break;
		}
		/* action up event occurred */
		case MotionEvent.ACTION_UP: {
			/* up coordinates */
			float currentX = event.getX();
			/* Swipe to the right: previous track */
			if (downXValue < currentX) {
				/* if musicplayer is playing then stop it; playing or paused, release it */
				if (manager.isMusicActive()) {
					if (mp.isPlaying()) {
						// Stop, reset, then release, in that order. After release this player must
						// not be used, so mp is replaced right below.
						mp.stop();
						mp.reset();
					}
				}
				mp.release();

				/* setting currenttrack to new track id */
				if (currenttrack == 0)
					currenttrack = (songidlist.length - 1);
				else
					currenttrack--;
				/* new media player for the selected track */
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				// The new player takes the last volume set through the seekbar.
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				// A swipe always starts playback, even after a pause, so the button is set to its
				// pause image.
				mp.start();
				mp.setLooping(true);
				/* textview appended with new song name */
				songnameview.setText(songnamelist[currenttrack]);
				/* setting play button to its playing state */
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				/* new image */
				iv = new ImageView(this);
				/* view setup for push right */
				iv.setScaleType(ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				// The old picture is removed first, so the flipper keeps exactly one child.
				flipper.removeAllViews();
				flipper.addView(iv);
				/* animation setup done for push-right */
				flipper.setInAnimation(this, R.anim.push_right_in);
				flipper.setOutAnimation(this, R.anim.push_right_out);
				flipper.showPrevious();

			}
			/* Swipe to the left: next track */
			if (downXValue > currentX) {
				if (manager.isMusicActive()) {
					if (mp.isPlaying()) {
						mp.stop();
						mp.reset();

					}
				}
				mp.release();

				/* setting currenttrack to new track id */
				if (currenttrack == (songidlist.length - 1))
					currenttrack = 0;
				else
					currenttrack++;

				// Mirrors the right-swipe steps, with the index moving forward.
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				/* setting play button to its playing state */
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				/* new image */
				iv = new ImageView(this);
				/* view setup for push left */
				iv.setScaleType(ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				/* animation setup done for push-left */
				flipper.setInAnimation(this, R.anim.push_left_in);
				flipper.setOutAnimation(this, R.anim.push_left_out);
				flipper.showNext();
			}
		}
		// ACTION_UP falls through into default, which only breaks; other actions do nothing here.
		default: {
			break;
		}

		}
		return true;
	}

	/* on pause callback */
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		/* the screen may dim and turn off while this screen is away */
		mainlock.release();
		/* a playing track keeps its position; onResume plays it on in a new player */
		if (mp.isPlaying()) {
			currentposition = mp.getCurrentPosition();
			mp.release();
			pausedone = true;
		}
	}

	/* on resume callback */
	protected void onResume() {
		/* on Resume Callback */
		super.onResume();
		startAppAd.onResume();
		/* the dim wake lock is held again while this screen shows */
		mainlock.acquire();
		// The first resume right after onCreate is skipped because the player already exists.
		// Later resumes rebuild the player only when pausedone is set, playing the current track
		// from currentposition.
		if (hasoncreatebeencalled) {
			/* if hasoncreatebeencalled then set to false now */
			hasoncreatebeencalled = false;
		} else {
			/* transition is paused */
			if (pausedone) {
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				mp.seekTo(currentposition);
				/* setting false after doing on resume body work once */
				pausedone = false;
			}
		}
	}

	/* On back Pressed */
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
		// Playback is stopped here so leaving with back does not keep the loop running.
		if (manager.isMusicActive()) {
			if (mp.isPlaying()) {
				mp.stop();
			}
		}
	}

	/* on Destroy */
	protected void onDestroy() {
		// Releases the dim-screen wake lock, held while the activity shows so the screen does not
		// turn off, and the player.
		mainlock.release();
		mp.release();
		super.onDestroy();

	}

	/* onCreateOptionsMenu */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.optionsmenu, menu);
		return true;
	}

	/* on options Items */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		/* HR */
		case R.id.hr:
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.oldinstrumentalringtones")));
			break;
		case R.id.about:
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.ganesharingtones")));
			break;
		/* More Apps */
		case R.id.timer:
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/search?q=example%20studio")));
			break;
		}
		// Unknown ids go only to the superclass. Handled ones also return its result after opening
		// the store page.
		return super.onOptionsItemSelected(item);
	}
	
	
    /**
     * Runs from the play button's timer thread, 3 s after each press. Every post uses id 1010, so
     * each new notification replaces the last one instead of stacking. Tapping it opens a store
     * page and clears it, because auto cancel is set.
     */
    private void triggerNotification()
    {
  	  /*The following are some declarations to create a basic flat notification*/

  	CharSequence from = "Get Old Instrumental Ringtones";
  	CharSequence message = "Old Instrumental Ringtones...";

  	/*creating a NotificationManager object*/
  	NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
  	/*intent opening the store page*/
  	Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.example.oldinstrumentalringtones"));
  	/*pending intent fired when the notification is tapped*/
  	PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
  	
  	NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
  	builder.setAutoCancel(true);
  	
  	builder.setTicker("Old Instrumetnal Ringtones");
  	/*we give the declarations that we've made to the notification before*/
  	builder.setContentTitle(from);
  	builder.setContentText(message);
  	builder.setContentIntent(pendingIntent);
  	/*pass our drawable icon through setSmallIcon() to give our notification the little
  	 * notification icon i.e. when it got into notification bar*/
  	builder.setSmallIcon(R.drawable.hr);
  	
  	Notification notification = builder.build();
  	notificationManager.notify(1010, notification);
    }
    
   @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        startAppAd.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        startAppAd.onSaveInstanceState(outState);
    }

}
