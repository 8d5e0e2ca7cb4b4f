// Stands in for the AdMob SDK's AdRequest: no ad is ever requested.
package com.google.ads;

public class AdRequest {
	public void addTestDevice(final String device) {
		/* No ad service: nothing to mark as a test device. */
	}
}
