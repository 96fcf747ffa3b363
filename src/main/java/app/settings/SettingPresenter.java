package app.settings;

import androidx.annotation.Nullable;

import events.SettingNotifier;

import app.feed.FeedEntry;

import api.FeedApi;
import api.RequestCallback;

import app.support.Logger2;

import data.LunarDataTable;

public class SettingPresenter {
    public SettingsConfig config;

    public SettingPresenter(SettingsConfig config) {
        this.config = config;
    }

    public boolean fetching = false;
    public long lastFetchTime = -1L;
    public boolean hasResponse = false;

    public void fetchSettings() {
        if (this.fetching) {
            return;
        }

        int minInterval = this.hasResponse ? 1200000 : 1000;

        if (this.lastFetchTime > 0L && System.currentTimeMillis() - this.lastFetchTime < minInterval) {
            return;
        }

        this.fetching = true;
        this.lastFetchTime = System.currentTimeMillis();
        FeedApi.getInstance().requestSettings(new RequestCallback<LunarDataTable>() {

            @Override
            public void onError(int resultCode, String msg, @Nullable LunarDataTable resultObj) {
                Logger2.log("SettingPresenter", "setting error: " + resultCode + ", " + msg);
                fetching = false;
            }

            @Override
            public void onSuccess(LunarDataTable t) {
                fetching = false;
                if (t == null) {
                    Logger2.log("SettingPresenter", "setting req error1");
                    return;
                }
                hasResponse = true;
                FeedEntry entry = t.getFeedEntry();
                if (entry == null) {
                    Logger2.log("SettingPresenter", "setting req error2");
                    return;
                }
                if (entry.getUpdateTime() <= config.getUpdateTime()) {
                    Logger2.log("SettingPresenter", "setting unchanged no need to update");
                    return;
                }
                Logger2.log("SettingPresenter", "setting change then update");
                config.applyConfig(true, t.getRawJson(), entry);
                SettingNotifier.getInstance().notifyChanged();
            }
        });
    }

}
