/*
 * Wires SocialViewHelper into an AppCompatEditText. Each constructor chains to the three-argument
 * one, which builds the helper, and every SocialView method forwards to it, so hashtag and mention
 * state lives only in the helper.
 */
package com.dravilor.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dravilor.appcompat.socialview.SocialView;
import com.dravilor.appcompat.socialview.SocialViewHelper;

import java.util.List;

/**
 * An EditText that colours the #hashtags and @mentions typed in it.
 */
public class SocialEditText extends AppCompatEditText implements SocialView {

  private final SocialViewHelper helper;

  public SocialEditText(Context context) {
    this(context, null);
  }

  public SocialEditText(Context context, @Nullable AttributeSet attrs) {
    // Using editTextStyle as the default style keeps the look and behaviour of a plain EditText
    // when no style is given.
    this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
  }

  public SocialEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The helper is created after super(), so text set from XML attributes already exists and is
    // coloured by the helper's constructor. Passing this twice makes the widget both the TextView
    // being watched and the SocialView that listeners receive.
    helper = new SocialViewHelper(this, this);
  }

  @Override
  public boolean isHashtagEnabled() {
    return helper.isHashtagEnabled();
  }

  @Override
  public void setHashtagEnabled(boolean enabled) {
    helper.setHashtagEnabled(enabled);
  }

  @Override
  public boolean isMentionEnabled() {
    return helper.isMentionEnabled();
  }

  @Override
  public void setMentionEnabled(boolean enabled) {
    helper.setMentionEnabled(enabled);
  }

  @NonNull
  @Override
  public List<String> getHashtags() {
    return helper.getHashtags();
  }

  @NonNull
  @Override
  public List<String> getMentions() {
    return helper.getMentions();
  }

  @Override
  public void setOnHashtagClickListener(@Nullable SocialView.OnClickListener listener) {
    helper.setOnHashtagClickListener(listener);
  }

  @Override
  public void setOnMentionClickListener(@Nullable SocialView.OnClickListener listener) {
    helper.setOnMentionClickListener(listener);
  }

  @Override
  public void setMentionTextChangedListener(@Nullable SocialView.OnChangedListener listener) {
    helper.setMentionTextChangedListener(listener);
  }
}
