/*
 * Modal dialog for editing a nickname: it pre-fills an EditText with the current name, limits what
 * can be typed, and checks the text on the yes button before passing it to
 * OnConfirmFixButtonListener. Touching outside or pressing back does not close it. A rejected name
 * shows a toast, and an accepted one first hides the keyboard and then reaches the listener.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.widget.CharacterFilter;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateNickNameDialog extends SimpleMsgDialog implements OnDialogButtonClickListener {

    private OnConfirmFixButtonListener mListener;
    private EditText mEditView;

    public UpdateNickNameDialog(Context context,String nickName,OnConfirmFixButtonListener listener) {
        super(context);
        this.mListener=listener;
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View contentView= View.inflate(context, R.layout.dialog_fix_nick_name_layout,null);

        mEditView=(EditText) contentView.findViewById(R.id.fix_nick_name_edit_view);

        // Names over 20 characters are cut to their first 20 before pre-filling; nickName must not
        // be null.
        if(nickName.length()>20){
            nickName=nickName.substring(0,20);
        }

        mEditView.setText(nickName);
        // Puts the cursor at the end of the pre-filled text.
        mEditView.setSelection(nickName.length());
        // These filters act on later edits: input is capped at 10 characters and also passes
        // through CharacterFilter(128).
        mEditView.setFilters(   /**限制输入的字符串长度**/
                new InputFilter[]{new InputFilter.LengthFilter(10),new CharacterFilter(128)});

        addContentView(contentView);
        addYesAndNoButton(ResourceUtils.getString2(R.string.yes),ResourceUtils.getString2(R.string.cancel));
        setOnDialogButtonClickListener(this);
    }

    @Override
    public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object param) {
        // Only the yes button is handled, and with no listener the text is not checked at all.
        if(buttonId==ID_BUTTON_YES){
            if(mListener!=null){
                String nickName=mEditView.getText().toString();
                // Checks run in order: empty, then shorter than 2 characters, then containing a
                // listed symbol; each failure shows a toast and returns true.
                if(StringUtils.isEmpty(nickName)){
                    ToastUtils.show(getContext(), ResourceUtils.getString2(R.string.string_input_update_nick_name));
                    return true;
                }else if (nickName.length() < 2) {
                    ToastUtils.show(getContext(), ResourceUtils.getString2(R.string.string_update_nick_error_tip));
                    return true;
                }
                else if (!doCheckNameIsOk(nickName)) {
                    ToastUtils.show(getContext(), ResourceUtils.getString2(R.string.string_update_nick_error_tip));
                    return true;
                }

                KeyboardUtils.hideKeyboard(ActivityUtils.currentActivity());

                mListener.onFixName(mEditView.getText().toString());
            }
        }
        // Returns false on success and for any other button.
        return false;
    }

    private boolean doCheckNameIsOk(String nickname) {

        // A character class of ASCII and full-width punctuation; one match anywhere rejects the
        // name, so "Tom!" fails while "Tom_1" passes.
        String speCh = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@\u2460#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(speCh);
        Matcher m = p.matcher(nickname);
        return !m.find();
    }

    public interface OnConfirmFixButtonListener{
        public void onFixName(String newName);
    }
}
