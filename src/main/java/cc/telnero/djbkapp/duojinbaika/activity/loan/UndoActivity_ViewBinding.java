/*
 * Binds an UndoActivity's views and click handlers, and undoes both on unbind. The constructor
 * looks up three text views, the TestView progress widget and the buy button, and stores them
 * straight into the activity's fields. It also wires three clicks to buyVip, showTips and
 * endOrder. Each clicked view is kept in a field so unbind can clear its listener later. unbind
 * may run only once per binding.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.widget.TestView;

public class UndoActivity_ViewBinding implements Unbinder {
    private UndoActivity target;

    private View buyVipView;
    private View tipsView;
    private View endOrderView;

    @UiThread
    public UndoActivity_ViewBinding(UndoActivity target) {
        // The activity's window decor view is the root to search, so the layout must already be in
        // the window; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UndoActivity_ViewBinding(final UndoActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field or method string,
        // when the id is absent from source. A layout missing any of these ids therefore fails
        // right here.
        target.mTvDingJinYuFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_yufukuan, "field 'mTvDingJinYuFuKuan'", TextView.class);
        target.mTvLatestSendDay = Utils.findRequiredViewAsType(source, R.id.tv_latest_send_day, "field 'mTvLatestSendDay'", TextView.class);
        target.mTvDisplayDay = Utils.findRequiredViewAsType(source, R.id.tv_display_day, "field 'mTvDisplayDay'", TextView.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_circle_progress, "field 'mTvProgress'", TestView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_buy_vip, "field 'mBtnBuyVip' and method 'buyVip'");
        target.mBtnBuyVip = Utils.castView(view, R.id.btn_buy_vip, "field 'mBtnBuyVip'", Button.class);
        buyVipView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a rapid double tap normally reaches buyVip once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tips, "method 'showTips'");
        tipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTips();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end_order, "method 'endOrder'");
        endOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endOrder();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UndoActivity target = this.target;
        // target is nulled first, so a second unbind throws here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDingJinYuFuKuan = null;
        target.mTvLatestSendDay = null;
        target.mTvDisplayDay = null;
        target.mTvProgress = null;
        target.mBtnBuyVip = null;

        // The anonymous listeners hold a reference to the activity, so they are removed to keep
        // the views from pointing back at it after unbinding.
        buyVipView.setOnClickListener(null);
        buyVipView = null;
        tipsView.setOnClickListener(null);
        tipsView = null;
        endOrderView.setOnClickListener(null);
        endOrderView = null;
    }
}
