/*
 * Connects BankCertActivity's fields and click handlers to views in its layout. The constructor
 * looks up seven views by ID and assigns them to the activity's package-private fields. It also
 * attaches click listeners to the submit button and to the bank and area rows, which call
 * commitInfo, chooseBank and chooseBankArea. unbind reverses all of this and may run only once.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class BankCertActivity_ViewBinding implements Unbinder {
    private BankCertActivity target;

    /**
     * Kept so unbind can detach the listeners installed on these views.
     */
    private View mSubmitView;
    private View mKaiHuBankView, mKaiHuAreaView;

    @UiThread
    public BankCertActivity_ViewBinding(BankCertActivity target) {
        // With no explicit source, views are searched from the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCertActivity_ViewBinding(BankCertActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view has another type; the quoted text
        // only names the field in that error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'mTvIdNum'", TextView.class);
        target.mTvKaiHuBank = Utils.findRequiredViewAsType(source, R.id.tv_kaihu_bank, "field 'mTvKaiHuBank'", TextView.class);
        target.mTvKaiHuArea = Utils.findRequiredViewAsType(source, R.id.tv_kaihu_shengshi, "field 'mTvKaiHuArea'", TextView.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", TextView.class);
        target.mEtBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'mEtBankCardNum'", TextView.class);

        mSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'commitInfo'");
        // The debouncing listener drops rapid repeat clicks, limiting duplicate submissions from a
        // double tap.
        mSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitInfo();
            }
        });

        mKaiHuBankView = Utils.findRequiredView(source, R.id.ll_kaihu_bank, "method 'chooseBank'");
        mKaiHuBankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBank();
            }
        });

        mKaiHuAreaView = Utils.findRequiredView(source, R.id.ll_kaihu_shengshi, "method 'chooseBankArea'");
        mKaiHuAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBankArea();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BankCertActivity target = this.target;
        // target is cleared first, so a second unbind call fails here instead of touching the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvIdNum = null;
        target.mTvKaiHuBank = null;
        target.mTvKaiHuArea = null;
        target.mEtBankName = null;
        target.mEtPhoneNum = null;
        target.mEtBankCardNum = null;

        // Removing the listeners drops the anonymous classes' references to the activity, along
        // with the stored views.
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
        mKaiHuBankView.setOnClickListener(null);
        mKaiHuBankView = null;
        mKaiHuAreaView.setOnClickListener(null);
        mKaiHuAreaView = null;
    }
}
