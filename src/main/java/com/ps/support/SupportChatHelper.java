package com.ps.support;

import android.content.Context;
import android.widget.Toast;

/**
 * 在线客服入口。客服 SDK 不可用时提示用户。
 */
public class SupportChatHelper {

    private SupportChatHelper() {
    }

    public static void startChat(Context context, String info) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
