/*
 * Has two groups of tests. The end-to-end tests point Instagram.host at an InstagramApiStub, log
 * in on GalleryActivity's second tab through the dialog's WebView, and follow the photo grid to
 * the crop screen. The unit tests call each helper class against a local HttpServer that answers
 * every path with a fixed body from the bodies map. Background work is awaited with until, which
 * spins the main looper and sleeps until a condition holds or five seconds pass. Login state lives
 * in the "instagram" shared preferences, which the tests read and overwrite. The server starts
 * when the test object is built and, like the stub, is stopped after every test.
 */
package com.belbenor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.belbenor.R
import com.belbenor.activity.CropImageActivity1
import com.belbenor.activity.GalleryActivity
import com.cymelix.android.instagram.Instagram
import com.cymelix.android.instagram.InstagramLoginDialog
import com.cymelix.android.instagram.helpers.DeleteHelper
import com.cymelix.android.instagram.helpers.GetCommentHelper
import com.cymelix.android.instagram.helpers.GetMediaHelper
import com.cymelix.android.instagram.helpers.GetRelationshipHelper
import com.cymelix.android.instagram.helpers.GetUserHelper
import com.cymelix.android.instagram.helpers.PostHelper
import com.cymelix.android.instagram.objects.InstagramPhoto
import com.cymelix.android.instagram.objects.InstagramVideo
import com.cymelix.android.instagram.stub.InstagramApiStub
import com.google.android.material.tabs.TabLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class InstagramTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("instagram", Context.MODE_PRIVATE)
    /**
     * Redirects are not followed, so the login redirect's Location header can be read rather than
     * followed.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    /**
     * Only logIn assigns this, which is why stop() checks isInitialized first.
     */
    private lateinit var stub: InstagramApiStub

    @After
    fun stop() {
        server.stop(0)
        if (::stub.isInitialized) stub.stop()
    }

    /**
     * Polls every 10 ms, idling the main looper between checks, until cond holds or 5000 ms have
     * passed. The final assert checks cond once more, so a timeout fails the test. A condition
     * that turns true after 1.2 s returns after about 120 rounds.
     */
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(cond())
    }

    /**
     * Writes a real 4×4 PNG so the files decode as images. It returns the file.
     */
    private fun image(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    // Opens the Instagram tab against the stand-in and logs in: the dialog's page redirects with a code.
    private fun logIn(images: List<File>): GalleryActivity {
        stub = InstagramApiStub(0, images, "ann")
        // Instagram.host is a static setting, so every later request, including the login page,
        // goes to the stub.
        Instagram.host = stub.url()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val a = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        // Tab index 1 is the second tab. Selecting it must show the login panel rl_instagram.
        a.findViewById<TabLayout>(R.id.simpleTabLayout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_instagram).visibility)
        a.findViewById<View>(R.id.btn_insta_login).performClick()
        // The login dialog's content view holds the WebView as its first child.
        val web = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // Requests the authorization URL the WebView loaded and keeps the redirect target from the
        // Location header. The client does not follow it.
        val redirect = http.newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().header("Location")!!
        // Passes the redirect to the dialog's client. A true result means the client handled it
        // instead of loading it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect))
        until { prefs.getString("user_id", null) == "1" }
        // The stored token is expected to be "1." followed by the code taken from the redirect.
        assertEquals("1." + redirect.substringAfter("code="), prefs.getString("access_token", null))
        return a
    }

    @Test
    fun logsInListsTheRecentPhotosAndOpensOneInTheCropScreen() {
        val images = arrayListOf(image("a.png"), image("b.png"))
        val a = logIn(images)
        val grid = a.findViewById<RecyclerView>(R.id.rcv_images)
        // Waits for both items and for position 1 to be laid out, since
        // findViewHolderForAdapterPosition returns null until then.
        until { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val crop = shadowOf(a).nextStartedActivity
        assertEquals(CropImageActivity1::class.java.name, crop.component!!.className)
        val url = crop.getStringExtra("selected_image")!!
        // The crop screen gets the stub's standard-size URL for the second image.
        assertEquals(stub.url() + "/media/standard/b.png", url)
        assertArrayEquals(images[1].readBytes(), http.newCall(Request.Builder().url(url).build()).execute().body!!.bytes())

        // The stub holds this same list, so the next refresh finds three images.
        images.add(image("c.png"))
        // Reads the listener the activity registered from the layout's private mListener field, so
        // a pull-to-refresh can be triggered directly.
        val refresh = ReflectionHelpers.getField<SwipyRefreshLayout.OnRefreshListener>(a.findViewById(R.id.swipyrefreshlayout), "mListener")
        refresh.onRefresh(SwipyRefreshLayoutDirection.TOP)
        until { grid.adapter?.itemCount == 3 }
        // A refresh the API refuses (a stale token) ends on the no-photos view.
        prefs.edit().putString("access_token", "stale").commit()
        refresh.onRefresh(SwipyRefreshLayoutDirection.TOP)
        until { a.findViewById<View>(R.id.rl_no_data).visibility == View.VISIBLE }

        // Logging out removes the token and shows the login panel again.
        a.findViewById<View>(R.id.btn_logout).performClick()
        assertFalse(prefs.contains("access_token"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_instagram).visibility)
    }

    @Test
    fun showsTheNoPicViewWhenTheUserHasNoPhotos() {
        val a = logIn(emptyList())
        until { a.findViewById<View>(R.id.rl_no_data).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.rcv_images).visibility)
    }

    /**
     * The server looks up each request path in this map. getValue throws for a path that is not
     * listed. "/error" is an API error, and "/page" is HTML, not JSON.
     */
    private val bodies = mapOf(
        "/user" to """{"meta":{"code":200},"data":{"id":"7"}}""",
        "/users" to """{"data":[{"id":"7"},{"id":"8"}]}""",
        "/media" to """{"data":{"id":"m","type":"video","images":{}}}""",
        "/medias" to """{"data":[{"type":"image","images":{"low_resolution":{"url":"l"}}},{"type":"video"},{"type":"carousel"}]}""",
        "/comments" to """{"data":[{"text":"nice"},{"text":"wow"}]}""",
        "/relationship" to """{"data":{"outgoing_status":"follows","incoming_status":"requested_by"}}""",
        "/post" to """{"meta":{"code":200},"data":{"id":"p"}}""",
        "/delete" to """{"meta":{"code":200},"data":null}""",
        "/page" to "<html>busy</html>",
        "/error" to """{"meta":{"code":400,"error_type":"APINotFoundError","error_message":"gone"}}""")
    /**
     * Binds to loopback on port 0, so the system picks a free port. A backlog of 0 means the
     * system default. Every reply is status 200, even for "/error", so the helpers have to judge
     * the body itself.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val body = bodies.getValue(ex.requestURI.path).toByteArray()
            // The content length is the exact byte count of the body.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Built from the port the server was actually given.
     */
    private val url = "http://127.0.0.1:${server.address.port}"
    /**
     * Handler on the main looper, passed to the helpers that deliver their results through it.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Runs a helper call and returns what its callback got, checking it came through the handler.
    private fun <T> result(call: ((T) -> Unit) -> Unit): T {
        val got = ArrayList<T>()
        // The callback asserts that it runs on the main looper, which shows the helper posted it
        // through the given handler.
        call { assertSame(Looper.getMainLooper(), Looper.myLooper()); got.add(it) }
        until { got.isNotEmpty() }
        // single() fails if the callback ran more than once by the time it is read.
        return got.single()
    }

    @Test
    fun usersArriveParsedOnTheHandler() {
        assertEquals("7", result { cb -> GetUserHelper().getUser("$url/user", { cb(it) }, handler) }.id)
        assertEquals(listOf("7", "8"), result { cb -> GetUserHelper().getUserList("$url/users", { cb(it) }, handler) }.map { it.id })
    }

    @Test
    fun mediaBecomesPhotoOrVideoByType() {
        assertTrue(result { cb -> GetMediaHelper().getMedia("$url/media", { cb(it) }, handler) } is InstagramVideo)
        // An image item becomes an InstagramPhoto that keeps its images JSON. A video becomes an
        // InstagramVideo. The carousel type maps to a null entry.
        val list = result { cb -> GetMediaHelper().getMediaList("$url/medias", { cb(it) }, handler) }
        assertTrue(list[0] is InstagramPhoto)
        assertEquals("l", list[0].images.getJSONObject("low_resolution").getString("url"))
        assertTrue(list[1] is InstagramVideo)
        assertNull(list[2])
    }

    @Test
    fun commentsAndRelationshipArriveParsed() {
        assertEquals(listOf("nice", "wow"), result { cb -> GetCommentHelper().getCommentList("$url/comments", { cb(it) }, handler) }.map { it.text })
        val relationship = result { cb -> GetRelationshipHelper().getRelationship("$url/relationship", { cb(it) }, handler) }
        assertEquals("follows", relationship.outgoingStatus)
        assertEquals("requested_by", relationship.incomingStatus)
    }

    @Test
    fun postGivesTheDataAndDeleteTheWholeBodyButAnErrorOrAFailedConnectionGivesNull() {
        // PostHelper and DeleteHelper take no handler, so their callbacks are collected in a
        // blocking queue and polled from the test thread for up to 5 s. A null result is stored as
        // "null" because an ArrayBlockingQueue rejects null elements.
        val got = ArrayBlockingQueue<Any>(2)
        PostHelper().postRequest("$url/post", FormBody.Builder().add("text", "hi").build()) { got.add(it) }
        assertEquals("p", (got.poll(5, TimeUnit.SECONDS) as JSONObject).getString("id"))
        DeleteHelper().deleteRequest("$url/delete") { got.add(it) }
        assertEquals(200, (got.poll(5, TimeUnit.SECONDS) as JSONObject).getJSONObject("meta").getInt("code"))

        // Opens a socket on a free port and closes it at once, leaving a port where connections
        // are refused.
        val offline = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}"
        // Three kinds of failure: an error in meta, a body that is not JSON, and a refused
        // connection. Every helper must report null for each of them.
        for (target in listOf("$url/error", "$url/page", offline)) {
            PostHelper().postRequest(target, FormBody.Builder().build()) { got.add(it ?: "null") }
            assertEquals("null", got.poll(5, TimeUnit.SECONDS))
            DeleteHelper().deleteRequest(target) { got.add(it ?: "null") }
            assertEquals("null", got.poll(5, TimeUnit.SECONDS))
            assertNull(result { cb -> GetUserHelper().getUser(target, { cb(it) }, handler) })
            assertNull(result { cb -> GetUserHelper().getUserList(target, { cb(it) }, handler) })
            assertNull(result { cb -> GetMediaHelper().getMedia(target, { cb(it) }, handler) })
            assertNull(result { cb -> GetMediaHelper().getMediaList(target, { cb(it) }, handler) })
            assertNull(result { cb -> GetCommentHelper().getCommentList(target, { cb(it) }, handler) })
            assertNull(result { cb -> GetRelationshipHelper().getRelationship(target, { cb(it) }, handler) })
        }
    }

    @Test
    fun loginDialogReportsTheErrorOfTheRedirect() {
        val results = ArrayList<String>()
        val listener = object : InstagramLoginDialog.InstagramClientListener {
            override fun onError(error: String) { results.add("error:$error") }
            override fun onSuccess(code: String) { results.add("code:$code") }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Instagram.host = url
        InstagramLoginDialog(activity, "id", "https://cb.test/x", listener).show()
        val dialog = ShadowDialog.getLatestDialog()
        val web = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The dialog opens the host's authorize page with redirect_uri URL-encoded and
        // response_type=code.
        assertEquals("$url/oauth/authorize/?client_id=id&redirect_uri=https%3A%2F%2Fcb.test%2Fx&response_type=code", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // A URL that does not start with the redirect URI is left for the WebView to load, so the
        // method returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, "$url/oauth/login"))
        // A redirect that carries error is handled. It closes the dialog and reports
        // error_description, here "denied", through onError.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cb.test/x?error=access_denied&error_description=denied"))
        assertFalse(dialog.isShowing)
        assertEquals(listOf("error:denied"), results)
    }
}
