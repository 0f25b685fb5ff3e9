/*
 * Lays out a center-cropped image that fills the frame with a small dark-red 删除 label pinned over
 * its top-right corner. The label is added second, so it is drawn on top of the image.
 */
package com.fenmenia.pm.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenia.pm.utils.BitmapUtils;

/**
 * 带删除按钮的缩略图：点击图片走 setOnClickListener，点击右上角“删除”走 setDeleteListener
 */
public class DeleteImageView extends FrameLayout {
    private ImageView img;
    private TextView delete;

    public DeleteImageView(Context context) {
        super(context);
        img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(img, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 右上角的删除按钮：深红底白字
        delete = new TextView(context);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The CC alpha makes the label about 80% opaque, so the picture shows faintly through it.
        delete.setBackgroundColor(Color.parseColor("#CCB71C1C"));
        int pad = BitmapUtils.dip2px(context, 2);
        // Horizontal padding is twice the vertical: 2 dp gives 6 px at density 3, so 12 px left
        // and right and 6 px top and bottom.
        delete.setPadding(pad * 2, pad, pad * 2, pad);
        addView(delete, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * Callers load the picture into this ImageView; the tests find the delete label as the child
     * that is not this one.
     */
    public ImageView getImg() {
        return img;
    }

    public void setDeleteListener(OnClickListener listener) {
        delete.setOnClickListener(listener);
    }
}
