/*
 * A TextView that, when custom link handling is enabled by attribute or setter, rewrites each link
 * found in newly set text into an icon plus a fixed label. Each rewritten link carries a click
 * span. Taps are resolved to a character offset in onTouchEvent and dispatched to that span.
 * UrlClickSpan picks the launch route from the URL scheme, and taps outside any link are left for
 * parents when no click listener is set.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;

import java.util.List;

@SuppressLint("AppCompatCustomView")
public class CustomLinkEventTextView extends TextView {
    /**
     * Read in setText, so it only affects text set after it changes.
     */
    private boolean isCustomLinkEvent = false;//是否使用自定义的链接处理方案
    /**
     * White acts as a marker meaning "use the paint's default link colour", so a custom white
     * cannot be chosen.
     */
    private int customLinkColor = Color.WHITE;//链接颜色

    public CustomLinkEventTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomLinkEventTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomLinkEventTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reports no focusable content, so parents that query hasFocusable do not treat this view as
     * holding focusable children.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    /**
     * 获取url的类型
     *
     * @param url url地址
     * @return 链接类型
     */
    private int getUrlType(String url) {
        // "http" also matches "https". Only type 1 gets its own route in onClick, and every other
        // value, including -1, opens the URL with ACTION_VIEW.
        if (url.startsWith("http")) {
            return 1;
        } else if (url.startsWith("tel")) {
            return 4;
        } else if (url.startsWith("mailto")) {
            return 2;
        } else if (url.startsWith("geo")) {
            return 8;
        }

        return -1;
    }

    /**
     * 属性初始化
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // With no attrs, as in the single-argument constructor, both fields keep their defaults.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomLinkEvent);
            isCustomLinkEvent = ta.getBoolean(R.styleable.CustomLinkEvent_customLinkEvent, false);
            customLinkColor = ta.getColor(R.styleable.CustomLinkEvent_customLinkColor, Color.WHITE);
            ta.recycle();
        }


    }

    private class UrlClickSpan extends ClickableSpan {

        private final String url;

        public UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            final Context context = widget.getContext();

            switch (getUrlType(url)) {
                case 1:
                    // The action is the app's package name with "_customWeb" appended, so this
                    // relies on some activity in the app declaring that action.
                    Intent intent = new Intent(getContext().getPackageName() + "_customWeb");
                    intent.putExtra("url",url);
                    intent.putExtra("isToken",false);
                    try {
                        ((ActivityNavigator) context).openActivityWithAnim(intent);
                    } catch (ClassCastException ex) {
                        // Reached when the context does not implement ActivityNavigator. Any other
                        // exception from the navigator call falls back to an ACTION_VIEW intent.
                        context.startActivity(intent);
                    } catch(Exception e){
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                        context.startActivity(it);
                    }
                    break;
                case 2:
                case 4:
                default:
                    //浏览器打开
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                    try {
                        ((ActivityNavigator) context).openActivityWithAnim(it);
                    } catch (ClassCastException ex) {
                        context.startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        // Only ActivityNotFoundException from the navigator call is turned into
                        // this toast.
                        YBGToastUtil.showInfo(context, "没找到合适的应用");
                    }
                    break;
            }

            // Resets any scroll the tap may have caused on the host view.
            widget.scrollTo(0, 0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (customLinkColor == Color.WHITE) {
                ds.setColor(ds.linkColor);
            } else {
                ds.setColor(customLinkColor);
            }
            // Links never show an underline, whatever colour is used.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spannable) {
            Spannable buffer = (Spannable) text;
            int action = event.getAction();

            // Only DOWN and UP are resolved to a link. MOVE and CANCEL go straight to the
            // superclass.
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates into layout coordinates by removing padding and adding
                // scroll, so the line and offset lookups match the text position under the finger.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // On a hit, DOWN selects the span's range as feedback and UP fires the click. Both
                // return true, so the superclass never sees them.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(this);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }

                    return true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    // 未点中链接且没有点击监听时不消费事件
                    if (!hasOnClickListeners()) {
                        return false;
                    }
                }
            }

        }

        // Also reached for non-spannable text and for misses when a click listener is set.
        return super.onTouchEvent(event);
    }

    /**
     * 设置是否自定义链接处理方案
     *
     * @param isCustomLinkEvent
     */
    public void setIsCustomLinkEvent(boolean isCustomLinkEvent) {
        this.isCustomLinkEvent = isCustomLinkEvent;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Called before linkifying, so null or unchanged text still gets displayed normally. The
        // second call goes to TextView's setText directly and does not re-enter this override.
        super.setText(text, type);
        if (isCustomLinkEvent) {
            SpannableStringBuilder sb = linkfyManual(text);
            if (sb != null)
                super.setText(sb, type);
        }
    }

    /**
     * 手动处理链接
     *
     * @param text 原始文本
     * @return 加了link的文本
     */
    private SpannableStringBuilder linkfyManual(CharSequence text) {
        // Null returns null, leaving the plain text from the first setText in place.
        if (text == null)
            return null;
        String temp = text.toString();

        List<String> links = StringUtils.findLinks(text);
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int start, end;
        boolean hasLink = false;
        String url;
        if (!links.isEmpty()) {
            hasLink = true;
            for (String s : links) {
                url = s;
                // Searches temp, not the original, because temp mirrors every earlier replacement.
                // A repeated URL therefore matches its next occurrence.
                start = temp.indexOf(url);
                end = start + url.length();

                // A link not found in temp is skipped, and the end value computed from -1 is never
                // used.
                if (start != -1) {
                    try {
                        // temp gets the same leading space plus label as sb at the same place,
                        // so offsets found in temp stay valid in sb for later links.
                        temp = temp.substring(0, start) + " 网页链接" + temp.substring(end);

                        UrlClickSpan span = new UrlClickSpan(url);
                        sb.replace(start, end, " 网页链接");

                        ImageSpan span1 = new ImageSpan(getContext(), R.mipmap.web_link, ImageSpan.ALIGN_BASELINE);
                        // The icon covers only the leading space (start..start+1). The click span
                        // covers the whole label (start..start+5).
                        sb.setSpan(span1, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(span, start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Appended whenever links were found. When the last link ends the text, this leaves
            // one character after its span.
            sb.append(" ");
        }
        // True whenever findLinks returned anything, even if no link was located in the text.
        if (hasLink) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        return sb;
    }
}
