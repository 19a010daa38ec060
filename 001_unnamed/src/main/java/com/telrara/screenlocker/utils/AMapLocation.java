/*
 * Location subclass whose protected constructor passes a null provider name.
 */
package com.telrara.screenlocker.utils;

import android.location.Location;

public class AMapLocation extends Location {
	protected AMapLocation() {
		super((String) null);
	}
}
