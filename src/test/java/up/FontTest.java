/*
 * Checks that Font.makeTexture renders a label into four bytes per pixel, alpha first and then
 * red, green and blue. The size comes from the text bounds plus padding. Native graphics mode
 * makes Paint measure and draw real glyphs, so the bounds can be compared.
 */
package up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontTest {

	@Test
	public void labelIsDrawnIntoArgbBytes() {
		byte[] texture = Font.makeTexture("Hi", 32, 0xFFFF0000, 2);

		Paint paint = new Paint();
		paint.setTextSize(32);
		Rect bounds = new Rect();
		paint.getTextBounds("Hi", 0, 2, bounds);
		int width = Font.getLastTextureWidth(), height = Font.getLastTextureHeight();
		// The expected size is the text bounds plus twice the last argument (2), plus 2. For
		// example, bounds 40 wide give 40 + 4 + 2 = 46.
		assertEquals(bounds.width() + 2 * 2 + 2, width);
		assertEquals(bounds.height() + 2 * 2 + 2, height);
		assertEquals(4 * width * height, texture.length);
		int opaque = 0;
		for (int i = 0; i < texture.length; i += 4) {
			// Pixels with alpha 0 are skipped. Every other pixel must carry the colour 0xFF0000,
			// and more than 20 must be fully opaque.
			if (texture[i] == 0) continue;
			assertEquals(0xFF0000, ((texture[i + 1] & 0xFF) << 16) | ((texture[i + 2] & 0xFF) << 8) | (texture[i + 3] & 0xFF));
			if (texture[i] == (byte)0xFF) opaque++;
		}
		assertTrue(opaque > 20);
	}
}
