/*
 * Binds the activity's view fields by id and forwards taps on the two buttons to regret() and
 * sendMobile(). unbind() reverses all of this. The constructor looks up each view in source and
 * fails if an id is missing or has the wrong type. It keeps the two clickable views so their
 * listeners can be detached later. unbind may run only once.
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

public class RecycleRecordDetailsActivity_ViewBinding implements Unbinder {
    private RecycleRecordDetailsActivity target;

    /**
     * Kept only so unbind can remove the listener set on btn_regret.
     */
    private View regretView;
    /**
     * Kept only so unbind can remove the listener set on btn_send_mobile.
     */
    private View sendMobileView;

    @UiThread
    public RecycleRecordDetailsActivity_ViewBinding(RecycleRecordDetailsActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecycleRecordDetailsActivity_ViewBinding(final RecycleRecordDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source or the view is not a TextView, naming the field
        // in the message.
        target.mTvTiJiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_tijiao_time, "field 'mTvTiJiaoTime'", TextView.class);
        target.mTvDaiLvYueTime = Utils.findRequiredViewAsType(source, R.id.tv_dailvyue_time, "field 'mTvDaiLvYueTime'", TextView.class);
        target.mTvGuJia = Utils.findRequiredViewAsType(source, R.id.tv_gujia, "field 'mTvGuJia'", TextView.class);
        target.mTvDingJinYuFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_yufukuan, "field 'mTvDingJinYuFuKuan'", TextView.class);
        target.mTvLvYuQiDay = Utils.findRequiredViewAsType(source, R.id.tv_lvyueqi, "field 'mTvLvYuQiDay'", TextView.class);
        target.mTvYuQiDay = Utils.findRequiredViewAsType(source, R.id.tv_yuqi_days, "field 'mTvYuQiDay'", TextView.class);
        target.mTvYuQiMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuqi_money, "field 'mTvYuQiMoney'", TextView.class);
        target.mTvShengQingDate = Utils.findRequiredViewAsType(source, R.id.tv_shenqing_date, "field 'mTvShengQingDate'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'mTvProductInfo'", TextView.class);
        // Looked up once as a plain View so the same reference serves the field, the listener and
        // regretView.
        view = Utils.findRequiredView(source, R.id.btn_regret, "field 'mTvRegret' and method 'regret'");
        target.mTvRegret = Utils.castView(view, R.id.btn_regret, "field 'mTvRegret'", Button.class);
        regretView = view;
        // The debouncing listener drops rapid repeat taps, so one double tap does not run regret
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regret();
            }
        });
        target.mTvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'mTvLoanStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send_mobile, "field 'mBtnSendMobile' and method 'sendMobile'");
        target.mBtnSendMobile = Utils.castView(view, R.id.btn_send_mobile, "field 'mBtnSendMobile'", Button.class);
        sendMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMobile();
            }
        });
        // No listener is attached to this view, so readProtocol is not reached through this class.
        target.mTvReadProtocol = Utils.findRequiredViewAsType(source, R.id.tv_read_protocol, "field 'mTvReadProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecycleRecordDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer refers to the activity even if a later line
        // throws.
        this.target = null;

        target.mTvTiJiaoTime = null;
        target.mTvDaiLvYueTime = null;
        target.mTvGuJia = null;
        target.mTvDingJinYuFuKuan = null;
        target.mTvLvYuQiDay = null;
        target.mTvYuQiDay = null;
        target.mTvYuQiMoney = null;
        target.mTvShengQingDate = null;
        target.mTvOrderNo = null;
        target.mTvProductInfo = null;
        target.mTvRegret = null;
        target.mTvLoanStatus = null;
        target.mBtnSendMobile = null;
        target.mTvReadProtocol = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        regretView.setOnClickListener(null);
        regretView = null;
        sendMobileView.setOnClickListener(null);
        sendMobileView = null;
    }
}
