/*
 * Robolectric tests for HWLib's serial number, custom-info slots, board ID and translate, checking
 * the resolver inserts that setSerialNo leaves behind.
 */
package com.brinorix.hw;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HWLibTest {
	@Test
	public void serialNo() {
		var ctx = RuntimeEnvironment.getApplication();
		assertTrue(HWLib.setSerialNo(ctx, "SN-1"));
		assertEquals("SN-1", HWLib.getSerialNo());
		// A 65-character serial is refused.
		assertFalse(HWLib.setSerialNo(ctx, "1".repeat(65)));
		assertTrue(HWLib.setSerialNo(ctx, null));
		assertNull(HWLib.getSerialNo());
		HWLib.setSerialNo(ctx, null);
		var ins = Shadows.shadowOf(ctx.getContentResolver()).getInsertStatements();
		// Four calls give three inserts, so the refused serial wrote nothing.
		assertEquals(3, ins.size());
		assertEquals("SN-1", ins.get(0).getContentValues().get("value"));
		assertEquals("android_id", ins.get(1).getContentValues().get("name"));
		// Clearing the serial twice inserts identical android_id rows.
		assertEquals(ins.get(1).getContentValues(), ins.get(2).getContentValues());
	}

	@Test
	public void customInfo() {
		var d = new byte[] {1, 2};
		assertTrue(HWLib.setCustomInfo(9, d));
		assertArrayEquals(d, HWLib.getCustomInfo(9));
		// Slot 0 is refused.
		assertFalse(HWLib.setCustomInfo(0, d));
		// Slot 10 was never written.
		assertNull(HWLib.getCustomInfo(10));
	}

	@Test
	public void boardIdAndTranslate() {
		assertTrue(HWLib.getBoardID().length > 0);
		var m = "hello".getBytes();
		// Applying translate twice restores the input.
		assertArrayEquals(m, HWLib.translate(HWLib.translate(m)));
	}
}
