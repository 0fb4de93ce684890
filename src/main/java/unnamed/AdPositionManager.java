/*
 * Loads ad position config items through ad handlers. The item list comes from a cached config, or
 * from a network fetch once the cache is missing or older than twelve hours; a failed fetch falls
 * back to the cached copy. Items are then loaded one after another from the shared configItems
 * queue, and each item's position type sits in a lock-guarded pending set while its load runs, so
 * a second load of that type is skipped. Each finished load starts the next queued item and may
 * schedule a delayed re-request for its position type; an empty queue resets the shared ad state.
 * Successful loads are passed on to registered listeners.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AdPositionManager {

    public static final String defaultTag = Strings.decode("");

    /**
     * The JVM initializes this holder, and so builds the single manager, only when getInstance
     * first reads its field.
     */
    public static class InstanceHolder {
        public static final AdPositionManager instance = new AdPositionManager();
    }

    /**
     * Stamped at the start of each config fetch and passed to every handler.load call together
     * with lastFallbackTime.
     */
    public long lastRequestTime;

    /**
     * Updated whenever a config is resolved: network success, network failure, or a still-fresh
     * cache.
     */
    public long lastFallbackTime;

    /**
     * Set only after a successful network fetch; it starts at zero, so isConfigExpired reports
     * expiry on the first call whatever the cache holds.
     */
    public long lastConfigTime;

    public static AdPositionManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs only while AdStateManager's loading flag is set; otherwise it records a trace and
     * returns without fetching anything.
     */
    public void loadForPosition(String positionType) {
        boolean loading = AdStateManager.getInstance().loading.get();
        if (!loading) {
            Analytics.trace("", "");
            return;
        }
        Strings.decode("");
        fetchItems(new ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    Strings.decode("");
                    Strings.decode("");
                    Strings.decode("");
                    return;
                }
                // The first item whose numeric position type, turned into a string, equals
                // positionType wins; for example an item with type 7 matches "7", and later
                // matches are ignored. It is loaded through loadAd, which leaves configItems
                // untouched.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    String type = String.valueOf(item.getAdPositionType());
                    if (positionType.equals(type)) {
                        loadAd(AdPositionManager.this, item);
                        return;
                    }
                }
                // Reached only when no item matched.
                Analytics.track("",
                        "", "");
            }

            @Override
            public void onFailure(String e) {
                Analytics.trace("", "");
            }
        });
    }

    /**
     * Listener for loads started by loadItem; both outcomes advance the queue and clear the
     * pending mark, which keeps one chain of loads moving for each load loadItems started.
     */
    final class ItemLoadCallback implements AdLoadCallback {
        ItemLoadCallback(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, XYAdHandler handler, String positionType) {
            this.item = item;
            this.handler = handler;
            this.positionTypeStr = positionType;
        }

        @Override
        public void onAdLoaded() {
            Analytics.track("",
                    "", "");
            // Because loadNextItem runs before removePending, a queued item with this same
            // position type still finds the type pending and is dropped from the queue.
            AdPositionManager.this.loadNextItem();
            removePending(AdPositionManager.this, positionTypeStr);
            AdEvent event = handler.getAdEvent();
            notifyListeners(AdPositionManager.this, event, item.getAdPositionType());
            // Schedules a later re-request for this position type, subject to the filter and
            // duplicate checks in requestPosition.
            requestPosition(AdPositionManager.this, positionTypeStr);
        }

        @Override
        public void onAdFailed(String reason) {
            Analytics.track("",
                    "", "");
            AdPositionManager.this.loadNextItem();
            removePending(AdPositionManager.this, positionTypeStr);
            List<PositionConfigBean.PositionConfigItem> adItems = item.getAdConfig();
            List<PositionConfigBean.PositionConfigItem> bidItems = item.getBidConfigs();
            // A re-request is scheduled only when the item carries at least one ad config or bid
            // config; an item with both lists null or empty is not retried.
            boolean hasContent = (adItems != null && !adItems.isEmpty())
                    || (bidItems != null && !bidItems.isEmpty());
            if (hasContent) {
                requestPosition(AdPositionManager.this, positionTypeStr);
            }
        }

        private final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item;
        private final XYAdHandler handler;
        private final String positionTypeStr;
    }

    /**
     * If the position type is already pending, the item is discarded and the next one tried, so
     * one call can walk through several queued items before it starts a load or reaches the reset.
     */
    public final void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();

        if (isPending(positionType)) {
            Strings.decode("");
            Strings.decode("");
            configItems.remove(item);
            loadNextItem();
            return;
        }

        XYAdRequest adRequest = new XYAdRequest(poolId);

        AdNoopTracker trackingAdapter = new AdNoopTracker();
        XYAdHandler handler = new XYAdHandler(AppEnv.getContext(), adRequest, trackingAdapter, null);

        handler.setAdListener(new ItemLoadCallback(item, handler, positionType));

        Strings.decode("");
        Strings.decode("");

        handler.setTag(Strings.decode("") + poolId);

        // Both timestamps hold zero until fetchItems or fetchConfig has run.
        handler.load(item, lastRequestTime, lastFallbackTime);

        // The item leaves the queue only after its load has started, and its type is then marked
        // pending; removing it is what moves the queue head on for the next get(0).
        configItems.remove(item);
        addPending(positionType);
    }

    /**
     * Starts up to count loads after dropping items the filter blocks. Since each finished load
     * starts the next through loadNextItem, count sets how many load chains run side by side; for
     * example count 2 with five items starts the first two, and the other three follow as those
     * finish.
     */
    public final void loadItems(int count) {
        if (configItems == null || configItems.isEmpty()) {
            Strings.decode("");

            AdStateManager.getInstance().reset();
            return;
        }

        // Blocked items are gathered first and removed after the loop, since removing inside the
        // for-each would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> removedItems = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : configItems) {
            Filter filter = FilterManager.getFilter();
            String positionType = String.valueOf(item.getAdPositionType());
            if (filter.isBlocked(positionType)) {
                removedItems.add(item);
            }
        }
        configItems.removeAll(removedItems);

        if (configItems.isEmpty()) {
            Strings.decode("");

            AdStateManager.getInstance().reset();
            return;
        }

        // The isEmpty check below still matters even with this cap, because a pending item makes
        // loadItem consume extra entries.
        int itemsToLoad = Math.min(count, configItems.size());

        for (int i = 0; i < itemsToLoad; i++) {
            if (configItems.isEmpty()) break;
            loadItem(configItems.get(0));
        }
    }

    /**
     * Every path saves the chosen config to ConfigStore before handing its items to callback.
     */
    public final void fetchItems(ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastRequestTime = System.currentTimeMillis();

        HighEcpmPositionConfigBean cachedConfig = ConfigCache.getConfig();

        if (isConfigExpired(cachedConfig)) {
            ConfigFetcher fetcher = ConfigFetcher.getInstance(AppEnv.getContext());

            fetcher.fetch(new ResultCallback<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean result) {
                    // ConfigCache is updated only after the callback returns, so code run inside
                    // the callback still sees the older cached config.
                    setLastConfigTime(AdPositionManager.this, System.currentTimeMillis());

                    setLastFallbackTime(AdPositionManager.this, System.currentTimeMillis());

                    ConfigStore.getInstance().save(result);

                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = toItemList(AdPositionManager.this, result);

                    callback.onSuccess(configItems);

                    ConfigCache.put(result);
                }

                @Override
                public void onFailure(String networkError) {
                    setLastFallbackTime(AdPositionManager.this, System.currentTimeMillis());

                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.tag = Strings.decode("");
                    errorInfo.message = networkError;

                    ErrorReporter.report(errorInfo);

                    // Falls back to the config that was cached before the fetch began; only when
                    // none existed does the failure reach the callback.
                    if (cachedConfig != null) {
                        ConfigStore.getInstance().save(cachedConfig);

                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = toItemList(AdPositionManager.this, cachedConfig);

                        callback.onSuccess(configItems);
                    } else {
                        callback.onFailure(networkError);
                    }
                }
            });

        } else {
            // The cache path leaves lastConfigTime alone, so the twelve-hour window still counts
            // from the last network success.
            lastFallbackTime = System.currentTimeMillis();

            ConfigStore.getInstance().save(cachedConfig);

            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = collectItems(cachedConfig);

            callback.onSuccess(configItems);
        }
    }

    /**
     * With no server config, no rules or an empty rule list the answer is true. Otherwise the
     * first rule whose positionType equals the server config's position type decides: a null or
     * empty blacklist gives true, else true unless the blacklist contains positionType; no
     * matching rule also gives true. For example, rule type 3 with blacklist ["a"] and server type
     * 3 gives false for "a" and true for "b".
     */
    public boolean shouldShow(String positionType, PositionConfigBean serverConfig) {
        PositionRules rules = ConfigCache.getPositionRules();

        if (serverConfig == null || rules == null || rules.rules == null || rules.rules.size() == 0) {
            Strings.decode("");
            return true;
        }

        // This debug pass only walks the rules and does not affect the returned value.
        if (AppEnv.isDebug()) {
            Strings.decode("");

            for (PositionRules.PositionRule rule : rules.rules) {
                Strings.decode("");

                int pt = rule.positionType;
                Strings.decode("");

                List<String> black = rule.blacklist;
                if (black != null) {
                    for (String name : black) {
                        Strings.decode("");
                    }
                }

                Strings.decode("");
            }
        }

        int posType = serverConfig.getAdPositionType();

        for (PositionRules.PositionRule rule : rules.rules) {
            if (posType == rule.positionType) {
                List<String> black = rule.blacklist;
                if (black == null || black.isEmpty()) {
                    Analytics.trace("", "");
                    return true;
                }
                boolean allowed = !rule.blacklist.contains(positionType);
                Analytics.track("", "",
                        "");
                return allowed;
            }
        }

        Strings.decode("");
        Strings.decode("");

        return true;
    }

    /**
     * Works like fetchItems but skips the expiry check and always goes to the network, with the
     * same cache fallback and the same ordering of save, callback and cache update.
     */
    public void fetchConfig(ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = ConfigCache.getConfig();
        ConfigFetcher fetcher = ConfigFetcher.getInstance(AppEnv.getContext());
        fetcher.fetch(new ResultCallback<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean result) {
                setLastConfigTime(AdPositionManager.this, System.currentTimeMillis());
                setLastFallbackTime(AdPositionManager.this, System.currentTimeMillis());
                ConfigStore.getInstance().save(result);
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = toItemList(AdPositionManager.this, result);
                callback.onSuccess(items);
                ConfigCache.put(result);
            }

            @Override
            public void onFailure(String error) {
                setLastFallbackTime(AdPositionManager.this, System.currentTimeMillis());
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.tag = Strings.decode("");
                errorInfo.message = error;
                ErrorReporter.report(errorInfo);
                if (cachedConfig != null) {
                    Strings.decode("");
                    Strings.decode("");
                    ConfigStore.getInstance().save(cachedConfig);
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = toItemList(AdPositionManager.this, cachedConfig);
                    callback.onSuccess(items);
                } else {
                    Strings.decode("");
                    Strings.decode("");
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Success pool items come first, then error pool items; null or empty lists add nothing, so a
     * config with neither yields an empty list, not null.
     */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean config) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> buffer = new ArrayList<>();

        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            buffer.addAll(poolConfigs);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            buffer.addAll(errorPoolConfigs);
        }

        return buffer;
    }

    public static List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> toItemList(AdPositionManager manager, HighEcpmPositionConfigBean config) {
        return manager.collectItems(config);
    }

    public static long setLastConfigTime(AdPositionManager manager, long time) {
        manager.lastConfigTime = time;
        return time;
    }

    public static long setLastFallbackTime(AdPositionManager manager, long time) {
        manager.lastFallbackTime = time;
        return time;
    }

    /**
     * Unlike loadItem, this neither removes the item from configItems nor advances the queue, and
     * it returns early with a trace if the position type is already pending; completion is handled
     * by HighEcpmLoadListener.
     */
    public static void loadAd(AdPositionManager manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        XYAdRequest adRequest = new XYAdRequest(poolId);
        if (manager.isPending(positionType)) {
            Analytics.trace("", "");
            return;
        }
        XYAdHandler handler = new XYAdHandler(AppEnv.getContext(), adRequest, null, null);
        handler.setAdListener(new HighEcpmLoadListener(manager, poolId, positionType, handler, item));
        Strings.decode("");
        handler.load(item, manager.lastRequestTime, manager.lastFallbackTime);
        manager.addPending(positionType);
    }

    public final List<AdListener<AdResult>> listeners = new ArrayList<>();

    /**
     * Each listener receives its own new AdResult built from the same event and position type.
     */
    public static void notifyListeners(AdPositionManager manager, AdEvent event, int posType) {
        for (AdListener<AdResult> listener : manager.listeners) {
            listener.onEvent(new AdResult(event, 2, posType));
        }
    }

    /**
     * A null cached config also counts as expired, so an empty cache always triggers a network
     * fetch.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean cachedConfig) {
        // the cached config is kept for 12 hours
        return System.currentTimeMillis() - lastConfigTime > 43200000L || cachedConfig == null;
    }

    /**
     * Queue of items waiting to load; loadItem and loadNextItem take index 0, so items load in
     * list order. Unlike pendingPositions, it is not guarded by pendingLock.
     */
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = new ArrayList<>();
    /**
     * Position types with a load in flight; read and written only under pendingLock.
     */
    public final Set<String> pendingPositions = new HashSet<>();

    /**
     * Per-position retry counters that size the re-request delay; a missing entry counts as zero.
     */
    public final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position types that already have a re-request scheduled; requestPosition checks it so a type
     * is not scheduled twice.
     */
    public final Set<String> requestingPositions = Collections.synchronizedSet(new HashSet<>());

    public final boolean isPending(String positionType) {
        pendingLock.readLock().lock();
        try {
            return pendingPositions.contains(positionType);
        } finally {
            pendingLock.readLock().unlock();
        }
    }

    /**
     * An empty queue resets the shared state, which ends this load chain.
     */
    public final void loadNextItem() {
        if (!configItems.isEmpty()) {
            loadItem(configItems.get(0));
        } else {
            Strings.decode("");

            AdStateManager.getInstance().reset();
        }
    }

    /**
     * Schedules a RetryTask for the position type after a delay set by its retry count, unless the
     * filter blocks the type or a request is already scheduled for it.
     */
    public static void requestPosition(AdPositionManager manager, String positionType) {
        Filter filter = FilterManager.getFilter();
        if (filter.isBlocked(positionType)) {
            return;
        }
        if (manager.requestingPositions.contains(positionType)) {
            Strings.decode("");
            Strings.decode("");
            return;
        }
        // With zero retries the delay works out to (ln(34 × 0.5615…) × 71.450… − 179.997…) × 1000,
        // about 30,730 ms; one retry gives about 32.8 seconds.
        int retries = manager.getRetryCount(positionType);

        // the delay grows logarithmically with the retry count
        int delayMs = (int) ((Math.log((retries + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273)
                * 1000.0);

        Strings.decode("");
        Strings.decode("");

        TaskScheduler.schedule(new RetryTask(manager, positionType, retries), delayMs);

        // The type is marked only after scheduling, and the shown code does not remove the mark.
        manager.requestingPositions.add(positionType);
    }

    /**
     * A missing or null entry is written as 0 first, so unboxing the returned value cannot throw a
     * NullPointerException.
     */
    public final int getRetryCount(String positionType) {
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        } else if (retryCounts.get(positionType) == null) {
            retryCounts.put(positionType, 0);
        }
        return retryCounts.get(positionType);
    }

    /**
     * Guards pendingPositions: isPending takes the shared read lock, while addPending and
     * removePending take the exclusive write lock.
     */
    public final ReadWriteLock pendingLock = new ReentrantReadWriteLock();

    public final void addPending(String positionType) {
        pendingLock.writeLock().lock();
        try {
            pendingPositions.add(positionType);
        } finally {
            pendingLock.writeLock().unlock();
        }
    }

    public static void removePending(AdPositionManager manager, String positionType) {
        manager.pendingLock.writeLock().lock();
        try {
            manager.pendingPositions.remove(positionType);
        } finally {
            manager.pendingLock.writeLock().unlock();
        }
    }

}
