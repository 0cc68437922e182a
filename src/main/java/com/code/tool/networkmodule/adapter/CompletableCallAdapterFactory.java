package com.code.tool.networkmodule.adapter;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

import java.lang.reflect.Type;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

final class CompletableCallAdapterFactory {
    static CallAdapter<Completable> create(Scheduler scheduler) {
        return new CompletableCallAdapter(scheduler);
    }

    static class CompletableCallAdapter implements CallAdapter {
        private final Scheduler scheduler;

        @Override
        public Object adapt(Call call) {
            return adaptCall(call);
        }

        CompletableCallAdapter(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Type responseType() {
            // The Completable reads no body, so Void.class is reported.
            return Void.class;
        }

        public Completable adaptCall(Call call) {
            Completable completable = Completable.create(new CompletableOnSubscribe(call));
            if (scheduler != null) {
                return completable.subscribeOn(scheduler);
            }
            return completable;
        }
    }

    private static final class CompletableOnSubscribe implements Completable.OnSubscribe {
        private final Call call;

        @Override
        public void call(CompletableSubscriber o) {
            subscribe((CompletableSubscriber) o);
        }

        CompletableOnSubscribe(Call call) {
            this.call = call;
        }

        /**
         * The call executes synchronously inside subscribe.
         */
        public void subscribe(final CompletableSubscriber subscriber) {
            // Clone the call for each new subscriber.
            final Call cloned = call.clone();

            // Attempt to cancel the call if it is still in-flight on unsubscription.
            Subscription subscription = Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    cloned.cancel();
                }
            });
            // Handed over before execution, so unsubscribing during the request can reach
            // cloned.cancel().
            subscriber.onSubscribe(subscription);

            try {
                Response response = cloned.execute();
                if (!subscription.isUnsubscribed()) {
                    // A response whose isSuccessful() is false fails with HttpException; once unsubscribed,
                    // both results and errors are dropped.
                    if (response.isSuccessful()) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new HttpException(response));
                    }
                }
            } catch (Exception exception) {
                Exceptions.throwIfFatal(exception);
                if (!subscription.isUnsubscribed()) {
                    subscriber.onError(exception);
                }
            }
        }
    }
}
