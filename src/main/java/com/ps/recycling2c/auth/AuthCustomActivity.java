/*
 * Hosts AuthCustomFragment in the base frame layout under its own title, and passes activity
 * results on to that fragment so its camera and gallery handling receives them.
 */
package com.ps.recycling2c.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

public class AuthCustomActivity extends BaseAuthActivity {

    /**
     * The request code is used by callers that start this screen, and the result code is what
     * AuthActivity waits for before finishing.
     */
    public static final int REQUEST_CODE_CUSTOM_AUTH = 200;
    public static final int RESULT_CODE_CUSTOM_AUTH = 400;

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_auth_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            AuthCustomFragment fragment = new AuthCustomFragment();
            replaceFragment(fragment, R.id.base_framelayout);
        }
    }

    @Override
    public void onBackButtonClick() {
        super.onBackButtonClick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lookup depends on the fragment having been added under its simple class name as tag;
        // when none is found, the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AuthCustomFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
