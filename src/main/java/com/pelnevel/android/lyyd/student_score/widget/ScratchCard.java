/*
 * Draws one or two lines of text on a light background and covers them with an offscreen overlay
 * bitmap that the user scratches away by dragging. Touch events extend a Path. Each onDraw strokes
 * that path onto the overlay with DST_OUT, clearing those pixels, then draws the overlay over the
 * text. After each finger lift a background thread counts the fully transparent overlay pixels.
 * Once their share passes cleanPercentage, the card is marked complete and redrawn without the
 * overlay, and the listener is notified through a Handler.
 */
package com.pelnevel.android.lyyd.student_score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.student_score.R;

/**
 * 刮刮卡
 */
public class ScratchCard extends View {

    private Context mContext;

    /**
     * Shared by the grey overlay fill in onSizeChanged and the erasing strokes in drawPath, which
     * switch its style between FILL and STROKE.
     */
    private Paint mOutterPaint = new Paint();
    /**
     * Accumulates every stroke since construction and is never reset, so each draw re-erases the
     * whole trail.
     */
    private Path mPath = new Path();
    private Canvas mCanvas;

    /**
     * Offscreen overlay layer drawn through mCanvas. Its transparent pixels mark the scratched
     * area, and it is created only in onSizeChanged.
     */
    private Bitmap mBitmap;

    private Paint mBackPint = new Paint();
    private Paint mBackPint2 = new Paint();

    private Rect mTextBound = new Rect();
    private Rect mTextBound2 = new Rect();

    private int mLastX;
    private int mLastY;

    private String mCoveredText = "";
    private String mCoveredText2 = "";     // 遮盖层上文本
    private float coveredTextSize;
    private float coveredTextSize2;
    private int coveredTextColor;
    private int coveredTextColor2;
    private float defaultCoverTextSize; // 默认的遮罩层文字大小

    /**
     * Written on the counting thread and read on the UI thread. Once true it is never cleared, so
     * the overlay stays hidden for good.
     */
    private boolean isComplete;
    /**
     * Holds -1 when no attribute is given, and onSizeChanged draws only positive ids.
     */
    private int overlayDrawableResId;              //遮罩层Drawable的资源id


    private OnScratchCardListener mOnScratchCardListener;

    /**
     * The comparison is strict, so with 20 a card at 21% completes but one at exactly 20% does
     * not.
     */
    private float cleanPercentage = 20; //当刮奖面积达到这个百分比的时候，就让它全部刮开,范围0到100

    /**
     * Created by setOnScratchCardListener. Without that call no completion callback is posted.
     */
    private Handler handler;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public void setCleanPercentage(float percentage) {
        cleanPercentage = percentage;
    }

    private void init(AttributeSet attrs) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScratchCard);
        // The default of 30 is raw pixels, not dp.
        coveredTextSize = typedArray.getDimensionPixelSize(R.styleable.ScratchCard_coveredTextSize, 30);
        coveredTextColor = typedArray.getColor(R.styleable.ScratchCard_coveredTextColor, getContext().getResources().getColor(R.color.common_color_18));
        overlayDrawableResId = typedArray.getResourceId(R.styleable.ScratchCard_overlayDrawable, -1);
        typedArray.recycle();

        // The second line is fixed at 15dp. The 50dp size is used for the first line when no
        // second line exists.
        coveredTextSize2 = DensityUtil2.dp2px(mContext, 15);
        defaultCoverTextSize = DensityUtil2.dp2px(mContext, 50);
        // The second line takes the same colour as the first line's attribute colour.
        coveredTextColor2 = coveredTextColor;

        mPath = new Path();

        setUpOutPaint();
        setUpBackPaint();
    }

    /**
     * Runs once from init, so later changes must update mBackPint directly, as the public setters
     * do.
     */
    private void setUpBackPaint() {
        mBackPint.setStyle(Paint.Style.FILL);
        mBackPint.setColor(coveredTextColor);
        mBackPint.setTextSize(coveredTextSize);
        mBackPint.setTypeface(Typeface.DEFAULT_BOLD);
        mBackPint.getTextBounds(mCoveredText, 0, mCoveredText.length(), mTextBound);

        mBackPint2.setStyle(Paint.Style.FILL);
        mBackPint2.setColor(coveredTextColor2);
        mBackPint2.setTextSize(coveredTextSize2);
        mBackPint2.getTextBounds(mCoveredText2, 0, mCoveredText2.length(), mTextBound2);
    }

    private void setUpOutPaint() {
        mOutterPaint.setColor(Color.parseColor("#c0c0c0"));
        mOutterPaint.setAntiAlias(true);
        mOutterPaint.setDither(true);
        mOutterPaint.setStyle(Paint.Style.STROKE);
        mOutterPaint.setStrokeJoin(Paint.Join.ROUND);
        mOutterPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 20dp round-capped stroke sets the width of each scratch trail.
        mOutterPaint.setStrokeWidth(DensityUtil2.dp2px(this.getContext(), 20));
    }


    public boolean isCardClean() {
        return isComplete;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#f2f2f2"));
        mBackPint.setTextAlign(Paint.Align.CENTER);
        // With no second line, every draw forces the first line to defaultCoverTextSize. A size
        // from setCoveringTextSize therefore shows only in two-line mode.
        if (TextUtils.isEmpty(mCoveredText2)) {
            mBackPint.setTextSize(defaultCoverTextSize);
        } else {
            mBackPint.setTextSize(coveredTextSize);
        }
        int x1 = getWidth() / 2;
        // The baseline is (h - (descent + ascent)) / 12 * 5. For example, h = 120 with ascent -40
        // and descent 10 gives 150 / 12 * 5 = 62.5, truncated to 62.
        int y1 = (int) ((getHeight() - (mBackPint.descent() + mBackPint.ascent())) / 12 * 5);
        canvas.drawText(mCoveredText == null ? "" : mCoveredText, x1, y1, mBackPint);
        mBackPint2.setTextAlign(Paint.Align.CENTER);
        int x2 = getWidth() / 2;
        // The second baseline uses three quarters instead. For example, h = 120 with ascent -14
        // and descent 4 gives 130 / 4 * 3 = 97.5, truncated to 97.
        int y2 = (int) ((getHeight() - (mBackPint2.descent() + mBackPint2.ascent())) / 4 * 3);
        canvas.drawText(mCoveredText2 == null ? "" : mCoveredText2, x2, y2, mBackPint2);
        // The overlay is drawn only until complete. drawPath first erases the accumulated path so
        // the newest strokes show through.
        if (!isComplete) {
            drawPath();
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The overlay is recreated on every size change, which wipes its erased pixels. mPath
        // still holds the strokes and erases them again on the next draw.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mOutterPaint.setStyle(Paint.Style.FILL);

        // Fills the overlay with a solid grey rectangle that has 30px corner radii, the area the
        // user scratches.
        mCanvas.drawRoundRect(new RectF(0, 0, w, h), 30, 30, mOutterPaint);

        if (overlayDrawableResId > 0) {
            // The drawable is decoded and stretched over the whole view, on top of the grey fill.
            mCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), overlayDrawableResId), null, new RectF(0, 0, w, h), null);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        int x = (int) event.getX();
        int y = (int) event.getY();

        // getAction is not masked, so secondary-pointer down and up events match no case and only
        // trigger a redraw.
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mPath.moveTo(mLastX, mLastY);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - mLastX);
                int dy = Math.abs(y - mLastY);
                // Moves of 3px or less on both axes add no segment, but they still update the last
                // point.
                if (dx > 3 || dy > 3) {
                    mPath.lineTo(x, y);
                }
                mLastX = x;
                mLastY = y;

                break;
            case MotionEvent.ACTION_UP:
                if (!isComplete) {
                    // Counting runs off the UI thread because it scans every overlay pixel.
                    new Thread(mRunnable).start();
                }
                break;

        }
        // The redraw on every event is what applies new strokes to the overlay, through onDraw and
        // drawPath.
        invalidate();
        // Returning true consumes the whole gesture, so the MOVE and UP events reach this view.
        return true;
    }

    private Runnable mRunnable = new Runnable() {
        private int[] mPixels;

        @Override
        public void run() {

            int w = getWidth();
            int h = getHeight();
            float wipeArea = 0;
            // w * h is multiplied as int before it is widened to float.
            float totalArea = w * h;
            Bitmap bitmap = mBitmap;
            mPixels = new int[w * h];
            bitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    int index = i + j * w;
                    // A value of 0 is a fully transparent pixel, which DST_OUT leaves where the
                    // stroke fully erased the overlay.
                    if (mPixels[index] == 0) {
                        wipeArea++;
                    }
                }
            }
            if (wipeArea > 0 && totalArea > 0) {
                // For example, a 300x100 overlay with 6300 cleared pixels gives 6300 * 100 / 30000
                // = 21. That exceeds the default 20 and completes the card.
                int percent = (int) (wipeArea * 100 / totalArea);
                if (percent > cleanPercentage) {
                    isComplete = true;
                    // postInvalidate is used because this code runs on the worker thread.
                    postInvalidate();
                    if (handler != null) {
                        // The listener is called on the handler's thread, not on this worker.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnScratchCardListener != null) {
                                    mOnScratchCardListener.onScratchComplete();
                                }

                            }
                        });
                    }
                }
            }

        }
    };


    public interface OnScratchCardListener {
        void onScratchComplete();
    }


    private void drawPath() {
        mOutterPaint.setStyle(Paint.Style.STROKE);
        // DST_OUT clears the overlay pixels under the stroke instead of painting over them.
        mOutterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mCanvas.drawPath(mPath, mOutterPaint);
    }

    /**
     * An empty or null second text switches onDraw to the single large line. onDraw draws a null
     * text as "".
     */
    public void setCoveredText(String coveredText, String coveredText2) {
        mCoveredText = coveredText;
        mCoveredText2 = coveredText2;
        invalidate();
    }

    /**
     * 设置上层被覆盖的文字的颜色
     */
    public void setCoveringTextColor(int coveringTextColor) {
        // Affects only the first line, because mBackPint2 keeps its own colour.
        this.coveredTextColor = coveringTextColor;
        if (null != mBackPint) {
            mBackPint.setColor(coveringTextColor);
        }
        invalidate();
    }

    /**
     * 设置上层被覆盖文字的大小
     */
    public void setCoveringTextSize(float coveringTextSize) {
        // Takes effect only in two-line mode, since onDraw overrides the size when the second text
        // is empty.
        this.coveredTextSize = coveringTextSize;
        if (null != mBackPint) {
            mBackPint.setTextSize(coveringTextSize);
        }
        invalidate();
    }

    public void setOnScratchCardListener(OnScratchCardListener listener) {
        // The Handler binds to the calling thread's Looper, so the first call must come from a
        // thread that has one.
        if (handler == null) {
            handler = new Handler();
        }
        mOnScratchCardListener = listener;
    }

    /**
     * 设置遮罩层的drawable
     */
    public void setOverlayDrawableResId(int overlayDrawableResId) {
        // The new id is drawn only when onSizeChanged rebuilds the overlay. invalidate alone
        // redraws the existing overlay.
        this.overlayDrawableResId = overlayDrawableResId;
        invalidate();
    }
}
