package com.code.tool.networkmodule.adapter;

import a.m;

import java.lang.reflect.Type;

import rx.b_2;
import rx.d_2;
import rx.h;
import rx.l;
import rx.subscriptions.e;

final class CompletableCallAdapterFactory {
    static a.c<b_2> create(h scheduler) {
        return new CompletableCallAdapter(scheduler);
    }

    static class CompletableCallAdapter implements a.c {
        private final h scheduler;

        @Override
        public Object b(a.b_2 call) {
            return adapt(call);
        }

        CompletableCallAdapter(h scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Type a() {
            // The Completable reads no body, so Void.class is reported.
            return Void.class;
        }

        public b_2 adapt(a.b_2 call) {
            b_2 completable = b_2.a(new CompletableOnSubscribe(call));
            if (scheduler != null) {
                return completable.b(scheduler);
            }
            return completable;
        }
    }

    private static final class CompletableOnSubscribe implements b_2.a_2 {
        private final a.b_2 call;

        @Override
        public void call(Object o) {
            subscribe((d_2) o);
        }

        CompletableOnSubscribe(a.b_2 call) {
            this.call = call;
        }

        /**
         * The call executes synchronously inside subscribe.
         */
        public void subscribe(final d_2 subscriber) {
            // Clone the call for each new subscriber.
            final a.b_2 cloned = call.e();

            // Attempt to cancel the call if it is still in-flight on unsubscription.
            l subscription = e.a(new rx.c.b() {
                @Override
                public void call() {
                    cloned.c();
                }
            });
            // Handed over before execution, so unsubscribing during the request can reach
            // cloned.c().
            subscriber.onSubscribe(subscription);

            try {
                m response = cloned.a();
                if (!subscription.isUnsubscribed()) {
                    // A response whose e() is false fails with HttpException; once unsubscribed,
                    // both results and errors are dropped.
                    if (response.e()) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new HttpException(response));
                    }
                }
            } catch (Exception exception) {
                rx.exceptions.a_2.b(exception);
                if (!subscription.isUnsubscribed()) {
                    subscriber.onError(exception);
                }
            }
        }
    }
}
