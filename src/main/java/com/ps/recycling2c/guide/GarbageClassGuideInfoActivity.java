/*
 * Shows the classification entry for one keyword, read from the intent extra EXTRA_NAME, and lets
 * the user agree, disagree or send a suggestion about it. onCreate and pull-to-refresh ask a
 * SearchPresenter, which gets this activity as its callback, to load the entry with
 * showCallbackTitle. Results come back through handleOnSuccess, which dispatches on a flag string,
 * stores the entry in resp and fills the views. resp stays null until that first load succeeds,
 * and the click handler and the vote callbacks read it.
 */
package com.ps.recycling2c.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.contract.CallbackView;
import com.ps.recycling2c.presenter.SearchPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.SuggestDialog;
import com.ps.recycling2c.guide.utils.CustomRotateAnim;

public class GarbageClassGuideInfoActivity extends BaseActivity implements RefreshLayout.OnRefreshListener, CallbackView.CallbackPresenter {


    @BindView(R.id.home_refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.title_name)
    TextView mTitleNameTv;

    @BindView(R.id.category_name)
    TextView mCategoryNameTv;

    @BindView(R.id.category_type)
    TextView mCategoryTypeTv;

    @BindView(R.id.category_image)
    TextView mCategoryImageTv;

    @BindView(R.id.agree_num)
    TextView mAgreeNumTv;

    @BindView(R.id.keyword_tips_tv)
    TextView mKeywordTipsTv;

    @BindView(R.id.desc_tv)
    TextView mDescTv;

    @BindView(R.id.agree_iv)
    ImageView mAgreeIv;

    @BindView(R.id.disagree_iv)
    ImageView mDisagreeIv;

    @BindView(R.id.sugguest_tv)
    TextView mSuggestTv;

    /**
     * Created in onCreate and released in onDestroy; onRefresh checks for null so it does nothing
     * once the presenter is released.
     */
    private CallbackView mPresenter;
    private SearchKeyResp resp;
    private SuggestDialog mSuggestDialog;
    private String keyName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHideTitleBar();
        setupTranslucentStatusBar();
        showStatusBar(false);
        setupStatusBarHeightView(true, R.drawable.shape_rectangle_head_bg);
        setupDividerLineVisible(false);
        keyName = getIntent().getStringExtra("EXTRA_NAME");
        setTitle(keyName);
        mRefreshLayout.setupEnableContentScrollToTop(true);
        mRefreshLayout.setOnRefreshListener(this);
        mPresenter = new SearchPresenter(this);
        // Starts the first load; the views stay empty until handleOnSuccess reports
        // FLAG_GET_CLASS_WORD_INFO.
        mPresenter.showCallbackTitle(keyName);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_garbage_class_guide_info;
    }

    @Override
    protected String getTitleContent() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuggestDialog != null) {
            mSuggestDialog.hidePanel();
            mSuggestDialog = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy2();
            mPresenter = null;
        }
    }

    /**
     * Copies the stored entry into the views; every line reads resp, so call this only after resp
     * has been set.
     */
    private void loadData() {
        mTitleNameTv.setText(resp.getName());

        mCategoryNameTv.setText("属于" + resp.getCategoryName());
        // TextUtils.isEmpty is true for null or an empty string, so an entry with no type hides
        // the label instead of showing "( null )". A type of "A" is shown as "( A )".
        if (!TextUtils.isEmpty(resp.getCategoryType())) {
            mCategoryTypeTv.setVisibility(View.VISIBLE);
            mCategoryTypeTv.setText("( " + resp.getCategoryType() + " )");
        } else {
            mCategoryTypeTv.setVisibility(View.GONE);
        }
        mAgreeNumTv.setText(resp.getAgreeCount() + "人觉得该词条很赞");
        mKeywordTipsTv.setText(resp.getTip());
        mDescTv.setText(resp.getGuideDesc());

        //设置图标
        mCategoryImageTv.setText(resp.getCategoryName());
        // The drawable for the category goes in the top slot, so the icon sits above the category
        // name at its intrinsic size.
        Drawable image = GuideInfoHelper.getImage(resp.getCategroy());
        mCategoryImageTv.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);

    }


    @OnClick({R.id.agree_iv, R.id.disagree_iv, R.id.sugguest_tv, R.id.back_tv})
    public void onClickEvent(View view) {
        // Until an entry has loaded, only back works.
        if (resp == null && view.getId() != R.id.back_tv) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.sugguest_tv:
                // A new dialog is made on every click and replaces the field, so onDestroy hides
                // only the latest one.
                mSuggestDialog = new SuggestDialog(this, resp.getId(), resp.getName());
                mSuggestDialog.setOnPanelClickListener(new SuggestDialog.PanelClickListener() {
                    @Override
                    public void onClick(SuggestDialog dialog, String sugguestText) {
                        // An empty suggestion keeps the dialog open and shows a prompt. A
                        // non-empty one is sent with the entry's id and name, and the dialog
                        // closes without waiting for the result.
                        if (StringUtils.isNotEmpty(sugguestText)) {
                            mPresenter.showCallbackDetail(resp.getId(), resp.getName(),sugguestText);
                            dialog.hidePanel();
                        } else {
                            ToastUtils.show(getContext(), "请输入您的投放建议.");
                        }
                    }
                }).showPanel();
                break;
            case R.id.disagree_iv:
                startAnimimation(mDisagreeIv);
                mPresenter.showCallbackCode(resp.getId(), resp.getName());
                break;
            case R.id.agree_iv:
                startAnimimation(mAgreeIv);
                mPresenter.showCallback(resp.getId(), resp.getName());
                break;
        }

    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void handleOnSuccess(Object object, String flag) {

        // The flag says which presenter request finished; any other flag is ignored.
        if (flag.equals("FLAG_GET_CLASS_WORD_INFO")) {
            if (object == null) {
                ToastUtils.show(GarbageClassGuideInfoActivity.this, "获取数据异常");
            }
            resp = GuideInfoHelper.initData((SearchKeyResp) object);
            loadData();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        } else if (flag.equals("FLAG_SUPPORT_WORD")) {
            // After a successful agree, the whole entry is fetched again, so the agree count shown
            // comes from the new response rather than from a local increment.
            mPresenter.showCallbackTitle(keyName);
        } else if (flag.equals("FLAG_UNSUPPORT_WORD")) {
            // Disagreeing only raises the count held in memory. Nothing is redrawn, and loadData
            // does not display this count.
            resp.setDisagreeCount(resp.getDisagreeCount()+1);
        }else if(flag.equals("FLAG_SUBMIT_KEYWORD_SUGGEST")){
            ToastUtils.show(getContext(), "您的建议已提交");
        }
    }

    @Override
    public void handleOnFailed(String flag, String errorCode, String errorBody) {
        // The presenter passes the code, then the message, then its flag.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        ToastUtils.show(getContext(), errorCode);
    }


    /**
     * 在界面线程执行归类动画效果
     */
    private void startAnimimation(final ImageView iv) {
        // Posting queues the animation on the view's message queue, so it starts after the click
        // handling has returned.
        iv.post(new Runnable() {
            @Override
            public void run() {
                CustomRotateAnim customRotateAnim = CustomRotateAnim.getCustomRotateAnim();
                customRotateAnim.setDuration(200);
                // A repeat count of 4 gives five passes of 200 ms each, so one tap spins the icon
                // for about a second.
                customRotateAnim.setRepeatCount(4);
                customRotateAnim.setInterpolator(new LinearInterpolator());
                iv.startAnimation(customRotateAnim);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.showCallbackTitle(keyName);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
