package com.dalvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: launches the app from its launcher activity, as a phone would, and plays the
 * steps file named by -Dsteps: link URI, tap ID (or tap text:TEXT, text:PREFIX*), type ID TEXT, scroll ID POSITION, back, wait MS,
 * shot FILE.png. After each step it prints the current activity, its fragments and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppDriver {
  private final Deque<Activity> stack = new ArrayDeque<>();
  private final java.util.Map<Activity, Intent> startedBy = new java.util.HashMap<>();

  @Test
  public void play() throws Exception {
    // A phone has a device id; Robolectric starts without one.
    android.provider.Settings.Secure.putString(
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.dalvivo", "com.dalvivo.modules.splash.SplashActivity");
    start(launcher);
    report("start");
    String steps = System.getProperty("steps");
    for (String line : steps == null ? List.<String>of() : Files.readAllLines(Path.of(steps))) {
      String[] step = line.trim().split(" ", 3);
      if (step[0].isEmpty() || step[0].startsWith("#")) {
        continue;
      }
      switch (step[0]) {
        case "link":
          start(new Intent(Intent.ACTION_VIEW, Uri.parse(step[1]))
              .setClassName("com.dalvivo", "com.dalvivo.deeplink.DeepLinkActivity"));
          break;
        case "tap":
          View tapped = view(line.trim().substring(4));
          tapped.setPressed(true);
          tapped.performClick();
          tapped.setPressed(false);
          break;
        case "type":
          ((EditText) view(step[1])).setText(step.length > 2 ? step[2] : "");
          break;
        case "scroll":
          View list = view(step[1]);
          if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(Integer.parseInt(step[2]));
          } else {
            list.scrollTo(0, Integer.parseInt(step[2]));
          }
          break;
        case "back":
          ((androidx.activity.ComponentActivity) stack.peek()).getOnBackPressedDispatcher().onBackPressed();
          break;
        case "wait":
          waitFor(Long.parseLong(step[1]));
          break;
        case "shot":
          View root = stack.peek().getWindow().getDecorView();
          Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
          root.draw(new Canvas(bitmap));
          try (FileOutputStream out = new FileOutputStream(step[1])) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
          }
          break;
        default:
          throw new IllegalArgumentException("unknown step: " + line);
      }
      waitFor(200);
      report(line.trim());
    }
  }

  private boolean networkAnnounced;

  private void start(Intent intent) {
    Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    if (!networkAnnounced) {
      // As the system does: the default network is announced to the callbacks that the app registered.
      networkAnnounced = true;
      android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
          activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
      for (android.net.ConnectivityManager.NetworkCallback callback
          : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
        callback.onAvailable(manager.getActiveNetwork());
      }
    }
    startedBy.put(activity, intent);
    stack.push(activity);
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> activityClass(Intent intent) {
    try {
      return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the main looper for the time given, while background work (network) goes on. */
  private void waitFor(long millis) throws InterruptedException {
    for (long waited = 0; waited < millis; waited += 50) {
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50);
      follow();
    }
    ShadowLooper.idleMainLooper();
    follow();
  }

  /** Starts the activities that the current one started and drops the finished ones. */
  private void follow() {
    Intent next = stack.isEmpty() ? null : shadowOf(stack.peek()).getNextStartedActivity();
    while (!stack.isEmpty() && stack.peek().isFinishing()) {
      Activity finished = stack.pop();
      // Hands the finished activity's result back to the one that started it.
      if (!stack.isEmpty()) {
        try {
          shadowOf(stack.peek()).receiveResult(startedBy.get(finished),
              shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
          // it was not started for a result
        }
      }
    }
    // An implicit intent (a link) goes to the activity that the manifest gives it.
    if (next != null && next.getComponent() == null && next.getData() != null) {
      android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
          .getPackageManager().resolveActivity(next, 0);
      if (info != null) {
        next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
      }
    }
    if (next != null && next.getComponent() != null) {
      start(next);
    }
  }

  /** A view by its id name, or the clickable view holding the text given as "text:TEXT"; a showing dialog first. */
  private View view(String idName) {
    Activity activity = stack.peek();
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    List<View> roots = new ArrayList<>();
    if (dialog != null && dialog.isShowing()) {
      roots.add(dialog.getWindow().getDecorView());
    }
    roots.add(activity.getWindow().getDecorView());
    View view = null;
    for (View root : roots) {
      if (view == null && idName.startsWith("text:")) {
        view = withText(root, idName.substring(5));
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
          view = (View) view.getParent();
        }
      } else if (view == null) {
        view = root.findViewById(activity.getResources().getIdentifier(idName, "id", "com.dalvivo"));
      }
    }
    if (view == null) {
      throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getName());
    }
    return view;
  }

  private static View withText(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
    if (shown != null && (shown.equals(text)
        || text.endsWith("*") && shown.startsWith(text.substring(0, text.length() - 1)))) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private void report(String step) {
    Activity activity = stack.peek();
    System.out.println("== " + step);
    System.out.println("activity: " + (activity == null ? "none" : activity.getClass().getName()));
    if (activity instanceof FragmentActivity) {
      List<String> names = new ArrayList<>();
      fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), names);
      System.out.println("fragments: " + names);
    }
    if (activity != null) {
      List<String> texts = new ArrayList<>();
      texts(activity.getWindow().getDecorView(), texts);
      System.out.println("texts: " + texts);
      CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
      if (toast != null) {
        System.out.println("toast: " + toast);
      }
      org.robolectric.shadows.ShadowToast.reset();
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        List<String> dialogTexts = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), dialogTexts);
        System.out.println("dialog: " + dialogTexts);
      }
    }
  }

  private static void fragments(List<Fragment> fragments, List<String> names) {
    for (Fragment fragment : fragments) {
      if (fragment.isVisible()) {
        names.add(fragment.getClass().getSimpleName());
        fragments(fragment.getChildFragmentManager().getFragments(), names);
      }
    }
  }

  private static void texts(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
