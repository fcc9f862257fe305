/*
 * Drives real activity lifecycles through Robolectric and checks which callbacks
 * AppLifecycleManager gives its listener, and in what order. The manager is registered as the
 * application's activity lifecycle callbacks before each test and unregistered after it. Its
 * listener appends one name per callback to a shared list. Tests clear that list between steps, so
 * each assertion sees only the events of the step just before it.
 */
package com.dalvivo

import android.app.Activity
import android.app.job.JobScheduler
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.services.ChangeUserStatusOffService
import com.dalvivo.services.ChangeUserStatusOnService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLifecycleManagerTest {

    /**
     * A list rather than a set, so both order and repeats count in the assertions.
     */
    private val events = mutableListOf<String>()
    private val manager = AppLifecycleManager(object : AppLifecycleManager.Listener {
        override fun onAppLaunched() { events.add("launched") }
        override fun onAppWentBackground() { events.add("background") }
        override fun onAppCameForeground() { events.add("foreground") }
        override fun onAppClosed() { events.add("closed") }
        override fun onActivityResume(activity: Activity) { events.add("resume") }
        override fun onActivityPause() { events.add("pause") }
    })

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(manager)
    }

    @After
    fun tearDown() {
        // Unregistering stops this manager from getting callbacks once the test is over.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(manager)
    }

    @Test
    fun launchThenBackground() {
        // setup() creates, starts and resumes the activity, which the manager reports as launched,
        // then foreground, then resume.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("launched", "foreground", "resume"), events)

        events.clear()
        // Stopping the only started activity is what gives background, and the pause before it
        // gives pause.
        controller.pause().stop()
        assertEquals(listOf("pause", "background"), events)

    }

    @Test
    fun closingTheLastActivity() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        events.clear()

        // finish() comes before the destroy, so the activity is finishing when destroyed and the
        // manager adds closed after the background from its stop.
        controller.get().finish()
        controller.pause().stop().destroy()

        assertEquals(listOf("pause", "background", "closed"), events)
    }

    @Test
    fun movingBetweenTwoActivitiesIsNoBackgroundSwitch() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        events.clear()

        // The second activity starts before the first one stops, as on a device.
        first.pause()
        // The second activity starts while the first is only paused, so one activity is always
        // started and neither background nor foreground is reported; only the first's pause and
        // the second's resume appear.
        val second = Robolectric.buildActivity(Activity::class.java).create().start().resume()
        first.stop()

        assertEquals(listOf("pause", "resume"), events)

        // A restored activity is not a new launch.
        events.clear()
        second.pause().stop()
        // create(Bundle()) passes saved state, so starting this activity gives foreground but no
        // launched; it is never resumed, so no resume follows.
        Robolectric.buildActivity(Activity::class.java).create(Bundle()).start()
        assertEquals(listOf("pause", "background", "foreground"), events)
    }

    @Test
    fun comingForegroundThenGoingBackgroundKeepsBothStatusJobs() {
        val app = RuntimeEnvironment.getApplication()
        UserPref(app).saveToken("status-token")
        // JobIntentService keeps each class's enqueuer, with the scheduler of the first app it saw, across tests.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The app's own listener gives the status-on work when it comes forward and the status-off work when it goes back.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()

        // Pending jobs are reduced to a set of service class names, so order and repeats don't
        // matter. Both names present means going back did not drop the job from coming forward.
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.service.className }.toSet()
        assertEquals(setOf(ChangeUserStatusOnService::class.java.name, ChangeUserStatusOffService::class.java.name), jobs)
    }
}
