package com.brinorix.hw;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class HWLib {
	static {
		// The library must load before any native method on hwlib is called.
		System.loadLibrary("jnimisc");
		hwlib = new HWLib();
	}

	private native byte[] ngetBoardID();

	public static byte[] getBoardID() {
		return hwlib.ngetBoardID();
	}

	private native byte[] ntranslate(byte[] message);

	public static byte[] translate(byte[] message) {
		return hwlib.ntranslate(message);
	}

	private static final String VERFILE = "/dev/ver";

	private static HWLib hwlib;
	public static final int MAX_INFO_INDEX = 9;

	public static String getSerialNo() {
		final byte[] serial = hwlib.ngetCustomInfo(0);
		// An empty stored slot reads as no serial number.
		if (serial == null || serial.length == 0) {
			return null;
		}
		return new String(serial);
	}

	public static boolean setSerialNo(Context ctx, String devid) {
		byte data[];
		if (devid == null) {
			// A null id clears slot 0 with an empty array, yet android_id still receives the
			// derived hex string below.
			data = new byte[0];
			// Derive an id from the board id for android_id
			try {
				MessageDigest md = MessageDigest.getInstance("SHA-1");
				devid = Long.toHexString(ByteBuffer.wrap(md.digest(hwlib.ngetBoardID())).getLong());

			} catch (Exception e) {
				devid = "unknown";
			}
		} else {
			data = devid.getBytes();
		}
		// Slot 0 is written first, so a failed write returns false before android_id is touched.
		if (!hwlib.nsetCustomInfo(0, data)) {
			return false;
		}
		Uri CONTENT_URI = Uri.parse("content://settings/secure");
		ContentValues values = new ContentValues();
		values.put("name", "android_id");
		values.put("value", devid);
		ctx.getContentResolver().insert(CONTENT_URI, values);
		return true;
	}

	private native byte[] ngetCustomInfo(int index);

	private native boolean nsetCustomInfo(int index, byte[] data);

	public static byte[] getCustomInfo(int index) {
		// Slot 0 holds the serial number, so only indexes 1 to MAX_INFO_INDEX are accepted here.
		if (index <= 0 || index > MAX_INFO_INDEX)
			return null;
		return hwlib.ngetCustomInfo(index);
	}

	public static boolean setCustomInfo(int index, byte[] data) {
		if (index <= 0 || index > MAX_INFO_INDEX)
			return false;
		return hwlib.nsetCustomInfo(index, data);
	}
}
