/*
 * Robolectric tests follow a logged-in member from the Mine tab into the records list and on
 * through one record's details, the undo screen, renewal and payment. openRecords keeps the list's
 * controller in records, so a test can pause and resume it and see the list load again after a
 * change. openRow and openUndo chain taps, each returning the screen the last tap started. Rows
 * are found by the text in one of their views, never by position, so the tests do not rely on list
 * order. When a payment succeeds, the screens that led to it finish along with it.
 */
package cc.telnero.djbkapp.duojinbaika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.BuyVipActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.OrderSucceedActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.RecycleRecordActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.RecycleRecordDetailsActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.RepaymentActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.UndoActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Records, details, undo, renewal and payment, from the Mine tab's "回收记录" row. */
public class OrderJobsTest extends AppTestCase {

    /**
     * Product texts of two seeded records, one still within its term and one overdue; tests locate
     * their rows by these texts.
     */
    private static final String DUE_PHONE = "iPhone 8 Plus 64G 全新 金色 64G 全网通 运营商";
    private static final String OVERDUE_PHONE = "iPhone X 64G 9成新 白色 64G 全网通 官网";
    /**
     * Controller of the list opened by openRecords, null until that has run; tests pause and
     * resume it to make the list reload.
     */
    private ActivityController<RecycleRecordActivity> records;

    /** Logs in, opens the Mine tab and taps "回收记录". */
    private RecycleRecordActivity openRecords() {
        loginAsSeedMember();
        Activity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        ListView menu = main.findViewById(R.id.lv_operate);
        // Position 1 of the Mine menu is the records row. It is clicked through a freshly built
        // view, and the started intent is checked and then used to build the list through a
        // controller.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecycleRecordActivity.class.getName(), next.getComponent().getClassName());
        records = Robolectric.buildActivity(RecycleRecordActivity.class, next).setup();
        idle();
        return records.get();
    }

    /** Position of the first row whose view {@code id} reads {@code text}. */
    private int row(Activity list, int id, String text) {
        // Scans the rows in order and returns the first match. It throws an AssertionError naming
        // the text when nothing matches, an empty list included.
        ListView lv = list.findViewById(R.id.lv_records);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (text.equals(rowText(lv, i, id))) return i;
        }
        throw new AssertionError("no row " + text);
    }

    private String rowText(ListView lv, int pos, int id) {
        // Passing null as convertView builds a new row view on every call, so a read never sees
        // text left by another row.
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    /**
     * Finds the row, clicks it through a built view and drains pending work, then returns the
     * screen the click started.
     */
    private Activity openRow(Activity list, int id, String text) {
        ListView lv = list.findViewById(R.id.lv_records);
        int pos = row(list, id, text);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        idle();
        return follow(list);
    }

    /** Records list → the status-2 record of the phone → "我后悔了" → UndoActivity. */
    private Activity[] openUndo(String phone) {
        Activity details = openRow(openRecords(), R.id.tv_product, phone);
        click(details, R.id.btn_regret);
        return new Activity[]{details, follow(details)};
    }

    /**
     * Joins the string form of every extra, each followed by '|', in the bundle's key order; tests
     * only call contains on the result, so that order does not matter. The intent must carry
     * extras, since a null from getExtras() would throw here.
     */
    private static String extras(Intent intent) {
        StringBuilder sb = new StringBuilder();
        Bundle b = intent.getExtras();
        for (String key : b.keySet()) sb.append(b.get(key)).append('|');
        return sb.toString();
    }

    @Test
    public void recordsListShowsRecordsAndTips() {
        // an expired login shows the server's message
        start(RecycleRecordActivity.class);
        assertEquals("登录已失效，请重新登录", lastToast());

        Activity list = openRecords();
        assertEquals("您的申请已提交，请保持电话畅通", text(list, R.id.tv_tips));
        ListView lv = list.findViewById(R.id.lv_records);
        // The list holds seven records. The due phone's row shows its status, the amount with two
        // decimals plus 元, and a date in yyyy-MM-dd form.
        assertEquals(7, lv.getAdapter().getCount());
        int pos = row(list, R.id.tv_product, DUE_PHONE);
        assertEquals("待履约", rowText(lv, pos, R.id.tv_status));
        assertEquals("2200.00元", rowText(lv, pos, R.id.tv_money));
        assertTrue(rowText(lv, pos, R.id.tv_date).matches("\\d{4}-\\d{2}-\\d{2}"));
        // row() throws when nothing matches, so these two calls assert that an applying record and
        // a refused record are both listed.
        row(list, R.id.tv_status, "申请中");
        row(list, R.id.tv_status, "已拒绝");
    }

    @Test
    public void detailsCancelAnApplicationAndReadAContract() {
        Activity list = openRecords();
        Activity details = openRow(list, R.id.tv_status, "申请中");
        assertEquals("申请中", text(details, R.id.tv_loan_status));
        // In the applying state the contract link is hidden, and the regret button asks whether to
        // cancel the order.
        assertEquals(View.GONE, details.findViewById(R.id.tv_read_protocol).getVisibility());
        click(details, R.id.btn_regret);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否取消当前订单？", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        click(ask.findViewById(R.id.btn_dialog_confirm));
        assertEquals("订单已取消", lastToast());
        assertTrue(details.isFinishing());
        // After the cancel, pausing and resuming the list makes it reload, and two rows then read
        // as cancelled.
        records.pause().resume();
        idle();
        ListView lv = list.findViewById(R.id.lv_records);
        assertEquals(2, countRows(lv, "已取消"));

        Activity waiting = openRow(list, R.id.tv_status, "待放款");
        // For a record awaiting payout the contract link shows and the regret button is disabled.
        // The contract page opens with both contract titles among its extras.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_read_protocol).getVisibility());
        assertTrue(!waiting.findViewById(R.id.btn_regret).isEnabled());
        click(waiting, R.id.tv_read_protocol);
        Intent contract = shadowOf(waiting).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), contract.getComponent().getClassName());
        assertTrue(extras(contract).contains("手机合同"));
        assertTrue(extras(contract).contains("手机回收合同"));
    }

    /**
     * Counts the rows whose status view reads exactly the given status.
     */
    private int countRows(ListView lv, String status) {
        int n = 0;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if (status.equals(rowText(lv, i, R.id.tv_status))) n++;
        return n;
    }

    @Test
    public void undoEndsTheOrderByTransferWithANote() {
        Activity[] screens = openUndo(DUE_PHONE);
        Activity undo = screens[1];
        // The due record's undo screen shows 11 days and a deposit of 1600.00, and its tips dialog
        // explains ending or renewing within the term.
        assertEquals("11", text(undo, R.id.tv_display_day));
        assertEquals("1600.00", text(undo, R.id.tv_dingjin_yufukuan));
        click(undo, R.id.iv_tips);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("履约期内可结束订单或购买特权包续期", ((TextView) tips.findViewById(R.id.tv_dialog_content)).getText().toString());
        click(tips.findViewById(R.id.btn_dialog_confirm));

        // Ending the order opens the payment screen with 1740.00 due and the default transfer type
        // and account filled in.
        click(undo, R.id.btn_end_order);
        Activity pay = follow(undo);
        assertEquals("1740.00元", text(pay, R.id.tv_need_pay_money));
        assertEquals("支付宝", text(pay, R.id.tv_pay_type));
        assertEquals("pay@sample-lender.example", text(pay, R.id.tv_official_account));
        // The transfer note goes into the confirm dialog. On success the status screen starts, and
        // payment, undo and details all finish.
        click(pay, R.id.btn_confirm);
        confirmInput("13800138000 张三");
        assertEquals("还款成功，订单已完成", lastToast());
        assertEquals(OrderSucceedActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing() && undo.isFinishing() && screens[0].isFinishing());
        // Reloading the list then shows two fulfilled rows.
        records.pause().resume();
        idle();
        assertEquals(2, countRows((ListView) records.get().findViewById(R.id.lv_records), "已履约"));
    }

    @Test
    public void overdueRecordShowsItsFineAndEndingItPaysIt() {
        Activity[] screens = openUndo(OVERDUE_PHONE);
        // The overdue record's details show 30 overdue days and a fine of 600.00, and ending it
        // asks 2670.00 where the due record asked 1740.00.
        assertEquals("30天", text(screens[0], R.id.tv_yuqi_days));
        assertEquals("600.00元", text(screens[0], R.id.tv_yuqi_money));
        click(screens[1], R.id.btn_end_order);
        assertEquals("2670.00元", text(follow(screens[1]), R.id.tv_need_pay_money));
    }

    @Test
    public void paymentFailureThenOnlinePaymentOpensItsPage() {
        Activity[] screens = openUndo(DUE_PHONE);
        click(screens[1], R.id.btn_end_order);
        Activity pay = follow(screens[1]);
        click(pay, R.id.btn_confirm);
        // An empty note only gives a toast and leaves the payment screen open.
        confirmInput("");
        assertEquals("请输入转账备注", lastToast());
        assertTrue(!pay.isFinishing());

        // Position 2 switches to online payment and hides the transfer details. Confirming then
        // opens a web page whose extras hold the pay URL with an id query, and all three screens
        // finish.
        click(pay, R.id.ll_choose_pay_type);
        pickInBottomList(2);
        assertEquals("线上支付", text(pay, R.id.tv_pay_type));
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_info).getVisibility());
        click(pay, R.id.btn_confirm);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(extras(page).contains(server.baseUrl() + "page/pay?id="));
        assertTrue(pay.isFinishing() && screens[1].isFinishing() && screens[0].isFinishing());
    }

    @Test
    public void loginExpiringOnTheWaySaysWhyWithoutCrashing() {
        // the payment types fail to load: the payment screen says why and closes
        Activity[] screens = openUndo(DUE_PHONE);
        // Login is cleared after the tap but before the payment screen starts, so its load of
        // payment types fails, and it shows the expired-login toast and finishes.
        click(screens[1], R.id.btn_end_order);
        UserManager.getInstance().clearLogin();
        Activity pay = follow(screens[1]);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertTrue(pay.isFinishing());

        // the order fails to load: the undo screen says why, and ending or renewing it does nothing
        click(screens[0], R.id.btn_regret);
        Activity undo = follow(screens[0]);
        assertEquals("登录已失效，请重新登录", lastToast());
        // Intents recorded earlier are cleared, so the null check sees only what the two taps
        // below start.
        shadowOf(undo).clearNextStartedActivities();
        click(undo, R.id.btn_end_order);
        click(undo, R.id.btn_buy_vip);
        assertNull(shadowOf(undo).getNextStartedActivity());
    }

    @Test
    public void renewalWhoseTermsFailedToLoadAsksToCompleteTheForm() {
        Activity[] screens = openUndo(DUE_PHONE);
        click(screens[1], R.id.btn_buy_vip);
        // The server is stopped after the tap but before the renewal screen starts, so its terms
        // never load, and submit is refused even with the agreement ticked.
        server.stop();
        Activity vip = follow(screens[1]);
        click(vip, R.id.cb_protocol);
        click(vip, R.id.btn_submit);
        assertEquals("请检查选项是否选择完整并且已同意协议", lastToast());
    }

    @Test
    public void renewThroughBuyVipPaysTheServiceCost() {
        Activity[] screens = openUndo(DUE_PHONE);
        click(screens[1], R.id.btn_buy_vip);
        Activity vip = follow(screens[1]);
        assertTrue(vip instanceof BuyVipActivity);
        // The default term is 7 days at 70.00, and submitting before the agreement is ticked is
        // refused.
        assertEquals("7天", text(vip, R.id.tv_tequan_time));
        assertEquals("70.00元", text(vip, R.id.tv_tequan_price));
        click(vip, R.id.btn_submit);
        assertEquals("请检查选项是否选择完整并且已同意协议", lastToast());

        click(vip, R.id.ll_tequan_time);
        // Position 1 switches to 15 days at 140.00. The due date is read at this point because the
        // success toast has to repeat it.
        pickInBottomList(1);
        assertEquals("15天", text(vip, R.id.tv_tequan_time));
        assertEquals("140.00元", text(vip, R.id.tv_tequan_price));
        String dueDate = text(vip, R.id.tv_dao_qi_ri);
        click(vip, R.id.cb_protocol);
        click(vip, R.id.btn_submit);
        Activity pay = follow(vip);
        assertTrue(pay instanceof RepaymentActivity);
        // The renewal payment asks 180.00, and pay type position 1 shows its own official account.
        // The note confirms the renewal and finishes the renewal, undo and details screens.
        assertEquals("180.00元", text(pay, R.id.tv_need_pay_money));
        click(pay, R.id.ll_choose_pay_type);
        pickInBottomList(1);
        assertEquals("djbk_pay", text(pay, R.id.tv_official_account));
        click(pay, R.id.btn_confirm);
        confirmInput("续期 13800138000");
        assertEquals("续期成功，新的履约日为" + dueDate, lastToast());
        assertTrue(vip.isFinishing() && screens[1].isFinishing() && screens[0].isFinishing());
        assertTrue(screens[0] instanceof RecycleRecordDetailsActivity && screens[1] instanceof UndoActivity);
    }
}
