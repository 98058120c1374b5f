/*
 * Draws a text label into an ARGB pixel buffer that is flipped vertically and returns it as bytes.
 * The width and height go into static fields that the getters return. The getters therefore
 * describe only the most recent makeTexture call, and they read 0 before the first one.
 */
package up;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public final class Font
{
	private static int textureWidth  = 0;
	private static int textureHeight = 0;
	
	private Font(){}

	public static final int getLastTextureHeight() { return textureHeight; }
	public static final int getLastTextureWidth()  { return textureWidth; }

	// 컬러 포멧은 int 0xAARRGGBB
	public static final byte[] makeTexture(String label, float textSize, int color, int padding)
	{
		Paint paint = new Paint();
		Rect bounds = new Rect();
		
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(color);
		paint.getTextBounds(label, 0, label.length(), bounds);

		// The size is the text bounds plus padding on both sides plus one spare pixel per side.
		// For example, bounds 40 wide with padding 3 give 40 + 6 + 2 = 48.
		textureWidth  = ((bounds.right - bounds.left + padding * 2) + 2);
		textureHeight = ((bounds.bottom - bounds.top + padding * 2) + 2);
		
		// 32비트 컬러 포멧 시작
		int[] pixels = new int[textureWidth * textureHeight];
		Bitmap bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		// With y negated, a baseline at -(bounds.bottom + padding) puts the glyphs between rows
		// padding and padding plus text height, upside down.
		canvas.scale(1.0f, -1.0f);
		// Clears the bitmap to fully transparent so only the glyph pixels have alpha.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		canvas.drawText(label, padding, -bounds.bottom - padding, paint);
		bitmap.getPixels(pixels, 0, textureWidth, 0, 0, textureWidth, textureHeight);
		bitmap.recycle();
		
		ByteBuffer buffer = ByteBuffer.allocate(pixels.length * 4);
		// ByteBuffer is big-endian by default, so each 0xAARRGGBB pixel becomes the bytes A, R, G,
		// B.
		buffer.asIntBuffer().put(pixels);
		
		return buffer.array();
	}
}
