/*
 * Drives the profile screens end to end under Robolectric against a backend that other test
 * classes also use. Each test signs in, opens a screen through the app's router, and waits with
 * idleUntil for data to load. It then taps views and checks toasts, list contents or backend
 * state. route and open turn the intent the router started into a built activity, popup drains the
 * main looper so dialogs exist, and pick feeds a fake gallery result to the screen's picker
 * callback. A tap that follows another within a second must first call pastClickThrottle.
 */
package com.milavia.yuanjie

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.milavia.yuanjie.view.activity.AlbumActivity
import com.milavia.yuanjie.view.activity.AutographActivity
import com.milavia.yuanjie.view.activity.InfoEditActivity
import com.milavia.yuanjie.view.activity.MomentActivity
import com.milavia.yuanjie.view.activity.SetWechatActivity
import com.milavia.yuanjie.view.activity.ShortVideoActivity
import com.milavia.yuanjie.view.activity.VideoPlayActivity
import com.milavia.yuanjie.view.activity.WechatNumberActivity_
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My moments, a user's plaza, short videos, album, profile editing, signatures, WeChat. */
class ProfileJobsTest : AppTest() {

    /** Opens a screen through the app's own router from [from], as the app's callers do. */
    private fun route(from: Activity, path: String, params: Map<String, Any> = emptyMap()): Activity {
        (from.application as AppContext).routerService.routeToPath(from, path, params)
        // Under Robolectric the router's start is only recorded as an intent, so open then builds
        // the activity that call asked for.
        return open(from)
    }

    /** Builds the screen [from] last started. */
    private fun open(from: Activity): Activity {
        // Takes and removes the next recorded started intent; the !! fails the test if the tap
        // started nothing.
        val next = shadowOf(from).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<Activity>
        // setup() drives the activity through its lifecycle up to resumed and visible, so its
        // views and initial loading have started when it is returned.
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /**
     * The popup just opened that shows [text], once XPopup has attached and created its content
     * (the main screen's own popups may open above it).
     */
    private fun popup(text: String): Dialog {
        // Attaching and creating the popup's content is posted to the main thread, so the looper
        // is drained first; without this, dialogWith would not find the new dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return dialogWith(text)!!
    }

    /**
     * Clicks the first view under the dialog's window that withText matches; the !! fails the test
     * when no such text is shown.
     */
    private fun Dialog.click(text: String) = window!!.decorView.withText(text)!!.performClick()

    /** Lets the app's one-second double-tap guard (ClickThrottle) pass the next tap. */
    private fun pastClickThrottle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /** Another user's own short video, put through the backend as her app would: returns its id. */
    private fun postShortVideo(phone: String): String {
        // Every backend call below runs as the poster, not as the signed-in test user.
        val token = token(phone)
        val key = "seed/$phone/clip.mp4"
        (URL(server.baseUrl() + "/yuanjie/" + key).openConnection() as HttpURLConnection).run {
            // Reading responseCode is what sends the PUT of 64 zero bytes to the storage path; its
            // value is discarded.
            requestMethod = "PUT"; doOutput = true; outputStream.use { it.write(ByteArray(64)) }; responseCode
        }
        // Registers the stored key as her short video; a code other than 0 fails the test here
        // rather than later in the UI.
        assertEquals(0, call("POST", "/api/v1/user/short/video/upload", token, """{"url":"$key","cover":"","duration":8000}""")["code"].asInt)
        // Returns the id of the first entry in her video list, which the play screen then receives
        // as videoId.
        return call("GET", "/api/v1/user/short/video/list", token, null)["data"].asJsonObject["list"].asJsonArray[0].asJsonObject["id"].asString
    }

    /**
     * Password login (type 1) for the given phone; the token from the response is used for direct
     * backend calls.
     */
    private fun token(phone: String) =
        call("POST", "/api/v1/pub/user/login", null, """{"type":1,"phone":"$phone","password":"123456"}""")["data"].asJsonObject["token"].asString

    /** A small picture file standing for what the gallery picker hands back. */
    private fun media(name: String, duration: Long = 0): LocalMedia {
        // The file is written to the app cache so that path and realPath point at a real file with
        // a real length.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return LocalMedia().apply {
            path = file.path; realPath = file.path; fileName = name; size = file.length()
            // The MIME type follows the name only, e.g. "clip.mp4" gives video/mp4 even though the
            // bytes are the same 8×8 PNG.
            this.duration = duration; mimeType = if (name.endsWith(".mp4")) "video/mp4" else "image/png"
        }
    }

    /** Hands the picker's result to the callback the screen gave PictureSelector. */
    private fun pick(vararg picked: LocalMedia) = PictureSelectionConfig.listener!!.onResult(picked.toList())

    /**
     * A man (who may greet without real-person certification) and one of [women] who have not
     * talked yet: the backend is shared with other test classes, which greet and chat too.
     */
    private fun strangers(vararg women: String): Pair<String, String> {
        // Tries each man in the order given and, for each, every candidate woman; e.g. if the
        // first man has chatted with them all, the second man is tried next.
        for (man in listOf("100010", "100009", "100008")) for (woman in women) {
            // Comparing with false skips pairs whose hasChat is true or missing.
            if (server.state().clientJson(woman, man)["hasChat"] == false) return man to woman
        }
        throw AssertionError("every pair has talked already")
    }

    /**
     * Builds a seeded account's phone from the last two digits of its id, e.g. "100005" gives
     * "13800000005".
     */
    private fun phoneOf(userId: String) = "138000000" + userId.takeLast(2)

    /**
     * A list without an adapter counts as empty, so idleUntil can poll it before loading finishes.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    // ---- my moments: view and delete ----

    @Test
    fun myMomentsListThenDeleteOne() {
        signIn("13800000005")
        // The targetId is the signed-in user's own id, so the screen shows her own moments with
        // their delete control.
        val moments = route(launch(), "ui/mine/moment", mapOf("targetId" to "100005", "userType" to 1)) as MomentActivity
        assertTrue(idleUntil { moments.momentList.isNotEmpty() })
        assertEquals("今天天气真好，出去走走～", moments.momentList[0].content)
        // A RecyclerView lays out no children until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null before that.
        moments.rv_moment.measure(0, 0); moments.rv_moment.layout(0, 0, 1080, 1920)
        moments.rv_moment.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        popup("删除").click("删除")
        // The list becomes empty, so the seeded account must have had exactly this one moment.
        assertTrue(idleUntil { moments.momentList.isEmpty() && toast() == "删除成功" })
    }

    // ---- a user's moments plaza: like, comment, greet ----

    @Test
    fun plazaOfAnotherUserLikeCommentGreet() {
        // strangers picks a pair that has not chatted yet, so the greeting below can still
        // succeed.
        val (man, woman) = strangers("100001", "100003", "100004", "100006")
        signIn(phoneOf(man))
        val plaza = route(launch(), "ui/mine/target_plaza", mapOf("targetId" to woman)) as FragmentActivity
        // The plaza list sits in the fragment tagged "target_plaza", so it is found through that
        // fragment's view.
        val rv = plaza.supportFragmentManager.findFragmentByTag("target_plaza")!!.requireView().findViewById<RecyclerView>(R.id.rv_moment)
        assertTrue(idleUntil { rv.count() > 0 })
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.ll_fabulous).performClick()
        assertTrue(idleUntil { toast() == "点赞成功" })
        pastClickThrottle()
        row.findViewById<View>(R.id.ll_comment).performClick()
        // The comment popup is found by its send label once it has attached.
        val popup = popup("发送")
        popup.view<EditText>(R.id.et_comment).setText("风景真美")
        popup.view<View>(R.id.tv_send).performClick()
        assertTrue(idleUntil { toast() == "评论成功" })
        pastClickThrottle()
        row.findViewById<View>(R.id.ll_greet).performClick()
        assertTrue(idleUntil { toast() == "打招呼成功" })
    }

    // ---- upload and manage my short videos ----

    @Test
    fun uploadMyShortVideoThenDeleteIt() {
        signIn("13800000002")
        val screen = route(launch(), "ui/short_video", mapOf("targetId" to "100002")) as ShortVideoActivity
        val rv = screen.rv_short_video
        // Before any upload, the list's only item is the add cell at position 0.
        assertTrue(idleUntil { rv.count() == 1 })
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_add).performClick()
        popup("从相册上传").click("从相册上传")
        pick(media("clip.mp4", duration = 8000))
        // Uploading goes through storage, so the wait is 20 s; a count of 2 means the add cell
        // plus the new video.
        assertTrue(idleUntil(20_000) { toast() == "上传成功" && rv.count() == 2 })
        // Re-measures on every call because a refresh rebinds the rows; position 1 is the uploaded
        // video, just after the add cell.
        fun row() = rv.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(1)!!.itemView }
        row().findViewById<View>(R.id.tv_edit).performClick()
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.ll_edit).visibility)
        // a refresh ends editing, and the row's controls show it
        screen.srl_short_video.autoRefresh()
        // A condition that is never true just idles the full 3 s, giving the refresh time to
        // finish.
        idleUntil(3000) { false }
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.tv_edit).visibility)
        assertEquals(View.GONE, row().findViewById<View>(R.id.ll_edit).visibility)
        // Editing is turned on again before deleting, since the refresh turned it off.
        row().findViewById<View>(R.id.tv_edit).performClick()
        row().findViewById<View>(R.id.tv_delete).performClick()
        popup("确定").click("确定")
        assertTrue(idleUntil { toast() == "删除成功" && rv.count() == 1 })
    }

    // ---- watch a short video and interact ----

    @Test
    fun watchAnotherUsersVideoLikeAndGreet() {
        val (man, woman) = strangers("100001", "100003", "100006")
        // The video is posted through the backend before the man signs in, so the play screen has
        // an existing video id to like.
        val videoId = postShortVideo(phoneOf(woman))
        signIn(phoneOf(man))
        // The url points at the same storage path postShortVideo wrote to, and hasLiked is false,
        // so the like tap sends a like.
        val play = route(launch(), "ui/video/play", mapOf("url" to server.baseUrl() + "/yuanjie/seed/${phoneOf(woman)}/clip.mp4",
            "targetId" to woman, "videoId" to videoId, "likeType" to 1, "hasLiked" to false)) as VideoPlayActivity
        assertTrue(idleUntil { play.findViewById<View>(R.id.ll_bottom_view).visibility == View.VISIBLE })
        // Before greeting, the contact label offers to strike up a conversation; after a
        // successful greeting it switches to private chat.
        assertEquals("搭讪", play.findViewById<TextView>(R.id.tv_sms_love).text.toString())
        play.findViewById<View>(R.id.ll_like).performClick()
        assertTrue(idleUntil { toast() == "点赞成功" })
        pastClickThrottle()
        play.findViewById<View>(R.id.ll_contact).performClick()
        assertTrue(idleUntil { toast() == "打招呼成功" })
        assertEquals("私聊", play.findViewById<TextView>(R.id.tv_sms_love).text.toString())
    }

    // ---- album photos: add, delete ----

    @Test
    fun addAPhotoToMyAlbumThenDeleteOne() {
        signIn("13800000004")
        val album = route(launch(), "ui/album", mapOf("targetId" to "100004", "userType" to 1)) as AlbumActivity
        assertTrue(idleUntil { album.albumList.isNotEmpty() })
        // The album size is recorded before the upload so the later checks compare against it.
        val before = album.albumList.size
        // After this tap, the cell at index before, just past the last photo, holds the iv_edit
        // control used to add a picture.
        album.bt_upload.performClick()
        val rv = album.rv_album
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(before)!!.itemView.findViewById<View>(R.id.iv_edit).performClick()
        // compressPath is set to the file itself, so the upload reads the real PNG.
        pick(media("photo.png").apply { compressPath = realPath })
        assertTrue(idleUntil(20_000) { album.albumList.size == before + 1 })
        // The newest photo is first in the list, and its storage key lies under the user's album
        // prefix.
        assertTrue(album.albumList[0].key!!.startsWith("100004/album/"))
        // The same button is tapped again before position 0's delete control is used.
        album.bt_upload.performClick()
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        // The list is back to its old size and no key under the album prefix is left, so the
        // seeded photos do not use that prefix.
        assertTrue(idleUntil { album.albumList.size == before && album.albumList.none { it.key!!.startsWith("100004/album/") } })
    }

    // ---- edit my profile ----

    @Test
    fun editMyProfileHometownMaritalStatusAndAvatar() {
        signIn("13800000010")
        val edit = route(launch(), "ui/info/edit") as InfoEditActivity
        // Waits for the seeded hometown to load, so the change below can be seen.
        assertTrue(idleUntil { edit.tv_hometown.text.toString() == "广州" })
        edit.tv_hometown.performClick()
        // Confirming the region picker without moving it sets the hometown to the value the next
        // line expects.
        popup("确定").click("确定")
        assertTrue(idleUntil { edit.tv_hometown.text.toString() == "北京市" })
        edit.tv_married.performClick()
        popup("离异").click("离异")
        assertTrue(idleUntil { edit.tv_married.text.toString() == "离异" })
        edit.iv_avatar.performClick()
        // The avatar popup's confirm button opens the picker that pick answers.
        popup("上传头像").view<View>(R.id.tv_confirm).performClick()
        // An empty cutPath means there is no cropped file, so compressPath is the file that gets
        // uploaded.
        pick(media("face.png").apply { cutPath = ""; compressPath = realPath })
        assertTrue(idleUntil(20_000) { toast() == "头像提交成功，需要经过客服审核后，即可使用" })
        // The new avatar key, still waiting for review, shows up in the backend's JSON for this
        // user.
        assertTrue(server.state().clientJson("100010", "100010").toString().contains("100010/avatar/"))
    }

    // ---- text signature ----

    @Test
    fun writeMySelfIntroductionFromTheProfileEditor() {
        signIn("13800000006")
        val edit = route(launch(), "ui/info/edit") as InfoEditActivity
        assertTrue(idleUntil { edit.tv_description.text.toString() == "喜欢旅行和咖啡，想认识一个真诚的人。" })
        edit.tv_description.performClick()
        // Tapping the description starts the signature screen, and open builds it from that
        // intent.
        val autograph = open(edit) as AutographActivity
        autograph.findViewById<View>(R.id.tv_save).performClick()
        // Saving with an empty field shows this prompt at once, with no backend call.
        assertEquals("请输入自我介绍", toast())
        pastClickThrottle()
        autograph.findViewById<EditText>(R.id.et_autograph).setText("爱摄影，周末常去拍照")
        autograph.findViewById<View>(R.id.tv_save).performClick()
        // A successful save closes the signature screen.
        assertTrue(idleUntil { autograph.isFinishing })
        assertTrue(server.state().clientJson("100006", "100006").toString().contains("爱摄影，周末常去拍照"))
    }

    // ---- publish my WeChat ID ----

    @Test
    fun publishMyWechatIdWithAnIntimacyThreshold() {
        signIn("13800000001")
        val set = route(launch(), "ui/set/wechat") as SetWechatActivity
        // Polls the screen's private wechatInfoBean by reflection until the WeChat info has
        // loaded, since the taps below depend on it.
        assertTrue(idleUntil { SetWechatActivity::class.java.getDeclaredField("wechatInfoBean").apply { isAccessible = true }.get(set) != null })
        set.tvWechatNumber.performClick()
        // Confirming the intimacy popup without a change leaves the threshold shown below.
        popup("设置亲密度").view<View>(R.id.tv_confirm).performClick()
        assertEquals("10", set.tvIntimacyValue.text.toString())
        pastClickThrottle()
        set.tvWechatNumber.performClick()
        val ask = popup("设置微信号")
        ask.view<EditText>(R.id.et_input).setText("wanfeng_88")
        ask.view<View>(R.id.tv_confirm).performClick()
        // Assigned inside the lambda so that the intent found while polling stays available
        // afterwards.
        var next: String? = null
        // nextStarted is polled until the confirm tap has started the next screen.
        assertTrue(idleUntil { next = set.nextStarted(); next != null })
        assertEquals(WechatNumberActivity_::class.java.name, next)
        val mine = call("GET", "/api/v1/user/wechat/apply/info", token("13800000001"), null)["data"].asJsonObject
        // The backend keeps the published WeChat ID in the "code" field of the apply info.
        assertEquals("wanfeng_88", mine["code"].asString)
    }
}
