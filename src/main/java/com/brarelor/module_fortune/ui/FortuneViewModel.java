/*
 * Provides three one-shot event streams, for refresh, retry and share. Each stream is a channel
 * created with capacity -1, which kotlinx.coroutines treats as conflated, and is read through
 * receiveAsFlow, so each event reaches a single collector. refresh, retry and share send Unit with
 * offer, which does not suspend.
 */
package com.brarelor.module_fortune.ui;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * 运势ViewModel
 */
public final class FortuneViewModel extends ViewModel {

    /**
     * A conflated channel keeps only the latest unread value, so several refresh calls made before
     * collection arrive as a single event.
     */
    public final Channel<Unit> refreshChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
    public final Flow<Unit> refreshFlow = FlowKt.receiveAsFlow(refreshChannel);

    public final Channel<Unit> retryChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
    public final Flow<Unit> retryFlow = FlowKt.receiveAsFlow(retryChannel);

    public final Channel<Unit> shareChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
    public final Flow<Unit> shareFlow = FlowKt.receiveAsFlow(shareChannel);

    public void share() {
        shareChannel.offer(Unit.INSTANCE);
    }

    public Flow<Unit> getShareFlow() {
        return shareFlow;
    }

    public Flow<Unit> getRefreshFlow() {
        return refreshFlow;
    }

    public Flow<Unit> getRetryFlow() {
        return retryFlow;
    }

    public void refresh() {
        refreshChannel.offer(Unit.INSTANCE);
    }

    public void retry() {
        retryChannel.offer(Unit.INSTANCE);
    }
}
