/*
 * Shows an eight-row list of phone attributes (model, price, condition, colour, capacity, network
 * type, channel, guarantee). Every row except price opens a bottom-sheet picker. The presenter
 * loads the option lists one after another: each success callback stores its list, writes entry 0
 * as the default into both mCurProductModel and mSubtitles, builds that row's dialog, then
 * requests the next list. The chain ends with the fixed two-option guarantee dialog. Picks update
 * the shared mCurProductModel and subtitle array, and leaving the screen returns mCurProductModel
 * to the caller as the "product" extra.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.ChoosePhonePresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.ChoosePhoneView;
import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductBuyChannel;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductColor;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductCondition;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductMemoryCapacity;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductNetworkType;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.Global;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhoneActivity extends BaseMvpActivity<ChoosePhoneView, ChoosePhonePresenter> implements ChoosePhoneView {

    /**
     * Bound in ChoosePhoneActivity_ViewBinding; its rows are positions 0 to 7, matching the
     * indices of mTitles and mSubtitles.
     */
    @BindView(R.id.lv_phone)
    ListView mListView;

    /**
     * The only adapter for mListView; every picker callback calls notifyDataSetChanged on it after
     * changing mSubtitles.
     */
    OperateAdapter mOperateAdapter;

    /**
     * Kept so picker callbacks can turn a tapped position back into an entry; each list has the
     * same order as the names shown in its dialog.
     */
    private List<ProductModel> mProductList;
    private List<ProductCondition> mProductConditionList;
    private List<ProductColor> mProductColorList;
    private List<ProductMemoryCapacity> mProductMemoryCapacityList;
    private List<ProductNetworkType> mProductNetworkTypeList;
    private List<ProductBuyChannel> mProductBuyChannelList;

    /**
     * Each dialog stays null until its option list has loaded, which is why the row click handler
     * checks for null before show().
     */
    BottomSheetDialog mDialogChooseProduct,
            mDialogChooseCondition,
            mDialogChooseColor,
            mDialogChooseMemoryCapacity,
            mDialogChooseNetworkType,
            mDialogChooseBuyChannel,
            mDialogChooseIsGuarantee;

    /**
     * The one object handed back to the caller; pickers change it in place rather than replacing
     * it, so ids set by one picker survive picks made in another.
     */
    private ProductModel mCurProductModel = new ProductModel();

    /**
     * mTitles and mSubtitles are parallel arrays indexed by list row; mSubtitles holds the value
     * shown on each row, starting as a prompt (or "0" on the price row) and overwritten as
     * defaults load and picks are made.
     */
    private String[] mTitles = new String[]{"机型", "价格", "成色", "颜色", "容量", "网络制式", "渠道", "保修"},
            mSubtitles = new String[]{"请选择", "0", "请选择", "请选择", "请选择", "请选择", "请选择", "请选择"};

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_choose_phone;
    }

    @Override
    protected void initView() {
        mOperateAdapter = new OperateAdapter();
        mListView.setAdapter(mOperateAdapter);
        // Positions follow the mTitles indices; position 1 (price) has no case because the price
        // comes from the chosen model, so tapping that row does nothing.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://机型
                        if (mDialogChooseProduct != null)
                            mDialogChooseProduct.show();
                        break;
                    case 2://成色
                        if (mDialogChooseCondition != null)
                            mDialogChooseCondition.show();
                        break;
                    case 3://颜色
                        if (mDialogChooseColor != null)
                            mDialogChooseColor.show();
                        break;
                    case 4://容量
                        if (mDialogChooseMemoryCapacity != null)
                            mDialogChooseMemoryCapacity.show();
                        break;
                    case 5://网络制式
                        if (mDialogChooseNetworkType != null)
                            mDialogChooseNetworkType.show();
                        break;
                    case 6://渠道
                        if (mDialogChooseBuyChannel != null)
                            mDialogChooseBuyChannel.show();
                        break;
                    case 7://保修
                        if (mDialogChooseIsGuarantee != null)
                            mDialogChooseIsGuarantee.show();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the chained load; because each success callback requests the next list, the lists
        // arrive in a fixed order: product, condition, colour, capacity, network type, channel.
        getPresenter().getProductList();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().hide();
    }


    @Override
    public void onGetProductListSucceed(List<ProductModel> productList) {
        mProductList = productList;

        // 初始化默认值
        mCurProductModel = mProductList.get(0).cloneEntity();
        mSubtitles[0] = mCurProductModel.getModel();
        // The price row is only ever set here and in the model picker, from the model's money
        // formatted by NumberTools.doubleTo2PointText.
        mSubtitles[1] = NumberTools.doubleTo2PointText(mCurProductModel.getMoney());

        List<String> productNameList = new ArrayList<>();
        for (ProductModel productModel : productList) {
            productNameList.add(productModel.getModel());
        }
        // Dialog names are built in productList order, so the tapped position indexes mProductList
        // directly.
        mDialogChooseProduct = Global.generateBottomDialog(this, "请选择手机", productNameList, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductModel productModel = mProductList.get(position);
                mSubtitles[0] = productModel.getModel();
                mSubtitles[1] = NumberTools.doubleTo2PointText(productModel.getMoney());
                mOperateAdapter.notifyDataSetChanged();

                // Only these six fields are copied from the picked product, so the condition,
                // colour, capacity, network, channel and guarantee ids already on mCurProductModel
                // are kept.
                mCurProductModel.setModel(productModel.getModel());
                mCurProductModel.setID(productModel.getID());
                mCurProductModel.setImgUrl(productModel.getImgUrl());
                mCurProductModel.setDJMoney(productModel.getDJMoney());
                mCurProductModel.setYFKMoney(productModel.getYFKMoney());
                mCurProductModel.setMoney(productModel.getMoney());

                mDialogChooseProduct.dismiss();
            }
        });

        // Requesting the next list only here means the condition list is handled after the product
        // dialog exists.
        getPresenter().getProductConditionList();
    }

    @Override
    public void onGetProductConditionListSucceed(List<ProductCondition> productConditionList) {
        mProductConditionList = productConditionList;

        ProductCondition cs = mProductConditionList.get(0);
        // The condition id is stored as ChengSeId; the picker below overwrites it with the tapped
        // entry's ID.
        mCurProductModel.setChengSeId(cs.getID());
        mSubtitles[2] = cs.getName();

        List<String> chengSeStrList = new ArrayList<>();
        for (ProductCondition productCondition : mProductConditionList) {
            chengSeStrList.add(productCondition.getName());
        }
        mDialogChooseCondition = Global.generateBottomDialog(this, "请选择成色", chengSeStrList, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductCondition cs = mProductConditionList.get(position);
                mSubtitles[2] = cs.getName();
                mOperateAdapter.notifyDataSetChanged();
                mCurProductModel.setChengSeId(cs.getID());
                mDialogChooseCondition.dismiss();
            }
        });

        // Next link in the chain: colours.
        getPresenter().getProductColorList();
    }

    @Override
    public void onGetProductColorListSucceed(List<ProductColor> productColorList) {
        mProductColorList = productColorList;

        ProductColor ys = productColorList.get(0);
        mCurProductModel.setYanSeId(ys.getID());
        mSubtitles[3] = ys.getName();

        List<String> yanSeStrList = new ArrayList<>();
        for (ProductColor productColor : mProductColorList) {
            yanSeStrList.add(productColor.getName());
        }
        mDialogChooseColor = Global.generateBottomDialog(this, "请选择颜色", yanSeStrList, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductColor ys = mProductColorList.get(position);
                mSubtitles[3] = ys.getName();
                mOperateAdapter.notifyDataSetChanged();
                mCurProductModel.setYanSeId(ys.getID());
                mDialogChooseColor.dismiss();
            }
        });

        // Next link in the chain: capacities.
        getPresenter().getProductMemoryCapacityList();
    }

    @Override
    public void onGetProductMemoryCapacityListSucceed(List<ProductMemoryCapacity> productMemoryCapacityList) {
        mProductMemoryCapacityList = productMemoryCapacityList;

        ProductMemoryCapacity rl = productMemoryCapacityList.get(0);
        mCurProductModel.setRongLiangId(rl.getID());
        mSubtitles[4] = rl.getName();

        List<String> rongLiangStrList = new ArrayList<>();
        for (ProductMemoryCapacity productMemoryCapacity : mProductMemoryCapacityList) {
            rongLiangStrList.add(productMemoryCapacity.getName());
        }
        mDialogChooseMemoryCapacity = Global.generateBottomDialog(this, "请选择容量", rongLiangStrList, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductMemoryCapacity rl = mProductMemoryCapacityList.get(position);
                mSubtitles[4] = rl.getName();
                mCurProductModel.setRongLiangId(rl.getID());
                mOperateAdapter.notifyDataSetChanged();
                mDialogChooseMemoryCapacity.dismiss();
            }
        });

        // Next link in the chain: network types.
        getPresenter().getProductNetworkTypeList();
    }

    @Override
    public void onGetProductNetworkTypeListSucceed(List<ProductNetworkType> productNetworkTypeList) {
        mProductNetworkTypeList = productNetworkTypeList;

        ProductNetworkType wl = productNetworkTypeList.get(0);
        mCurProductModel.setWangLuoId(wl.getID());
        mSubtitles[5] = wl.getName();

        List<String> wangLuoStrList = new ArrayList<>();
        for (ProductNetworkType productNetworkType : mProductNetworkTypeList) {
            wangLuoStrList.add(productNetworkType.getName());
        }
        mDialogChooseNetworkType = Global.generateBottomDialog(this, "选择网络制式", wangLuoStrList, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductNetworkType wl = mProductNetworkTypeList.get(position);
                mSubtitles[5] = wl.getName();
                mCurProductModel.setWangLuoId(wl.getID());
                mOperateAdapter.notifyDataSetChanged();
                mDialogChooseNetworkType.dismiss();
            }
        });

        // Next link in the chain: purchase channels.
        getPresenter().getProductBuyChannelList();
    }

    @Override
    public void onGetProductBuyChannelListSucceed(List<ProductBuyChannel> productBuyChannelList) {
        mProductBuyChannelList = productBuyChannelList;

        ProductBuyChannel qd = productBuyChannelList.get(0);
        mCurProductModel.setQuDaoId(qd.getID());
        mSubtitles[6] = qd.getName();

        List<String> qudaoStr = new ArrayList<>();
        for (ProductBuyChannel productBuyChannel : mProductBuyChannelList) {
            qudaoStr.add(productBuyChannel.getName());
        }
        mDialogChooseBuyChannel = Global.generateBottomDialog(this, "请选择渠道", qudaoStr, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductBuyChannel qd = mProductBuyChannelList.get(position);
                mSubtitles[6] = qd.getName();
                mCurProductModel.setQuDaoId(qd.getID());
                mOperateAdapter.notifyDataSetChanged();
                mDialogChooseBuyChannel.dismiss();
            }
        });

        // The guarantee options are fixed, so the chain ends without another request.
        initGuaranteeDialog();
    }

    /**
     * Sets guarantee default 0 on row 7. Its notifyDataSetChanged is the first refresh after all
     * the default subtitles have been written.
     */
    private void initGuaranteeDialog() {
        mCurProductModel.setIsBaoXiu(0);
        mSubtitles[7] = "在保";
        mOperateAdapter.notifyDataSetChanged();

        List<String> baoxiuStr = new ArrayList<>();
        baoxiuStr.add("在保");
        baoxiuStr.add("无保");
        mDialogChooseIsGuarantee = Global.generateBottomDialog(this, "请选择保修", baoxiuStr, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped index is stored directly as IsBaoXiu, so the first option means 0 and
                // the second means 1, matching the default of 0 set above.
                mSubtitles[7] = position == 0 ? "在保" : "无保";
                mCurProductModel.setIsBaoXiu(position);
                mOperateAdapter.notifyDataSetChanged();
                mDialogChooseIsGuarantee.dismiss();
            }
        });
    }

    /**
     * Both the OK button and the back icon lead here. It always reports RESULT_OK, even if no list
     * has loaded, in which case the extra is the empty ProductModel from the field initialiser.
     */
    @OnClick({R.id.btn_ok, R.id.iv_back})
    public void choosePhoneDone() {
        Intent data = new Intent();
        data.putExtra("product", mCurProductModel);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * super is not called, so the hardware back key also returns the current selection; finish()
     * inside choosePhoneDone closes the screen.
     */
    @Override
    public void onBackPressed() {
        choosePhoneDone();
    }

    @Override
    protected ChoosePhonePresenter setPresenter() {
        return new ChoosePhonePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs when a request in the chain cannot connect. Confirming finishes the activity without
     * calling setResult, so the caller sees no "product" extra.
     */
    @Override
    public void onNetworkConnectFailed() {
        getDialog().dismiss();
        new CustomDialog.Builder(ChoosePhoneActivity.this)
                .setTitle("连接失败")
                .setContent("连接网络失败")
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build().show();
    }

    /**
     * Draws the eight fixed rows straight from mTitles and mSubtitles; it holds no data itself, so
     * callers change mSubtitles and then call notifyDataSetChanged.
     */
    private class OperateAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns null; rows are read by position from the arrays, never through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The Holder is cached in the view's tag so that recycled rows skip the findViewById
            // lookups.
            Holder holder;
            if (convertView == null) {
                convertView = View.inflate(ChoosePhoneActivity.this, R.layout.item_phone_operate, null);
                holder = new Holder();
                holder.mTitle = convertView.findViewById(R.id.tv_title);
                holder.mSubTitle = convertView.findViewById(R.id.tv_sub_title);
                holder.mLine = convertView.findViewById(R.id.v_line);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The divider is hidden only on the last row (position 7). Both branches set
            // visibility because a recycled view may carry the other state.
            if (position == mTitles.length - 1) {
                holder.mLine.setVisibility(View.GONE);
            } else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
            holder.mTitle.setText(mTitles[position]);
            holder.mSubTitle.setText(mSubtitles[position]);
            return convertView;
        }

        private class Holder {
            public TextView mTitle;
            public TextView mSubTitle;
            public View mLine;
        }
    }
}
