/*
 * Starts the app from its launcher intent in Robolectric and follows it to the menu. start builds
 * any intent's activity through its lifecycle, prints the class name and passes the window's decor
 * view to outline, which walks the visible view tree depth-first. The test also checks that the
 * favDB.sql asset was copied byte for byte to the database path.
 */
package com.belbenor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belbenor.activity.Splash_MenuActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: the manifest's launcher activity runs until it hands over to the menu;
 * each screen reached is printed with an outline of its visible views.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensMenu() {
        val app = RuntimeEnvironment.getApplication()
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertArrayEquals(app.assets.open("favDB.sql").readBytes(), app.getDatabasePath("favDB.sql").readBytes())
        var next: Intent? = null
        var seconds = 0
        // Idling one second per pass turns the delay into a count: a handover seen after the fifth
        // idle leaves seconds at 5, and the 30 cap ends the loop if nothing starts.
        while (next == null && seconds < 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            seconds++
            next = shadowOf(app).nextStartedActivity
        }
        // Billing is unavailable here, so the app is unpaid: ads on, the 5 s delay.
        assertEquals(5, seconds)
        assertTrue(splash.isFinishing)
        assertEquals(Splash_MenuActivity::class.java.name, next!!.component!!.className)
        val menu = start(next)
        for (entry in listOf(R.id.photos, R.id.camera, R.id.splash_free, R.id.splash_more)) {
            assertTrue(menu.findViewById<View>(entry).isShown)
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("== ${type.simpleName}")
        outline(activity.window.decorView, "")
        return activity
    }

    private fun outline(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // View.NO_ID is -1, so only positive ids are looked up; getResourceEntryName throws for an
        // id with no resource entry, which runCatching turns into null.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) {
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        }
        // Children get deeper indent only under a printed view, so unnamed wrapper layouts add no
        // depth.
        if (view is ViewGroup) for (i in 0 until view.childCount) outline(view.getChildAt(i), if (id != null || text != null) "$indent  " else indent)
    }
}
