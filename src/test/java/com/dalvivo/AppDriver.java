package com.dalvivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: launches the app from its launcher activity, as a phone would, and plays the
 * steps file named by -Dsteps (README, "Start the app"): link URI, tap VIEW, type VIEW TEXT, code VIEW NUMBER FILE,
 * enter VIEW, set VIEW VALUE..., photo FILE, scroll VIEW POSITION, back, wait MS, shot FILE.png. VIEW is an id
 * name, ID#N (the n-th shown view with that id) or text:TEXT. After each step it prints the current activity, its
 * fragments and visible texts. It does the phone's part too: the manifest's permissions granted, screens paused and
 * resumed (or recreated), results to their request code (forwarded ones to the first caller), choosers shown, a
 * gallery (MediaStore) and the job scheduler's work run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi",
    shadows = {AppDriver.ParcellingInstrumentation.class, AppDriver.RecreatingActivity.class})
public class AppDriver {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final java.util.Map<ActivityController<? extends Activity>, Integer> requestCodes = new java.util.HashMap<>();
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  /** A started screen of another app (a picker, the camera, a chooser) over the app, and who started it. */
  private ShadowActivity.IntentForResult picker;
  private Activity pickerOwner;
  private ShadowActivity.PermissionsRequest answered;
  private ActivityController<? extends Activity> resumed;

  @Test
  public void play() throws Exception {
    // A phone has a device id; Robolectric starts without one.
    android.provider.Settings.Secure.putString(app.getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
    // The person allowed what the manifest asks for; the phone has a gallery.
    shadowOf(app).grantPermissions(app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    // Frames come with the clock that the steps move, as on a phone; unpaused, Robolectric moves the clock a frame
    // on with each frame asked for, so an idle looper runs an animation (a story's timer) to its end at once.
    ShadowChoreographer.setPaused(true);
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.dalvivo", "com.dalvivo.modules.splash.SplashActivity");
    start(launcher, -1);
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
              .setClassName("com.dalvivo", "com.dalvivo.deeplink.DeepLinkActivity"), -1);
          break;
        case "tap":
          tap(view(line.trim().substring(4)));
          break;
        case "code":
          // The code that the stand-in server last printed (to FILE, its output) for NUMBER, as read on the phone.
          String[] sent = step[2].split(" ");
          step[2] = "";
          for (String printed : Files.readAllLines(Path.of(sent[1]))) {
            if (printed.startsWith("code for " + sent[0] + " ")) {
              step[2] = printed.substring(printed.lastIndexOf(' ') + 1);
            }
          }
          // fall through: typed as a person would
        case "type":
          View field = view(step[1]);
          if (!field.isFocused()) {
            tap(field);
          }
          // A keyboard types a key at a time, each its own change at the cursor, which then stands after it.
          ((EditText) field).setText("");
          InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
          for (String key : (step.length > 2 ? step[2] : "").split("(?<=.)")) {
            keyboard.commitText(key, 1);
          }
          break;
        case "enter":
          enter((TextView) view(step[1]));
          break;
        case "set":
          set(view(step[1]), step[2].split(" "));
          break;
        case "photo":
          photo(Path.of(step[1]));
          break;
        case "scroll":
          View list = view(step[1]);
          if (list instanceof RecyclerView) {
            // A field's row that a finger scrolls away loses its focus; a kept focus would hold the row on screen.
            if (list.findFocus() != null) {
              list.findFocus().clearFocus();
            }
            ((RecyclerView) list).scrollToPosition(Integer.parseInt(step[2]));
          } else {
            list.scrollTo(0, Integer.parseInt(step[2]));
          }
          break;
        case "back":
          List<Dialog> shown = dialogs();
          if (picker != null) {
            answer(Activity.RESULT_CANCELED, null);
          } else if (!shown.isEmpty()) { // the key goes to the topmost dialog or sheet's window
            shown.get(shown.size() - 1).onBackPressed();
          } else {
            top().onBackPressed();
          }
          break;
        case "wait":
          waitFor(Long.parseLong(step[1]));
          break;
        case "shot":
          shot(step[1]);
          break;
        default:
          throw new IllegalArgumentException("unknown step: " + line);
      }
      waitFor(200);
      report(line.trim());
    }
  }

  private Activity top() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  private boolean networkAnnounced;

  /** Starts a screen as the phone does: the one below paused and then stopped. */
  private void start(Intent intent, int requestCode) {
    ActivityController<? extends Activity> below = stack.isEmpty() || stack.peek() != resumed ? null : stack.peek();
    if (below != null) {
      below.pause();
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
    if (requestCode >= 0) {
      shadowOf(controller.get()).setCallingActivity(top().getComponentName());
    }
    controller.setup();
    if (below != null) {
      below.stop();
    }
    // A new task in place of the old one: its screens close.
    while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !stack.isEmpty()) {
      requestCodes.remove(stack.peek());
      stack.pop().destroy();
    }
    Activity activity = controller.get();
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
    requestCodes.put(controller, requestCode);
    stack.push(controller);
    resumed = controller;
  }

  /** Screens are started as on a phone: the intent is parcelled then, so later changes to its extras stay out. */
  @Implements(android.app.Instrumentation.class)
  public static class ParcellingInstrumentation extends org.robolectric.shadows.ShadowInstrumentation {
    @Implementation
    @Override
    protected android.app.Instrumentation.ActivityResult execStartActivity(Context who, android.os.IBinder thread,
        android.os.IBinder token, Activity target, Intent intent, int requestCode, android.os.Bundle options) {
      return super.execStartActivity(who, thread, token, target, copy(intent), requestCode, options);
    }
  }

  /** An activity recreates itself as on a phone, the new one drawn at once: frames run unpaused meanwhile. */
  @Implements(Activity.class)
  public static class RecreatingActivity extends ShadowActivity {
    @Implementation
    @Override
    protected void recreate() {
      ShadowChoreographer.setPaused(false);
      // The frame that is due comes first, so the new window's frame is not held behind it.
      org.robolectric.shadows.ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
      super.recreate();
      new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ShadowChoreographer.setPaused(true));
    }
  }

  /**
   * An intent as the phone hands it on: parcelled, so its extras are copies; a chooser as is, since the IntentSender
   * that a share puts in it does not parcel under Robolectric.
   */
  private static Intent copy(Intent intent) {
    if (intent == null || Intent.ACTION_CHOOSER.equals(intent.getAction())) {
      return intent;
    }
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent copy = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    return copy;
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
  private void waitFor(long millis) throws Exception {
    for (long waited = 0; waited < millis; waited += 50) {
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50);
      follow();
    }
    ShadowLooper.idleMainLooper();
    follow();
  }

  /**
   * The phone's part between steps: answers permission requests, runs scheduled jobs, starts the activities that
   * the current one started, closes the finished ones (their results to the request code) and resumes the one below.
   */
  private void follow() throws Exception {
    ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
    if (asked != null && asked != answered) {
      answered = asked;
      int[] results = new int[asked.requestedPermissions.length];
      for (int i = 0; i < results.length; i++) {
        results[i] = top().checkSelfPermission(asked.requestedPermissions[i]);
      }
      top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }
    runJobs();
    ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
    int nextCode = next == null ? -1 : next.requestCode;
    if (next != null && (next.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
      // The started one answers the request that its starter was started with; the starter answers nothing.
      nextCode = requestCodes.put(stack.peek(), -1);
    }
    List<ActivityController<? extends Activity>> closed = new ArrayList<>();
    while (!stack.isEmpty() && top().isFinishing()) {
      ActivityController<? extends Activity> finished = stack.pop();
      Activity gone = finished.get();
      int requestCode = requestCodes.remove(finished);
      if (closed.isEmpty()) {
        finished.pause();
      }
      if (!stack.isEmpty() && requestCode >= 0) {
        shadowOf(top()).internalCallDispatchActivityResult(null, requestCode,
            shadowOf(gone).getResultCode(), copy(shadowOf(gone).getResultIntent()));
      }
      closed.add(finished);
    }
    // An implicit intent (a link) goes to the activity that the manifest gives it.
    Intent intent = next == null ? null : next.intent;
    if (intent != null && intent.getComponent() == null && intent.getData() != null) {
      android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
      if (info != null) {
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
      }
    }
    if (intent != null && intent.getComponent() != null) {
      start(intent, nextCode);
    } else if (!closed.isEmpty() && !stack.isEmpty()) {
      stack.peek().restart().resume().topActivityResumed(true);
      resumed = stack.peek();
    }
    if (intent != null && intent.getComponent() == null
        && (next.requestCode >= 0 || Intent.ACTION_CHOOSER.equals(intent.getAction()))) {
      picker = next;
      pickerOwner = top();
    }
    for (int i = 0; i < closed.size(); i++) {
      (i == 0 ? closed.get(i).stop() : closed.get(i)).destroy();
    }
  }

  /** Runs the work that the app gave the job scheduler, as the phone does (JobIntentService's onHandleWork). */
  private void runJobs() throws Exception {
    JobScheduler scheduler = app.getSystemService(JobScheduler.class);
    for (JobInfo job : scheduler.getAllPendingJobs()) {
      scheduler.cancel(job.getId());
      Class<?> type = Class.forName(job.getService().getClassName());
      org.robolectric.android.controller.ServiceController<? extends android.app.Service> service =
          Robolectric.buildService(type.asSubclass(android.app.Service.class)).create();
      java.lang.reflect.Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
      work.setAccessible(true);
      // Robolectric's scheduler keeps the job, not its work item: the app's enqueued intents are empty ones.
      work.invoke(service.get(), new Intent());
      service.destroy();
    }
  }

  /**
   * A person's tap: it lands on the view, or the nearest one around it, that takes clicks; nothing on a disabled one;
   * the first tap on a field only focuses it.
   */
  private static void tap(View view) {
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = around(view);
    }
    if (!view.isEnabled()) {
      return;
    }
    if (view.isFocusableInTouchMode() && !view.isFocused() && view.requestFocus()) {
      return;
    }
    view.setPressed(true);
    view.performClick();
    view.setPressed(false);
  }

  /** Where a touch on a view that takes no clicks goes on to: a clickable sibling under its centre, else its parent. */
  private static View around(View view) {
    ViewGroup parent = (ViewGroup) view.getParent();
    Rect bounds = new Rect();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View sibling = parent.getChildAt(i);
      sibling.getHitRect(bounds);
      if (sibling != view && sibling.isClickable() && sibling.getVisibility() == View.VISIBLE
          && bounds.contains(view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2)) {
        return sibling;
      }
    }
    return parent;
  }

  /** The keyboard's Enter key: the field's IME action, or an Enter key press where the field has none. */
  private static void enter(TextView field) {
    EditorInfo info = new EditorInfo();
    field.onCreateInputConnection(info);
    int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
    if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action <= EditorInfo.IME_ACTION_NONE) {
      field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
      field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    } else {
      field.onEditorAction(action);
    }
  }

  /** Drags a star bar to the value given, or turns the wheels (NumberPickers) in or under the view, left to right. */
  private static void set(View view, String[] values) {
    if (view instanceof com.torvefen.valuepicker.ValuePickerView) {
      turn((RecyclerView) view, String.join(" ", values));
      return;
    }
    if (view instanceof RatingBar) {
      RatingBar bar = (RatingBar) view;
      float units = Float.parseFloat(values[0]) / bar.getStepSize();
      int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
      // A touch within a star fills it: the middle of the last unit wanted.
      float x = bar.getPaddingLeft() + width * (units - 0.5f) / bar.getMax();
      for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
      }
      return;
    }
    List<NumberPicker> wheels = new ArrayList<>();
    wheels(view, wheels);
    for (int i = 0; i < values.length; i++) {
      NumberPicker wheel = wheels.get(i);
      int old = wheel.getValue();
      wheel.setValue(Integer.parseInt(values[i]));
      NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
      if (listener != null && old != wheel.getValue()) {
        listener.onValueChange(wheel, old, wheel.getValue());
      }
    }
  }

  /** Turns a value picker as a finger does: drags the row of the value to the middle slot, holds, and lets go. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void turn(RecyclerView wheel, String value) {
    View middle = wheel.findChildViewUnder(wheel.getWidth() / 2f, wheel.getHeight() / 2f);
    RecyclerView.Adapter rows = wheel.getAdapter();
    RecyclerView.ViewHolder row = rows.createViewHolder(wheel, 0);
    int to = -1;
    do {
      rows.bindViewHolder(row, ++to);
    } while (!value.equals(((TextView) row.itemView).getText().toString()));
    float y = wheel.getHeight() / 2f;
    float distance = (to - wheel.getChildAdapterPosition(middle)) * middle.getHeight() + middle.getTop() - y
        + middle.getHeight() / 2f;
    // The first touch slop of a drag moves nothing.
    float end = y - distance - Math.signum(distance) * android.view.ViewConfiguration.get(wheel.getContext())
        .getScaledTouchSlop();
    long now = android.os.SystemClock.uptimeMillis();
    int[][] touches = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 500},
        {MotionEvent.ACTION_UP, 510}};
    for (int[] touch : touches) {
      wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + touch[1], touch[0], wheel.getWidth() / 2f,
          touch[1] == 0 ? y : end, 0));
    }
  }

  private static void wheels(View view, List<NumberPicker> wheels) {
    if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
      wheels.add((NumberPicker) view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      wheels(((ViewGroup) view).getChildAt(i), wheels);
    }
  }

  /** Puts a picture into the phone's gallery and, when a picker or the camera is open, picks it there. */
  private void photo(Path file) throws Exception {
    File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        "Camera/" + file.getFileName());
    picture.getParentFile().mkdirs();
    Files.copy(file, picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    Gallery.pictures.add(picture);
    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Gallery.pictures.size());
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
      try {
        return new java.io.FileInputStream(picture);
      } catch (java.io.FileNotFoundException e) {
        throw new IllegalStateException(e);
      }
    });
    if (picker != null) {
      answer(Activity.RESULT_OK, MediaStore.ACTION_IMAGE_CAPTURE.equals(picker.intent.getAction())
          ? new Intent().putExtra("data", BitmapFactory.decodeFile(picture.getPath())) : new Intent().setData(uri));
    }
  }

  private void answer(int resultCode, Intent data) {
    if (picker.requestCode >= 0) {
      shadowOf(pickerOwner).internalCallDispatchActivityResult(null, picker.requestCode, resultCode, data);
    }
    picker = null;
  }

  /** The phone's media store: the pictures of `photo` steps (ids from 1, in the order put in); it holds no videos. */
  public static class Gallery extends ContentProvider {
    static final List<File> pictures = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    @Override
    public MatrixCursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      String[] columns = projection != null ? projection : new String[] {"_id", "_data", "_display_name", "mime_type"};
      MatrixCursor cursor = new MatrixCursor(columns);
      boolean videos = uri.getPath().contains("/video/") || selection != null && selection.contains("=3");
      boolean one = uri.getLastPathSegment().matches("\\d+");
      for (int n = 0; n < pictures.size() && !videos; n++) {
        int id = order != null && order.contains("DESC") ? pictures.size() - n : n + 1;
        File file = pictures.get(id - 1);
        if (one && ContentUris.parseId(uri) != id) {
          continue;
        }
        Object[] row = new Object[columns.length];
        for (int c = 0; c < columns.length; c++) {
          row[c] = column(columns[c], id, file);
        }
        cursor.addRow(row);
      }
      return cursor;
    }

    private static Object column(String name, int id, File file) {
      switch (name) {
        case "_id": return id;
        case "_data": return file.getPath();
        case "_display_name": return file.getName();
        case "bucket_display_name": return "Camera";
        case "mime_type": return android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.getName().replaceAll(".*\\.", "").toLowerCase());
        case "media_type": return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        case "date_added": case "date_modified": return file.lastModified() / 1000;
        case "_size": return file.length();
        default: return null;
      }
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /** The screen as a person sees it: the activity's window, then the showing dialogs and sheets over it. */
  private void shot(String file) throws Exception {
    View root = top().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    root.draw(canvas);
    for (Dialog dialog : dialogs()) {
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
        canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
      }
      View window = dialog.getWindow().getDecorView();
      Rect at = new Rect();
      Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(), window.getHeight(),
          new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
      canvas.save();
      canvas.translate(at.left, at.top);
      window.draw(canvas);
      canvas.restore();
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** The showing dialogs of the current activity, the topmost last. */
  private List<Dialog> dialogs() {
    List<Dialog> shown = new ArrayList<>();
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      Context context = dialog.getContext();
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      if (dialog.isShowing() && context == top()) {
        shown.add(dialog);
      }
    }
    return shown;
  }

  /**
   * A shown view by its id name (ID#N: the n-th shown view with that id, in layout order), or the clickable view
   * holding the text given as "text:TEXT"; in the showing dialogs first, the topmost first.
   */
  private View view(String name) {
    Activity activity = top();
    List<View> roots = new ArrayList<>();
    for (Dialog dialog : dialogs()) {
      roots.add(0, dialog.getWindow().getDecorView());
    }
    roots.add(activity.getWindow().getDecorView());
    String[] idAndIndex = name.split("#");
    List<View> found = new ArrayList<>();
    for (View root : roots) {
      if (found.isEmpty() && name.startsWith("text:")) {
        View view = withText(root, name.substring(5));
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
          view = around(view);
        }
        if (view != null) {
          found.add(view);
        }
      } else if (!name.startsWith("text:")) {
        withId(root, activity.getResources().getIdentifier(idAndIndex[0], "id", "com.dalvivo"), found);
      }
    }
    int index = name.startsWith("text:") || idAndIndex.length == 1 ? 0 : Integer.parseInt(idAndIndex[1]) - 1;
    if (found.size() <= index) {
      throw new IllegalArgumentException("no view " + name + " on " + activity.getClass().getName());
    }
    return found.get(index);
  }

  /** The shown views with the id: a person reaches no hidden one. */
  private static void withId(View view, int id, List<View> found) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (id != 0 && view.getId() == id) {
      found.add(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      withId(((ViewGroup) view).getChildAt(i), id, found);
    }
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
    Activity activity = top();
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
      if (picker != null) {
        System.out.println("showing over it: " + picker.intent.getAction());
      }
      for (Dialog dialog : dialogs()) {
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
