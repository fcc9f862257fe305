/*
 * Keeps a TextView's hashtags and mentions marked with spans and reports the mention being typed.
 * One TextWatcher drives both paths. onTextChanged passes single-character edits to
 * onMentionTyping, and afterTextChanged re-runs colorize, which strips the spans it made before
 * and adds fresh ones for each regex match. Each setter that changes how a span looks or acts
 * calls recolorize, so the current text is rebuilt at once.
 */
package com.dravilor.appcompat.socialview;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the work of {@link SocialView} for one TextView: keeps its hashtags and mentions coloured
 * (and clickable once a click listener is set) as the text changes.
 */
public final class SocialViewHelper implements SocialView {

  // A hashtag or mention starts the text or follows a character that is not part of a word, so
  // "a@b.com" holds no mention.
  private static final Pattern HASHTAG = Pattern.compile("(?<![\\p{L}\\p{N}_])#([\\p{L}\\p{N}_]+)");
  private static final Pattern MENTION =
      Pattern.compile("(?<![\\p{L}\\p{N}_])@([\\p{L}\\p{N}_]+(?:\\.[\\p{L}\\p{N}_]+)*)");

  private final TextView view;
  private final SocialView socialView;
  private boolean hashtagEnabled = true;
  private boolean mentionEnabled = true;
  @Nullable private OnClickListener hashtagClickListener;
  @Nullable private OnClickListener mentionClickListener;
  @Nullable private OnChangedListener mentionTextChangedListener;

  /**
   * @param socialView the view that listeners are given, which is the view itself.
   */
  public SocialViewHelper(@NonNull TextView view, @NonNull SocialView socialView) {
    this.view = view;
    this.socialView = socialView;
    view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a typed or deleted character is a name being typed; a whole text set or pasted at
        // once is not.
        if (count - before <= 1 && before - count <= 1 && count + before > 0) {
          onMentionTyping(s, start + count);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        colorize(s);
      }
    });
    // The watcher sees only later edits, so text already present is coloured here. Text that is
    // not Spannable cannot hold spans and is left as it is.
    if (view.getText() instanceof Spannable) {
      colorize((Spannable) view.getText());
    }
  }

  @Override
  public boolean isHashtagEnabled() {
    return hashtagEnabled;
  }

  @Override
  public void setHashtagEnabled(boolean enabled) {
    hashtagEnabled = enabled;
    recolorize();
  }

  @Override
  public boolean isMentionEnabled() {
    return mentionEnabled;
  }

  @Override
  public void setMentionEnabled(boolean enabled) {
    mentionEnabled = enabled;
    recolorize();
  }

  @NonNull
  @Override
  public List<String> getHashtags() {
    // A new list is built from the current text on each call.
    return hashtagEnabled ? find(HASHTAG, view.getText()) : new ArrayList<>();
  }

  @NonNull
  @Override
  public List<String> getMentions() {
    return mentionEnabled ? find(MENTION, view.getText()) : new ArrayList<>();
  }

  @Override
  public void setOnHashtagClickListener(@Nullable OnClickListener listener) {
    hashtagClickListener = listener;
    // ClickableSpans get touches only under LinkMovementMethod. It is set as soon as either
    // listener is non-null and is left in place afterwards.
    enableClicks();
    // Existing spans hold the old listener, so they are rebuilt as plain spans, clickable spans,
    // or spans bound to the new listener.
    recolorize();
  }

  @Override
  public void setOnMentionClickListener(@Nullable OnClickListener listener) {
    mentionClickListener = listener;
    enableClicks();
    recolorize();
  }

  @Override
  public void setMentionTextChangedListener(@Nullable OnChangedListener listener) {
    mentionTextChangedListener = listener;
  }

  private void enableClicks() {
    if ((hashtagClickListener != null || mentionClickListener != null)
        && !(view.getMovementMethod() instanceof LinkMovementMethod)) {
      view.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  private void onMentionTyping(CharSequence s, int end) {
    if (!mentionEnabled || mentionTextChangedListener == null || end > s.length()) {
      return;
    }
    // The loop walks back over name characters from end. In "hi @an" with end 6, start stops at 4.
    // The character at 3 is '@' and the one at 2 is a space, so "an" is reported.
    int start = end;
    while (start > 0 && isNameChar(s.charAt(start - 1))) {
      start--;
    }
    // Nothing is reported when no name character comes before end, as just after typing '@', or
    // when the run has no '@' in front of it.
    if (start == end || start == 0 || s.charAt(start - 1) != '@') {
      return;
    }
    // An '@' right after a name character, as in "a@b", does not start a mention, which agrees
    // with the pattern's lookbehind.
    if (start >= 2 && isNameChar(s.charAt(start - 2))) {
      return;
    }
    mentionTextChangedListener.onChanged(socialView, s.subSequence(start, end));
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '.';
  }

  private void recolorize() {
    if (view.getText() instanceof Spannable) {
      colorize((Spannable) view.getText());
    }
  }

  private void colorize(Spannable text) {
    // Only spans this class made are removed, so other styling stays. Without this step, spans
    // would pile up on every edit.
    for (CharacterStyle span : text.getSpans(0, text.length(), CharacterStyle.class)) {
      if (span instanceof SocialSpan || span instanceof SocialClickableSpan) {
        text.removeSpan(span);
      }
    }
    if (hashtagEnabled) {
      colorize(text, HASHTAG, hashtagClickListener);
    }
    if (mentionEnabled) {
      colorize(text, MENTION, mentionClickListener);
    }
  }

  private void colorize(Spannable text, Pattern pattern, @Nullable OnClickListener listener) {
    final int color = linkColor();
    final Matcher matcher = pattern.matcher(text);
    while (matcher.find()) {
      final Object span = listener == null
          ? new SocialSpan(color)
          : new SocialClickableSpan(color, matcher.group(1), listener);
      // Each span covers the whole match including its '#' or '@', while the clickable span
      // carries group 1, the text without that sign.
      text.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  // The theme's link colour, as for links in any TextView.
  private int linkColor() {
    return view.getLinkTextColors() != null ? view.getLinkTextColors().getDefaultColor() : Color.BLUE;
  }

  private static List<String> find(Pattern pattern, CharSequence text) {
    final List<String> found = new ArrayList<>();
    final Matcher matcher = pattern.matcher(text);
    while (matcher.find()) {
      found.add(matcher.group(1));
    }
    return found;
  }

  private static final class SocialSpan extends ForegroundColorSpan {
    SocialSpan(int color) {
      super(color);
    }
  }

  /**
   * This is an inner class so that onClick can hand listeners the SocialView.
   */
  private final class SocialClickableSpan extends ClickableSpan {
    private final int color;
    private final String value;
    private final OnClickListener listener;

    SocialClickableSpan(int color, String value, OnClickListener listener) {
      this.color = color;
      this.value = value;
      this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
      listener.onClick(socialView, value);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      // Only the colour is set. Because super is not called, the underline that
      // ClickableSpan.updateDrawState would add is skipped.
      ds.setColor(color);
    }
  }
}
