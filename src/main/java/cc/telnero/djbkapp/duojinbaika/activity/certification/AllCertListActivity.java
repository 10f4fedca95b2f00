/*
 * Lists required and optional certification items, marks each as done or not, and sends a tap to
 * the matching certification flow. onResume requests both the item lists and the user's status
 * with the current token, so coming back from any flow refreshes the screen. The two answers can
 * arrive in either order; each stores its part and redraws both containers from the stored lists
 * and status. A tap opens another screen, requests the operator page URL, or shows an input dialog
 * whose value goes to the presenter; after a successful Taobao or Alipay submit the status is
 * fetched again.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.certification.presenter.AllCertListPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.certification.view.AllCertListView;
import cc.telnero.djbkapp.duojinbaika.bean.CertBean;
import cc.telnero.djbkapp.duojinbaika.bean.CertState;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.widget.PaymentConfirmDialog;

import java.util.List;

/**
 * 认证列表：必备与可选认证项及其状态，点击某项进入对应的认证
 */
public class AllCertListActivity extends BaseMvpActivity<AllCertListView, AllCertListPresenter> implements AllCertListView {

    // 认证项 ID（与服务端 certSetInfo 的条目对应）
    private static final int CERT_TRUE_NAME = 1;
    private static final int CERT_BANK = 2;
    private static final int CERT_MEMBER_INFO = 3;
    private static final int CERT_MOBILE = 4;
    private static final int CERT_TAOBAO = 5;
    private static final int CERT_ALIPAY = 6;

    /**
     * Containers that fillCertList empties and refills on every redraw.
     */
    private LinearLayout mLlMustCert;
    private LinearLayout mLlChoiceCert;

    private List<CertBean> mMustCertList;
    private List<CertBean> mChoiceCertList;
    /**
     * Null until the status request succeeds; until then fillCertList leaves each row's state
     * label as the layout defines it.
     */
    private CertState mCertState;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_all_cert_list;
    }

    @Override
    protected AllCertListPresenter setPresenter() {
        return new AllCertListPresenter();
    }

    @Override
    protected void initView() {
        mLlMustCert = findViewById(R.id.ll_must_cert);
        mLlChoiceCert = findViewById(R.id.ll_choice_cert);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, not only the first, so statuses changed in a
        // certification flow show up; the two requests are independent of each other.
        super.onResume();
        String token = UserManager.getInstance().getToken();
        getPresenter().getCertInfo(token);
        getPresenter().getCertStatus(token);
    }

    private void showCertList() {
        fillCertList(mLlMustCert, mMustCertList);
        fillCertList(mLlChoiceCert, mChoiceCertList);
    }

    private void fillCertList(LinearLayout container, List<CertBean> certList) {
        // Removing the old rows first keeps repeated redraws from stacking duplicates; a null list
        // leaves the container empty.
        container.removeAllViews();
        if (certList == null) {
            return;
        }
        // cert is final, so each row's click listener captures its own item.
        for (final CertBean cert : certList) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_cert, container, false);
            ((TextView) item.findViewById(R.id.tv_cert_name)).setText(cert.getName());
            TextView tvState = item.findViewById(R.id.tv_cert_state);
            if (mCertState != null) {
                boolean done = isCertDone(mCertState, cert.getID());
                tvState.setText(done ? "已认证" : "未认证");
                tvState.setTextColor(done ? Color.parseColor("#4CAF50") : Color.parseColor("#FF5A3C"));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCert(cert);
                }
            });
            container.addView(item);
        }
    }

    /**
     * 认证项是否已完成（认证项 ID 与 certSetInfo 条目对应）
     */
    public static boolean isCertDone(CertState state, int certId) {
        // A status of 1 counts as done. Example: trueName status 1 with card status 0 still gives
        // false, because real-name needs both. An unknown ID returns false and shows as 未认证.
        switch (certId) {
            case CERT_TRUE_NAME:
                return state.getTrueNameStatus() == 1 && state.getCardStatus() == 1;
            case CERT_BANK:
                return state.getBankStatus() == 1;
            case CERT_MEMBER_INFO:
                return state.getMemberInfoStatus() == 1;
            case CERT_MOBILE:
                return state.getMobileStatus() == 1;
            case CERT_TAOBAO:
                return state.getTaoBaoStatus() == 1;
            case CERT_ALIPAY:
                return state.getAliPayStatus() == 1;
            default:
                return false;
        }
    }

    private void startCert(CertBean cert) {
        // IDs with no case are ignored, so tapping such a row does nothing.
        switch (cert.getID()) {
            case CERT_TRUE_NAME:
                showIdInputDialog();
                break;
            case CERT_BANK:
                startActivity(new Intent(this, BankCertActivity.class));
                break;
            case CERT_MEMBER_INFO:
                startActivity(new Intent(this, MemberInfoActivity.class));
                break;
            case CERT_MOBILE:
                // The loading dialog stays up while the operator page URL is fetched;
                // onNetworkConnectFailed hides it if the network fails.
                showLoading();
                getPresenter().getMobileCertUrl(UserManager.getInstance().getToken());
                break;
            case CERT_TAOBAO:
            case CERT_ALIPAY:
                // Taobao and Alipay share one task-number dialog; onConfirm tells them apart by
                // the item ID.
                showTaskIdDialog(cert);
                break;
        }
    }

    private void showIdInputDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_id_input, null);
        final EditText etTrueName = layout.findViewById(R.id.et_true_name);
        final EditText etCardId = layout.findViewById(R.id.et_card_id);
        new AlertDialog.Builder(this)
                .setTitle("实名认证")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name and ID number are trimmed and passed to IDCardCertActivity; the
                        // negative button with a null listener only closes the dialog.
                        startActivity(IDCardCertActivity.getIntent(AllCertListActivity.this,
                                etTrueName.getText().toString().trim(), etCardId.getText().toString().trim()));
                    }
                }).show();
    }

    private void showTaskIdDialog(final CertBean cert) {
        new PaymentConfirmDialog.Builder(this)
                .setTitle(cert.getName())
                .setContent("请输入" + cert.getName() + "的任务编号")
                .setHintText("任务编号")
                .setListener(new PaymentConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String info) {
                        // Dismisses before sending, so the dialog closes whether or not the
                        // request succeeds.
                        dialog.dismiss();
                        String token = UserManager.getInstance().getToken();
                        if (cert.getID() == CERT_TAOBAO) {
                            getPresenter().addTaoBaoInfo(token, info.trim());
                        } else {
                            getPresenter().addAliPayInfo(token, info.trim());
                        }
                    }
                }).build().show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> mustCertList, List<CertBean> choiceCertList) {
        hideLoading();
        // Both lists are stored before the redraw, so a later status result redraws with them.
        mMustCertList = mustCertList;
        mChoiceCertList = choiceCertList;
        showCertList();
    }

    @Override
    public void onGetCertListFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCertStateSucceed(CertState certState) {
        // If the lists have not arrived yet, this redraw leaves both containers empty; the later
        // list result then redraws using this status.
        mCertState = certState;
        showCertList();
    }

    @Override
    public void onGetCertStateFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMobileCertUrlSucceed(String url) {
        // CERT_MOBILE is passed as the page type extra.
        startActivity(MyWebViewActivity.getIntent(this, "手机运营商认证", url, CERT_MOBILE));
    }

    @Override
    public void onAddTaoBaoInfoSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Fetching the status again after a successful submit updates the row labels without
        // leaving the screen.
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onAddTaoBaoInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddAliPayInfoSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Same status refresh as after the Taobao submit.
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onAddAliPayInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
