/*
 * Builds a three-level province, city and district picker from a bundled address JSON asset and
 * submits phone orders. loadPicks parses the asset on an IO thread and stores the result in
 * options on the main thread. getPicks and calculatePick read options, so they only have data once
 * that parse has been delivered; until then options is null. submitPickOrder keeps its request in
 * phoneOrderTask so that onDestroy2 can cancel it.
 */
package com.ps.recycling2c.presenter;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ps.recycling2c.api.PhoneSendCodeRequest;
import com.ps.recycling2c.bean.req.PhoneOrderReq;
import com.ps.recycling2c.bean.resp.AddressResp;
import com.ps.recycling2c.bean.resp.PhoneSendCodeResp;
import com.ps.recycling2c.bean.resp.PickBean;
import com.ps.recycling2c.contract.PickView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Address picker data and phone order submission
 */
public class AddressPresenter extends BasePresenter<PickView.PickPresenter> implements PickView {
	private static final String TAG = "k";
	/**
	 * Parsed picker tree, one PickBean per province; assigned only by setPickOptions on the main
	 * thread.
	 */
	private ArrayList<PickBean> options;
	private PhoneSendCodeRequest phoneOrderTask;

	public AddressPresenter(PickView.PickPresenter presenter) {
		super(presenter);
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void loadPicks() {
		// The emitted value is ignored; it only starts the chain so that parsing and asset reading
		// run on the IO scheduler and the result is delivered on the main thread.
		Observable.just("").subscribeOn(rx.schedulers.Schedulers.io())
				.map(o -> parseAddress(o))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(array -> setPickOptions(array));
	}

	/**
	 * Maps the three nested AddressResp levels onto PickBean: each province carries its cities in
	 * two, and each city carries its districts in three. Each level keeps its area code and name.
	 */
	private ArrayList parseAddress(Object o) {
		// An anonymous TypeToken subclass keeps the generic List<AddressResp> type so Gson can
		// build typed elements.
		Type listType = new TypeToken<List<AddressResp>>() {
		}.getType();
		List<AddressResp> list = new Gson().fromJson(readAddressJson(), listType);
		ArrayList<PickBean> pickBeans = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) { // province
			PickBean pickBean = new PickBean();
			pickBean.id = list.get(i).getArea_code();
			pickBean.name = list.get(i).getArea_name();
			ArrayList<PickBean.parentBean> childs = new ArrayList<>();

			for (int j = 0; j < list.get(i).getData().size(); j++) {  // City
				ArrayList<PickBean.parentBean> tirts = new ArrayList<>();
				// parentBean is an inner class, so a throwaway PickBean is created only to act as
				// the enclosing instance.
				PickBean.parentBean childBean = new PickBean().new parentBean(list.get(i).getData().get(j).getArea_code(), list.get(i).getData().get(j).getArea_name());
				for (int k = 0; k < list.get(i).getData().get(j).getData().size(); k++) {  // District
					PickBean.parentBean tirtBean = new PickBean().new parentBean(list.get(i).getData().get(j).getData().get(k).getArea_code(),
							list.get(i).getData().get(j).getData().get(k).getArea_name());
					tirts.add(tirtBean);
				}
				childBean.three = tirts;
				childs.add(childBean);
			}
			pickBean.two = childs;
			pickBeans.add(pickBean);
		}
		return pickBeans;
	}

	private void setPickOptions(ArrayList list) {
		this.options = list;
	}

	@Override
	public ArrayList<PickBean> getPicks() {
		return options;
	}

	@Override
	public int[] calculatePick(String province, String city, String district) {
		// province, city, district
		int[] indexes = new int[3];
		// Every level is scanned to the end without breaking, so a later duplicate name wins. A
		// level with no match stays at 0. For example, province matched at index 2, city at 0 and
		// district at 5 gives [2, 0, 5].
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).name.equals(province)) {
				indexes[0] = i;
				ArrayList<PickBean.parentBean> childs = options.get(i).two;
				for (int j = 0; j < childs.size(); j++) {
					if (childs.get(j).childName.equals(city)) {
						indexes[1] = j;
						ArrayList<PickBean.parentBean> tirts = childs.get(j).three;
						for (int k = 0; k < tirts.size(); k++) {
							if (tirts.get(k).childName.equals(district)) {
								indexes[2] = k;
							}
						}
					}
				}
			}
		}
		return indexes;
	}

	@Override
	public void submitPickOrder(PhoneOrderReq phoneOrderReq) {
		// Kept in a field so onDestroy2 can cancel an in-flight order.
		phoneOrderTask = new PhoneSendCodeRequest(phoneOrderReq);
		phoneOrderTask.execute(new ResponseCallback<PhoneSendCodeResp>() {
			@Override
			public void onSuccess(PhoneSendCodeResp phoneSendCodeResp) {
				// On success the response's send code and order number are passed on to the model.
				model.fetchPicks(phoneSendCodeResp.getSendCode(), phoneSendCodeResp.getOrderNo());
			}

			@Override
			public boolean shouldProcess(String str, String errorCode, Object tData) {
				// On failure the error code and message are handed to the model, and false is
				// returned to the callback.
				model.submitPick(errorCode, str);
				return false;
			}
		});
	}

	@Override
	public void onDestroy2() {
		if (phoneOrderTask != null) {
			phoneOrderTask.cancel();
			phoneOrderTask = null;
		}
	}

	@Override
	public void onPause2() {

	}

	@Override
	public void onStop() {

	}

	/**
	 * Joins the asset's lines without line breaks, which JSON tolerates. On a read error the stack
	 * trace is printed and whatever text was gathered so far is returned.
	 */
	private String readAddressJson() {
		StringBuilder builder = new StringBuilder();
		try {
			AssetManager assetManager = model.getContext().getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.
					open("Address.json")));
			String line;
			while ((line = bf.readLine()) != null) {
				builder.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}
}
