/*
 * Shows a dialog where the user types the picture captcha for a phone number before an SMS code is
 * requested. The nested Builder collects the phone number, a register or reset type and an
 * optional listener. build() then inflates the layout, wires the clicks and loads the first
 * captcha image. Confirming passes the typed captcha, phone and type to SendSmsPresenter, which
 * answers through the Builder's SendSmsView methods. On success the message is shown, the listener
 * is notified and the dialog closes; on failure the message is shown and a fresh captcha is
 * fetched.
 */
package cc.telnero.djbkapp.duojinbaika.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;
import cc.telnero.djbkapp.duojinbaika.widget.presenter.SendSmsPresenter;
import cc.telnero.djbkapp.duojinbaika.widget.view.SendSmsView;

import com.bumptech.glide.Glide;

/**
 * The constructors are private, so instances come only from Builder.build(), which applies the
 * CustomDialog style.
 */
public class PicCodeDialog extends Dialog {
    private PicCodeDialog(@NonNull Context context) {
        super(context);
    }

    private PicCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder implements View.OnClickListener, SendSmsView {
        public static final int TYPE_REGISTER = 1;
        public static final int TYPE_RESET = 2;

        private Context mContext;
        private String mPhoneNum;
        private PicCodeDialog mDialog;
        private EditText mEtCode, mEtPhone;
        private ImageView mIvPicCode;
        private Button mBtnConfirm, mBtnCancel;
        /**
         * Captcha endpoint prefix, read from RetrofitHelper when the Builder is created;
         * getNewPicCode appends the phone number and a timestamp.
         */
        private String picUrl = RetrofitHelper.getBaseUrl() + "Tool/PicCode?mobile=";
        private SendSmsPresenter mPresenter;
        /**
         * Starts at -1, which matches neither TYPE_ constant, so build() throws unless setType was
         * called with TYPE_REGISTER or TYPE_RESET.
         */
        private int type = -1;
        private OnSendSmsSuccessListener mListener;


        public Builder(Context context) {
            mContext = context;
        }

        public Builder setPhoneNum(String phoneNum) {
            mPhoneNum = phoneNum;
            return this;
        }

        public Builder setListener(OnSendSmsSuccessListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Must come after setPhoneNum and setType: a blank phone number such as "  " or an unset
         * type throws IllegalArgumentException. The presenter is attached to this Builder here, so
         * its replies reach the callbacks below.
         */
        public PicCodeDialog build() {
            mDialog = new PicCodeDialog(mContext, R.style.CustomDialog);
            mPresenter = new SendSmsPresenter();
            mPresenter.attach(this);
            View layout = View.inflate(mContext, R.layout.dialog_verify_captcha, null);

            mBtnCancel = (Button) layout.findViewById(R.id.btn_cancel);
            mBtnConfirm = (Button) layout.findViewById(R.id.btn_ok);
            mEtCode = (EditText) layout.findViewById(R.id.et_code);
            mEtPhone = (EditText) layout.findViewById(R.id.cet_phone_num);
            mIvPicCode = (ImageView) layout.findViewById(R.id.iv_code);

            if (mPhoneNum == null || mPhoneNum.trim().length() == 0) {
                throw new IllegalArgumentException("号码参数不能为空");
            }

            if (type != TYPE_REGISTER && type != TYPE_RESET) {
                throw new IllegalArgumentException("验证码类型(TYPE)设置不正确!!");
            }

            mEtPhone.setText(mPhoneNum);
            mIvPicCode.setOnClickListener(this);
            mBtnConfirm.setOnClickListener(this);
            mBtnCancel.setOnClickListener(this);

            mDialog.setContentView(layout);
            // Loads the first captcha once the image view has been found.
            getNewPicCode();
            return mDialog;

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_ok:
                    // Needs at least 4 typed characters; a shorter entry only shows a toast and
                    // sends nothing.
                    if (mEtCode.length() < 4) {
                        Toast.makeText(mContext, "验证码长度不对", Toast.LENGTH_SHORT).show();
                    } else {
                        mPresenter.getSmsCode(mEtCode.getText().toString(), mPhoneNum, type);
                    }
                    break;
                // Tapping the image fetches a new captcha.
                case R.id.iv_code:
                    getNewPicCode();
                    break;
                case R.id.btn_cancel:
                    mDialog.dismiss();
                    break;
            }

        }

        private void getNewPicCode() {
            // The current time in milliseconds makes each request URL differ, so a refresh fetches
            // a new image instead of reusing one loaded under the same URL.
            Glide.with(mContext)
                    .load(picUrl + mPhoneNum + "&rand=" + System.currentTimeMillis())
                    .into(mIvPicCode);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onNetworkConnectFailed() {
            Toast.makeText(mContext, "抱歉，连接网络失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSendSmsCodeSucceed(String msg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                // The listener receives the dialog before it is dismissed.
                mListener.onSuccess(mDialog);
            }
            mDialog.dismiss();
        }

        @Override
        public void onSendSmsCodeFailed(String msg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            // After a failed attempt a new captcha is loaded, so the user must read a new image
            // before retrying.
            getNewPicCode();
        }
    }

    public interface OnSendSmsSuccessListener {

        void onSuccess(Dialog mDialog);
    }

}
