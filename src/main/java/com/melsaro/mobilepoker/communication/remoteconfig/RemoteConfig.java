/*
 * Keeps the app's remote configuration: it loads bundled defaults into Firebase Remote Config,
 * parses the "remoteConfig_release" and "versionUpdateLogs" strings into response objects, and
 * hands their parts to the MessageHandler. Construction resets Firebase, applies the defaults,
 * checks them, then caches and dispatches them as the local config. It then fetches and activates
 * server values and dispatches again. Two caches are kept: the local one, set only from the
 * defaults, and the current one, which dispatch prefers when its server config has a non-empty
 * skin name. All work runs in Firebase task callbacks, so results arrive after the constructor
 * returns.
 */
package com.melsaro.mobilepoker.communication.remoteconfig;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.response.RemoteConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.VersionLogsData;
import com.melsaro.mobilepoker.util.JsonUtil;

public class RemoteConfig {

    /**
     * Firebase's fetch(long) treats this argument as the cache expiration in seconds, so a fetch
     * within 60 seconds of the last successful one may return cached values.
     */
    private static final long FETCH_TIMEOUT_SECONDS = 60;
    private static final String REMOTE_CONFIG_PARAM_NAME = "remoteConfig_release";
    private static final String VERSION_LOGS_PARAM_NAME = "versionUpdateLogs";
    private final MessageHandler messageHandler;
    private final FirebaseRemoteConfig remoteConfig;
    private RemoteConfigResponse localConfigResponseCache;
    private RemoteConfigResponse remoteConfigResponseCache;
    private VersionLogsData remoteVersionLogsResponseCache;

    public RemoteConfig(MessageHandler messageHandler) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        this.messageHandler = messageHandler;
        // Passing true makes the first load of the defaults go on to a server fetch once the
        // defaults are cached.
        createLocalConfig(true);
    }

    private void createLocalConfig(boolean doFetchRemote) {
        // reset clears fetched and activated values, so the defaults from R.xml.local_config are
        // the only values when they are parsed; only success listeners are attached, so a failed
        // task ends the chain without any callback.
        FirebaseRemoteConfig.getInstance().reset().addOnSuccessListener(unused ->
                FirebaseRemoteConfig.getInstance()
                        .setDefaultsAsync(R.xml.local_config)
                        .addOnSuccessListener(aVoid -> {
                            validateLocalData();
                            updateLocalCache(true);
                            if (doFetchRemote) {
                                fetchFromRemote(true);
                            }
                        }));
    }

    public void fetchFromRemote() {
        fetchFromRemote(false);
    }

    private void fetchFromRemote(boolean isFirstTimesFetch) {
        // Public calls do nothing until the defaults have been cached, so server data is never
        // handled before the local fallback exists.
        if (!isFirstTimesFetch && localConfigResponseCache == null) {
            return;
        }
        // Fetched values are used only after activate also succeeds; a failure at either step
        // leaves the caches as they were.
        remoteConfig.fetch(FETCH_TIMEOUT_SECONDS).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                remoteConfig.activate().addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        updateLocalCache(false);
                    }
                });
            }
        });
    }

    private void dispatchCacheToMessageHandler() {
        RemoteConfigResponse remoteConfigResponse = getRemoteConfigFromCache();

        messageHandler.handleMessage(remoteConfigResponse.getData().getSkinColors(),
                ResponseType.SKIN_COLORS);
        messageHandler.handleMessage(remoteConfigResponse.getData().getServerConfig(),
                ResponseType.SERVER_CONFIG);
        messageHandler.handleMessage(remoteConfigResponse.getData().getAppUpdate(),
                ResponseType.APP_UPDATE);
        messageHandler.handleMessage(remoteVersionLogsResponseCache, ResponseType.VERSION_LOGS);
    }

    private RemoteConfigResponse getRemoteConfigFromCache() {
        // Falls back to the cached defaults when the current config has an empty or null skin
        // name.
        return isConfigValid(remoteConfigResponseCache) ?
                remoteConfigResponseCache :
                localConfigResponseCache;
    }

    private boolean isConfigValid(RemoteConfigResponse remoteConfigResponse) {
        return !TextUtils.isEmpty(
                remoteConfigResponse
                        .getData()
                        .getServerConfig()
                        .getData()
                        .getSkinName());
    }

    /**
     * The argument is true only on the defaults path and false after an activated fetch.
     */
    private void updateLocalCache(boolean isLocal) {
        String remoteConfigJSON =
                remoteConfig.getString(REMOTE_CONFIG_PARAM_NAME);
        RemoteConfigResponse remoteConfigResponse =
                (RemoteConfigResponse) JsonUtil.fromJson(remoteConfigJSON, MessageResponse.class);
        String remoteVersionLogsResponseJson = remoteConfig.getString(VERSION_LOGS_PARAM_NAME);
        VersionLogsData remoteVersionLogsResponse = null;
        // An empty version-logs string leaves the logs null, and that null is still dispatched as
        // VERSION_LOGS.
        if (!TextUtils.isEmpty(remoteVersionLogsResponseJson)) {
            remoteVersionLogsResponse = (VersionLogsData) JsonUtil.fromJson(
                    remoteVersionLogsResponseJson,
                    MessageResponse.class);
        }

        // Nothing parsed and no defaults cached: the defaults are loaded again, with false so this
        // path does not start another server fetch.
        if (remoteConfigResponse == null && localConfigResponseCache == null) {
            createLocalConfig(false);
        } else if (remoteConfigResponse == null) {
            // Unparseable server data: the cached defaults become the current config, flagged as
            // not local.
            localConfigResponseCache.getData().getServerConfig().setLocalCache(false);
            remoteConfigResponseCache = localConfigResponseCache;
            remoteVersionLogsResponseCache = remoteVersionLogsResponse;
            dispatchCacheToMessageHandler();
        } else {
            remoteConfigResponse.getData().getServerConfig().setLocalCache(isLocal);
            remoteConfigResponseCache = remoteConfigResponse;
            remoteVersionLogsResponseCache = remoteVersionLogsResponse;

            // Only the defaults path refreshes the fallback, so a later bad fetch still has the
            // defaults to fall back on.
            if (isLocal) {
                localConfigResponseCache = remoteConfigResponse;
            }

            dispatchCacheToMessageHandler();
        }
    }

    private void validateLocalData() {
        // Throws inside the Firebase success callback when the defaults lack remoteConfig_release,
        // which stops the chain before any cache is built or anything is dispatched.
        if (TextUtils.isEmpty(FirebaseRemoteConfig.getInstance()
                .getString(REMOTE_CONFIG_PARAM_NAME))) {
            throw new IllegalStateException("Must add data in local_config!");
        }
    }
}
