/*
 * Finishes the activity handed to its constructor whenever a broadcast reaches it, whatever the
 * Intent holds; which broadcasts arrive depends on how it is registered.
 */
package cc.telnero.djbkapp.duojinbaika.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 "finish_activity" 广播时关闭所给的界面
 */
public class FinishActivityReceiver extends BroadcastReceiver {

    private Activity mActivity;

    public FinishActivityReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.finish();
    }
}
