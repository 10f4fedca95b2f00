/*
 * Callback contract for the member details form: success callbacks deliver the education,
 * profession and province lists, and a commit reports success or failure with a message.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.view;

import cc.telnero.djbkapp.duojinbaika.bean.EducationInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProfessionInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProvinceInfo;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

/**
 * Callbacks for the member details form.
 */
public interface MemberInfoView extends BaseView {
    void onGetXueLiInfoSucceed(List<EducationInfo> educationInfoList);

    void onGetZhiYeInfoSucceed(List<ProfessionInfo> professionInfoList);

    void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList);

    void onCommitSucceed(String msg);

    void onCommitFailed(String msg);
}
