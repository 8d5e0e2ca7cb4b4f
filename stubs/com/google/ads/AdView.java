// Stands in for the AdMob SDK's AdView: a plain banner view that serves no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(final Activity activity, final AdSize adSize, final String adUnitId) {
		super(activity);
	}

	public void loadAd(final AdRequest adRequest) {
		/* No ad service: no ad is served. */
	}
}
