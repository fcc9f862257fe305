/*
 * Builds the action button that a hint overlay shows as extra content. The nested Builder fills in
 * one holder's size, placement rules, margins, text, style and click behaviour. The hint library
 * then calls getView, which turns those fields into a text view with a close icon at its start
 * edge. The click handler reads the holder's fields only when a click happens, runs the optional
 * listener first and then hides the hint if asked. Setters change the holder the Builder already
 * made, so calls made after build still affect the returned object.
 */
package com.dalvivo.common.widgets.hint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.joanfuentes.hintcase.HintCase;
import com.joanfuentes.hintcaseassets.extracontentholders.ExtraContentHolder;
import com.dalvivo.common.R;

public class ActionButtonContentHolder extends ExtraContentHolder {

    private int width;
    private int height;
    /**
     * Placement rules handed to getParentLayoutParams; the Builder starts this as an empty array.
     */
    private int[] rules;
    /**
     * Style resource for the button; 0, the default, means the button uses the caller's context
     * unchanged.
     */
    private int buttonStyleId;
    private int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;

    private CharSequence text;
    private OnClickButtonListener onClickButtonListener;
    /**
     * When true, a click also hides the hint, after the listener has run.
     */
    private boolean closeHintOnClick = false;

    /**
     * Package-private, so code in other packages must go through Builder, which also sets the size
     * and rule defaults.
     */
    ActionButtonContentHolder() {
    }

    /**
     * Creates a new button on every call from the current field values, so each view the hint asks
     * for is a separate instance.
     */
    @Override
    public View getView(Context context, final HintCase hintCase, ViewGroup parent) {
        AppCompatTextView button;
        // A non-zero style is applied by wrapping the context in a theme built from that style, so
        // the view picks up its attributes when it is constructed.
        if (buttonStyleId != 0) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, buttonStyleId);
            button = new AppCompatTextView(wrapper);
        } else {
            button = new AppCompatTextView(context);
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            if (onClickButtonListener != null) {
                onClickButtonListener.onClick();
            }
            // The hide only runs if the hint still has a view, so a click that arrives after the
            // hint is gone only calls the listener.
            if (closeHintOnClick && hintCase.getView() != null) {
                hintCase.hide();
            }
        });
        // Places the close icon at the start edge, which is the left in left-to-right layouts and
        // the right in right-to-left ones, drawn at its own intrinsic size.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_close_hint),
                null, null, null);
        button.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_12_dp));
        // Width and height default to WRAP_CONTENT and rules to none; margins, each 0 by default,
        // are applied after the params are built.
        RelativeLayout.LayoutParams relParams = getParentLayoutParams(width, height, rules);
        relParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        button.setLayoutParams(relParams);
        return button;
    }

    public interface OnClickButtonListener {
        void onClick();
    }

    /**
     * Holds the single holder it creates in its constructor; every setter writes to that holder
     * and returns this for chaining.
     */
    public static class Builder {

        private ActionButtonContentHolder actionButtonContentHolder;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            this.actionButtonContentHolder = new ActionButtonContentHolder();
            this.actionButtonContentHolder.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.actionButtonContentHolder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.actionButtonContentHolder.rules = new int[]{};
        }

        public ActionButtonContentHolder.Builder setWidth(int width) {
            this.actionButtonContentHolder.width = width;
            return this;
        }

        public ActionButtonContentHolder.Builder setHeight(int height) {
            this.actionButtonContentHolder.height = height;
            return this;
        }

        public ActionButtonContentHolder.Builder setMarginLeft(int left) {
            this.actionButtonContentHolder.marginLeft = left;
            return this;
        }


        public ActionButtonContentHolder.Builder setMarginTop(int top) {
            this.actionButtonContentHolder.marginTop = top;
            return this;
        }


        public ActionButtonContentHolder.Builder setMarginRight(int right) {
            this.actionButtonContentHolder.marginRight = right;
            return this;
        }


        public ActionButtonContentHolder.Builder setMarginBottom(int bottom) {
            this.actionButtonContentHolder.marginBottom = bottom;
            return this;
        }

        /**
         * setRules and setActionButtonRules write the same field; calling the varargs form with no
         * arguments gives an empty array, the same as the default.
         */
        public ActionButtonContentHolder.Builder setRules(int... rules) {
            this.actionButtonContentHolder.rules = rules;
            return this;
        }

        public ActionButtonContentHolder.Builder setActionButtonRules(int[] rules) {
            this.actionButtonContentHolder.rules = rules;
            return this;
        }

        public ActionButtonContentHolder.Builder setButtonText(CharSequence text) {
            actionButtonContentHolder.text = text;
            return this;
        }

        /**
         * The string is looked up once, here, with the Builder's context, so the button keeps this
         * text even if resources change later.
         */
        public ActionButtonContentHolder.Builder setButtonText(int resId) {
            actionButtonContentHolder.text = context.getString(resId);
            return this;
        }

        public ActionButtonContentHolder.Builder setButtonStyle(int styleId) {
            actionButtonContentHolder.buttonStyleId = styleId;
            return this;
        }

        public ActionButtonContentHolder.Builder setOnClick(OnClickButtonListener listener) {
            actionButtonContentHolder.onClickButtonListener = listener;
            return this;
        }

        public ActionButtonContentHolder.Builder setCloseHintCaseOnClick(boolean flag) {
            actionButtonContentHolder.closeHintOnClick = flag;
            return this;
        }

        /**
         * Returns the same holder each time, not a copy, so two build calls give one shared
         * object.
         */
        public ActionButtonContentHolder build() {
            return this.actionButtonContentHolder;
        }

    }
}
