/*
 * Builds a dialog from the timer layout and shows it straight from the constructor, so
 * constructing an instance is all a caller does; its close button dismisses that dialog.
 */
package com.selteza.lionsounds;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class instructiondialog extends View {

	Dialog dialog;
	Context con;
	View view;
	Button closebutton;
	
	public instructiondialog(Context context) {
		super(context);
		con = context;
		dialog = new Dialog(con);
		// Inflated with no parent, then handed to the dialog as its whole content.
		view = inflate(con,R.layout.timer,null);
		dialog.setContentView(view);
		closebutton = view.findViewById(R.id.close);
		closebutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		dialog.show();
	}

}
