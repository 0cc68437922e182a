/*
 * Keeps one shared instance, made lazily by the static factory, that runs a request as a blocking
 * call and hands back the response bytes. The methods d and e go through b(dg, boolean), which
 * builds a de from the request's f, g and h fields and passes it i(), e() and d(). b(dg) goes
 * through the inherited a(request, false) instead. A null response gives null, a be passes through
 * unchanged, and any other Throwable becomes a new be with an empty message. The private a
 * overloads wrap a callback in a dj and post it to handler c, which runs it on that handler's
 * looper.
 */
package com.amap.api.services.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Proxy;

/**
 * POST 请求数据
 */
public class df extends db {
	private static df a;
	private ee b;
	private Handler c;

	/**
	 * Synchronized so that racing first calls build only one instance. A later call with z true
	 * fills b if the instance was built without it, but a call with z false never clears b. Any
	 * Throwable is printed and the current a is returned, which may be null.
	 */
	private static synchronized df a(boolean z, int i) {
		try {
			if (null == a) {
				a = new df(z, i);
			} else {
				// 如果在设置走线程池,并且线程池还没又初始化,那么走初始化
				if (z && a.b == null) {
					a.b = ee.a(i);
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return a;
	}

	public static df a(boolean z) {
		return a(z, 5);
	}

	private df(boolean z, int maxCoreCount) {
		super();
		try {
			if (z) {
				this.b = ee.a(maxCoreCount);
			}
			// The no-argument Handler constructor needs a Looper on the calling thread, so a
			// thread without one binds c to the main looper instead.
			if (Looper.myLooper() == null) {
				this.c = new a_2(Looper.getMainLooper());
			} else {
				this.c = new a_2();
			}
		} catch (Throwable e) {
			ca.c(e, "NetManger", "NetManger1");
			e.printStackTrace();
		}
	}

	@Override
	public byte[] b(dg request) throws be {
		try {
			// Unlike d and e, this path uses the inherited a(request, false) rather than
			// b(request, false).
			di response = a(request, false);
			if (null != response) {
				return response.a;
			}

		} catch (be e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			ca.d().b(e, "NetManager", "makeSyncPostRequest");
			throw new be("");
		}
		return null;
	}

	/**
	 * @param request
	 *            请求参数
	 * @throws be
	 */
	public byte[] d(dg request) throws be {
		byte[] data = null;
		di response = null;
		try {
			response = this.b(request, false);
		} catch (be e) {
			throw e;
		} catch (Throwable e) {
			throw new be("");
		}
		if (null != response) {
			data = response.a;
		}
		return data;
	}

	public byte[] e(dg request) throws be {
		byte[] data = null;
		di response = null;
		try {
			// Same as d, except force is true when passed to the de constructor.
			response = this.b(request, true);
		} catch (be e) {
			throw e;
		} catch (Throwable e) {
			throw new be("");
		}
		if (null != response) {
			data = response.a;
		}
		return data;
	}

	public di b(dg request, boolean force) throws be {
		di response = null;

		try {
			c(request);
			Proxy proxy = request.h == null ? null : request.h;
			de requestor = new de(request.f, request.g, proxy, force);
			response = requestor.a(request.i(), request.e(), request.d());
			return response;

		} catch (be e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Reached only after a Throwable other than be, which has been printed and is replaced by
		// an empty-message be.
		throw new be("");

	}

	private void a(be errorCode, dh dhVar) {

		final dj objmsg = new dj();
		objmsg.a = errorCode;
		objmsg.b = dhVar;
		Message msg = Message.obtain();
		msg.obj = objmsg;
		msg.what = 1;
		this.c.sendMessage(msg);
	}

	private void a(di response, dh dhVar) {
		// The response data is handed to dhVar on the calling thread; only the no-argument
		// completion call is posted to c.
		dhVar.a(response.b, response.a);
		final dj objmsg = new dj();
		objmsg.b = dhVar;
		Message msg = Message.obtain();
		msg.obj = objmsg;
		msg.what = 0;
		this.c.sendMessage(msg);
	}

	static class a_2 extends Handler {
		private a_2(Looper looper) {
			super(looper);
		}

		public a_2() {
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// What 0 is posted by the success path and 1 by the error path, which passes the
				// be along to the callback.
				case 0:
					final dj objmsg = (dj) msg.obj;
					objmsg.b.a();
					break;

				case 1:
					final dj o = (dj) msg.obj;
					o.b.a(o.a);
					break;
				default:
					break;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

}
