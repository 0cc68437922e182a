/*
 * Hosts AuthFragment under a localized auth title, and closes itself once the custom verification
 * flow reports success.
 */
package com.ps.recycling2c.auth;

import android.content.Intent;
import android.os.Bundle;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

public class AuthActivity extends BaseAuthActivity {
    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_auth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the fragment, because a restored instance already has it back.
        if (savedInstanceState == null) {
            AuthFragment fragment = new AuthFragment();
            replaceFragment(fragment, R.id.base_framelayout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AuthCustomFragment sets RESULT_CODE_CUSTOM_AUTH after a successful submit, so that
        // outcome closes this screen as well.
        if (requestCode == AuthCustomActivity.REQUEST_CODE_CUSTOM_AUTH
                && resultCode == AuthCustomActivity.RESULT_CODE_CUSTOM_AUTH) {
            finish();
        }
    }
}
