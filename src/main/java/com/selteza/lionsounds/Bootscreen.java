package com.selteza.lionsounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class Bootscreen extends Activity {
	/* _active turns false once the user touches the screen */
	protected volatile boolean _active = true;
	/* splashTime is duration of splash */
	protected int _splashTime = 1500;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bootscreen);
		/* new thread is created */
		Thread splashthread = new Thread() {
			public void run() {

				int waited = 0;
				try {
					// The wait ends after about 1500 ms (50 steps of 30 ms), or within one 30 ms
					// step after a touch clears _active. waited only grows while _active holds.
					while (_active && (waited < _splashTime)) {
						sleep(30);
						if (_active) {
							waited += 30;
						}
					}
					/* exception handling */
				} catch (Exception e) {

				}
				/* main activity is started */
				finally {
					// Runs however the wait ended (timeout, touch or exception). A screen closed by
					// back opens nothing, nor one that a rotation rebuilt, whose own thread opens it.
					if (!isFinishing() && !isChangingConfigurations()) {
						Intent intent = new Intent(Bootscreen.this,MainActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}
				}

			}

		};
		/* starting splashthread */
		splashthread.start();
	}

	public boolean onTouchEvent(MotionEvent event) {
		_active = false;
		return super.onTouchEvent(event);
	}
}
