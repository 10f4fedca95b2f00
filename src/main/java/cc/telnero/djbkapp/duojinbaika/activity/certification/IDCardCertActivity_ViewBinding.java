/*
 * Binds IDCardCertActivity's two text fields and routes submit-button clicks to startCertIDCard
 * through a debouncing listener, which drops rapid repeat taps. unbind clears them and may be
 * called only once.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class IDCardCertActivity_ViewBinding implements Unbinder {
    private IDCardCertActivity target;
    private View mSubmitView;

    @UiThread
    public IDCardCertActivity_ViewBinding(IDCardCertActivity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IDCardCertActivity_ViewBinding(IDCardCertActivity target, View source) {
        this.target = target;

        target.mTvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'mTvTrueName'", TextView.class);
        target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'mTvCardId'", TextView.class);

        // Throws if the layout has no submit button; the kept reference lets unbind remove the
        // listener.
        mSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'startCertIDCard'");
        mSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startCertIDCard();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IDCardCertActivity target = this.target;
        // Nulling target first makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTrueName = null;
        target.mTvCardId = null;

        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
