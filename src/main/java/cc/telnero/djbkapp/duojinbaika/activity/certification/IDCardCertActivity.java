/*
 * Verifies a user's identity by face recognition and then submits two certifications. The name and
 * ID number arrive as intent extras built by getIntent, and they are shown on every resume.
 * Tapping submit starts a face-auth session, and a successful result is stored in mFaceModel. Its
 * name and ID number must both equal the extras. Only then does the presenter run the true-name
 * certification, and only that success triggers the ID card certification with the face result;
 * its success closes the screen.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.certification.presenter.IdCardCertPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.certification.view.IdCardCertView;
import cc.telnero.djbkapp.duojinbaika.bean.FaceModel;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.DataSPUtils;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.google.gson.Gson;

import java.util.Date;

public class IDCardCertActivity extends BaseMvpActivity<IdCardCertView, IdCardCertPresenter> implements IdCardCertView {

    /**
     * Keys shared by getIntent and onCreate; both must use the same values.
     */
    private static final String EXTRA_TRUE_NAME = "truename";
    private static final String EXTRA_CARD_ID = "cardid";

    @BindView(R.id.tv_true_name)
    TextView mTvTrueName;
    @BindView(R.id.tv_card_id)
    TextView mTvCardId;

    String mTrueName;
    String mCardID;
    private FaceModel mFaceModel;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_idcard_cert;
    }

    @Override
    protected void initView() {

    }

    public static Intent getIntent(Context context, String trueName, String cardID) {
        Intent intent = new Intent(context, IDCardCertActivity.class);
        intent.putExtra(EXTRA_TRUE_NAME, trueName);
        intent.putExtra(EXTRA_CARD_ID, cardID);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent the screen closes before reading extras; missing extras instead leave
        // the fields null, so the comparison in checkResult cannot match.
        if (intent == null) {
            Toast.makeText(this, "非法进入", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCardID = intent.getStringExtra(EXTRA_CARD_ID);
        mTrueName = intent.getStringExtra(EXTRA_TRUE_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTvTrueName.setText(mTrueName);
        mTvCardId.setText(mCardID);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);

    }

    @OnClick(R.id.btn_submit)
    public void startCertIDCard() {
        // A fixed prefix plus the current epoch milliseconds, so each attempt gets a different
        // order id unless two start in the same millisecond.
        String outOrderId = "xyjt_" + (new Date()).getTime();
        String key = DataSPUtils.getIdCerKey();
        // Face recognition; the result JSON is compared against the entered name and ID
        AuthBuilder mAuthBuilder = new AuthBuilder(outOrderId, key, "", new OnResultListener() {
            @Override
            public void onResult(String json) {
                FaceModel faceModel = new Gson().fromJson(json, FaceModel.class);
                if (faceModel.isAuthSucceed()) {
                    // Stored only on success, because startIdCardCert later sends this object.
                    mFaceModel = faceModel;
                    checkResult();
                } else {
                    Toast.makeText(IDCardCertActivity.this, "验证失败，你可以点击按钮重新验证", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mAuthBuilder.faceAuth(this);
    }

    private void checkResult() {
        // Exact, case-sensitive match on both values; a mismatch shows a dialog and sends nothing,
        // and the user can tap submit again.
        if (mFaceModel.getId_name().equals(mTrueName) && mFaceModel.getId_no().equals(mCardID)) {
            Toast.makeText(this, "数据对比成功，正在提交到服务器", Toast.LENGTH_SHORT).show();
            startTrueNameCert();
        } else {
            new CustomDialog.Builder(this).setTitle("校验失败").setContent("抱歉，数据对比不一致，请检查").setSingleBtn(true).setConfirmText("好的").build().show();
        }
    }

    private void startTrueNameCert() {
        getPresenter().certTrueName(UserManager.getInstance().getToken(), mTrueName, mCardID);
    }

    private void startIdCardCert() {
        getPresenter().idCardCert(UserManager.getInstance().getToken(), mFaceModel);
    }


    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later rather than run immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        Toast.makeText(this, "网络验证失败，请重新验证", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTrueNameCertSucceed(String msg) {
        // The second certification starts only after the first succeeds, reusing the face result
        // kept in mFaceModel.
        startIdCardCert();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTrueNameCertFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public void onIdCardCertSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onIdCardCertFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected IdCardCertPresenter setPresenter() {
        return new IdCardCertPresenter();
    }

}
