/*
 * Lists the user's messages and stores the first message's id as read in shared preferences. The
 * static getReadMessageId lets the home screen compare that stored id with the latest message id
 * to decide whether to show its unread dot. Messages load once in initData, and the adapter draws
 * its rows from mMessages.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.MyMessagePresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.MyMessageView;
import cc.telnero.djbkapp.duojinbaika.bean.MyMessage;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息；打开后把最新一条记为已读（首页据此显示未读红点）
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessageView, MyMessagePresenter> implements MyMessageView {

    /**
     * Preferences file and key that hold the last read message id.
     */
    private static final String SP_NAME = "message";
    private static final String KEY_READ_ID = "read_id";

    /**
     * Replaced as a whole by each load, so the adapter always reads the current list.
     */
    private List<MyMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    public static int getReadMessageId(Context context) {
        // Returns 0 when nothing has been stored yet.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(KEY_READ_ID, 0);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_message;
    }

    @Override
    protected MyMessagePresenter setPresenter() {
        return new MyMessagePresenter();
    }

    @Override
    protected void initView() {
        ListView listView = findViewById(R.id.lv_message);
        // An empty list shows tv_empty instead of rows.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        mAdapter = new MessageAdapter();
        listView.setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getMyMessage(UserManager.getInstance().getToken());
    }

    @Override
    public void onGetMyMessageSucceed(List<MyMessage> messageList) {
        // The server's list is used directly; null becomes an empty list so getCount never sees
        // null.
        mMessages = messageList == null ? new ArrayList<MyMessage>() : messageList;
        mAdapter.notifyDataSetChanged();
        // Stores the id of the list's first entry as read, and HomeFragment hides its dot only
        // when the latest message id equals it; an empty list writes nothing.
        if (!mMessages.isEmpty()) {
            getSharedPreferences(SP_NAME, MODE_PRIVATE).edit().putInt(KEY_READ_ID, mMessages.get(0).getID()).apply();
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated without a parent and reused through convertView; each call
                // rewrites the title, the content and the time.
                convertView = View.inflate(MyMessageActivity.this, R.layout.item_message, null);
            }
            MyMessage message = mMessages.get(position);
            ((TextView) convertView.findViewById(R.id.tv_msg_title)).setText(message.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(message.getContent());
            ((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(message.getAddTime());
            return convertView;
        }
    }
}
