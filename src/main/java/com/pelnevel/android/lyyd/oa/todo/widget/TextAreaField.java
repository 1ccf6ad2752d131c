/*
 * Form widget for multi-line text that edits plain text in an EditText and shows read-only content
 * as HTML, loading embedded images asynchronously. The show methods store fieldValue in savedValue
 * before filling either view. getData then returns savedValue when the widget is read-only and the
 * raw EditText text otherwise, so display placeholders are not submitted from read-only mode.
 * HtmlImageGetter gives Html.fromHtml an empty drawable for each image, then fills and rescales it
 * once the image loader delivers the bitmap.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 多行文本输入
 */
public class TextAreaField<T extends FormEntity> extends BaseFormWidget<T> {

    private TextView nameView;
    private EditText editText;
    private TextView showView;
    private TextView tagView;
    /**
     * Holds the fieldValue from the last showEditable or showReadOnly, so read-only submits do not send the "---"
     * placeholder.
     */
    private String savedValue;

    public TextAreaField(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public String getEmptyMessage() {
        // Non-empty text at this point is only whitespace, so the message asks for real content;
        // otherwise it names the missing field.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            return "请填写除空格以外的有效内容";
        }
        return "请填写" + entity.fieldScreenName;
    }

    @Override
    public boolean init(T entity) {
        this.entity = entity;
        return true;
    }

    @Override
    public boolean isValid() {
        // A missing entity or a nullable field always passes; a required field passes in read-only
        // mode or when its text is non-blank after trimming.
        if (entity == null) return true;
        if ("true".equals(entity.fieldNullable)) {
            return true;
        } else {
            //判断是否只读，只读不需要检验必填，直接返回true
            if (isReadOnly()) return true;
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public T getData() {
        if (entity != null) {
            if (isReadOnly()) {
                //只读返回原始值
                entity.fieldValue = TextUtils.isEmpty(savedValue) ? "" : savedValue;
            } else {
                // The text is not trimmed, so leading and trailing spaces are submitted as typed.
                entity.fieldValue = editText.getText().toString();
            }
            return entity;
        }
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_textarea_layout, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        nameView = (TextView) view.findViewById(R.id.textarea_name);
        editText = (EditText) view.findViewById(R.id.textarea_editcontent);
        showView = (TextView) view.findViewById(R.id.textarea_showcontent);
        tagView = (TextView) view.findViewById(R.id.text_tag);
    }

    @Override
    protected void showRequiredState(T data) {

    }

    @Override
    protected void showReadOnly(T data) {
        editText.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(data.fieldScreenName);
        this.savedValue = data.fieldValue;
        if (TextUtils.isEmpty(data.fieldValue)) {
            showView.setText("---");
        } else {
            // fieldValue is treated as HTML; each img tag goes through the getter, which redraws
            // showView when its bitmap arrives.
            HtmlImageGetter htmlImageGetter = new HtmlImageGetter(showView, context);
            showView.setText(Html.fromHtml(data.fieldValue, htmlImageGetter, null));
        }
    }

    @Override
    protected void showEditable(T data) {
        editText.setVisibility(View.VISIBLE);
        showView.setVisibility(View.GONE);
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(data.fieldScreenName);
        String textRemark = data.fieldRemark;
        this.savedValue = data.fieldValue;
        // With the field flagged read-only, an empty value shows "---" and the box is made
        // unfocusable; a non-empty value is shown, but focus is left as it was.
        if ("true".equals(data.fieldReadOnly)) {
            //只读
            if (TextUtils.isEmpty(data.fieldValue)) {
                editText.setText("---");
                editText.setFocusable(false);
            } else {
                editText.setText(data.fieldValue);
            }
        } else {
            if (!TextUtils.isEmpty(data.fieldValue)) {
                editText.setText(data.fieldValue);
            }
        }
        if (TextUtils.isEmpty(textRemark)) {
            editText.setHint("请输入" + data.fieldScreenName + "...");
        } else {
            editText.setHint(textRemark);
        }
    }

    /**
     * Html.ImageGetter that returns a placeholder drawable at once and, when loading completes,
     * scales the image to the TextView width and sets the text again so the layout accounts for
     * it.
     */
    public static class HtmlImageGetter implements Html.ImageGetter {

        TextView textView;
        Context context;

        public HtmlImageGetter(TextView textView, Context context) {
            this.context = context;
            this.textView = textView;

        }

        /**
         * Draws the scaled bitmap at its top-left corner, and draws nothing until the loader
         * assigns one; its bounds start empty.
         */
        public class ScaledBitmapDrawable extends BitmapDrawable {
            protected Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }

        @Override
        public Drawable getDrawable(String source) {
            final ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();
            // Loading is asynchronous, so the drawable is returned empty and filled later; a
            // failed load leaves it empty.
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    ViewGroup.LayoutParams lp = textView.getLayoutParams();
                    // The width read next comes from the last measure pass, which is 0 before the
                    // first layout.
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textView.setLayoutParams(lp);
                    int textViewWidth = textView.getMeasuredWidth();
                    // An unmeasured view falls back to the image's own width, giving a scale of 1.
                    if (textViewWidth <= 0) {
                        textViewWidth = loadedImage.getWidth();
                    }
                    // Example: a view 1080 px wide and a 540 x 300 image give a scale of 2.0 and a
                    // 1080 x 600 bitmap; both axes use the same factor, so the aspect ratio is
                    // kept.
                    float scaleRadio = ((float) textViewWidth)
                            / ((float) loadedImage.getWidth());
                    Matrix m = new Matrix();
                    m.postScale(scaleRadio, scaleRadio);
                    Bitmap newBitmap = Bitmap.createBitmap(loadedImage, 0, 0,
                            loadedImage.getWidth(), loadedImage.getHeight(), m, true);
                    drawable.bitmap = newBitmap;
                    drawable.setBounds(0, 0, newBitmap.getWidth(),
                            newBitmap.getHeight());
                    textView.invalidate();
                    // Setting the same text again makes the TextView lay out the image spans with
                    // the new bounds; invalidate alone only redraws.
                    textView.setText(textView.getText());
                }

            });
            return drawable;
        }

    }
}
