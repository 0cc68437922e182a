/*
 * Shows a bank card number read by OCR, with the card image, so the user can correct the number.
 * On confirm it returns the edited number to the caller. The number and the image file path come
 * in as intent extras, and the result goes back under EXTRA_CARD_NUMBER with result code 23.
 */
package com.ps.recycling2c.account.bank;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

public class BankOcrConfirmActivity extends BaseActivity {
    /**
     * The key is used both to read the incoming number and to return the confirmed one.
     */
    public static final String EXTRA_CARD_NUMBER = "extra_card_number";
    @BindView(R.id.img_bank_view)
    ImageView imgBankView;

    @BindView(R.id.et_bank_num)
    EditText etBankNum;

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_bind_bank);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_bank_ocr_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        // If the extra is missing, the field is set to null and starts empty.
        etBankNum.setText(getIntent().getStringExtra(EXTRA_CARD_NUMBER));
        // The image extra is a file path. The picture is decoded from that file only when a path
        // is given, otherwise the image view is left as the layout defines it.
        if (getIntent().getStringExtra("extra_card_result_image") != null) {
            imgBankView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("extra_card_result_image")));
        }
    }

    @OnClick(R.id.bank_num_confirm_button)
    public void onClickedBankNumConfirm() {
        // If the login check fails, the tap is ignored.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        // An empty number does nothing: no result is set and the screen stays open.
        if (!StringUtils.isEmpty(etBankNum.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CARD_NUMBER, etBankNum.getText().toString());
            // The caller must check for result code 23 to read EXTRA_CARD_NUMBER from the returned
            // intent.
            setResult(23, intent);
            ActivityUtils.finishActivity(this);
        }
    }
}
