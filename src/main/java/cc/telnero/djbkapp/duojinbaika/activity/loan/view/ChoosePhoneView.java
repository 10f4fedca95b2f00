/*
 * Success-only callbacks for loading the option lists a phone is described by: models, memory
 * capacity, colour, network type, condition and buying channel; no failure callbacks are declared
 * here.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductBuyChannel;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductColor;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductCondition;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductMemoryCapacity;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductNetworkType;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

/**
 * 选手机型号
 */

public interface ChoosePhoneView extends BaseView{
    /**
     * 获取所有手机类型成功
     */
    void onGetProductListSucceed(List<ProductModel> productList);

    void onGetProductMemoryCapacityListSucceed(List<ProductMemoryCapacity> productMemoryCapacityList);

    void onGetProductColorListSucceed(List<ProductColor> productColorList);

    void onGetProductNetworkTypeListSucceed(List<ProductNetworkType> productNetworkTypeList);

    void onGetProductConditionListSucceed(List<ProductCondition> productConditionList);

    void onGetProductBuyChannelListSucceed(List<ProductBuyChannel> productBuyChannelList);
}
