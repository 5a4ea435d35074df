package com.baidu.platform.comapi.map;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comjni.map.localmap.NALocalMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The offline map packages: the catalogue the map data engine knows, and the user's downloads
 * (start, pause, resume, delete). A package's progress is read from the engine whenever it is asked
 * for; when a change is seen, listeners and observers are told.
 */
public class LocalMapManager extends Observable {
    /** Pause reason of a pause the user asked for; other reasons (network, storage) leave it waiting. */
    private static final int PAUSE_BY_USER = 0;

    private static LocalMapManager instance;

    /** Whether the download list shows its hint that updates are out; the user's close turns it off. */
    public static boolean showUpdateHint = true;

    private final NALocalMap engine = new NALocalMap();
    private final Map<Integer, LocalMapResource> cities = new LinkedHashMap<>();
    private final List<Integer> userIds = new ArrayList<>();
    private final Map<Integer, Integer> pauseReasons = new LinkedHashMap<>();
    private final List<LocalMapListener> listeners = new ArrayList<>();

    public static synchronized LocalMapManager getInstance() {
        if (instance == null) {
            instance = new LocalMapManager();
        }
        return instance;
    }

    private LocalMapManager() {
        try {
            JSONArray array = new JSONArray(engine.getAllCities());
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                rows.add(o);
                LocalMapResource r = new LocalMapResource();
                r.id = o.getInt("id");
                r.name = o.getString("name");
                r.type = o.getInt("type");
                r.mapsize = o.getLong("mapsize");
                r.searchsize = o.getLong("searchsize");
                r.version = o.getInt("version");
                r.center = new Point(o.getInt("x"), o.getInt("y"));
                r.frc = o.optInt("frc", 1);
                r.level = o.optInt("level", 12);
                cities.put(r.id, r);
            }
            for (JSONObject o : rows) {
                LocalMapResource parent = cities.get(o.getInt("parent"));
                if (parent != null) {
                    parent.children.add(cities.get(o.getInt("id")));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("offline map catalogue", e);
        }
    }

    public synchronized void registerListener(LocalMapListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(LocalMapListener listener) {
        listeners.remove(listener);
    }

    /** The package of the id with its current progress, or null for an unknown id. */
    public synchronized LocalMapResource getCityById(int id) {
        LocalMapResource r = cities.get(id);
        if (r != null) {
            refresh(r);
        }
        return r;
    }

    /** The catalogue's packages of that name, in catalogue order (empty when none). */
    public synchronized List<LocalMapResource> getCitiesByName(String name) {
        List<LocalMapResource> list = new ArrayList<>();
        for (LocalMapResource r : cities.values()) {
            if (r.name != null && r.name.equals(name)) {
                refresh(r);
                list.add(r);
            }
        }
        return list;
    }

    /** The packages the user has downloaded or is downloading, in the order they were started. */
    public synchronized List<LocalMapResource> getUserResources() {
        List<LocalMapResource> list = new ArrayList<>();
        for (Integer id : new ArrayList<>(userIds)) {
            LocalMapResource r = cities.get(id);
            refresh(r);
            list.add(r);
        }
        return list;
    }

    /** The catalogue's packages whose name holds the text, in catalogue order. */
    public synchronized List<LocalMapResource> searchCities(String text) {
        List<LocalMapResource> list = new ArrayList<>();
        for (LocalMapResource r : cities.values()) {
            if (r.name != null && text != null && r.name.contains(text)) {
                refresh(r);
                list.add(r);
            }
        }
        return list;
    }

    /** The package of the city the phone was last located in, or null when it is not known. */
    public synchronized LocalMapResource getCurrentCity() {
        return getCityById(GlobalConfig.getInstance().getLastLocationCityCode());
    }

    /** The top of the catalogue by region: provinces and the cities under no province. */
    public synchronized List<LocalMapResource> getRegionCities() {
        List<LocalMapResource> list = new ArrayList<>();
        for (LocalMapResource r : topLevel()) {
            list.add(r);
        }
        return list;
    }

    /** The cities under no province (the municipalities). */
    public synchronized List<LocalMapResource> getHotCities() {
        List<LocalMapResource> list = new ArrayList<>();
        for (LocalMapResource r : topLevel()) {
            if (r.children.isEmpty()) {
                list.add(r);
            }
        }
        return list;
    }

    /** The user's packages not yet downloaded. */
    public synchronized List<LocalMapResource> getDownloadingResources() {
        List<LocalMapResource> list = new ArrayList<>();
        for (LocalMapResource r : getUserResources()) {
            if (r.downloadStatus != 2 && r.downloadStatus != 9) {
                list.add(r);
            }
        }
        return list;
    }

    /** The user's downloaded packages. */
    public synchronized List<LocalMapResource> getFinishedResources() {
        List<LocalMapResource> list = new ArrayList<>();
        for (LocalMapResource r : getUserResources()) {
            if (r.downloadStatus == 2 || r.downloadStatus == 9) {
                list.add(r);
            }
        }
        return list;
    }

    private List<LocalMapResource> topLevel() {
        List<LocalMapResource> children = new ArrayList<>();
        for (LocalMapResource r : cities.values()) {
            children.addAll(r.children);
        }
        List<LocalMapResource> list = new ArrayList<>();
        for (LocalMapResource r : cities.values()) {
            if (!children.contains(r)) {
                refresh(r);
                list.add(r);
            }
        }
        return list;
    }

    /** Starts a download; a province starts the packages it holds. */
    public synchronized boolean start(int id) {
        LocalMapResource r = cities.get(id);
        if (r == null) {
            return false;
        }
        if (!r.children.isEmpty()) {
            boolean started = false;
            for (LocalMapResource child : r.children) {
                started |= start(child.id);
            }
            return started;
        }
        if (r.downloadStatus == 2 || !engine.start(id)) {
            return r.downloadStatus == 2;
        }
        if (!userIds.contains(id)) {
            userIds.add(id);
        }
        pauseReasons.remove(id);
        setStatus(r, 1);
        return true;
    }

    public synchronized boolean pause(int id) {
        return pause(cities.get(id), PAUSE_BY_USER);
    }

    private boolean pause(LocalMapResource r, int reason) {
        if (r == null) {
            return false;
        }
        refresh(r);
        if (r.downloadStatus != 1 || !engine.pause(r.id)) {
            return false;
        }
        pauseReasons.put(r.id, reason);
        setStatus(r, reason == PAUSE_BY_USER ? 3 : 4);
        return true;
    }

    /** Pauses every running download for a reason (0 the user, else the network or storage). */
    public synchronized boolean pauseAll(int reason) {
        boolean paused = false;
        for (Integer id : new ArrayList<>(userIds)) {
            paused |= pause(cities.get(id), reason);
        }
        return paused;
    }

    public synchronized boolean resume(int id) {
        LocalMapResource r = cities.get(id);
        return r != null && (r.downloadStatus == 3 || r.downloadStatus == 4) && start(id);
    }

    /** Resumes the paused downloads except those paused for excludeType (0 excludes none). */
    public synchronized boolean resumeAll(int excludeType) {
        boolean resumed = false;
        for (Map.Entry<Integer, Integer> e : new ArrayList<>(pauseReasons.entrySet())) {
            if (excludeType == PAUSE_BY_USER || e.getValue() != excludeType) {
                resumed |= resume(e.getKey());
            }
        }
        return resumed;
    }

    /** Deletes a package's download and what it received. */
    public synchronized boolean delete(int id) {
        LocalMapResource r = cities.get(id);
        if (r == null || !userIds.remove(Integer.valueOf(id))) {
            return false;
        }
        engine.remove(id);
        pauseReasons.remove(id);
        r.downloadProgress = 0;
        r.remainSize = 0;
        setStatus(r, 0);
        return true;
    }

    public synchronized boolean deleteAll() {
        boolean deleted = false;
        for (Integer id : new ArrayList<>(userIds)) {
            deleted |= delete(id);
        }
        return deleted;
    }

    /** Downloads a package again when a newer version is out. */
    public synchronized boolean update(int id) {
        LocalMapResource r = cities.get(id);
        if (r == null || !r.needUpdate || !userIds.contains(id)) {
            return false;
        }
        engine.remove(id);
        r.needUpdate = false;
        r.downloadStatus = 0;
        return start(id);
    }

    /** Fetches one of the user's packages again from the start (an update, or one that has to start over). */
    public synchronized boolean updateDownload(int id) {
        LocalMapResource r = cities.get(id);
        if (r == null || !userIds.contains(id)) {
            return false;
        }
        engine.remove(id);
        r.needUpdate = false;
        r.downloadStatus = 0;
        return start(id);
    }

    public synchronized boolean updateAll() {
        boolean updated = false;
        for (Integer id : new ArrayList<>(userIds)) {
            updated |= update(id);
        }
        return updated;
    }

    /** Starts the package of the city the phone is in, unless the user already has it. */
    public synchronized boolean autoDownloadRoadNetworkViaWifi(int cityCode) {
        return !userIds.contains(cityCode) && start(cityCode);
    }

    private void refresh(LocalMapResource r) {
        long loaded = engine.getLoadedBytes(r.id);
        if (loaded < 0) {
            return;
        }
        long size = r.mapsize + r.searchsize;
        r.downloadProgress = size == 0 ? 100 : (int) (loaded * 100 / size);
        r.remainSize = size - loaded;
        if (loaded >= size && r.downloadStatus != 2) {
            pauseReasons.remove(r.id);
            setStatus(r, 2);
        }
    }

    private void setStatus(LocalMapResource r, int status) {
        if (r.downloadStatus == status) {
            return;
        }
        r.downloadStatus = status;
        for (LocalMapListener l : new ArrayList<>(listeners)) {
            l.onGetLocalMapState(r.id, status);
        }
        setChanged();
        notifyObservers(r);
    }
}
