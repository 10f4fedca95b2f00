/*
 * Robolectric tests drive the home screen and the flows reached from it against the shared test
 * server. Each test builds MainActivity through main() and then taps views. It checks texts,
 * toasts, dialogs and the intents the shadows record. A tap that opens another screen only records
 * an intent, so tests read that intent, start the screen themselves and, for results, hand the
 * result back by hand. Login, record statuses, certification flags or a stopped server are set
 * before main(), because home reads them while it loads. resume() makes home load again after
 * another screen has changed what it should show.
 */
package cc.telnero.djbkapp.duojinbaika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.certification.AllCertListActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.ChoosePhoneActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.MobilePriceActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.OrderSucceedActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.RecycleRecordActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.MyMessageActivity;
import cc.telnero.djbkapp.duojinbaika.service.ApkDownloadService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Home, choosing a phone, valuation and apply, order status, messages, update download. */
public class HomeJobsTest extends AppTestCase {

    /**
     * Builds MainActivity from an explicit intent naming its class and runs setup(), which takes
     * it through create, start and resume. Then idle() runs the work queued during startup before
     * any view is read. The controller is returned so a test can later pause and resume this same
     * instance.
     */
    private ActivityController<MainActivity> main() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return c;
    }

    /**
     * Pausing and resuming runs onResume again, and draining the main looper lets whatever that
     * resume posted finish before the caller's assertions.
     */
    private static void resume(ActivityController<?> c) {
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsDefaultProductAndBanner() throws Exception {
        // With nobody logged in, home shows a default product and its price and hides the loading
        // view once its data has arrived.
        MainActivity main = main().get();
        assertEquals("iPhone 8 Plus 64G", text(main, R.id.tv_phone_name));
        assertEquals("￥2200.00", text(main, R.id.tv_phone_price));
        assertEquals(View.GONE, main.findViewById(R.id.ll_loading).getVisibility());
        ImageView banner = main.findViewById(R.id.iv_banner);
        // The banner picture may still be unset after one idle, so this polls up to 100 times with
        // 50 ms sleeps, about five seconds, draining the looper each round before the assertion
        // gives up.
        for (int k = 0; k < 100 && banner.getDrawable() == null; k++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("banner picture loaded", banner.getDrawable());
        // Logged out, the Mine tab shows the login prompt in the username view while the refresh
        // layout stays hidden.
        click(main, R.id.tab_mine);
        assertEquals("点击登录", text(main, R.id.tv_username));
        assertTrue(main.findViewById(R.id.tv_username).isShown());
        assertTrue(!main.findViewById(R.id.sr_refresh).isShown());
    }

    @Test
    public void loggedInHomeReportsLastKnownLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, the enabled GPS provider and the last known fix must all be in place
        // before main(), since home reads the location while it loads.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.92);
        location.setLongitude(116.44);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        loginAsSeedMember();
        main();
        // The stored value must hold longitude 116.44 under "jd" and latitude 39.92 under "wd",
        // which ties each key to the coordinate set above.
        String reported = server.memberValue(SEED_MOBILE, "Location");
        assertNotNull("location reported", reported);
        assertTrue(reported, reported.contains("\"jd\":116.44") && reported.contains("\"wd\":39.92"));
    }

    @Test
    public void homeWithoutServerShowsFailure() {
        // With the server stopped before home loads, the request fails, the failure toast appears
        // and the loading view is hidden rather than left showing.
        server.stop();
        MainActivity main = main().get();
        assertEquals("网络连接失败", lastToast());
        assertEquals(View.GONE, main.findViewById(R.id.ll_loading).getVisibility());
    }

    @Test
    public void chosenPhoneComesBackToHome() {
        MainActivity main = main().get();
        click(main, R.id.ll_choose_phone);
        // The tap starts the chooser for a result, so the request is read from the shadow and the
        // chooser is started separately with that same intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChoosePhoneActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity choose = start(ChoosePhoneActivity.class, request.intent);
        ListView rows = choose.findViewById(R.id.lv_phone);
        // Row 0 is clicked through a freshly built view for that row, then pickInBottomList(2)
        // chooses from the bottom list that opens, and OK finishes the chooser.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        idle();
        pickInBottomList(2);
        click(choose, R.id.btn_ok);
        assertTrue(choose.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the chooser's
        // result intent is delivered to home by hand before home's labels are checked.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        idle();
        assertEquals("华为 P20 128G", text(main, R.id.tv_phone_name));
        assertEquals("￥1800.00", text(main, R.id.tv_phone_price));
    }

    @Test
    public void valuationAppliesAndStatusShows() {
        loginAsSeedMember();
        // Records 1, 2, 3 and 7 get status 4, and the carrier certification flag is set to 0,
        // before home loads, so the first submit below runs into the certification check.
        for (int id : new int[]{1, 2, 3, 7}) server.setRecordStatus(id, 4);
        server.setCertState(SEED_MOBILE, "MobileStatus", 0);
        ActivityController<MainActivity> c = main();
        MainActivity main = c.get();

        click(main, R.id.tv_evaluate);
        // The price screen opened from the evaluate tap shows the same product and price as home,
        // plus tips naming the steps of the process.
        Activity price = follow(main);
        assertEquals(MobilePriceActivity.class, price.getClass());
        assertEquals("iPhone 8 Plus 64G", text(price, R.id.tv_phone_name));
        assertEquals("￥2200.00", text(price, R.id.tv_phone_price));
        assertTrue(text(price, R.id.tv_tips).contains("估价、提交申请、审核、放款"));
        // The agreement link opens the web page with inline HTML in EXTRA_HTML; the test looks for
        // a phrase of the agreement in it.
        click(price, R.id.tv_protocol);
        Intent page = shadowOf(price).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(MyWebViewActivity.EXTRA_HTML).contains("本人合法所有"));

        // Submitting before the agreement box is ticked only shows a toast. Once it is ticked, the
        // missing carrier certification brings up a dialog whose confirm opens the certification
        // list.
        click(price, R.id.btn_submit);
        assertEquals("请先阅读并同意《手机回收协议》", lastToast());
        click(price, R.id.cb_protocol);
        click(price, R.id.btn_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString().contains("手机运营商"));
        click(dialog.findViewById(R.id.btn_dialog_confirm));
        assertEquals(AllCertListActivity.class.getName(), shadowOf(price).getNextStartedActivity().getComponent().getClassName());

        // With the flag at 1 the same submit goes through: a toast shows, the price screen
        // finishes and the status screen it started shows the under-review state. The newest row
        // of the records list is then the product just applied for.
        server.setCertState(SEED_MOBILE, "MobileStatus", 1);
        click(main, R.id.tv_get_money);
        price = follow(main);
        click(price, R.id.cb_protocol);
        click(price, R.id.btn_submit);
        assertEquals("您的申请已提交，请保持电话畅通", lastToast());
        assertTrue(price.isFinishing());
        Activity status = follow(price);
        assertEquals(OrderSucceedActivity.class, status.getClass());
        assertEquals("审核中", text(status, R.id.tv_title));
        assertEquals("您的回收申请已提交，正在审核中", text(status, R.id.tv_content));
        ListView records = start(RecycleRecordActivity.class).findViewById(R.id.lv_records);
        View newest = records.getAdapter().getView(0, null, records);
        assertEquals("iPhone 8 Plus 64G 保修", ((TextView) newest.findViewById(R.id.tv_product)).getText().toString());

        // After a resume, home has reloaded with the pending application, so evaluate now opens
        // the status screen instead of the price screen.
        resume(c);
        click(main, R.id.tv_evaluate);
        assertEquals(OrderSucceedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void priceNeedsLogin() {
        // Logged out, tapping evaluate asks the user to log in through a dialog instead of opening
        // the price screen.
        MainActivity main = main().get();
        click(main, R.id.tv_evaluate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("需要登录", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void unreadDotComesAndGoes() {
        loginAsSeedMember();
        ActivityController<MainActivity> c = main();
        MainActivity main = c.get();
        // For the seeded member the unread dot shows as soon as home has loaded.
        View dot = main.findViewById(R.id.iv_msg_point);
        assertEquals(View.VISIBLE, dot.getVisibility());

        click(main, R.id.iv_msg);
        Activity messages = follow(main);
        assertEquals(MyMessageActivity.class, messages.getClass());
        ListView list = messages.findViewById(R.id.lv_message);
        // The message list holds three entries, the first being a due reminder with its text.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("履约提醒", ((TextView) first.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("您有一笔订单即将到期，请及时处理。", ((TextView) first.findViewById(R.id.tv_msg_content)).getText().toString());
        messages.finish();

        // Once the messages screen has been opened and finished, resuming home hides the dot.
        resume(c);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void updateRecordStartsDownloadAndInstaller_installedVersionNotOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionName forced to 1.2, loading home shows no dialog; at 1.1 the
        // update dialog names version 1.2.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2";
        main();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        MainActivity main = main().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.2", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_confirm));
        // Confirming the dialog starts ApkDownloadService with the server's download URL in an
        // extra. The service is not run automatically here, so it is built and given a start
        // command below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.baseUrl() + "download/app.apk", service.getStringExtra("cc.telnero.jshq.jisuhuanqian.service.extra.URL"));

        // Gives the shadow package manager an activity that matches ACTION_VIEW on the APK MIME
        // type, so the installer intent the service sends has an activity to resolve to.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

        // startCommand(0, 1) passes no flags and start id 1. The loop then polls for the installer
        // launch for up to about five seconds, draining the looper between checks.
        Robolectric.buildService(ApkDownloadService.class, service).create().startCommand(0, 1);
        Intent install = null;
        for (int k = 0; k < 100 && install == null; k++) {
            Thread.sleep(50);
            idle();
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("installer opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a URI under the "org.unreal.update" authority. The file is written to
        // the app's private files directory, not external storage, with exactly the text the
        // download URL returned.
        Uri uri = install.getData();
        assertEquals("org.unreal.update", uri.getAuthority());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "jshq.apk").exists());
        File apk = new File(app.getFilesDir(), "jshq.apk");
        assertEquals("stand-in installer package, version 1.2\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
