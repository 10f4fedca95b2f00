/*
 * Base for the MVP screens: onCreate sets the layout, binds views, creates the presenter and
 * attaches the screen to it, then calls initView and initData in that order. onDestroy reverses
 * this by detaching the presenter, closing the loading dialog and unbinding the views. Subclasses
 * supply the layout, the presenter and the two init steps, and they must implement the view type V
 * they declare.
 */
package cc.telnero.djbkapp.duojinbaika.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP 界面基类：设置布局、绑定控件、创建并关联 Presenter，然后依次调用 initView 和 initData
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    private P mPresenter;
    private Unbinder mUnbinder;
    private Dialog mDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before binding, because ButterKnife looks views up in the window's decor view.
        setContentView(setContentLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = setPresenter();
        // V erases to BaseView, so this cast checks only that the screen is a BaseView.
        mPresenter.attach((V) this);
        // The presenter is attached before initView and initData, so initData can start requests
        // at once.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Detaching first cancels pending requests, so no callback reaches bound fields after
        // unbind nulls them.
        mPresenter.detach();
        if (mDialog != null) {
            // Dismissing here stops a dialog that is still showing from outliving the destroyed
            // window.
            mDialog.dismiss();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int setContentLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P setPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 加载中对话框
     */
    public Dialog getDialog() {
        // Created on first use and reused afterwards; it cannot be cancelled by the back key, so
        // only hideLoading closes it.
        if (mDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            mDialog = dialog;
        }
        return mDialog;
    }

    /**
     * 透明状态栏
     *
     * @param color        状态栏颜色
     * @param darkStatusText 状态栏文字是否为深色
     */
    public void requestTranslucentStatusBar(int color, boolean darkStatusText) {
        // Coloured status bars need API 21 and dark status bar text needs API 23; on older
        // versions these steps are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
        if (darkStatusText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
