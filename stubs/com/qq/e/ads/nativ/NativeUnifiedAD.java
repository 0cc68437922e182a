// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: loads native ads: one blank placeholder ad per requested count, or onNoAD for an
// unknown slot.
package com.qq.e.ads.nativ;

import com.qq.e.ads.Placeholder;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(android.content.Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadData(final int count) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isUnknownSlot(posId)) {
                    listener.onNoAD(new AdError(Placeholder.NO_AD, "no ad for slot " + posId));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    ads.add(new NativeUnifiedADData("Ad " + (i + 1)));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
