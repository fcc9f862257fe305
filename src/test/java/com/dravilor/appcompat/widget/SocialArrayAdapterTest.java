/*
 * Checks under Robolectric that SocialArrayAdapter's filter ignores case and always searches every
 * added item, and that remove finds items by equal text rather than by the same object.
 * filterAndWait runs the main looper until the filter, which works on its own thread, has
 * published its count.
 */
package com.dravilor.appcompat.widget;

import static org.junit.Assert.assertEquals;

import android.widget.Filter;
import com.dravilor.appcompat.socialview.Hashtag;
import com.dravilor.appcompat.socialview.Mention;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SocialArrayAdapterTest {

  @Test
  public void filterMatchesAgainstAllOriginalItems() throws InterruptedException {
    SocialArrayAdapter<Hashtag> adapter =
        new SocialArrayAdapter<Hashtag>(RuntimeEnvironment.getApplication(),
            android.R.layout.simple_list_item_1, android.R.id.text1) {};
    adapter.addAll(new Hashtag("Summer"), new Hashtag("sunset"), new Hashtag("winter"));

    Filter filter = adapter.getFilter();
    filterAndWait(filter, "SU", adapter, 2);
    assertEquals("Summer", adapter.getItem(0).toString());
    // "win" matches neither of the two items the last filter kept, so one hit is possible only if
    // filtering starts again from all three items.
    filterAndWait(filter, "win", adapter, 1);
    assertEquals("winter", adapter.getItem(0).toString());
  }

  @Test
  public void removeTakesOutAnItemWithEqualText() {
    SocialArrayAdapter<Object> adapter =
        new SocialArrayAdapter<Object>(RuntimeEnvironment.getApplication(),
            android.R.layout.simple_list_item_1, android.R.id.text1) {};
    adapter.addAll(new Hashtag("summer"), new Mention("anna"));
    // new String makes a distinct object with the same text, so a count of zero shows that removal
    // compares text, not identity.
    adapter.remove(new Hashtag(new String("summer")));
    adapter.remove(new Mention(new String("anna")));
    assertEquals(0, adapter.getCount());
  }

  private static void filterAndWait(Filter filter, String text, SocialArrayAdapter<?> adapter, int count)
      throws InterruptedException {
    filter.filter(text);
    for (int i = 0; i < 750 && adapter.getCount() != count; i++) { // up to 15 s: the filter runs on its own thread
      Thread.sleep(20);
      // The filter's results are delivered through the main looper here, so the looper must run
      // before getCount can change.
      ShadowLooper.idleMainLooper();
    }
    assertEquals(count, adapter.getCount());
  }
}
