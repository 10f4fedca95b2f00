package cc.telnero.djbkapp.duojinbaika;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.LenderServer;

/**
 * Base of the job tests: a fresh stand-in server per test with the app's base URL pointed at it, and
 * RxJava's schedulers routed to the calling thread so a reply is handled before a click returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String SEED_MOBILE = "13800138000";
    protected static final String SEED_PASSWORD = "123456";

    protected LenderServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = LenderServer.start();
        RetrofitHelper.setBaseUrl(server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        UserManager.getInstance().clearLogin();
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), cls.getName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the activity that the given one started last. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper, then destroys the started screens that finished, as the system does. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view under root whose text is exactly text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View found = findText(((ViewGroup) root).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of the bottom dialog shown last, laid out so that its rows exist. */
    protected RecyclerView bottomList() {
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(cc.telnero.djbkapp.R.id.rv_dialog_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    protected void pickInBottomList(int position) {
        click(bottomList().findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types text into the input dialog shown last and confirms it. */
    protected void confirmInput(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(cc.telnero.djbkapp.R.id.et_dialog_input)).setText(text);
        click(dialog.findViewById(cc.telnero.djbkapp.R.id.btn_dialog_confirm));
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the phone and password into a new login screen and taps login. */
    protected Activity login(String phone, String pwd) {
        Activity login = start(cc.telnero.djbkapp.duojinbaika.activity.user.LoginActivity.class);
        type(login, cc.telnero.djbkapp.R.id.et_user, phone);
        type(login, cc.telnero.djbkapp.R.id.et_pwd, pwd);
        click(login, cc.telnero.djbkapp.R.id.btn_login);
        return login;
    }

    /** Logs the seeded member in through the login screen, as a user does. */
    protected void loginAsSeedMember() {
        login(SEED_MOBILE, SEED_PASSWORD);
        if (!UserManager.getInstance().isLogin()) {
            throw new AssertionError("seed member login failed: " + lastToast());
        }
    }
}
