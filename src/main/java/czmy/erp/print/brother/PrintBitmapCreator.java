/*
 * Renders printable label bitmaps of a set pixel size. oneCodeBuilder returns a builder for a
 * one-dimensional barcode label. It draws the barcode with ZxingTools and puts it, along with the
 * content text, into an inflated layout. That view is then converted to a bitmap of the label
 * size.
 */
package czmy.erp.print.brother;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.tools.ViewTools;
import czmy.erp.engine.tools.ZxingTools;

public class PrintBitmapCreator {

    /**
     * These initial values are always replaced by the arguments of the only constructor.
     */
    private int labelWidth = 750;
    private int labelHeight = 400;

    public PrintBitmapCreator(int labelWidth, int labelHeight) {
        this.labelWidth = labelWidth;
        this.labelHeight = labelHeight;
    }

    public OneCode oneCodeBuilder() {
        return new OneCode();
    }

    /**
     * A non-static inner class: it reads labelWidth and labelHeight from its creator when
     * createOneCodeBitmap runs, so creator setters called before that still apply.
     */
    public class OneCode {

        private int codeHeight = 280;
        private String codeContent = "0000";

        public OneCode setCodeHeight(int codeHeight) {
            this.codeHeight = codeHeight;
            return this;
        }

        public OneCode setCodeContent(String codeContent) {
            this.codeContent = codeContent;
            return this;
        }

        public Bitmap createOneCodeBitmap(Context context) {
            View bitView = LayoutInflater.from(context).inflate(R.layout.printer_layout_one_code, null);
            // The barcode spans the full label width and codeHeight rows, e.g. 570 by 280 for a
            // 570 by 400 label.
            Bitmap codeBitmap = ZxingTools.createOneDCode(codeContent, labelWidth, codeHeight);
            TextView contentTv = (TextView) bitView.findViewById(R.id.text_tv);
            ImageView codeIv = (ImageView) bitView.findViewById(R.id.code_iv);
            contentTv.setText(codeContent);
            codeIv.setImageBitmap(codeBitmap);
            // Callers must handle null here; the failure is only logged before being returned.
            Bitmap layoutBitmap = ViewTools.convertViewToBitmap(bitView, labelWidth, labelHeight);
            if (layoutBitmap == null) {
                Log.w("PrintBitmapCreator", "createOneCodeBitmap false,bitmap==null");
            }
            return layoutBitmap;
        }
    }

    public PrintBitmapCreator setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
        return this;
    }

    public PrintBitmapCreator setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
        return this;
    }
}
