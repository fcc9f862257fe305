/*
 * Shows ValuePickerBottomSheetFragment in a bare AppCompat host with four options and initial
 * position 1, and records each position the submit callback receives. One test taps the action at
 * once and expects the initial position. The other scrolls the picker down by two row heights,
 * advances the main looper until the scroll settles, and expects position 3, the row then centred.
 */
package com.dalvivo.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvivo.common.R;
import com.torvefen.valuepicker.ValuePickerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ValuePickerBottomSheetFragmentTest {

  /**
   * The theme is set before super.onCreate so that it applies to everything the activity inflates.
   */
  public static class HostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
      super.onCreate(savedInstanceState);
    }
  }

  /**
   * JUnit makes a new instance for each test method, so each test starts with an empty list.
   */
  private final List<Integer> submitted = new ArrayList<>();
  private ValuePickerBottomSheetFragment sheet;

  @Before
  public void show() {
    HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    // Title, action label, options, initial position 1 (the second option), the submit callback
    // and a last argument left null.
    sheet = new ValuePickerBottomSheetFragment("Size", "Done", Arrays.asList("S", "M", "L", "XL"), 1,
        position -> {
          submitted.add(position);
          // The callback is a Kotlin function returning Unit, so the Java lambda must return
          // Unit.INSTANCE.
          return Unit.INSTANCE;
        },
        null);
    sheet.show(activity.getSupportFragmentManager(), "picker");
    // Idling runs the pending show transaction, so requireView works in the tests.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void submitWithoutScrollingGivesTheDefault() {
    sheet.requireView().findViewById(R.id.tvAction).performClick();

    assertEquals(Arrays.asList(1), submitted);
  }

  @Test
  public void submitAfterScrollingGivesTheCentredValue() {
    ValuePickerView picker = sheet.requireView().findViewById(R.id.valuePickerView);
    // Height of one row, taken from the first laid-out child; two rows moves the selection from
    // index 1 to 3.
    int slot = picker.getChildAt(0).getHeight();
    picker.smoothScrollBy(0, slot * 2);
    // Advances in 100 ms steps, at most 50 of them (5 s), until the scroll stops; the extra 500 ms
    // afterwards lets any settling into the centre finish.
    for (int i = 0; i < 50 && picker.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

    sheet.requireView().findViewById(R.id.tvAction).performClick();

    assertEquals(Arrays.asList(3), submitted);
  }
}
