/*
 * Builds a dimmed, centered, untitled dialog whose two buttons each start a different activity and
 * then hide it. The constructor wires everything, so callers only call show().
 */
package com.ralvoza.alpha;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class ChooseLevel implements OnClickListener {
	Dialog dialog;
	Context context;
	Button button1, button2;
	public String Value;

	public ChooseLevel(Context context) {
		this.context = context;
		this.dialog = new Dialog(context);
		// A dimAmount of 0.6 darkens what lies behind the dialog to 60%. It takes effect through
		// the FLAG_DIM_BEHIND flag added below.
		WindowManager.LayoutParams d = dialog.getWindow().getAttributes();
		d.dimAmount = .6f;
		dialog.getWindow().setAttributes(d);
		// Android requires requestWindowFeature before setContentView, or it throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setCancelable(true);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(R.layout.chooselevel);
		button1 = dialog.findViewById(R.id.button1);
		button1.setOnClickListener(this);
		button2 = dialog.findViewById(R.id.button2);
		button2.setOnClickListener(this);
	}

	public void hide() {
		dialog.hide();
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {

		// Views are matched by reference against the two stored buttons. Any other view starts
		// nothing but still hides the dialog.
		if (v == button1) {
			context.startActivity(new Intent(context, singlegame.class));
		} else if (v == button2) {
			context.startActivity(new Intent(context, game.class));
		}
		// hide() keeps the dialog alive, so show() can reuse it.
		hide();
	}

}
