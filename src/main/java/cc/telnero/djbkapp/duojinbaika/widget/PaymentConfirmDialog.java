/*
 * Builds a CustomDialog-styled dialog with a title, a message and one text field. Builder collects
 * the texts and an OnButtonClickListener. build() inflates the layout, wires the confirm and
 * cancel buttons to that listener and returns a new dialog without showing it. Confirm hands the
 * typed text, which may be empty, to the listener and leaves closing the dialog to it; cancel
 * dismisses it unless the listener overrides onCancel.
 */
package cc.telnero.djbkapp.duojinbaika.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.djbkapp.R;

/**
 * 带输入框的确认对话框：确认时把输入的文字交给监听器
 */
public class PaymentConfirmDialog extends Dialog {

    private PaymentConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each build() makes a fresh dialog from the fields as they stand, so one Builder can produce
     * several dialogs.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
        private String mHintText;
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

        public Builder setHintText(String hintText) {
            mHintText = hintText;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public PaymentConfirmDialog build() {
            // Declared final so both click handlers can pass this same instance to the listener.
            final PaymentConfirmDialog dialog = new PaymentConfirmDialog(mContext, R.style.CustomDialog);
            View layout = View.inflate(mContext, R.layout.dialog_payment_confirm, null);
            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(mTitle);
            ((TextView) layout.findViewById(R.id.tv_dialog_content)).setText(mContent);
            final EditText input = (EditText) layout.findViewById(R.id.et_dialog_input);
            input.setHint(mHintText);
            layout.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onConfirm(dialog, input.getText().toString());
                }
            });
            layout.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onCancel(dialog);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public static abstract class OnButtonClickListener {

        public abstract void onConfirm(Dialog dialog, String info);

        /**
         * Override to keep the dialog open or to do more work before closing it.
         */
        public void onCancel(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
