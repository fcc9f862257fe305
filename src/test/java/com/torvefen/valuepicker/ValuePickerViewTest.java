/*
 * Robolectric tests that lay out a ValuePickerView of ten items in an activity and record each
 * item its listener reports. They check that choosing an item, or scrolling to it, both centres
 * its row and reports it. A further test reads a white textColor attribute through
 * TypedArrayUtils. centredText finds the row across the view's vertical middle, and settle runs
 * the looper until scrolling stops.
 */
package com.torvefen.valuepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvefen.valuepicker.model.Item;
import com.torvefen.valuepicker.model.PickerItem;
import com.torvefen.valuepicker.utils.TypedArrayUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ValuePickerViewTest {

  private final List<Item> items = new ArrayList<>();
  /**
   * The listener fills this in report order, and the tests read only the last entry, so earlier
   * reports do not matter.
   */
  private final List<Item> selected = new ArrayList<>();
  private ValuePickerView picker;

  @Before
  public void layOut() {
    for (int i = 0; i < 10; i++) {
      items.add(new PickerItem(i, "value " + i));
    }
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    picker = new ValuePickerView(activity);
    FrameLayout root = new FrameLayout(activity);
    root.addView(picker, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    activity.setContentView(root);
    picker.setOnItemSelectedListener(selected::add);
    picker.setItems(items);
  }

  // The text of the child that holds the picker's middle.
  private String centredText() {
    int middle = picker.getHeight() / 2;
    for (int i = 0; i < picker.getChildCount(); i++) {
      View child = picker.getChildAt(i);
      // The half-open span gives a middle on a row boundary to one row only: with height 300 the
      // middle is 150, so a row from 100 to 150 misses and one from 150 to 200 matches.
      if (child.getTop() <= middle && middle < child.getBottom()) {
        return ((TextView) child).getText().toString();
      }
    }
    throw new AssertionError("no child at the centre");
  }

  private void settle() {
    // Runs up to 50 rounds of 100 ms and returns only after two idle checks in a row, since a snap
    // can start a second scroll just after the first ends; if it gives up, it does so silently and
    // the assertions report the failure.
    for (int i = 0; i < 50; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      if (picker.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        if (picker.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
          return;
        }
      }
    }
  }

  @Test
  public void selectedItemIsCentredAndReported() {
    picker.setSelectedItem(items.get(3));
    ShadowLooper.idleMainLooper();

    assertEquals(items.get(3), selected.get(selected.size() - 1));
    assertEquals("value 3", centredText());
  }

  @Test
  public void scrollingPicksTheItemThatEndsAtTheCentre() {
    picker.setSelectedItem(items.get(3));
    ShadowLooper.idleMainLooper();
    // The first row's height is the step for every row, so the offset below assumes equal row
    // heights.
    int slot = picker.getChildAt(0).getHeight();

    // Two and a quarter slots down: the snap brings value 5 to the centre.
    picker.smoothScrollBy(0, slot * 2 + slot / 4);
    settle();

    assertEquals("value 5", centredText());
    assertEquals(items.get(5), selected.get(selected.size() - 1));
  }

  @Test
  public void aWhiteColourAttributeIsReadAsWhite() {
    TypedArray array = picker.getContext().obtainStyledAttributes(Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.textColor, "#FFFFFF").build(), new int[] {android.R.attr.textColor});

    assertEquals(Integer.valueOf(Color.WHITE), TypedArrayUtils.getColor(array, 0, null));
    array.recycle();
  }
}
