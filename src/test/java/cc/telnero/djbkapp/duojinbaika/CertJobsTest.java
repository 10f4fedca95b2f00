/*
 * Tests the certification list reached from the Mine tab, and each certification it opens, while
 * logged in as the seeded member. A test first sets the member's state fields on the server and
 * opens the list with openList(). It then walks one certification through its screens and dialogs,
 * calls back() so the list refreshes, and checks a row's state text by name. The list activity is
 * built directly and kept in the field list, so AppTestCase.idle() never destroys it and back()
 * can run it through stop and restart.
 */
package cc.telnero.djbkapp.duojinbaika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.certification.AllCertListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The certification list and each certification started from it. */
public class CertJobsTest extends AppTestCase {

    /**
     * Set by openList(); row(), state(), back() and follow(list.get()) all need it, so each test
     * opens the list first.
     */
    private ActivityController<AllCertListActivity> list;

    @Before
    public void login() {
        loginAsSeedMember();
    }

    @Test
    public void listFromMineTabThenRealNameAndIdCardThroughFaceCheck() {
        // State 0 shows as not certified; fields left unset keep the server's seeded values, such
        // as the bank card already shown as certified.
        server.setCertState(SEED_MOBILE, "TrueNameStatus", 0);
        server.setCertState(SEED_MOBILE, "CardStatus", 0);
        openList();
        assertEquals("未认证", state("实名认证"));
        assertEquals("已认证", state("银行卡认证"));
        assertEquals("未认证", state("淘宝认证"));
        // A certification in neither group gives null from row().
        assertEquals(null, row("芝麻信用"));

        // The name shown on the next screen is the one typed into the dialog.
        Activity idCard = openIdCard("张三", "110101199001011234");
        assertEquals("张三", text(idCard, R.id.tv_true_name));
        click(idCard, R.id.btn_submit);
        // A successful submit shows two success toasts; showedToast checks that each one appeared,
        // in any order.
        assertTrue(ShadowToast.showedToast("实名认证成功") && ShadowToast.showedToast("身份证认证成功"));
        assertTrue(idCard.isFinishing());
        back();
        assertEquals("已认证", state("实名认证"));
    }

    @Test
    public void faceIdentityMismatchShowsDialogAndSendsNothing() {
        server.setCertState(SEED_MOBILE, "TrueNameStatus", 0);
        openList();
        // Same name, but the id number differs from the one openIdCard stores, so the check fails.
        Activity idCard = openIdCard("张三", "110101199001019999");
        click(idCard, R.id.btn_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A failed check shows a dialog titled 校验失败, leaves the screen open and leaves the list
        // state unchanged.
        assertEquals("校验失败", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertFalse(idCard.isFinishing());
        back();
        assertEquals("未认证", state("实名认证"));
    }

    @Test
    public void bankCardWithPickersAndIncompleteFormRefused() {
        server.setCertState(SEED_MOBILE, "BankStatus", 0);
        openList();
        assertEquals("未认证", state("银行卡认证"));
        click(row("银行卡认证"));
        Activity bank = follow(list.get());
        click(bank, R.id.ll_kaihu_bank);
        // bottomList lays out the bank dialog's list, and findText picks the row showing that bank
        // name.
        click(findText(bottomList(), "招商银行"));
        assertEquals("招商银行", text(bank, R.id.tv_kaihu_bank));
        click(bank, R.id.ll_kaihu_shengshi);
        Dialog area = ShadowDialog.getLatestDialog();
        // Only a province is clicked; the city and district in the expected text come from the
        // dialog's own choice.
        clickRow(area, R.id.rv_province, "北京市");
        click(area.findViewById(R.id.btn_ok));
        assertEquals("北京市北京市朝阳区", text(bank, R.id.tv_kaihu_shengshi));

        // An empty card number is refused with a toast and the screen stays open.
        type(bank, R.id.et_bank_card_num, "");
        click(bank, R.id.btn_submit);
        assertEquals("请将信息填写完整", lastToast());
        assertFalse(bank.isFinishing());

        type(bank, R.id.et_bank_card_num, "6225880012345678");
        click(bank, R.id.btn_submit);
        assertTrue(bank.isFinishing());
        // A complete form finishes the bank screen and starts MyWebViewActivity.
        assertTrue(shadowOf(bank).getNextStartedActivity().getComponent().getClassName().endsWith("MyWebViewActivity"));
        back();
        assertEquals("已认证", state("银行卡认证"));
    }

    @Test
    public void savedCardSentWithTheAreaItShows() {
        server.setCertState(SEED_MOBILE, "BankStatus", 0);
        openList();
        click(row("银行卡认证"));
        Activity bank = follow(list.get());
        // With BankStatus 0 the form opens prefilled from the card the member already has on the
        // server.
        assertEquals("中国工商银行", text(bank, R.id.tv_kaihu_bank));
        assertEquals("广东省广州市天河区", text(bank, R.id.tv_kaihu_shengshi));
        click(bank, R.id.btn_submit);
        assertTrue(bank.isFinishing());
        String card = server.memberValue(SEED_MOBILE, "Bank");
        // The stored bank record carries the area exactly as the screen shows it.
        assertTrue(card, card.contains("\"Address\":\"广东省广州市天河区\""));
    }

    @Test
    public void memberDetailsWithListsAndAreas() {
        server.setCertState(SEED_MOBILE, "MemberInfoStatus", 0);
        openList();
        click(row("个人信息"));
        Activity info = follow(list.get());
        click(info, R.id.ll_home_area);
        Dialog home = ShadowDialog.getLatestDialog();
        // Confirming before any province is chosen is refused.
        click(home.findViewById(R.id.btn_ok));
        assertEquals("你尚未选择省份", lastToast());
        clickRow(home, R.id.rv_province, "广东省");
        click(home.findViewById(R.id.btn_ok));
        assertEquals("广东省广州市越秀区", text(info, R.id.tv_home_area));

        pick(info, R.id.ll_education, "本科");
        pick(info, R.id.ll_marriage, "已婚");
        pick(info, R.id.ll_profession, "企业职员");
        click(info, R.id.ll_work_area);
        Dialog work = ShadowDialog.getLatestDialog();
        clickRow(work, R.id.rv_province, "北京市");
        click(work.findViewById(R.id.btn_ok));
        assertEquals("本科", text(info, R.id.tv_education));
        assertEquals("北京市北京市朝阳区", text(info, R.id.tv_work_area));
        type(info, R.id.et_home_address, "天河路3号");
        type(info, R.id.et_live_time, "3");
        type(info, R.id.et_company_name, "示例公司");
        type(info, R.id.et_work_address, "中关村1号");
        type(info, R.id.et_company_phone, "01080000000");
        click(info, R.id.btn_submit);
        assertEquals("个人信息认证成功", lastToast());
        assertTrue(info.isFinishing());
        back();
        assertEquals("已认证", state("个人信息"));
    }

    @Test
    public void operatorPageOpens() {
        openList();
        click(row("手机运营商"));
        Activity web = follow(list.get());
        String url = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        // The operator row loads a page by URL under the server's base URL with a key parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "page/mobile?key="));
    }

    @Test
    public void taobaoAndAlipayByTaskId() {
        openList();
        click(row("淘宝认证"));
        // An empty task id is refused and the row stays not certified.
        confirmInput("");
        assertEquals("任务编号不能为空", lastToast());
        assertEquals("未认证", state("淘宝认证"));
        click(row("淘宝认证"));
        confirmInput("TB20190101");
        assertEquals("淘宝认证成功", lastToast());
        assertEquals("已认证", state("淘宝认证"));
        click(row("支付宝认证"));
        confirmInput("ZFB20190101");
        assertEquals("支付宝认证成功", lastToast());
        assertEquals("已认证", state("支付宝认证"));
    }

    /** Mine tab → its third row → the certification list. */
    private void openList() {
        Activity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        ((ListView) main.findViewById(R.id.lv_operate)).performItemClick(null, 2, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started Intent must target AllCertListActivity before the list is built from it.
        assertEquals(AllCertListActivity.class.getName(), next.getComponent().getClassName());
        list = Robolectric.buildActivity(AllCertListActivity.class, next).setup();
        idle();
    }

    /** Back to the list from the screen it opened. */
    private void back() {
        // Walks the list through the lifecycle of coming back from another screen; the tests rely
        // on this to see updated states.
        list.pause().stop().restart().start().resume();
        idle();
    }

    private Activity openIdCard(String name, String idNo) {
        // Writes a fixed name and id number into the "authreal" preferences before the dialog
        // opens. Matching values typed in lead to success, and a different number makes the check
        // fail. commit() writes synchronously, so the values are in place before the click.
        RuntimeEnvironment.getApplication().getSharedPreferences("authreal", Context.MODE_PRIVATE).edit()
                .putString("id_name", "张三").putString("id_no", "110101199001011234").commit();
        click(row("实名认证"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_true_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.et_card_id)).setText(idNo);
        // The positive button submits the name and number, and the screen the list then started is
        // returned.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return follow(list.get());
    }

    private void pick(Activity activity, int rowId, String item) {
        click(activity, rowId);
        click(findText(bottomList(), item));
    }

    /** The row of the certification list named so, or null. */
    private View row(String name) {
        // Searches the required group first, then the optional one, matching each row's name
        // exactly.
        for (int id : new int[]{R.id.ll_must_cert, R.id.ll_choice_cert}) {
            ViewGroup group = list.get().findViewById(id);
            for (int k = 0; k < group.getChildCount(); k++) {
                View item = group.getChildAt(k);
                if (name.equals(((TextView) item.findViewById(R.id.tv_cert_name)).getText().toString())) {
                    return item;
                }
            }
        }
        return null;
    }

    private String state(String name) {
        // Throws if no row has that name, because row() then returns null.
        return ((TextView) row(name).findViewById(R.id.tv_cert_state)).getText().toString();
    }

    private void clickRow(Dialog dialog, int listId, String text) {
        RecyclerView rv = dialog.findViewById(listId);
        // Only attached children are searched, so the wanted row must already be laid out.
        for (int k = 0; k < rv.getChildCount(); k++) {
            if (findText(rv.getChildAt(k), text) != null) {
                click(rv.getChildAt(k));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search for the first WebView in the tree, returning null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
