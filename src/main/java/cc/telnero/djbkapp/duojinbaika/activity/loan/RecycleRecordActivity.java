/*
 * Shows the signed-in member's recycle orders in a list, with an optional tips line above it, and
 * opens a details screen for the order that is tapped. Records are fetched in onResume with the
 * member's token, so the first load and every return to the screen both reload them. The presenter
 * answers through the RecycleRecordView callbacks. onGetLoanRecordsSucceed refills mRecords and
 * notifies RecordAdapter. The tips text is fetched once in initData and shown only when it is
 * non-empty. mRecords is the one list shared by the adapter's rows and the item-click handler.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.utils.TimeUtils;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.RecycleRecordPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.RecycleRecordView;
import cc.telnero.djbkapp.duojinbaika.bean.LoanRecord;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收记录：会员的回收订单列表和提示，点击一条进入详情
 */
public class RecycleRecordActivity extends BaseMvpActivity<RecycleRecordView, RecycleRecordPresenter>
        implements RecycleRecordView {

    private TextView mTvTips;
    /**
     * Refilled in place, never replaced, so the adapter and the click handler always read the same
     * current rows.
     */
    private final List<LoanRecord> mRecords = new ArrayList<>();
    private RecordAdapter mAdapter;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_recycle_record;
    }

    @Override
    protected RecycleRecordPresenter setPresenter() {
        return new RecycleRecordPresenter();
    }

    @Override
    protected void initView() {
        mTvTips = findViewById(R.id.tv_tips);
        ListView listView = findViewById(R.id.lv_records);
        mAdapter = new RecordAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ListView position indexes mRecords directly, because the adapter's rows are
                // mRecords in order and this code adds no header row.
                startActivity(RecycleRecordDetailsActivity.getIntent(RecycleRecordActivity.this, mRecords.get(position)));
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // Tips are requested only here, once per creation; records are loaded from onResume
        // instead.
        getPresenter().getTipsInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情返回时（如撤销后）重新加载
        getPresenter().getLoanRecords(UserManager.getInstance().getToken());
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Closes the dialog 100 ms after the call rather than at once, posting the dismiss to the
        // looper of the thread that calls this.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The list keeps whatever rows it already showed.
        hideLoading();
        Toast.makeText(this, "连接网络失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLoanRecordsSucceed(List<LoanRecord> loanRecordList) {
        hideLoading();
        // Clearing first makes a reload replace the rows instead of appending to them; a null
        // reply leaves the list empty.
        mRecords.clear();
        if (loanRecordList != null) {
            mRecords.addAll(loanRecordList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLoanRecordsFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean tipsBean) {
        // The tip is only ever made visible here, never hidden again, so an empty reply keeps a
        // tip that is already shown.
        if (!TextUtils.isEmpty(tipsBean.getOrderMsg())) {
            mTvTips.setText(tipsBean.getOrderMsg());
            mTvTips.setVisibility(View.VISIBLE);
        }
    }

    private class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one; inflating with attachToRoot
            // false lets the ListView add the row itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_record, parent, false);
            }
            // Each row shows the product text ("暂无产品信息" when it is empty), the status text from
            // the details screen, the price to two decimals with 元, and the apply date alone.
            LoanRecord record = mRecords.get(position);
            ((TextView) convertView.findViewById(R.id.tv_product)).setText(
                    TextUtils.isEmpty(record.getProductInfo()) ? "暂无产品信息" : record.getProductInfo());
            ((TextView) convertView.findViewById(R.id.tv_status)).setText(RecycleRecordDetailsActivity.getStatusString(record.getLoanStatus()));
            ((TextView) convertView.findViewById(R.id.tv_money)).setText(NumberTools.doubleTo2PointText(record.getApplyMoney()) + "元");
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(TimeUtils.onlyDate(record.getApplyTime()));
            return convertView;
        }
    }
}
