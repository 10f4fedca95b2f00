/*
 * Builds a CustomDialog-styled notice with a title, a message and one button. build() inflates the
 * layout, fills in both texts and returns the dialog unshown.
 */
package cc.telnero.djbkapp.duojinbaika.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cc.telnero.djbkapp.R;

/**
 * 温馨提示对话框：标题和内容，点“知道了”关闭
 */
public class TipsDialog extends Dialog {

    private TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each build() creates a new dialog from the current title and content, so the Builder can be
     * reused.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;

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

        public TipsDialog build() {
            final TipsDialog dialog = new TipsDialog(mContext, R.style.CustomDialog);
            View layout = View.inflate(mContext, R.layout.dialog_tips, null);
            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(mTitle);
            ((TextView) layout.findViewById(R.id.tv_dialog_content)).setText(mContent);
            layout.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only dismisses the dialog; any further reaction to the tap, such
                    // as closing the screen, has to hook the dialog's own dismissal.
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
