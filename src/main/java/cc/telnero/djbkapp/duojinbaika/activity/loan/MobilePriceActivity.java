/*
 * Shows the valuation of the phone passed in by the caller, the recycling tips and the agreement
 * link, then submits a recycle request. The tips and the agreement load once in initData. The
 * certification requirements and the user's certification state reload on every resume, so coming
 * back from certification updates them. submit checks the agreement box, the loaded certification
 * data and each required certification before asking the presenter for the money, and a success
 * opens OrderSucceedActivity.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.certification.AllCertListActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.MobilePricePresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.MobilePriceView;
import cc.telnero.djbkapp.duojinbaika.bean.CertBean;
import cc.telnero.djbkapp.duojinbaika.bean.CertState;
import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;

import java.util.List;

/**
 * 手机估价：显示估价与提示，同意回收协议并完成必备认证后提交申请
 */
public class MobilePriceActivity extends BaseMvpActivity<MobilePriceView, MobilePricePresenter> implements MobilePriceView {

    /**
     * Intent extra key for the ProductModel; initView reads it without a null check, so callers
     * must supply it.
     */
    public static final String EXTRA_PRODUCT = "product";

    private TextView mTvTips;
    private CheckBox mCbProtocol;
    private ProductModel mProduct;
    /**
     * Agreement content from the server; it is null until loaded, and tapping the agreement link
     * does nothing before then.
     */
    private String mProtocol;
    /**
     * Required certifications and current certification state; both stay null until their calls
     * succeed, and submit refuses to continue before then.
     */
    private List<CertBean> mMustCertList;
    private CertState mCertState;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_mobile_price;
    }

    @Override
    protected MobilePricePresenter setPresenter() {
        return new MobilePricePresenter();
    }

    @Override
    protected void initView() {
        mProduct = (ProductModel) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        ((TextView) findViewById(R.id.tv_phone_name)).setText(mProduct.getModel());
        ((TextView) findViewById(R.id.tv_phone_price)).setText("￥" + NumberTools.doubleTo2PointText(mProduct.getMoney()));
        mTvTips = findViewById(R.id.tv_tips);
        mCbProtocol = findViewById(R.id.cb_protocol);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProtocol != null) {
                    startActivity(MyWebViewActivity.getIntent(MobilePriceActivity.this, "手机回收协议", mProtocol));
                }
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getTipsInfo();
        getPresenter().getPhoneProtocol();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so certification finished in AllCertListActivity is seen when
        // the user comes back.
        String token = UserManager.getInstance().getToken();
        getPresenter().getCertInfo(token);
        getPresenter().getCertStatus(token);
    }

    private void submit() {
        if (!mCbProtocol.isChecked()) {
            Toast.makeText(this, "请先阅读并同意《手机回收协议》", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mMustCertList == null || mCertState == null) {
            Toast.makeText(this, "正在获取认证信息，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        // Collects the names of unfinished required certifications joined by 、; for example,
        // required A, B and C with only A done gives B、C.
        StringBuilder undone = new StringBuilder();
        for (CertBean cert : mMustCertList) {
            if (!AllCertListActivity.isCertDone(mCertState, cert.getID())) {
                undone.append(undone.length() == 0 ? "" : "、").append(cert.getName());
            }
        }
        // Any unfinished item blocks the request and offers a jump to the certification list.
        if (undone.length() > 0) {
            new CustomDialog.Builder(this)
                    .setTitle("认证未完成")
                    .setContent("请先完成必备认证：" + undone)
                    .setConfirmText("去认证")
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(MobilePriceActivity.this, AllCertListActivity.class));
                        }
                    }).build().show();
            return;
        }
        // All checks have passed, so the presenter sends the request with the current token and
        // product.
        getPresenter().getMoneyNow(UserManager.getInstance().getToken(), mProduct);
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
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMoneySucceed(String phonePrice, boolean loanFlag) {
        // The returned text is shown as is; finishing removes this screen, so back from the order
        // result does not return to the quote.
        Toast.makeText(this, phonePrice, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, OrderSucceedActivity.class));
        finish();
    }

    @Override
    public void onGetMoneyFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> mustCertList, List<CertBean> unMustCertList) {
        mMustCertList = mustCertList;
    }

    @Override
    public void onGetPhoneProtocolSucceed(String pdfData) {
        mProtocol = pdfData;
    }

    @Override
    public void onGetCertStateSucceed(CertState certState) {
        mCertState = certState;
    }

    @Override
    public void onGetCertStateFailed(String msg) {
        // mCertState keeps its previous value, so after a first-time failure submit keeps
        // reporting that the data is still loading.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean tipsBean) {
        // Closes the progress dialog when the tips arrive and writes the four tip fields, one per
        // line.
        hideLoading();
        mTvTips.setText("回收流程：" + tipsBean.getCSLC() + "\n撤销申请：" + tipsBean.getCXQY()
                + "\n履约方式：" + tipsBean.getFHCX() + "\n合同协议：" + tipsBean.getHTXY());
    }
}
