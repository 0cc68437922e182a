/*
 * Click handler shared by all views of one feed ad. It first forwards the click to the Baidu
 * response so the SDK handles it, then posts a "click" event for the processor's ad entity
 * carrying the FeedPolicyAd and its expose id.
 */
package com.ellaza.ads.view.processor.feed;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;

final class FeedClickListener implements View.OnClickListener {

	private BaiduFeedProcessor processor;
	
	private NativeResponse response;
	
	private FeedPolicyAd item;
	
	FeedClickListener(BaiduFeedProcessor processor, NativeResponse response, FeedPolicyAd item) {
		this.processor = processor;
		this.response = response;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		response.handleClick(v);
		Event event = Event.obtain("click", processor.adEntity, item);
		EventRegistry.post(event.append("expose_id", item.getExposeId()));
	}
}
