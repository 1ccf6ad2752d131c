/*
 * Shows and edits a schedule's detail text in one of three child views chosen by setData: a plain
 * EditText for empty or tag-free text, an EditText holding spanned HTML with images when editable,
 * or a WebView rendering the HTML when read-only. getDetail reads back from whichever view is
 * visible, so setEditeable can switch modes by passing the current content into setData again.
 * Images in the editable HTML view load asynchronously through ImageLoader and are scaled to the
 * text view's width.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.schedule.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ScheduleDetailView extends FrameLayout{

   private EditText edDetail,et_below_detail;

   private WebView wv_detail;

   /**
    * Last string given to setData; getDetail returns it when neither EditText is visible, which is
    * the WebView case.
    */
   private String strDetail;

   private boolean editable;

    public ScheduleDetailView(@NonNull Context context) {
        super(context);
        init();
    }

    public ScheduleDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_schedule_view_schedule_detail,this,true);
        edDetail = (EditText) findViewById(R.id.et_detail);
        et_below_detail = (EditText) findViewById(R.id.et_below_detail);
        wv_detail = (WebView) findViewById(R.id.wv_detail);
        webViewSetting();
    }

    private void webViewSetting(){
        // The WebView only renders: scripts, script-opened windows, wide viewport, zoom and cross
        // access from file URLs are all switched off.
        wv_detail.getSettings().setJavaScriptEnabled(false);
        wv_detail.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        wv_detail.setVerticalScrollBarEnabled(false);
        wv_detail.getSettings().setUseWideViewPort(false);
        wv_detail.getSettings().setSupportZoom(false);
        wv_detail.getSettings().setDisplayZoomControls(false);
        wv_detail.setWebChromeClient(new WebChromeClient());
        wv_detail.getSettings().setAllowFileAccessFromFileURLs(false);
        wv_detail.getSettings().setAllowUniversalAccessFromFileURLs(false);
        DownloadUtils.removeWebViewJsInterfaces(wv_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE is available from API 21.
            wv_detail.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Returning true stops the WebView from loading any URL it is asked to navigate to, e.g. a
        // tapped link, so the view keeps showing the given HTML.
        wv_detail.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
    }

    public String getDetail(){
        // Order matters: the plain field wins, then the HTML field, whose spans are converted back
        // to HTML with Html.toHtml, and last the stored string for the WebView mode; empty content
        // gives "".
        if(edDetail.getVisibility() == View.VISIBLE){
            return TextUtils.isEmpty(edDetail.getText().toString()) ? "" : edDetail.getText().toString();
        }
        if(et_below_detail.getVisibility() == View.VISIBLE){
            return TextUtils.isEmpty(et_below_detail.getText().toString()) ? "" : Html.toHtml(et_below_detail.getText());
        }
        if(!TextUtils.isEmpty(strDetail)){
            return strDetail;
        }
        return "";
    }

    /**
     * 设置日程详情
     * @param strDetail
     */
    public void setData(String strDetail){
        this.strDetail = strDetail;
        // Text counts as HTML when stripping tags changes it; e.g. "<b>Hi</b>" differs from "Hi"
        // and takes the HTML branch, while "Hi" stays in the plain field.
        if (!TextUtils.isEmpty(this.strDetail) && !this.strDetail.equals(StringUtils.stripHtml(this.strDetail))) {
            edDetail.setVisibility(View.GONE);
            if(editable){
                wv_detail.setVisibility(View.GONE);
                et_below_detail.setVisibility(View.VISIBLE);
                // The getter is given et_below_detail, the view that shows the spanned text.
                Html.ImageGetter imgGetter = new DetailImageGetter(et_below_detail,getContext());
                Spanned spanned = Html.fromHtml(this.strDetail, imgGetter, null);
                et_below_detail.setText(spanned);
            }else {
                wv_detail.setVisibility(View.VISIBLE);
                et_below_detail.setVisibility(View.GONE);
                wv_detail.loadDataWithBaseURL(null, this.strDetail, "text/html", "utf-8", null);
            }
        }else{
            edDetail.setText(TextUtils.isEmpty(this.strDetail) ? "" : this.strDetail);
            edDetail.setVisibility(View.VISIBLE);
            et_below_detail.setVisibility(View.GONE);
            wv_detail.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set before re-rendering because setData reads editable, and getDetail runs first
     * so edits in the visible field carry over into the new mode.
     */
    public void setEditeable(boolean editeable){
        this.editable = editeable;
        edDetail.setFocusable(editable);
        edDetail.setFocusableInTouchMode(editable);
        et_below_detail.setFocusable(editable);
        et_below_detail.setFocusableInTouchMode(editable);
        setData(getDetail());
    }

    public static class DetailImageGetter implements Html.ImageGetter {
        TextView textView;
        Context context;

        /**
         * Holds the TextView whose text contains the images, so it can be refreshed when each one
         * finishes loading.
         */
        public DetailImageGetter(TextView textView, Context context) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String s) {
            // Returned at once with no bitmap and empty bounds, so it draws nothing until the load
            // finishes and fills it in.
            final ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();
            ImageLoader.getInstance().loadImage(s, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textView.setLayoutParams(params);
                    // Scales to fit the text view's measured width: e.g. a 1080px wide view and a
                    // 540x300 image give 2.0, producing a 1080x600 bitmap.
                    float scalePadding = (float) textView.getMeasuredWidth() / (float) loadedImage.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scalePadding, scalePadding);
                    Bitmap bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                    drawable.bitmap = bitmap;
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    textView.invalidate();
                    // Setting the same text again makes the TextView lay out its spans afresh, so
                    // the new bounds take effect.
                    textView.setText(textView.getText());
                }
            });
            return drawable;
        }
        /**
         * Draws its own bitmap at the origin with the drawable's paint, so its size on screen
         * comes from the bounds set after loading.
         */
        public class ScaledBitmapDrawable extends BitmapDrawable {
            protected Bitmap bitmap;
            @Override
            public void draw(Canvas canvas) {
                if(bitmap != null){
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }
}
