/*
 * Gson target for the stored preference JSON; screens read MyLabel as a background colour.
 */
package com.torletec.android.facebook.Sample;

public class MyObject {

	public int myValue;
	public int    MyLabel;
}
