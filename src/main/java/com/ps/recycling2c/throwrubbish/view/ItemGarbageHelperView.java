/*
 * A compound view that shows help text for either the rubbish-disposal service or the recyclables
 * service. It includes a help-center link that opens support chat. updateHelp picks the text,
 * title and link visibility by type. Taps on the link pass a login check first.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.R;
import com.ps.support.SupportChatHelper;

/**
 * 垃圾帮助
 */
public class ItemGarbageHelperView extends RelativeLayout {

    /**
     * Body text, which updateHelp fills with one of the two descriptions.
     */
    @BindView(R.id.help_desc_label)
    TextView mHelpDescTv;
    /**
     * Help-center link, visible only after updateHelp(1) and the only click target in this view.
     */
    @BindView(R.id.helper_center_tv)
    TextView mHelpCenterTv;
    @BindView(R.id.helper_name_tv)
    TextView mHelperNameTv;
    /**
     * 垃圾的帮助描述
     */
    private String garbageDesc = " 1、 请将垃圾干湿分离并置放于门口。 \n 2、 工作人员将定时上门清理垃圾。 " +
            "\n 3、 具体服务时间询问当地绿禾工作人员。\n 4、 若遇垃圾清理不及时，可与客服联系，我们将第一时间处理。";

    /**
     * 可回收的帮助描述
     */
    private String recycleDesc = " 1、 请将回收垃圾置放于门口，点击呼叫上门。 \n 2、 仅支持可回收垃圾。 " +
            "\n 3、 具体服务时间询问当地绿禾工作人员。";

    public ItemGarbageHelperView(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemGarbageHelperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemGarbageHelperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_garbage_disposal_helper, this);
        // Binding after inflation fills the three text fields and attaches the help-center click.
        ButterKnife.bind(this);
    }

    public void updateHelp(int type) {
        // Type 1 shows the disposal steps with the link and the VIP title. Type 2 shows the
        // recyclables notes with the link hidden. Any other type leaves the view as it was.
        if (type == 1) {
            mHelpDescTv.setText(garbageDesc);
            mHelpCenterTv.setVisibility(VISIBLE);
            mHelperNameTv.setText("VIP帮助服务中心");
        } else if (type == 2) {
            mHelpDescTv.setText(recycleDesc);
            mHelpCenterTv.setVisibility(GONE);
            mHelperNameTv.setText("注意事项");
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.helper_center_tv})
    void onClickEvent(View view) {
        if (LoginChecker.getInstance().check()) {
            // Only helper_center_tv is wired to this handler, so the default branch is not reached
            // through the binding.
            switch (view.getId()) {
                case R.id.helper_center_tv:
                    SupportChatHelper.startChat(ActivityUtils.currentActivity(), "");
                    break;
                default:
                    break;
            }
        }
    }
}
