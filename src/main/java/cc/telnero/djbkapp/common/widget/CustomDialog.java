/*
 * Builds a themed prompt dialog from a layout with a title, a content line and confirm and cancel
 * buttons, where the cancel button can be hidden. Callers set the texts, the single-button flag
 * and a listener on the Builder, then call build, which inflates the layout and wires both
 * buttons. With no listener, each button just dismisses the dialog; with one, the listener
 * decides, and only its cancel callback dismisses by default.
 */
package cc.telnero.djbkapp.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.telnero.djbkapp.R;

/**
 * 通用提示对话框：标题、内容、确认与取消按钮（可只显示确认按钮）
 */
public class CustomDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.build, which applies the CustomDialog theme
     * style.
     */
    private CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
        /**
         * The button labels stay 确定 and 取消 unless the setters change them.
         */
        private String mConfirmText = "确定";
        private String mCancelText = "取消";
        private boolean mSingleBtn;
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setSingleBtn(boolean singleBtn) {
            mSingleBtn = singleBtn;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public CustomDialog build() {
            // Final so that the click listeners below can hand this same dialog to the callback.
            final CustomDialog dialog = new CustomDialog(mContext, R.style.CustomDialog);
            View layout = View.inflate(mContext, R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(mTitle);
            ((TextView) layout.findViewById(R.id.tv_dialog_content)).setText(mContent);
            Button confirm = (Button) layout.findViewById(R.id.btn_dialog_confirm);
            Button cancel = (Button) layout.findViewById(R.id.btn_dialog_cancel);
            confirm.setText(mConfirmText);
            cancel.setText(mCancelText);
            // GONE rather than INVISIBLE, so the hidden cancel button takes up no space.
            cancel.setVisibility(mSingleBtn ? View.GONE : View.VISIBLE);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read when the button is clicked, not when build runs, so a
                    // listener set on this Builder afterwards still takes effect.
                    if (mListener != null) {
                        mListener.onConfirm(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * 按钮回调；取消默认关闭对话框
     */
    public static abstract class OnButtonClickListener {

        /**
         * Confirm has no default, so an implementation must dismiss the dialog itself if it should
         * close.
         */
        public abstract void onConfirm(Dialog dialog);

        public void onCancel(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
