/*
 * A TextView that, in the shrunk state, shows only as much of the stored text as fits in a set
 * number of lines (2 by default), and in the expanded state shows the full text. setText stores
 * the original text and renders the version for the current state. toggle is called by the view's
 * click listener, by TouchableSpan.onClick, or directly; it flips the state, notifies
 * OnExpandListener and re-renders from the stored text. The width comes from the current layout,
 * from the measured view, or from a width supplied in advance for RecyclerView rows. A one-shot
 * global layout listener re-renders once a real width exists, and getExpandable measures with the
 * same cached layout, width and line-count fields.
 */
package com.dalvivo.ecommerce.module.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvivo.ecommerce.R;

import java.lang.reflect.Field;

/**
 * @Description:         不会缩减的可扩可缩TextView(相对于点击ViewMore后的隐藏详细内容而言)。
 */
public class ExpandableNoShrinkTextView extends AppCompatTextView {

    public interface OnExpandListener {
        void onExpand(final ExpandableNoShrinkTextView view);
        void onShrink(final ExpandableNoShrinkTextView view);
    }

    /**
     * Internal platform class and field names read by reflection in getOnClickListener; if they
     * differ on a device, the lookup throws and is caught.
     */
    private static final String CLASS_NAME_LISTENER_INFO =
            "android.view.View$ListenerInfo";
    private static final String CLASS_NAME_VIEW = "android.view.View";

    private static final String ELLIPSIS_HINT = "..";

    /**
     * Defaults for the flags and colours; initAttr can override each one from XML.
     */
    private static final boolean TOGGLE_ENABLE = true;
    private static final boolean SHOW_TO_EXPAND_HINT = true;
    private static final boolean SHOW_TO_SHRINK_HINT = true;
    private static final int TO_EXPAND_HINT_COLOR = 0xFF000000;
    private static final int TO_SHRINK_HINT_COLOR = 0xFF000000;
    private static final int TO_EXPAND_HINT_COLOR_BG_PRESSED = 0x55999999;
    private static final int TO_SHRINK_HINT_COLOR_BG_PRESSED = 0x55999999;
    /**
     * Default for mMaxLinesOnShrink, and the fallback when the XML attribute has no integer value.
     */
    private static final int MAX_LINES_ON_SHRINK = 2;

    private static final String GAP_TO_EXPAND_HINT = " ";
    private static final String GAP_TO_SHRINK_HINT = " ";

    /**
     * Values for mCurrState; etv_InitState is read straight into that field, so XML should use one
     * of these two.
     */
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /**
     * Lines kept in the shrunk state; line index mMaxLinesOnShrink - 1 is read as the last kept
     * line, so at least 1 is assumed.
     */
    private int mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
    // 过多内容的结束部分展示替换的字符
    private String mEllipsisHint;
    private String mGapToExpandHint = GAP_TO_EXPAND_HINT;
    private String mGapToShrinkHint = GAP_TO_SHRINK_HINT;
    // 展开的文字提示，可显示，可不显示。
    private String mToExpandHint;
    // 收缩的文字提示，可显示，可不显示。
    private String mToShrinkHint;
    // 是否启用点击切换展开收缩。
    private boolean mToggleEnable = TOGGLE_ENABLE;
    //展开“显示”启用
    private boolean mShowToExpandHint = SHOW_TO_EXPAND_HINT;
    //收缩“收起”启用
    private boolean mShowToShrinkHint = SHOW_TO_SHRINK_HINT;
    // "显示"颜色
    private int mToExpandHintColor = TO_EXPAND_HINT_COLOR;
    // "收起"颜色
    private int mToShrinkHintColor = TO_SHRINK_HINT_COLOR;
    // "显示"背景颜色（点击"显示"后)
    private int mToExpandHintColorBgPressed = TO_EXPAND_HINT_COLOR_BG_PRESSED;
    // "收起"背景颜色（点击"收起"后)
    private int mToShrinkHintColorBgPressed = TO_SHRINK_HINT_COLOR_BG_PRESSED;
    /**
     * Decides which text getNewTextByConfig produces. Any value other than the two STATE constants
     * makes it return the original text, and toggle then only re-renders.
     */
    private int mCurrState = STATE_SHRINK;

    /**
     * Full text from the last setText; every render derives from it, so cutting the displayed text
     * never loses content.
     */
    private CharSequence mOrigText;
    /**
     * Buffer type reused by toggle and the layout listener, so re-renders keep the type given to
     * the last setText.
     */
    private TextView.BufferType mBufferType = TextView.BufferType.SPANNABLE;

    private ExpandableClickListener mExpandableClickListener;
    private TouchableSpan mTouchableSpan;
    private TextPaint mTextPaint;
    private StyleSpan boldStyleSpan;

    /**
     * Shared scratch layout: first set to the view's own layout to read its width, then replaced
     * by a measuring DynamicLayout in getExpandable and getNewTextByConfig.
     */
    private Layout mLayout;

    private OnExpandListener mOnExpandListener;

    /**
     * Line count of the full text at mLayoutWidth from the last measurement; -1 until measured,
     * and reset to -1 at the start of each getNewTextByConfig.
     */
    private int mTextLineCount = -1;
    /**
     * Text area width in pixels, without padding; a positive value is kept across calls while the
     * view has no layout yet.
     */
    private int mLayoutWidth = 0;

    // 布局尚未完成时用于计算的TextView预期宽度
    private int mFutureTextViewWidth = 0;

    {
        boldStyleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
    }

    public ExpandableNoShrinkTextView(final Context context) {
        super(context);
        init();
    }

    public ExpandableNoShrinkTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public ExpandableNoShrinkTextView(final Context context, final AttributeSet attrs, final int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    /**
     * 专门给RecyclerView写的，需要传入FutureTextViewWidth。
     *
     * @param futureTextViewWidth
     * @param text
     * @param stateExpand
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int stateExpand) {
        // getWidth() can still be 0 while a row is being bound, so the supplied width (0 means
        // none) lets the shrunk text be cut at once. The row's own state replaces the state the
        // recycled view held, and it is set before setText because setText renders immediately.
        this.mFutureTextViewWidth = futureTextViewWidth;
        mCurrState = stateExpand;
        setText(text, mBufferType);
    }

    public void updateForRecyclerView(CharSequence text, BufferType type, int futureTextViewWidth) {
        // Keeps the current expand state and stores the given buffer type for this and later
        // re-renders.
        this.mFutureTextViewWidth = futureTextViewWidth;
        setText(text, type);
    }

    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth) {
        // TextView.setText(CharSequence) calls the overridden two-argument setText with TextView's
        // current buffer type, so the text is still cut.
        this.mFutureTextViewWidth = futureTextViewWidth;
        setText(text);
    }

    public int getExpandState() {
        // Returns STATE_SHRINK or STATE_EXPAND; toggle switches it before OnExpandListener
        // callbacks run.
        return mCurrState;
    }

    /**
     * 文本行数是否不超过收缩时的最大行数。
     *
     * @return
     */
    public boolean getExpandable() {
        // Measures mOrigText (empty when null) on a fresh DynamicLayout, so the displayed text
        // does not affect the result. Returns true when the text fits in mMaxLinesOnShrink lines
        // and false while no width is known. It overwrites mLayout, mLayoutWidth and
        // mTextLineCount, which getNewTextByConfig also uses.
        mLayout = getLayout();
        if (mLayout != null) {
            mLayoutWidth = mLayout.getWidth();
        }
        if (mLayoutWidth <= 0) {
            if (getWidth() == 0) {
                if (mFutureTextViewWidth == 0) {
                    return false;
                }
                // Example: a future width of 720 with paddings of 16 and 16 gives a text width of
                // 688.
                mLayoutWidth = mFutureTextViewWidth - getPaddingLeft() - getPaddingRight();
            } else {
                mLayoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }
        mTextPaint = getPaint();
        mLayout = new DynamicLayout(mOrigText == null ? "" : mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.f, 0, false);
        mTextLineCount = mLayout.getLineCount();
        // Example: with the default of 2, a 2-line text returns true and a 3-line text returns
        // false.
        if (mTextLineCount <= mMaxLinesOnShrink) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves the width in the same order as getExpandable: current layout, then the measured
     * view, then mFutureTextViewWidth. Empty text or no known width returns mOrigText unchanged,
     * which covers calls made before layout.
     */
    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(mOrigText))
            return mOrigText;
        mLayout = getLayout();
        if (mLayout != null)
            mLayoutWidth = mLayout.getWidth();

        if (mLayoutWidth <= 0) {
            if (getWidth() == 0) {
                if (mFutureTextViewWidth == 0) {
                    return mOrigText;
                }
                mLayoutWidth = mFutureTextViewWidth - getPaddingLeft() - getPaddingRight();
            } else {
                mLayoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        mTextPaint = getPaint();
        mTextLineCount = -1;
        switch (mCurrState) {
            case STATE_SHRINK:
                // Lays out the full original text, not the displayed one, so the cut offsets are
                // positions in mOrigText.
                mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL,
                        1.f, 0, false);
                mTextLineCount = mLayout.getLineCount();

                if (mTextLineCount <= mMaxLinesOnShrink) {
                    return mOrigText;
                }
                // Character offsets bounding the last kept line; getValidLayout returns the
                // DynamicLayout just built.
                int indexEnd = getValidLayout().getLineEnd(mMaxLinesOnShrink - 1);
                int indexStart = getValidLayout().getLineStart(mMaxLinesOnShrink - 1);
                int realWidth = indexEnd;
                // Counts characters, not pixels; a null hint or gap counts as 0.
                int expandWidth = 0;
                if (mShowToExpandHint) {
                    expandWidth = getLengthOfString(mToExpandHint) + getLengthOfString(mGapToExpandHint);
                }
                // The cut is applied only if it stays inside the last kept line, otherwise the
                // line's end is kept. Example: the second line spans 40 to 85 and a 4-character
                // hint plus a 1-character gap gives 80, so 80 characters are shown; if that line
                // ended at 43, then 38 is not past 40 and 43 is kept.
                if (realWidth - expandWidth > indexStart) {
                    realWidth = realWidth - expandWidth;
                }
                return mOrigText.subSequence(0, realWidth);

            case STATE_EXPAND:
                final CharSequence textTemp = mOrigText;

                // Every branch of the expanded state returns the full original text; when
                // mShowToShrinkHint is set, the measurement only refreshes mLayout and
                // mTextLineCount.
                if (mShowToShrinkHint) {
                    mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL,
                            1.f, 0, false);
                    mTextLineCount = mLayout.getLineCount();

                    if (mTextLineCount <= mMaxLinesOnShrink) {
                        return textTemp;
                    }

                    return textTemp;
                }
                return textTemp;
        }
        return mOrigText;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    /**
     * 获得有效的布局
     */
    private Layout getValidLayout() {
        // Prefers the measuring layout, because the view's own layout is null before the first
        // layout pass.
        return mLayout != null ? mLayout : getLayout();
    }

    /**
     * Strips every trailing newline, so abc followed by two \n becomes abc; only \n is matched, so
     * a \r before it stays.
     */
    private String removeEndLineBreak(CharSequence cs) {
        String endLineBreak = "\n";

        String toStr = cs.toString();
        while (toStr.endsWith(endLineBreak)) {
            toStr = toStr.substring(0, toStr.length() - endLineBreak.length());
        }
        return toStr;
    }

    public void setExpandListener(final OnExpandListener listener) {
        mOnExpandListener = listener;
    }


    /**
     * Changes only the state; the displayed text changes on the next setText or re-render.
     */
    public void resetStage() {
        mCurrState = STATE_SHRINK;
    }

    /**
     * The state switches before the listener runs, so callbacks see the new value in
     * getExpandState; the text is then rebuilt from mOrigText with the stored buffer type.
     */
    public void toggle() {
        switch (mCurrState) {
            case STATE_SHRINK:
                mCurrState = STATE_EXPAND;
                if (mOnExpandListener != null) {
                    mOnExpandListener.onExpand(this);
                }
                break;
            case STATE_EXPAND:
                mCurrState = STATE_SHRINK;
                if (mOnExpandListener != null) {
                    mOnExpandListener.onShrink(this);
                }
                break;
        }

        // 下面是点击展开收缩后，得到刷新后的文本数据。
        CharSequence result = getNewTextByConfig();
        setTextInternal(result, mBufferType);

    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Stores the full text before rendering. Re-renders reach super.setText only through
        // setTextInternal, so they never replace mOrigText with a cut copy.
        mOrigText = text;
        mBufferType = type;
        setTextInternal(getNewTextByConfig(), type);
    }

    private void setTextInternal(final CharSequence text, final BufferType type) {
        super.setText(text, type);
    }

    private int getLengthOfString(final String string) {
        // getString may return null for a hint or gap attribute; such a value then adds nothing to
        // the cut.
        return string == null ? 0 : string.length();
    }

    /**
     * 兼容版本返回View.getOnClickListener()。
     *
     * @param view The view.
     * @return The OnClickListener, which could be null.
     */
    public View.OnClickListener getOnClickListener(final View view) {
        // API 14 and up go through View.mListenerInfo; lower levels read View.mOnClickListener
        // directly. Both return null and print the stack trace on any reflection failure.
        if (Build.VERSION.SDK_INT >= 14) {
            return getOnClickListenerV14(view);
        } else {
            return getOnClickListenerV(view);
        }
    }

    /**
     * 14以下版本通过反射获取View的OnClickListener。
     *
     * @param view The view.
     * @return The OnClickListener, which could be null.
     */
    private View.OnClickListener getOnClickListenerV(final View view) {
        View.OnClickListener retrievedListener = null;
        try {
            Field field = Class.forName(CLASS_NAME_VIEW).getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            retrievedListener = (View.OnClickListener) field.get(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retrievedListener;
    }

    /**
     * 14版本获取View.getOnClickListener()。
     *
     * @param view The view.
     * @return The OnClickListener, which could be null.
     */
    private View.OnClickListener getOnClickListenerV14(final View view) {
        View.OnClickListener retrievedListener = null;
        try {
            // Two steps: read the View's ListenerInfo object, then its mOnClickListener; a null
            // ListenerInfo leaves the result null.
            Field listenerField = Class.forName(CLASS_NAME_VIEW).getDeclaredField("mListenerInfo");
            Object listenerInfo = null;
            if (listenerField != null) {
                listenerField.setAccessible(true);
                listenerInfo = listenerField.get(view);
            }
            Field clickListenerField = Class.forName(CLASS_NAME_LISTENER_INFO)
                    .getDeclaredField("mOnClickListener");

            if (clickListenerField != null && listenerInfo != null) {
                clickListenerField.setAccessible(true);
                retrievedListener = (View.OnClickListener) clickListenerField.get(listenerInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retrievedListener;
    }

    /**
     * Null becomes an empty string.
     */
    private String getContentOfString(final String string) {
        return string == null ? "" : string;
    }

    /**
     * Tracks the TouchableSpan under the finger so it can draw a pressed background, and returns
     * true for every event.
     */
    public class LinkTouchMovementMethod extends LinkMovementMethod {
        private TouchableSpan mPressedSpan;

        @Override
        public boolean onTouchEvent(final TextView textView, final Spannable spannable, final
        MotionEvent event) {
            final int action = event.getAction();

            // On touch down, remembers the span under the finger, marks it pressed, and selects
            // its range so it redraws with the pressed colours.
            if (action == MotionEvent.ACTION_DOWN) {
                mPressedSpan = getPressedSpan(textView, spannable, event);
                if (mPressedSpan != null) {
                    mPressedSpan.setPressed(true);
                    Selection.setSelection(spannable, spannable.getSpanStart(mPressedSpan),
                            spannable
                                    .getSpanEnd(mPressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TouchableSpan touchedSpan = getPressedSpan(textView, spannable, event);
                // Sliding off the pressed span cancels the press, so a later release does not
                // click it.
                if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                    mPressedSpan.setPressed(false);
                    mPressedSpan = null;
                    Selection.removeSelection(spannable);
                }
            } else {
                // For up, cancel and other actions, only a span that is still pressed is forwarded
                // to LinkMovementMethod, which runs its onClick on release; the pressed state and
                // selection are cleared in every case.
                if (mPressedSpan != null) {
                    mPressedSpan.setPressed(false);
                    super.onTouchEvent(textView, spannable, event);
                }
                mPressedSpan = null;
                Selection.removeSelection(spannable);
            }
            return true;
        }

        private TouchableSpan getPressedSpan(final TextView textView, final Spannable spannable,
                                             final MotionEvent event) {
            // Converts view coordinates to layout coordinates by removing total padding and adding
            // scroll. Example: x 120 with left padding 16 and no scroll gives 104.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            final Layout layout = textView.getLayout();
            final int line = layout.getLineForVertical(y);
            final int off = layout.getOffsetForHorizontal(line, x);

            // An empty range at the offset returns the spans covering that character; the first
            // match wins, or null if there is none.
            final TouchableSpan[] links = spannable.getSpans(off, off, TouchableSpan.class);
            TouchableSpan touchedSpan = null;
            if (links.length > 0) {
                touchedSpan = links[0];
            }
            return touchedSpan;
        }
    }

    /**
     * Set as the view's click listener when toggling is enabled; TouchableSpan checks for it so
     * one tap does not toggle twice.
     */
    private class ExpandableClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View view) {
            toggle();
        }
    }

    /**
     * Clickable span whose colours follow mCurrState; init creates one instance and keeps it in
     * mTouchableSpan.
     */
    private class TouchableSpan extends ClickableSpan {
        private boolean mIsPressed;

        public void setPressed(final boolean isSelected) {
            mIsPressed = isSelected;
        }

        @Override
        public void onClick(final View widget) {
            // 点击已由ExpandableClickListener处理时不重复切换
            if (ExpandableNoShrinkTextView.this.hasOnClickListeners()) {
                // The listener is read by reflection; a null listener or any other listener type
                // lets the span toggle on its own.
                View.OnClickListener listener = getOnClickListener(ExpandableNoShrinkTextView.this);
                if (listener instanceof ExpandableClickListener) {
                    return;
                }
            }
            toggle();
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            super.updateDrawState(ds);
            // In the shrunk state the span is coloured as the expand hint, and in the expanded
            // state as the shrink hint; the pressed background applies only while mIsPressed is
            // set.
            switch (mCurrState) {
                case STATE_SHRINK:
                    ds.setColor(mToExpandHintColor);
                    ds.bgColor = (mIsPressed ? mToExpandHintColorBgPressed : 0x00000000);
                    break;
                case STATE_EXPAND:
                    ds.setColor(mToShrinkHintColor);
                    ds.bgColor = (mIsPressed ? mToShrinkHintColorBgPressed : 0x00000000);
                    break;
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * The attribute constructors call this after initAttr, so XML values decide whether the click
     * listener is installed and whether mEllipsisHint falls back to the default.
     */
    private void init() {
        mTouchableSpan = new TouchableSpan();
        setMovementMethod(new LinkTouchMovementMethod());
        if (TextUtils.isEmpty(mEllipsisHint)) {
            mEllipsisHint = ELLIPSIS_HINT;
        }

        if (mToggleEnable) {
            mExpandableClickListener = new ExpandableClickListener();
            setOnClickListener(mExpandableClickListener);
        }

        // Runs once after the first layout and then removes itself; it re-renders because a real
        // width now exists, while earlier renders without a known width passed the text through
        // uncut.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = getViewTreeObserver();
                // removeOnGlobalLayoutListener exists from API 16; older levels use
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }

                CharSequence text = getNewTextByConfig();
                setTextInternal(text, mBufferType);
            }
        });
    }

    private void initAttr(final Context context, final AttributeSet attrs) {
        // Without attributes, every field keeps its default.
        if (attrs == null) {
            return;
        }
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (ta == null) {
            return;
        }
        final int indexCount = ta.getIndexCount();
        // Walks only the attributes actually set in XML or a style, so absent ones keep their
        // field defaults.
        for (int i = 0; i < indexCount; ++i) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.ExpandableTextView_etv_MaxLinesOnShrink) {
                mMaxLinesOnShrink = ta.getInteger(attr, MAX_LINES_ON_SHRINK);
            } else if (attr == R.styleable.ExpandableTextView_etv_EllipsisHint) {
                mEllipsisHint = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHint) {
                mToExpandHint = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHint) {
                mToShrinkHint = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_EnableToggle) {
                mToggleEnable = ta.getBoolean(attr, TOGGLE_ENABLE);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintShow) {
                mShowToExpandHint = ta.getBoolean(attr, SHOW_TO_EXPAND_HINT);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintShow) {
                mShowToShrinkHint = ta.getBoolean(attr, SHOW_TO_SHRINK_HINT);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintColor) {
                mToExpandHintColor = ta.getInteger(attr, TO_EXPAND_HINT_COLOR);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintColor) {
                mToShrinkHintColor = ta.getInteger(attr, TO_SHRINK_HINT_COLOR);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintColorBgPressed) {
                mToExpandHintColorBgPressed = ta.getInteger(attr, TO_EXPAND_HINT_COLOR_BG_PRESSED);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintColorBgPressed) {
                mToShrinkHintColorBgPressed = ta.getInteger(attr, TO_SHRINK_HINT_COLOR_BG_PRESSED);
            } else if (attr == R.styleable.ExpandableTextView_etv_InitState) {
                // Stored without checking its value; see mCurrState for what other values do.
                mCurrState = ta.getInteger(attr, STATE_SHRINK);
            } else if (attr == R.styleable.ExpandableTextView_etv_GapToExpandHint) {
                // getString can return null here, and getLengthOfString then counts the gap as 0.
                mGapToExpandHint = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_GapToShrinkHint) {
                mGapToShrinkHint = ta.getString(attr);
            }
        }

        // Returns the TypedArray to the system; it must not be used after this.
        ta.recycle();
    }
}
