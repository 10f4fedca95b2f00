/*
 * Collects a user's personal details from picker dialogs and text fields into one UserModel and
 * submits it with the login token. The marriage picker is built at start from a fixed list. The
 * education, profession and area pickers are built only after their data loads, in a chain where
 * each success callback starts the next request. Each picker writes the chosen ID or index into
 * the model and shows the name; commitInfo copies in the trimmed text fields and sends the model.
 * A successful commit closes the screen; a failed one keeps the form for another try.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification;

import android.app.Dialog;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.certification.presenter.MemberInfoPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.certification.view.MemberInfoView;
import cc.telnero.djbkapp.duojinbaika.bean.EducationInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProfessionInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProvinceInfo;
import cc.telnero.djbkapp.duojinbaika.bean.UserModel;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.Global;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.widget.ChooseAreaDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息认证：学历、婚姻、家庭住址、居住时长、职业、单位名称、单位地址和电话
 */
public class MemberInfoActivity extends BaseMvpActivity<MemberInfoView, MemberInfoPresenter> implements MemberInfoView, View.OnClickListener {

    /**
     * Order matters: the chosen position, 0 for 未婚 and 1 for 已婚, is what gets stored as the
     * marriage value.
     */
    private static final List<String> MARRIAGE = Arrays.asList("未婚", "已婚");

    private TextView mTvEducation;
    private TextView mTvMarriage;
    private TextView mTvHomeArea;
    private EditText mEtHomeAddress;
    private EditText mEtLiveTime;
    private TextView mTvProfession;
    private EditText mEtCompanyName;
    private TextView mTvWorkArea;
    private EditText mEtWorkAddress;
    private EditText mEtCompanyPhone;

    /**
     * Picker dialogs; all but the marriage one stay null until their data arrives.
     */
    private BottomSheetDialog mDialogEducation;
    private BottomSheetDialog mDialogMarriage;
    private BottomSheetDialog mDialogProfession;
    private ChooseAreaDialog mDialogHomeArea;
    private ChooseAreaDialog mDialogWorkArea;

    private List<EducationInfo> mEducationInfoList;
    private List<ProfessionInfo> mProfessionInfoList;
    /**
     * Filled in step by step by the picker callbacks and commitInfo, then sent as one object.
     */
    private UserModel mUserModel = new UserModel();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_member_info;
    }

    @Override
    protected MemberInfoPresenter setPresenter() {
        return new MemberInfoPresenter();
    }

    @Override
    protected void initView() {
        mTvEducation = findViewById(R.id.tv_education);
        mTvMarriage = findViewById(R.id.tv_marriage);
        mTvHomeArea = findViewById(R.id.tv_home_area);
        mEtHomeAddress = findViewById(R.id.et_home_address);
        mEtLiveTime = findViewById(R.id.et_live_time);
        mTvProfession = findViewById(R.id.tv_profession);
        mEtCompanyName = findViewById(R.id.et_company_name);
        mTvWorkArea = findViewById(R.id.tv_work_area);
        mEtWorkAddress = findViewById(R.id.et_work_address);
        mEtCompanyPhone = findViewById(R.id.et_company_phone);

        mDialogMarriage = Global.generateBottomDialog(this, "请选择婚姻状况", MARRIAGE, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the position itself, not a server ID.
                mUserModel.setMarriage(position);
                mTvMarriage.setText(MARRIAGE.get(position));
                mDialogMarriage.dismiss();
            }
        });

        // The listed rows and the submit button all share this activity's onClick.
        int[] clickIds = {R.id.ll_education, R.id.ll_marriage, R.id.ll_home_area, R.id.ll_profession, R.id.ll_work_area, R.id.btn_submit};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // 各选择框在数据加载完成前为空，此时点击不做处理
        switch (v.getId()) {
            case R.id.ll_education:
                showIfLoaded(mDialogEducation);
                break;
            case R.id.ll_marriage:
                showIfLoaded(mDialogMarriage);
                break;
            case R.id.ll_home_area:
                showIfLoaded(mDialogHomeArea);
                break;
            case R.id.ll_profession:
                showIfLoaded(mDialogProfession);
                break;
            case R.id.ll_work_area:
                showIfLoaded(mDialogWorkArea);
                break;
            case R.id.btn_submit:
                commitInfo();
                break;
        }
    }

    /**
     * A null dialog means its data has not arrived yet, so the tap is ignored.
     */
    private void showIfLoaded(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // 依次加载：学历 -> 职业 -> 省市区
        getPresenter().getXueLiInfo();
    }

    private void commitInfo() {
        // Text fields are read only at submit time, while picker values were stored when chosen;
        // empty fields are sent as empty strings.
        mUserModel.setJTAddress(mEtHomeAddress.getText().toString().trim());
        mUserModel.setJjtime(mEtLiveTime.getText().toString().trim());
        mUserModel.setCompanyName(mEtCompanyName.getText().toString().trim());
        mUserModel.setGZAddress(mEtWorkAddress.getText().toString().trim());
        mUserModel.setCompanyMobile(mEtCompanyPhone.getText().toString().trim());
        getPresenter().commitMemberInfo(mUserModel, UserManager.getInstance().getToken());
    }

    @Override
    public void onGetXueLiInfoSucceed(List<EducationInfo> educationInfoList) {
        mEducationInfoList = educationInfoList;
        // names is built in the same order as the list, so a picker position indexes straight back
        // into mEducationInfoList.
        List<String> names = new ArrayList<>();
        for (EducationInfo info : educationInfoList) {
            names.add(info.getName());
        }
        mDialogEducation = Global.generateBottomDialog(this, "请选择学历", names, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EducationInfo info = mEducationInfoList.get(position);
                mUserModel.setEducationID(info.getID());
                mTvEducation.setText(info.getName());
                mDialogEducation.dismiss();
            }
        });
        // Starts the next request in the chain only after the education picker exists.
        getPresenter().getProfessionInfoList();
    }

    @Override
    public void onGetZhiYeInfoSucceed(List<ProfessionInfo> professionInfoList) {
        mProfessionInfoList = professionInfoList;
        List<String> names = new ArrayList<>();
        for (ProfessionInfo info : professionInfoList) {
            names.add(info.getName());
        }
        mDialogProfession = Global.generateBottomDialog(this, "请选择职业", names, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses the same position-to-list mapping as the education picker.
                ProfessionInfo info = mProfessionInfoList.get(position);
                mUserModel.setOccupationID(info.getID());
                mTvProfession.setText(info.getName());
                mDialogProfession.dismiss();
            }
        });
        // Dismisses the loading dialog before the area request is sent.
        hideLoading();
        getPresenter().getProvinceArea();
    }

    @Override
    public void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList) {
        // Home and work are two separate dialogs built from the same province list; home results
        // go to the JT fields and work results to the GZ fields.
        mDialogHomeArea = new ChooseAreaDialog.Builder(this, provinceInfoList).setListener(new ChooseAreaDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String address, int provinceId, int cityId, int countyId, Dialog dialog) {
                // The callback receives the dialog and must dismiss it itself; the three IDs are
                // province, city and county.
                dialog.dismiss();
                mUserModel.setJTProvinceID(provinceId);
                mUserModel.setJTCityID(cityId);
                mUserModel.setJTDisID(countyId);
                mTvHomeArea.setText(address);
            }
        }).build();
        mDialogWorkArea = new ChooseAreaDialog.Builder(this, provinceInfoList).setListener(new ChooseAreaDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String address, int provinceId, int cityId, int countyId, Dialog dialog) {
                dialog.dismiss();
                mUserModel.setGZProvinceID(provinceId);
                mUserModel.setGZCityID(cityId);
                mUserModel.setGZDisID(countyId);
                mTvWorkArea.setText(address);
            }
        }).build();
    }

    @Override
    public void onCommitSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Closes the screen only on success; a failed commit keeps it open with the entered
        // values.
        finish();
    }

    @Override
    public void onCommitFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
        // Hides the loading dialog before the toast, so a failed request in the chain does not
        // leave it showing.
        hideLoading();
        Toast.makeText(this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
