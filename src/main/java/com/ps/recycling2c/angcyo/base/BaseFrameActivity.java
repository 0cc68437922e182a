/*
 * Base activity whose layout is a single frame that hosts one fragment at a time, with the common
 * status bar set up right after the base onCreate. Subclasses call showFragment with a fragment
 * class. A new instance is made by reflection and swapped into the frame only when no fragment is
 * found under the class's simple name as tag. The error helpers choose an icon from a network
 * error code. The exit codes let one result close a whole chain of activities.
 */
package com.ps.recycling2c.angcyo.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;

public abstract class BaseFrameActivity extends BaseActivity {
    /**
     * A child started with REQUEST_CODE_EXIT that returns RESULT_CODE_EXIT makes this activity set
     * the same result and finish, so the exit passes up through each level.
     */
    public static final int REQUEST_CODE_EXIT = 100;
    public static final int RESULT_CODE_EXIT = -100;

    @Override
    protected int getLayoutID() {
        return R.layout.base_framelayout;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the base activity has already set up its views.
        setupCommonStatusBar();
    }

    protected void showTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_EXIT && resultCode == RESULT_CODE_EXIT) {
            setResult(RESULT_CODE_EXIT);
            finish();
        }
    }

    //显示数据加载失败的提示
    protected void showLoadFailed(String message) {
        showErrorStatus(message, R.drawable.icon_load_failed);

    }

    //显示没有网络
    protected void showNoWifi(String message) {
        showErrorStatus(message, R.drawable.icon_no_wifi);
    }

    protected void showNetworkError(String message, String code, Object data) {
        // Both the E23000 and E50000 codes show the no-network state with the caller's message.
        // Any other code, null included, shows the generic failure text instead of the message.
        if (TextUtils.equals(code, "NATIVE_RESPONSE_E23000")) {
            showNoWifi(message);
        } else if (TextUtils.equals(code, "NATIVE_RESPONSE_E50000")) {
            showNoWifi(message);
        } else {
            showLoadFailed(getString(R.string.common_network_failed_tip));
        }
    }

    /**
     * 显示Fragment
     */
    protected void showFragment(Class fragment, Bundle bundle) {
        // Classes that do not extend BaseFragment are ignored without notice.
        if (!BaseFragment.class.isAssignableFrom(fragment)) {
            return;
        }

        // If a fragment under this simple name is already found, nothing is replaced and the new
        // bundle is not applied.
        if (getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()) == null) {
            try {
                // newInstance needs an accessible no-argument constructor. The two reflection
                // exceptions are only printed, and the frame keeps its current content.
                BaseFragment contentFragment = (BaseFragment) fragment.newInstance();
                if (bundle != null) {
                    contentFragment.setArguments(bundle);
                }
                replaceFragment(contentFragment, R.id.base_framelayout);
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        }
    }

    protected void showFragment(Class fragment) {
        showFragment(fragment, getFragmentArguments());
    }

    /**
     * Returns null here, so showFragment(Class) passes no arguments unless a subclass overrides
     * this.
     */
    protected Bundle getFragmentArguments() {
        return null;
    }

}
