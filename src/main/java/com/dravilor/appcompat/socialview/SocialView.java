package com.dravilor.appcompat.socialview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A text view that finds #hashtags and @mentions in its text, colours them and reports clicks on
 * them and the mention being typed.
 */
public interface SocialView {

  boolean isHashtagEnabled();

  void setHashtagEnabled(boolean enabled);

  boolean isMentionEnabled();

  void setMentionEnabled(boolean enabled);

  /**
   * The hashtags in the text, in order, without the '#'. Empty when hashtags are disabled.
   */
  @NonNull
  List<String> getHashtags();

  /**
   * The mentions in the text, in order, without the '@'. Empty when mentions are disabled.
   */
  @NonNull
  List<String> getMentions();

  void setOnHashtagClickListener(@Nullable OnClickListener listener);

  void setOnMentionClickListener(@Nullable OnClickListener listener);

  /**
   * Hears the name typed after an '@', each time it changes while the user types.
   */
  void setMentionTextChangedListener(@Nullable OnChangedListener listener);

  interface OnClickListener {
    /**
     * @param text the hashtag or mention clicked, without its '#' or '@'.
     */
    void onClick(@NonNull SocialView view, @NonNull CharSequence text);
  }

  interface OnChangedListener {
    /**
     * @param text the name typed so far after the '@', never empty.
     */
    void onChanged(@NonNull SocialView view, @NonNull CharSequence text);
  }
}
