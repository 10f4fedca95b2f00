/*
 * Drives the account screens end to end under Robolectric against the per-test server from
 * AppTestCase, starting from MainActivity's Mine tab. Each test reaches a screen by clicking
 * through the real UI and opens every started Intent with follow(). It checks results through
 * toasts, dialogs, screen text and the server's records. MainActivity is kept in the field main
 * and built outside AppTestCase.start, so idle() never destroys it and backToMain() can refresh
 * it. Picture and SMS codes are read back from the server, not known in advance.
 */
package cc.telnero.djbkapp.duojinbaika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.FeedbackActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.HelpCenterActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.RegisterActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.ResetPwdActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.UpdatePwdActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.UserInfoActivity;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Account screens, reached from MainActivity's Mine tab. */
public class AccountJobsTest extends AppTestCase {

    /**
     * Phone number used only by the registration test.
     */
    private static final String PHONE = "13900001111";
    private ActivityController<MainActivity> main;

    /** Starts MainActivity and opens the Mine tab. */
    private Activity mine() {
        // setup() runs create, start and resume; idle() then runs the posted work before the tab
        // click.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(main.get(), R.id.tab_mine);
        return main.get();
    }

    /** Comes back to MainActivity from the screens above it. */
    private void backToMain() {
        // Pausing and resuming runs MainActivity's onResume again; the login and logout tests rely
        // on this to see the new user name.
        main.pause().resume();
        idle();
    }

    private Activity menu(int position) {
        ListView lv = main.get().findViewById(R.id.lv_operate);
        // Clicks the row using the adapter's own view for that position, as a tap would. Positions
        // used here are 0 for the profile, 4 for help and 5 for feedback.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idle();
        return follow(main.get());
    }

    private void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view " + text, v);
        click(v);
    }

    /** Types the picture code the stand-in drew for the dialog's image, and sends it. */
    private void passPicCode(String phone) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tries up to 100 times, 50 ms apart, about five seconds in all, until the server has
        // recorded a picture code for this phone. It runs the main looper between tries so the
        // dialog's request can finish.
        for (int k = 0; k < 100 && server.picCode(phone) == null; k++) {
            Thread.sleep(50);
            idle();
        }
        ((TextView) dialog.findViewById(R.id.et_code)).setText(server.picCode(phone));
        click(dialog.findViewById(R.id.btn_ok));
        // A code of the right length sends the SMS and closes the dialog, unlike the two-character
        // code in the register test.
        assertEquals("验证码已发送", lastToast());
        assertFalse(dialog.isShowing());
    }

    /** The page MyWebViewActivity shows: its title and the HTML it loaded. */
    private String[] page(Activity web) {
        WebView wv = web.findViewById(R.id.web_view);
        // The HTML comes from the last loadDataWithBaseURL call, so this reads pages
        // MyWebViewActivity fills with HTML, not pages it loads by URL.
        return new String[]{text(web, R.id.tv_title), shadowOf(wv).getLastLoadDataWithBaseURL().data};
    }

    /** Lets the main looper's clock run two seconds, so the countdowns tick. */
    private static void passTwoSeconds() {
        // idleFor advances the looper's clock and runs the delayed tasks that fall due within it;
        // a plain idle() leaves those waiting.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void register_shortPictureCodeRefused_readsAgreement() throws Exception {
        mine();
        click(main.get(), R.id.tv_username);
        Activity login = follow(main.get());
        clickText(login.getWindow().getDecorView(), "注册账号");
        RegisterActivity reg = (RegisterActivity) follow(login);
        type(reg, R.id.et_phone, PHONE);
        click(reg, R.id.tv_get_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_code)).setText("AB");
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("验证码长度不对", lastToast());
        assertTrue(dialog.isShowing());
        assertNull(server.lastSmsCode(PHONE));
        passPicCode(PHONE);
        type(reg, R.id.et_sms_code, server.lastSmsCode(PHONE));
        type(reg, R.id.et_pwd, "abc123");
        // The register button stays disabled, even with every field filled, until the agreement
        // box is ticked.
        assertFalse(reg.findViewById(R.id.btn_reg).isEnabled());
        click(reg, R.id.cb_xieyi);
        assertTrue(reg.findViewById(R.id.btn_reg).isEnabled());
        click(reg, R.id.tv_xieyi);
        // The agreement opens as its own screen; reg is still the register form, so the click on
        // btn_reg below reaches it.
        String[] agreement = page(follow(reg));
        assertEquals("用户协议", agreement[0]);
        assertTrue(agreement[1].contains("注册即表示您同意本协议"));
        click(reg, R.id.btn_reg);
        assertEquals("注册成功,现在登录吧", lastToast());
        // isDestroyed holds because idle() tears down started screens that have finished.
        assertTrue(reg.isDestroyed());
        // Advances the clock after the screen is gone, so countdown ticks still queued for it run
        // inside this test.
        passTwoSeconds();
    }

    @Test
    public void loginShowsNicknameOnMine_wrongPasswordRefused() {
        mine();
        click(main.get(), R.id.tv_username);
        Activity login = follow(main.get());
        // SEED_MOBILE is the member the server starts with, whose nickname is expected on the Mine
        // tab below.
        type(login, R.id.et_user, SEED_MOBILE);
        type(login, R.id.et_pwd, "wrong1");
        click(login, R.id.btn_login);
        assertEquals("密码错误", lastToast());
        // A refused login leaves the screen open for another try.
        assertFalse(login.isFinishing());
        type(login, R.id.et_pwd, SEED_PASSWORD);
        click(login, R.id.btn_login);
        assertEquals("登录成功", lastToast());
        assertTrue(login.isFinishing());
        backToMain();
        assertEquals("小多", text(main.get(), R.id.tv_username));
    }

    @Test
    public void forgotPassword_resetsIt_mismatchRefused() throws Exception {
        mine();
        click(main.get(), R.id.tv_username);
        Activity login = follow(main.get());
        clickText(login.getWindow().getDecorView(), "忘记密码");
        Activity forget = follow(login);
        type(forget, R.id.et_phone, SEED_MOBILE);
        click(forget, R.id.tv_get_sms_code);
        passPicCode(SEED_MOBILE);
        type(forget, R.id.et_sms_code, server.lastSmsCode(SEED_MOBILE));
        click(forget, R.id.btn_next);
        // The next button closes the forgot-password screen; idle() has already destroyed it.
        assertTrue(forget.isDestroyed());
        passTwoSeconds();
        // follow still works on the destroyed screen because the Intent it started stays recorded
        // in its shadow.
        ResetPwdActivity reset = (ResetPwdActivity) follow(forget);
        type(reset, R.id.et_pwd, "newpw1");
        type(reset, R.id.et_pwd_confirm, "newpw2");
        click(reset, R.id.btn_done);
        assertEquals("两次输入的密码不一致", lastToast());
        type(reset, R.id.et_pwd_confirm, "newpw1");
        click(reset, R.id.btn_done);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("密码重置成功", ((TextView) done.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The old password now fails and the new one logs in, which shows the reset reached the
        // server.
        login(SEED_MOBILE, SEED_PASSWORD);
        assertEquals("密码错误", lastToast());
        assertTrue(login(SEED_MOBILE, "newpw1").isFinishing());
    }

    @Test
    public void changePasswordWhileLoggedIn_mismatchRefused() {
        // Logs in through the login screen before MainActivity starts, so the Mine tab opens
        // already logged in.
        loginAsSeedMember();
        mine();
        click(main.get(), R.id.iv_setting);
        Activity setting = follow(main.get());
        click(setting, R.id.ll_update_pwd);
        UpdatePwdActivity upd = (UpdatePwdActivity) follow(setting);
        type(upd, R.id.et_pwd_old, SEED_PASSWORD);
        type(upd, R.id.et_pwd_new, "654321");
        type(upd, R.id.et_pwd_new_confirm, "654320");
        click(upd, R.id.btn_save);
        assertEquals("两次输入的新密码不一致", lastToast());
        assertFalse(upd.isFinishing());
        type(upd, R.id.et_pwd_new_confirm, "654321");
        click(upd, R.id.btn_save);
        assertEquals("密码修改成功", lastToast());
        assertTrue(upd.isFinishing());
        // The login screen finishes only on success, so this checks the new password was stored.
        assertTrue(login(SEED_MOBILE, "654321").isFinishing());
    }

    @Test
    public void profile_changesNicknameSexAndAvatar() throws Exception {
        loginAsSeedMember();
        mine();
        // Row 0 of the Mine menu opens the profile.
        UserInfoActivity info = (UserInfoActivity) menu(0);
        assertEquals("小多", text(info, R.id.tv_nickname));
        assertEquals(SEED_MOBILE, text(info, R.id.tv_mobile));
        assertEquals("男", text(info, R.id.tv_sex));

        click(info, R.id.ll_nickname);
        confirmInput("大多");
        assertEquals("修改成功", lastToast());
        assertEquals("大多", text(info, R.id.tv_nickname));

        click(info, R.id.ll_sex);
        // bottomList lays the list out so its rows exist as children; child 1 is the second
        // option.
        RecyclerView sexes = bottomList();
        assertEquals("女", ((TextView) sexes.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        click(sexes.getChildAt(1));
        assertEquals("女", text(info, R.id.tv_sex));

        click(info, R.id.ll_avatar);
        // The avatar tap asks the system for content; the test answers that Intent itself with
        // receiveResult.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers a few bytes for the content URI so the app can read the "picked" image through
        // the content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertEquals("头像修改成功", lastToast());
        // Reads the profile back through the app's own Retrofit service with the saved token, so
        // the checks cover what the server stored, not just the screen.
        String body = "{\"token\":\"" + UserManager.getInstance().getToken() + "\",\"client\":\"android\",\"dynamic\":{}}";
        UserInfo saved = new Gson().fromJson(RetrofitHelper.getInstance().getService()
                .getMemberInfo(RequestBody.create(MediaType.parse("application/json"), body))
                .blockingFirst().getData(), UserInfo.class);
        assertEquals("大多", saved.getNickName());
        // The second sex option is stored as 2.
        assertEquals(2, saved.getSex());
        // The head-image URL must serve exactly the uploaded bytes.
        try (InputStream in = new URL(saved.getHeadImg()).openStream()) {
            assertTrue(Arrays.equals(picture, in.readAllBytes()));
        }

        // an upload that fails says why
        Uri empty = Uri.parse("content://media/external/images/media/8");
        // A URI that yields zero bytes is the failing case, ending in the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(empty, new ByteArrayInputStream(new byte[0]));
        click(info, R.id.ll_avatar);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(empty));
        idle();
        assertEquals("请选择要上传的图片", lastToast());
    }

    @Test
    public void settings_aboutUsVersionNotesAndLogout() {
        loginAsSeedMember();
        mine();
        click(main.get(), R.id.iv_setting);
        Activity setting = follow(main.get());
        click(setting, R.id.ll_about_us);
        String[] about = page(follow(setting));
        assertEquals("关于我们", about[0]);
        assertTrue(about[1].contains("二手手机估价与回收"));
        click(setting, R.id.ll_version_desc);
        assertEquals("版本说明", page(follow(setting))[0]);
        click(setting, R.id.btn_logout);
        // Logout finishes the settings screen and removes the token, so isLogin turns false.
        assertTrue(setting.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        backToMain();
        // Back on MainActivity, the Mine tab shows the login prompt again.
        assertEquals("点击登录", text(main.get(), R.id.tv_username));
    }

    @Test
    public void feedbackSent_emptyRefused() {
        loginAsSeedMember();
        mine();
        FeedbackActivity fb = (FeedbackActivity) menu(5);
        // Remembers the latest dialog so the test can show that the empty send opened none.
        Dialog before = ShadowDialog.getLatestDialog();
        click(fb, R.id.btn_send);
        assertEquals("说点什么呗", lastToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        type(fb, R.id.et_feedback, "估价很快");
        click(fb, R.id.btn_send);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("提交成功，感谢您的反馈", ((TextView) tips.findViewById(R.id.tv_dialog_content)).getText().toString());
        click(tips.findViewById(R.id.btn_dialog_confirm));
        // Confirming the tips dialog also finishes the feedback screen.
        assertTrue(fb.isFinishing());
    }

    @Test
    public void helpQuestionOpensItsPage() {
        mine();
        HelpCenterActivity help = (HelpCenterActivity) menu(4);
        ListView lv = help.findViewById(R.id.lv_help);
        // The help list has three questions; row 1's title is also the title of the page it opens.
        assertEquals(3, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("多久可以到账？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        lv.performItemClick(row, 1, 1);
        idle();
        String[] page = page(follow(help));
        assertEquals("多久可以到账？", page[0]);
        assertTrue(page[1].contains("一个工作日内放款"));
    }

    @Test
    public void serviceContacts_copyWeChatId() {
        mine();
        // The service icon sits on the home tab, so the test switches back to it after mine().
        click(main.get(), R.id.tab_home);
        click(main.get(), R.id.iv_service);
        Activity service = follow(main.get());
        assertEquals("djbk_kefu", text(service, R.id.tv_weixin_id));
        assertEquals("4000000000", text(service, R.id.tv_tel));
        // Copying puts the shown id on the clipboard as the first item of the primary clip.
        click(service, R.id.ll_copy_weixin_to_clipboard);
        assertEquals("复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("djbk_kefu", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(service, R.id.ll_dial);
        // Dialling starts an Intent whose data is a tel: URI of the shown number.
        assertEquals(Uri.parse("tel:4000000000"), shadowOf(service).getNextStartedActivity().getData());
    }
}
