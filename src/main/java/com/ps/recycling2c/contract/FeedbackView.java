/*
 * Feedback contracts: the outer interface submits content with a token, shows a type by index and
 * text, and shows a count limit with a warning, while the nested one loads and sends feedback.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 反馈View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface FeedbackView extends LifecycleCallbacks {
    void submitFeedback(String userToken, String content);
    void showFeedbackType(int typeIndex, String typeText);
    void showFeedbackResult(int countLimit, String warnMessage);

    interface FeedbackPresenter extends BaseView {
        void loadFeedback();
        void sendFeedback(String code, String message);
    }
}
