/*
 * Builds a StatusViewBuilder over a parent view group that starts in status 1, registers a loading
 * layout for status 2 and an error layout for status 4, and returns it built. The callback is
 * attached before the layouts are registered. On each status change it picks a view state from the
 * new status. When a status view is bound, it either starts the loading indicator or wires the
 * retry button to the caller's runnable.
 */
package com.ps.recycling2c.angcyo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.code.tool.utilsmodule.widget.LoadingView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.StatusViewBuilder;
import com.ps.recycling2c.angcyo.widget.ClickListener;

public class StatusViewHelper {

    // status 2 shows the loading layout, status 4 the error layout with a retry button
    public static StatusViewBuilder createStatusView(@NonNull ViewGroup parent,
                                                     @NonNull final Runnable runnable) {
        // Status 1 is the starting status and has no layout registered below.
        StatusViewBuilder builder = StatusViewBuilder.create(parent)
                .setDefaultStatus(1)
                .setCallback(new StatusViewBuilder.StatusCallback() {
                    @Override
                    public void onStatusViewReady(StatusViewBuilder builder, int status, @NonNull View
                            statusView) {

                    }

                    @Override
                    public void onStatusChanged(StatusViewBuilder builder, int preStatus, int
                            currentStatus) {
                        // Only the loading status gets view state 0; every other status, including
                        // the default 1 and the error status 4, gets view state 1.
                        if (currentStatus == 2) {
                            builder.setViewState(0);
                        } else {
                            builder.setViewState(1);
                        }
                    }

                    @Override
                    public void onBindView(StatusViewBuilder builder, int preStatus, int
                            status,
                                           @Nullable View contentView, @NonNull View statusView) {
                        if (status == 2) {
                            // The lookup is cast and used without a null check, so the loading
                            // layout is expected to hold a LoadingView under load_view.
                            LoadingView loadingView = (LoadingView)
                                    statusView.findViewById(R.id.load_view);
                            loadingView.setLoading(true);
                        } else if (status == 4) {
                            // setOnClickListener replaces any earlier listener, so binding the
                            // error view again still runs the runnable once per click.
                            statusView.findViewById(R.id.text_button).setOnClickListener(new ClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    runnable.run();
                                }
                            });
                        }
                    }
                });
        // build() closes the chain, and its result is what the caller receives.
        return builder.setStatusLayout(2, R.layout.affect_loading)
                .setStatusLayout(4, R.layout.affect_error)
                .build();
    }
}
