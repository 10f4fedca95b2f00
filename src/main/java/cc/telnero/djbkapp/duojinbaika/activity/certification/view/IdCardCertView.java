/*
 * Callback contract that a certification screen implements: success and failure for the real-name
 * and ID card checks, each with a message.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

/**
 * Callbacks for real-name and ID card certification.
 */
public interface IdCardCertView extends BaseView {
    void onTrueNameCertSucceed(String msg);

    void onTrueNameCertFailed(String msg);

    void onIdCardCertSucceed(String msg);

    void onIdCardCertFailed(String msg);
}
