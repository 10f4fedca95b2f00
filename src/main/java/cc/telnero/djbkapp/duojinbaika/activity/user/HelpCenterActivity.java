/*
 * Help centre screen: onCreate asks the presenter for the FAQ list, which HelpAdapter shows as a
 * list of titles. Tapping a row remembers that item in mCurHelpItem and requests its single page
 * by ID. The returned HTML fragment is wrapped in a full document and opened in MyWebViewActivity
 * under the item's title. A network failure offers to retry the FAQ request or leave the screen.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.HelpCenterPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.HelpCenterView;
import cc.telnero.djbkapp.duojinbaika.bean.HelpItem;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;

import java.util.List;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseMvpActivity<HelpCenterView, HelpCenterPresenter>
        implements HelpCenterView, AdapterView.OnItemClickListener {
    @BindView(R.id.lv_help)
    ListView mLvHelp;
    /**
     * Same list the adapter shows, so a click position maps straight to its item.
     */
    private List<HelpItem> mHelpItemList;
    /**
     * Item of the last click; onGetSinglePageSucceed reads its title, so that callback has to
     * follow an onItemClick.
     */
    private HelpItem mCurHelpItem;

    @Override
    protected HelpCenterPresenter setPresenter() {
        return new HelpCenterPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The FAQ request runs on every creation, including recreation after a configuration
        // change, since nothing is saved in the bundle.
        getPresenter().getFAQ();
    }

    @Override
    public void onGetFAQSucceed(List<HelpItem> helpItemList) {
        mHelpItemList = helpItemList;
        mLvHelp.setAdapter(new HelpAdapter(helpItemList, this));
        // The click listener is set only once data arrives, so rows cannot be tapped before
        // mHelpItemList is filled.
        mLvHelp.setOnItemClickListener(this);
    }

    @Override
    public void onGetFAQFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetSinglePageSucceed(String content) {
        String html = getHtmlData(content);
        startActivity(MyWebViewActivity.getIntent(this,
                mCurHelpItem.getTitle(), html));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mCurHelpItem = mHelpItemList.get(position);
        // Two taps before a reply both overwrite mCurHelpItem, so each reply opens a page titled
        // with the last tapped item.
        getPresenter().getSinglePage(mCurHelpItem.getID());
    }

    private String getHtmlData(String bodyHTML) {
        // The style caps images at the page width and keeps their proportions, so large pictures
        // do not force horizontal scrolling.
        String head = "<head><style>img{max-width: 100%; width:auto; height: auto;}</style></head>";
        // For example, body "<p>Hi</p>" becomes <html><head>…</head><body><p>Hi</p></body></html>,
        // with the content inserted as is.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Retry always re-requests the FAQ list, never a single page; cancel closes the screen.
        hideLoading();
        new CustomDialog.Builder(this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了")
                .setConfirmText("重试")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        getPresenter().getFAQ();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build()
                .show();
    }

    private class HelpAdapter extends BaseAdapter {
        private List<HelpItem> mHelpItems;
        private Context mContext;

        public HelpAdapter(List<HelpItem> helpItems, Context context) {
            this.mHelpItems = helpItems;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mHelpItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mHelpItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the ID; HelpItem IDs are not used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled: a new row is inflated only when none is offered, and its Holder
            // is kept in the tag so reuse skips findViewById.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_help_list, null);
                holder = new Holder();
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            HelpItem helpItem = mHelpItems.get(position);
            holder.mTitle.setText(helpItem.getTitle());
            return convertView;
        }


        class Holder {
            TextView mTitle;
        }
    }
}
