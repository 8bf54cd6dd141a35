package com.selteza.lionsounds;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Constructing this view is enough to show the dialog. The constructor inflates the layout, wires
 * the close button and calls show, so callers only create it.
 */
public class AboutDialog extends View {

	/* Dialog and its view container inflated from xml */
	Dialog aboutdialog;
	View view;

	/* close button inside layout in new dialog */
	Button closedialog;

	public AboutDialog(Context context) {
		super(context);
		//Creating new dialog bound to context
		aboutdialog = new Dialog(context);
		//Creating view object from xml
		view = View.inflate(context, R.layout.aboutdialog, null);
		//Setting the inflated view as the dialog content
		aboutdialog.setContentView(view);

		/*assigning button object to close dialog button*/
		closedialog = view.findViewById(R.id.closeaboutdialog);
		
		/*Setting on click listener to dismiss the dialog*/
		closedialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
               // Dismissing only hides this dialog; a new AboutDialog builds a fresh one.
               aboutdialog.dismiss();
				
			}
		});
        /*Showing Dialog*/
		aboutdialog.show();
	}

}
