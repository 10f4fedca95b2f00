/*
 * Collects a user's bank-card details and submits them for bank certification. On creation it
 * starts a chain of presenter requests, each started from the previous success callback: member
 * info, then the area tree, then the bank list, then the user's saved card. Each step fills views
 * and the shared BankCertModel, and builds the area or bank picker dialog that the row click
 * handlers open. Submit copies the typed fields into the model and sends it only when isAllDone
 * passes. On success it opens a web page with the returned data and closes this screen.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.certification.presenter.BankCertPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.certification.view.BankCertView;
import cc.telnero.djbkapp.duojinbaika.bean.BankCardInfo;
import cc.telnero.djbkapp.duojinbaika.bean.BankCertModel;
import cc.telnero.djbkapp.duojinbaika.bean.BankInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProvinceInfo;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.Global;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.widget.ChooseAreaDialog;

import java.util.ArrayList;
import java.util.List;

public class BankCertActivity extends BaseMvpActivity<BankCertView, BankCertPresenter> implements BankCertView {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id_num)
    TextView mTvIdNum;
    @BindView(R.id.tv_kaihu_bank)
    TextView mTvKaiHuBank;
    @BindView(R.id.tv_kaihu_shengshi)
    TextView mTvKaiHuArea;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_phone_num)
    TextView mEtPhoneNum;
    @BindView(R.id.et_bank_card_num)
    TextView mEtBankCardNum;

    /**
     * Set to true by a picker selection or by the saved-card prefill, and never reset in this
     * class, so once true the bank or area check in isAllDone stays satisfied.
     */
    private boolean mIsChooseBank = false;
    private boolean mIsChooseArea = false;

    BottomSheetDialog mDialogBankInfo;
    private ChooseAreaDialog mDialogChooseArea;

    /**
     * Built up across the callbacks: name and ID number from member info, area IDs from the picker
     * or saved card, bank from the picker or saved card, and the typed fields at submit time.
     */
    private BankCertModel mBankCertModel = new BankCertModel();
    private List<BankInfo> mBankInfoList;

    // Bank and area chosen, and the text fields have a minimum length
    public boolean isAllDone() {
        // Lengths use strict greater-than, so a 3-character bank name, 7-character phone and
        // 11-character card number pass, while 2, 6 or 10 characters fail.
        return mIsChooseArea && mIsChooseBank && mEtBankName.length() > 2 && mEtPhoneNum.length() > 6
                && mEtBankCardNum.length() > 10;
    }

    @Override
    protected BankCertPresenter setPresenter() {
        return new BankCertPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_cert;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the request chain; both picker dialogs stay null until their callbacks run, so
        // taps on the bank or area row before then do nothing.
        getPresenter().getMemberInfo(UserManager.getInstance().getToken());
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted to run 200 ms later on the calling thread's looper rather than
        // immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 200);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Only closes the loading dialog; the chain is not restarted, so pickers from later steps
        // may stay unbuilt.
        hideLoading();
    }

    @Override
    public void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList) {
        // The dialog is only built here and opened by chooseBankArea; its confirm callback stores
        // the three area IDs and the address text and marks the area as chosen.
        mDialogChooseArea = new ChooseAreaDialog.Builder(this, provinceInfoList).setListener(new ChooseAreaDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String address, int provinceID, int cityID, int countyID, Dialog dialog) {
                dialog.dismiss();
                mBankCertModel.setProvinceID(provinceID);
                mBankCertModel.setCityID(cityID);
                mBankCertModel.setDisID(countyID);
                mBankCertModel.setAddress(address);
                mTvKaiHuArea.setText(address);
                mIsChooseArea = true;
            }
        }).build();
        getPresenter().getBankInfo();
    }

    @Override
    public void onGetBankCardListSucceed(List<BankInfo> bankInfoList) {
        mBankInfoList = bankInfoList;
        // Names are copied in list order, so a position clicked in the dialog indexes straight
        // into mBankInfoList.
        List<String> bankInfoStr = new ArrayList<>();
        for (BankInfo bankInfo : mBankInfoList) {
            bankInfoStr.add(bankInfo.getName());
        }
        mDialogBankInfo = Global.generateBottomDialog(this, "请选择银行", bankInfoStr, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BankInfo bankInfo = mBankInfoList.get(position);
                mTvKaiHuBank.setText(bankInfo.getName());
                mBankCertModel.setBankID(bankInfo.getID());
                mBankCertModel.setBankName(bankInfo.getName());
                mDialogBankInfo.dismiss();
                mIsChooseBank = true;
            }
        });

        // Last link of the chain: fetches the card saved earlier so the form can be prefilled.
        getPresenter().getMyBankCardInfo(UserManager.getInstance().getToken());
    }

    @Override
    public void onGetMemberInfoSucceed(UserInfo userInfo) {
        // Name and ID number go into both the labels and the model, while the phone goes only into
        // the view and reaches the model from there at submit time.
        mTvName.setText(userInfo.getTrueName());
        mTvIdNum.setText(userInfo.getCardNo());
        mBankCertModel.setName(userInfo.getTrueName());
        mBankCertModel.setCardno(userInfo.getCardNo());
        mEtPhoneNum.setText(userInfo.getMobile());
        getPresenter().getProvinceArea();
    }

    @Override
    public void onCommitBankCertSucceed(String data, String msg) {
        // Opens the web screen with the server-returned data, then finishes this one so Back does
        // not return to the form.
        startActivity(MyWebViewActivity.getIntent(this, "银行卡认证", data, 17));
        finish();
    }

    @Override
    public void onCommitBankCertFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo cardInfo) {
        // If this arrives after a picker selection it overwrites it, and it marks both bank and
        // area as chosen, so isAllDone then depends only on the text lengths.
        mEtBankName.setText(cardInfo.getOpenBankName());
        mBankCertModel.setBankID(cardInfo.getBankID());
        mBankCertModel.setBankName(cardInfo.getBankName());
        mTvKaiHuBank.setText(cardInfo.getBankName());
        mIsChooseBank = true;

        mBankCertModel.setProvinceID(cardInfo.getProvinceID());
        mBankCertModel.setCityID(cardInfo.getCityID());
        mBankCertModel.setDisID(cardInfo.getDisID());
        mIsChooseArea = true;

        // Parts are joined with no separator, and a null city or district is skipped; province P,
        // city null and district D give PD.
        String addr = cardInfo.getProName();
        if (cardInfo.getCityName() != null)
            addr += cardInfo.getCityName();
        if (cardInfo.getDisName() != null)
            addr += cardInfo.getDisName();
        mBankCertModel.setAddress(addr);
        mTvKaiHuArea.setText(addr);

        mEtBankCardNum.setText(cardInfo.getBankNo());
    }

    @OnClick(R.id.btn_submit)
    public void commitInfo() {
        if (isAllDone()) {
            // Text is read from the fields only here, so edits made after the prefill are what get
            // sent; only the phone is trimmed.
            mBankCertModel.setOpenBankName(mEtBankName.getText().toString());
            mBankCertModel.setMobile(mEtPhoneNum.getText().toString().trim());
            mBankCertModel.setBankNo(mEtBankCardNum.getText().toString());
            getPresenter().commitBankCert(UserManager.getInstance().getToken(), mBankCertModel);
        } else {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.ll_kaihu_bank)
    public void chooseBank() {
        // Null until the bank list has loaded.
        if (mDialogBankInfo != null) {
            mDialogBankInfo.show();
        }
    }

    @OnClick(R.id.ll_kaihu_shengshi)
    public void chooseBankArea() {
        if (mDialogChooseArea != null) {
            mDialogChooseArea.show();
        }
    }
}
