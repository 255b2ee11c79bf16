/*
 * Renders text as a CODE_128 barcode bitmap using ZXing's writer.
 */
package czmy.erp.engine.tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class ZxingTools {

    /** CODE_128 一维码，黑条白底；内容无法编码时返回null */
    public static Bitmap createOneDCode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A zero margin removes the quiet zone ZXing would otherwise add, so the bars reach the
        // bitmap's edges.
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height, hints);
            // The matrix can be wider than requested when the code needs more modules than the
            // width allows, so the bitmap takes the matrix size and not the arguments.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            GloHelper.logE(ZxingTools.class, "createOneDCode: " + e.getMessage());
            return null;
        }
    }
}
