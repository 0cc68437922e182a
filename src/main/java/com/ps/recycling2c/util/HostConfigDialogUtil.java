/*
 * Lets a non-release build choose which server environment the app talks to before continuing.
 * checkHostConfig decides whether to show the dialog. showConfigDialog fills the service, H5 and
 * web test fields from ServiceUrlConfig, lets radio buttons replace them with preset addresses,
 * and on confirmation stores them and runs postRunnable. Two background requests to a look-up path
 * on the current service host can fill the service field or refresh the URL mapping table in
 * UrlMappingConfig. Changing the service or H5 URL logs the user out and clears the cache.
 */
package com.ps.recycling2c.util;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.app.AppInfo;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.ListUtil;
import com.ps.recycling2c.frameworkmodule.helper.ChannelHelper;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.login.manager.UserSession;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import urlmapping.UrlMappingConfig;

/**
 * 主机配置
 */
public class HostConfigDialogUtil {


    /**
     * 测试环境
     */
    public static String testHostUrl = "https://test.service.example:8011/customer/v1.0/";
    /**
     * 预发布环境
     */
    public static String preHostUrl = "https://pre.service.example/customer/v1.0/";

    public static void showConfigDialog(Context context, Runnable postRunnable) {
        // When ServiceUrlConfig.isCustomerUrl accepts the www service address, no dialog is built
        // and postRunnable runs straight away.
        if (ServiceUrlConfig.isCustomerUrl("https://www.service.example/customer/v1.0/")) {
            if (postRunnable != null) {
                postRunnable.run();
            }
            return;
        }
        SimpleMsgDialog dialog = new SimpleMsgDialog(context);
        // Both cancel paths are closed, so the dialog leaves only through its single button, which
        // is where postRunnable runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_config_layout, null);
        EditText editText = view.findViewById(R.id.config_edit_view);
        EditText editText1 = view.findViewById(R.id.config_edit_view_h5);
        EditText editText2 = view.findViewById(R.id.config_edit_view_web_test);
        TextView textView = view.findViewById(R.id.config_text_view);
        RadioButton test = view.findViewById(R.id.rb_dia_config_host_test);
        RadioButton pre = view.findViewById(R.id.rb_dia_config_host_pre);
        RadioButton www = view.findViewById(R.id.rb_dia_config_host_www);
        RadioButton custom = view.findViewById(R.id.rb_dia_config_host_custom);
        RadioGroup group = view.findViewById(R.id.rg_dia_config_host_group);
        // Fields start with the stored values; the initial radio selection below may overwrite the
        // service and H5 fields with a preset.
        editText.setText(ServiceUrlConfig.getServiceUrl());
        editText1.setText(ServiceUrlConfig.getH5Url());
        editText2.setText(ServiceUrlConfig.getWebTestUrl());
        // The listener is attached before the initial setChecked calls, so the selection made from
        // the stored URL fires it too: a stored test URL, for example, rewrites both fields with
        // the test presets and clears the custom flag.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dia_config_host_test://test
                        editText.setText(testHostUrl);
                        editText1.setText("https://test.service.example:8011/");
                        ServiceUrlConfig.setServiceUrlCustom(false);
                        break;
                    case R.id.rb_dia_config_host_pre://pre
                        editText.setText(preHostUrl);
                        editText1.setText("https://pre.service.example/");
                        ServiceUrlConfig.setServiceUrlCustom(false);
                        break;
                    case R.id.rb_dia_config_host_www://www
                        editText.setText("https://www.service.example/customer/v1.0/");
                        editText1.setText("https://www.service.example/");
                        ServiceUrlConfig.setServiceUrlCustom(false);
                        break;
                    // Custom leaves whatever is typed in the fields and only marks the URL as
                    // custom.
                    case R.id.rb_dia_config_host_custom:
                        ServiceUrlConfig.setServiceUrlCustom(true);
                        break;
                }

            }
        });
        // Checked in the order test, pre, www using contains, so a URL that holds a preset as a
        // substring still selects that preset; a URL matching none selects custom.
        if (ServiceUrlConfig.getServiceUrl().contains(testHostUrl)) {
            test.setChecked(true);
        } else if (ServiceUrlConfig.getServiceUrl().contains("https://pre.service.example/customer/v1.0/")) {
            pre.setChecked(true);
        } else if (ServiceUrlConfig.getServiceUrl().contains("https://www.service.example/customer/v1.0/")) {
            www.setChecked(true);
        } else {
            custom.setChecked(true);
        }
        textView.setText(("包名:" + AppInfo.getInstance().packageName) +
                "\n版本:" + AppInfo.getInstance().versionName +
                "\n渠道:" + ChannelHelper.getChannel(context));
        dialog.addContentView(view);
        dialog.addSingleNormalButton(ResourceUtils.getString2(R.string.yes), SimpleMsgDialog.ID_BUTTON_YES);
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {

            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog clickedDialog, int buttonId, Object data) {
                String s = editText.getText().toString();
                String s1 = editText1.getText().toString();

                // Saving and logout happen only when the service or H5 field differs from the
                // stored value, so editing only the web test field keeps the session; that field
                // is stored on every confirm.
                if (!(ServiceUrlConfig.getServiceUrl().equals(s) && ServiceUrlConfig.getH5Url().equals(s1))) {
                    ServiceUrlConfig.setServiceUrl(editText.getText().toString());
                    ServiceUrlConfig.setH5Url(editText1.getText().toString());
                    UserSession.getInstance().logoutAndClearCache(dialog.getContext());//退出登录
                }
                ServiceUrlConfig.setWebTestUrl(editText2.getText().toString());
                if (postRunnable != null) {
                    postRunnable.run();
                }
                return false;
            }
        });
        dialog.show();

        view.findViewById(R.id.host_text_view).setOnClickListener(v -> {

            fillUrlFromServer(editText, v);
        });

        CompoundButton switchButton = view.findViewById(R.id.open_url_mapping);
        View textButton = view.findViewById(R.id.get_url_mapping);
        // The listener is set before the saved flag is restored, so when setChecked changes the
        // switch, the fetch button's enabled state and UrlMappingConfig update at once; toggling
        // keeps the current mappings and only flips the flag.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textButton.setEnabled(isChecked);
                UrlMappingConfig.update(isChecked, UrlMappingConfig.mappings);
            }
        });
        switchButton.setChecked(UrlMappingConfig.enabled);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the mapping table, and failures are ignored. The JSON body is parsed
                // into a Map that replaces the mappings while keeping the enabled flag, and the
                // raw body is shown as a toast.
                new OkHttpClient().newBuilder().build().newCall(new Request.Builder().url(lookupUrl("url_mapping")).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        ResponseBody body = response.body();
                        String string;
                        // contentLength is -1 when the length is unknown, so only a declared
                        // length of zero skips reading; any other body is read in full.
                        if (body == null || body.contentLength() == 0) {
                            string = "";
                        } else {
                            string = body.string();
                        }
                        GsonHelper instance = GsonHelper.getInstance();
                        Map map = instance.fromJson(string, Map.class);
                        UrlMappingConfig.update(UrlMappingConfig.enabled, map);
                        ToastUtils.show(context, string);
                    }
                });
            }
        });


    }

    /** The environment look-up address, on the host of the stored service URL setting. */
    private static String lookupUrl(String name) {
        // Resolving a path that starts with a slash replaces the whole path of the stored URL: a
        // service URL with path /customer/v1.0/ and name url gives the same scheme, host and port
        // with path /api/php/android/c/url.
        return HttpUrl.parse(ServiceUrlConfig.getServiceUrl()).resolve("/api/php/android/c/" + name).toString();
    }

    private static void fillUrlFromServer(EditText editText, View v) {
        // Sends the request asynchronously; a failure leaves the field untouched, and on a
        // response the body text, or an empty string when a zero length is declared, is written
        // in.
        new OkHttpClient().newBuilder().build().newCall(new Request.Builder().url(lookupUrl("url")).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                ResponseBody body = response.body();
                String string;
                if (body == null || body.contentLength() == 0) {
                    string = "";
                } else {
                    string = body.string();
                }
                try {
                    // OkHttp calls onResponse off the main thread, so the text is posted through
                    // the view to the UI thread before it is set.
                    editText.post(() -> {
                        ListUtil.setInputText(editText, string);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Offers the host switch dialog before postRunnable in builds other than release. A release
     * build runs postRunnable at once.
     */
    public static void checkHostConfig(Context context, Runnable postRunnable) {
        // The build type comes from the framework module's BuildConfig and is compared ignoring
        // case, so only a build type named release skips the dialog.
        if (!"release".equalsIgnoreCase(com.ps.recycling2c.frameworkmodule.BuildConfig.BUILD_TYPE)) {
            showConfigDialog(context, postRunnable);
        } else if (postRunnable != null) {
            postRunnable.run();
        }
    }
}
