/*
 * Runs the home tab. On creation it binds the views, attaches a HomePresenter and requests the
 * banner, the product list and the app version. On every resume with a logged-in user it refreshes
 * the apply status and the latest message, and it reports the device location once. Presenter
 * results come back through the HomeView callbacks, which fill in the banner and the default
 * phone, set the unread dot and show the update dialog. The chosen ProductModel and the applied
 * flag decide where the evaluate buttons lead: the login dialog, the order result screen or
 * MobilePriceActivity.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.utils.AppUtils;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.home.presenter.HomePresenter;
import cc.telnero.djbkapp.duojinbaika.activity.home.view.HomeView;
import cc.telnero.djbkapp.duojinbaika.activity.loan.ChoosePhoneActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.MobilePriceActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.OrderSucceedActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.LoginActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.MyMessageActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.ServiceActivity;
import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.UpdateInfo;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.service.ApkDownloadService;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 首页：广告图、默认手机及估价、选择手机、消息提醒、版本更新、位置上报
 */
public class HomeFragment extends Fragment implements HomeView {

    /**
     * Request code that tags the ChoosePhoneActivity result so that onActivityResult can tell it
     * apart from other results.
     */
    private static final int REQUEST_CHOOSE_PHONE = 1;
    /**
     * Permission request code that onRequestPermissionsResult matches against.
     */
    private static final int REQUEST_LOCATION = 2;

    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_msg_point)
    View mVMsgPoint;
    @BindView(R.id.tv_phone_name)
    TextView mTvPhoneName;
    @BindView(R.id.tv_phone_price)
    TextView mTvPhonePrice;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created and attached in onActivityCreated and detached in onDestroyView; every server
     * request from this tab goes through it.
     */
    private HomePresenter mPresenter;
    /**
     * Product shown on the card; it is null until the list loads or the user picks a phone, and
     * phonePrice refuses to continue while it is null.
     */
    private ProductModel mCurProduct;
    /**
     * True once the status callback fires. It is reset to false on every logged-in resume, so an
     * earlier value is not kept when the new check does not call back.
     */
    private boolean mHasApply;
    /**
     * Set once a location report is sent, so each fragment instance reports at most once. It stays
     * false while no location is available, so later resumes try again.
     */
    private boolean mLocationSent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view only exists after onCreateView, so binding happens here and must come
        // before any use of the @BindView fields.
        ButterKnife.bind(this, getView());
        mPresenter = new HomePresenter();
        // Attached before loadHome and checkAppVersion below, which report their results back
        // through this view.
        mPresenter.attach(this);
        // Pull-to-refresh reloads only the banner and the products; hideLoading stops the spinner
        // afterwards.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHome();
            }
        });
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                } else {
                    showLoginDialog();
                }
            }
        });
        loadHome();
        // The version check runs once per view creation, not on refresh or on resume.
        mPresenter.checkAppVersion();
    }

    /**
     * Used both by the first load and by pull-to-refresh.
     */
    private void loadHome() {
        mPresenter.getBanner();
        mPresenter.getProductList();
    }

    @Override
    public void onResume() {
        // Runs on every return to this tab, so login and read-state changes made on other screens
        // are picked up here; a logged-out user only loses the unread dot.
        super.onResume();
        UserManager user = UserManager.getInstance();
        if (user.isLogin()) {
            mHasApply = false;
            mPresenter.getApplyLoanStatus(user.getToken());
            mPresenter.checkTheLatestMessage(user.getToken());
            sendLocation();
        } else {
            mVMsgPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        mPresenter.detach();
        super.onDestroyView();
    }

    /**
     * Reports the last known position with its reverse-geocoded address. It returns early if a
     * report was already sent, if permission is still missing (it asks for it first) or if no
     * provider has a cached fix.
     */
    private void sendLocation() {
        if (mLocationSent) {
            return;
        }
        // Permission is requested only when both fine and coarse are denied; either one being
        // granted is enough to go on.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager lm = (LocationManager) getActivity().getSystemService(Activity.LOCATION_SERVICE);
        Location location = null;
        // Walks the enabled providers and keeps the first non-null cached fix; a SecurityException
        // from one provider is printed and the next provider is tried.
        for (String provider : lm.getProviders(true)) {
            try {
                location = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (location != null) break;
        }
        if (location == null) {
            // With no fix, mLocationSent stays false, so the next logged-in resume tries again.
            return;
        }
        // The address parts start empty so that the report still goes out with coordinates when
        // geocoding fails or finds nothing.
        String province = "", city = "", district = "", address = "";
        try {
            // Asks for at most one address in the Chinese locale; an IOException here leaves all
            // four parts empty.
            List<Address> list = new Geocoder(getActivity(), Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                province = a.getAdminArea();
                city = a.getLocality();
                district = a.getSubLocality();
                address = a.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The flag is set before the request goes out, so this instance does not resend after a
        // failed upload.
        mLocationSent = true;
        // The arguments are longitude then latitude, the reverse of the order used in the Geocoder
        // call above.
        mPresenter.sendMemberLocation(UserManager.getInstance().getToken(), province, city, district, address,
                location.getLongitude(), location.getLatitude());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result, fine location, is checked. If only coarse is granted, nothing is
        // sent now, but the next resume passes the permission check and sends.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendLocation();
        }
    }

    /**
     * Confirm closes the dialog and opens LoginActivity; every action here that needs a session
     * falls back to this dialog.
     */
    private void showLoginDialog() {
        new CustomDialog.Builder(getActivity())
                .setTitle("需要登录")
                .setContent("您尚未登录，现在是否立即登录？")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }).build().show();
    }

    /**
     * Remembers the product for phonePrice and shows its model, its price prefixed with ￥ and its
     * image.
     */
    private void showProduct(ProductModel product) {
        mCurProduct = product;
        mTvPhoneName.setText(product.getModel());
        mTvPhonePrice.setText("￥" + NumberTools.doubleTo2PointText(product.getMoney()));
        Glide.with(this).load(product.getImgUrl()).into(mIvPhone);
    }

    /**
     * Both evaluate buttons land here. The checks run in order: login first, then an existing
     * application (which opens the order result instead of a new quote), then a selected phone.
     */
    @OnClick({R.id.tv_evaluate, R.id.tv_get_money})
    public void phonePrice() {
        if (!UserManager.getInstance().isLogin()) {
            showLoginDialog();
            return;
        }
        if (mHasApply) {
            startActivity(new Intent(getActivity(), OrderSucceedActivity.class));
            return;
        }
        if (mCurProduct == null) {
            Toast.makeText(getActivity(), "请先选择手机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(getActivity(), MobilePriceActivity.class).putExtra(MobilePriceActivity.EXTRA_PRODUCT, mCurProduct));
    }

    @OnClick(R.id.iv_service)
    public void openService() {
        startActivity(new Intent(getActivity(), ServiceActivity.class));
    }

    @OnClick(R.id.ll_choose_phone)
    public void choosePhone() {
        // The pick comes back in onActivityResult under REQUEST_CHOOSE_PHONE.
        startActivityForResult(new Intent(getActivity(), ChoosePhoneActivity.class), REQUEST_CHOOSE_PHONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. The product arrives under the
        // "product" extra and is dropped, keeping the current card, if it or its model is null.
        if (requestCode == REQUEST_CHOOSE_PHONE && resultCode == Activity.RESULT_OK && data != null) {
            ProductModel product = (ProductModel) data.getSerializableExtra("product");
            if (product != null && product.getModel() != null) {
                showProduct(product);
            }
        }
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
        // Also stops the pull-to-refresh spinner, whatever started the load.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetBannerSucceed(String bannerUrl) {
        Glide.with(this).load(bannerUrl).into(mIvBanner);
    }

    @Override
    public void onGetProductListSucceed(List<ProductModel> productModelList) {
        // A null or empty list keeps whatever product is already shown.
        if (productModelList == null || productModelList.isEmpty()) {
            return;
        }
        // Picks the first item with isDefault == 1, otherwise the first item; for example [A(0),
        // B(1), C(1)] shows B, and [A(0), B(0)] shows A.
        ProductModel product = productModelList.get(0);
        for (ProductModel p : productModelList) {
            if (p.getIsDefault() == 1) {
                product = p;
                break;
            }
        }
        showProduct(product);
    }

    @Override
    public void onGetApplyLoanStatus() {
        // Sets the flag that sends the evaluate buttons to OrderSucceedActivity; it is cleared
        // again on each resume.
        mHasApply = true;
    }

    @Override
    public void onCheckedNewVersion(final UpdateInfo updateInfo) {
        // A plain string comparison with the installed version name, so any difference, even a
        // lower server version, shows the dialog.
        if (updateInfo.getVerSionNO().equals(AppUtils.getVersionName(getActivity()))) {
            return;
        }
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .setTitle("发现新版本 " + updateInfo.getVerSionNO())
                .setContent(updateInfo.getContents())
                .setConfirmText("立即更新")
                .setCancelText("以后再说")
                .setSingleBtn(updateInfo.isMustUpdate())
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirm passes the download address to ApkDownloadService after closing
                        // the dialog.
                        ApkDownloadService.startDownload(getActivity(), updateInfo.getAddr());
                        Toast.makeText(getActivity(), "正在下载新版本", Toast.LENGTH_SHORT).show();
                    }
                }).build();
        // A mandatory update also makes the dialog non-cancelable, on top of the single button set
        // above.
        dialog.setCancelable(!updateInfo.isMustUpdate());
        dialog.show();
    }

    @Override
    public void onCheckedTheLatestMessage(int id) {
        // The dot shows when the newest message id differs from the id MyMessageActivity last
        // stored. That stored id defaults to 0, so any non-zero id shows the dot until the
        // messages screen is opened.
        mVMsgPoint.setVisibility(id != MyMessageActivity.getReadMessageId(getActivity()) ? View.VISIBLE : View.GONE);
    }
}
