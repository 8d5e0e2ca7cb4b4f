/*
 * Opening screen with two buttons: the first opens a ChooseLevel dialog over this activity, the
 * second starts the game2 activity straight away, and one click listener serves both by testing
 * which stored button was clicked.
 */
package com.ralvoza.alpha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class MainActivity extends Activity implements OnClickListener {
	Button button1, button2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		button1 = findViewById(R.id.button1);
		button1.setOnClickListener(this);
		button2 = findViewById(R.id.button2);
		button2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The test is by identity, so a click from any other view does nothing.
		if (v == button1) {
			new ChooseLevel(this).show();
		} else if (v == button2) {
			startActivity(new Intent(this, game2.class));
		}
	}
}
