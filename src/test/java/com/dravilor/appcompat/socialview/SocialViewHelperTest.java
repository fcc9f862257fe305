/*
 * Robolectric tests of SocialEditText. They cover hashtags and mentions found in its text, the
 * clickable spans it places over them, and the listener fired while a mention is typed. Each test
 * builds a fresh view through newEditText, so no listeners or flags carry over between tests.
 */
package com.dravilor.appcompat.socialview;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;
import com.dravilor.appcompat.widget.SocialEditText;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialViewHelperTest {

  private SocialEditText newEditText() {
    // Wrapping the application in Theme_AppCompat gives the widget an AppCompat theme instead of
    // the bare application theme.
    return new SocialEditText(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat));
  }

  @Test
  public void findsHashtagsAndMentions() {
    SocialEditText view = newEditText();
    view.setText("#a @b");

    // Values are returned without their # or @ symbol.
    assertEquals(Collections.singletonList("a"), view.getHashtags());
    assertEquals(Collections.singletonList("b"), view.getMentions());

    view.setMentionEnabled(false);
    // Turning mentions off empties getMentions even though the text still contains "@b".
    assertEquals(Collections.emptyList(), view.getMentions());
  }

  @Test
  public void clickReportsTheValueWithoutItsSymbol() {
    SocialEditText view = newEditText();
    List<String> clicks = new ArrayList<>();
    view.setOnHashtagClickListener((v, text) -> clicks.add("hashtag " + text));
    view.setOnMentionClickListener((v, text) -> clicks.add("mention " + text));
    view.setText("#a @b");

    Spanned text = view.getText();
    // In "#a @b", offset 1 lies inside "#a" (0–2) and offset 4 inside "@b" (3–5). Each offset must
    // be covered by exactly one clickable span.
    for (int position : new int[] {1, 4}) {
      ClickableSpan[] spans = text.getSpans(position, position, ClickableSpan.class);
      assertEquals(1, spans.length);
      spans[0].onClick(view);
    }
    // Clicks reach the matching listener in order, each with the symbol removed.
    assertEquals(Arrays.asList("hashtag a", "mention b"), clicks);
  }

  @Test
  public void mentionListenerHearsTheNameBeingTyped() {
    SocialEditText view = newEditText();
    view.setMentionEnabled(true);
    List<String> typed = new ArrayList<>();
    view.setMentionTextChangedListener((v, text) -> typed.add(text.toString()));

    view.append("hi @");
    view.append("j");
    view.append("o");
    view.append(" ");

    // The listener gets the text after "@" on each keystroke: "j", then "jo". A lone "@" and the
    // closing space add nothing.
    assertEquals(Arrays.asList("j", "jo"), typed);
  }

  @Test
  public void mentionListenerIgnoresADeletedSelection() {
    SocialEditText view = newEditText();
    view.setText("hi @john smith");
    List<String> typed = new ArrayList<>();
    view.setMentionTextChangedListener((v, text) -> typed.add(text.toString()));

    // Deleting offsets 8 to 14 removes " smith" from "hi @john smith" and leaves "hi @john".
    view.getText().delete(8, 14);

    assertEquals(Collections.emptyList(), typed);
  }
}
