/*
 * Gives the rest of the app one entry point to the Room database. Reads return LiveData straight
 * from the DAOs, while every insert, update and delete is handed to a small static AsyncTask that
 * runs the DAO call off the main thread. The four all-rows LiveData queries are built once in the
 * constructor and shared by every caller, whereas the per-scene and per-device queries build a
 * fresh LiveData on each call. Writes return at once with no result or callback, and observers of
 * the LiveData see a change only after Room reruns the query.
 */
package org.telmetor.db;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.telmetor.db.dao.DeviceACDao;
import org.telmetor.db.dao.DeviceSwitchDao;
import org.telmetor.db.dao.SceneDao;
import org.telmetor.db.dao.SwitchNamesDao;
import org.telmetor.db.entity.DeviceAC;
import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.Scene;
import org.telmetor.db.entity.SwitchNames;

public class TelmetorRepository {

    // Declaraci√≥ d'objectes Dao (Data Access Object)

    private SceneDao mSceneDao;
    private DeviceSwitchDao mDeviceSwitchDao;
    private DeviceACDao mDeviceACDao;
    private SwitchNamesDao mSwitchNamesDao;

    private LiveData<List<Scene>> mAllScenes;
    private LiveData<List<DeviceSwitch>> mAllSwitchDevices;
    private LiveData<List<DeviceAC>> mAllACDevices;
    /**
     * Package-private, unlike its sibling fields, so code in org.telmetor.db can read it directly
     * as well as through getmAllSwitchNames.
     */
    LiveData<List<SwitchNames>> mAllSwitchNames;

    private static final String LOG_TAG = TelmetorRepository.class.getSimpleName();

    /**
     * Takes the shared database from TelmetorRoomDatabase.getDatabase, so every repository built
     * this way works on one database instance. The DAO fields must be set before the LiveData
     * fields because those queries are built from the DAOs.
     */
    public TelmetorRepository(Application application) {
        TelmetorRoomDatabase db = TelmetorRoomDatabase.getDatabase(application);

        mSceneDao = db.sceneDao();
        mDeviceSwitchDao = db.deviceSwitchDao();
        mSwitchNamesDao = db.switchNamesDao();
        mDeviceACDao = db.deviceACDao();

        mAllScenes = mSceneDao.getAllScenes();
        mAllSwitchDevices = mDeviceSwitchDao.getAllDevices();
        mAllACDevices = mDeviceACDao.getAllDevices();
        mAllSwitchNames = mSwitchNamesDao.getAllSwitchNames();
    }

    /**
     * Uses the given database instead of the shared singleton, letting a caller supply its own
     * instance, and otherwise fills the same fields in the same order.
     */
    public TelmetorRepository(TelmetorRoomDatabase db) {


        mSceneDao = db.sceneDao();
        mDeviceSwitchDao = db.deviceSwitchDao();
        mSwitchNamesDao = db.switchNamesDao();
        mDeviceACDao = db.deviceACDao();

        mAllScenes = mSceneDao.getAllScenes();
        mAllSwitchDevices = mDeviceSwitchDao.getAllDevices();

        mAllACDevices = mDeviceACDao.getAllDevices();
        mAllSwitchNames = mSwitchNamesDao.getAllSwitchNames();

    }
    //------------------
    // Scene operations
    //------------------

    public LiveData<List<Scene>> getAllScenes() {
        // Returns the same cached LiveData on every call, so all observers share one query built
        // in the constructor.
        return mAllScenes;
    }

    public LiveData<List<DeviceAC>> getAllACDevices() {
        return mAllACDevices;
    }
    public LiveData<List<DeviceSwitch>> getAllSwitchDevices() {
        return mAllSwitchDevices;
    }

    public LiveData<List<SwitchNames>> getmAllSwitchNames() {
        return mAllSwitchNames;
    }

    public void insertScene(Scene sc) {
        // execute() queues the task on AsyncTask's default serial executor, so writes made through
        // this class run one at a time in the order they were issued. The method returns before
        // the row is stored.
        new insertSceneAsyncTask(mSceneDao).execute(sc);
    }

    public void deleteScene(Scene sc) {
        new deleteSceneAsyncTask(mSceneDao).execute(sc);
    }

    public void updateScene(Scene sc) {
        new updateSceneAsyncTask(mSceneDao).execute(sc);
    }

    //-------------------
    // Switch operations
    //-------------------
    public void insertDeviceSwitch(DeviceSwitch ds) {
        Log.d(LOG_TAG, "Insertar dispositiu a Repositori");
        new insertDevSwitAsyncTask(mDeviceSwitchDao).execute(ds);
    }

    public void deleteDeviceSwitch(DeviceSwitch ds) {
        new deleteDevSwitAsyncTask(mDeviceSwitchDao).execute(ds);
    }

    /**
     * The device and its switch names travel as one Object array, and updateDevSwitAsyncTask reads
     * them back by position, so they must stay in this order.
     */
    public void updateDeviceSwitch(DeviceSwitch ds, List<String> values) {
        new updateDevSwitAsyncTask(mDeviceSwitchDao).execute(ds,values);
    }

    /**
     * Unlike the cached lists, each call builds a new LiveData query filtered by sceneId.
     */
    public LiveData<List<DeviceSwitch>> getDevicesSwitchForScene(int sceneId) {
        return mDeviceSwitchDao.getDevicesForScene(sceneId);
    }

    //-------------------------
    // Air Conditioning operations
    //-------------------------
    public void insertDeviceAC(DeviceAC ds) {
        Log.d(LOG_TAG, "Insertar dispositiu a Repositori");
        new insertDevACAsyncTask(mDeviceACDao).execute(ds);
    }

    public void deleteDeviceAC(DeviceAC ds) {
        new deleteDevACAsyncTask(mDeviceACDao).execute(ds);
    }

    public void updateDeviceAC(DeviceAC ds) {
        new updateDevACAsyncTask(mDeviceACDao).execute(ds);
    }

    public LiveData<List<DeviceAC>> getDevicesACForScene(int sceneId) {
        return mDeviceACDao.getDevicesForScene(sceneId);
    }

    //-----------------------
    // Switch Names operations
    //-----------------------

    public LiveData<List<SwitchNames>> getSwNamesForDevice(int deviceId) {
        return mSwitchNamesDao.getNamesForDevice(deviceId);
    }

    //------------------------
    // static ASYNC CLASSES
    //------------------------

    private static class updateDevACAsyncTask extends AsyncTask<Object, Void, Void> {

        private DeviceACDao devDao;

        updateDevACAsyncTask(DeviceACDao dao) {
            devDao = dao;
        }

        @Override
        protected Void doInBackground(Object... objects) {
            // Typed as Object like the switch update task, though only the first argument is read.
            // It must be a DeviceAC, or the cast throws ClassCastException on the background
            // thread.
            DeviceAC ac = (DeviceAC)(objects[0]);

            devDao.updateDevice(ac);
            return null;
        }
    }

    /**
     * Each task class is static, so a queued task keeps only its DAO and holds no reference to the
     * repository.
     */
    private static class deleteDevACAsyncTask extends AsyncTask<DeviceAC, Void, Void> {

        private DeviceACDao devDao;

        deleteDevACAsyncTask(DeviceACDao dao) {
            devDao = dao;
        }

        @Override
        protected Void doInBackground(final DeviceAC... params) {
            devDao.deleteDevice(params[0]);
            return null;
        }
    }

    private static class insertDevACAsyncTask extends AsyncTask<DeviceAC, Void, Void> {

        private DeviceACDao devDao;

        insertDevACAsyncTask(DeviceACDao dao) {
            devDao = dao;
        }

        @Override
        protected Void doInBackground(final DeviceAC... params) {
            Log.d(LOG_TAG, "Insertar dispositiu a doInBackground");
            DeviceAC ac = params[0];
            devDao.insertDevice(ac);
            return null;
        }
    }

    private static class updateDevSwitAsyncTask extends AsyncTask<Object, Void, Void> {

        private DeviceSwitchDao devDao;

        updateDevSwitAsyncTask(DeviceSwitchDao dao) {
            devDao = dao;
        }

        @Override
        protected Void doInBackground(Object... objects) {
            DeviceSwitch ds = (DeviceSwitch)(objects[0]);
            // This is an unchecked cast. A second argument that is not a List fails here with
            // ClassCastException, while a List of another element type fails only later, when its
            // elements are used.
            List<String> values = (List<String>)(objects[1]);

            // One DAO call receives both the device and its name values, whereas the AC update
            // passes only the entity.
            devDao.updateDeviceWithSwitchNames(ds, values);
            return null;
        }
    }


    private static class deleteDevSwitAsyncTask extends AsyncTask<DeviceSwitch, Void, Void> {

        private DeviceSwitchDao devDao;

        deleteDevSwitAsyncTask(DeviceSwitchDao dao) {
            devDao = dao;
        }

        @Override
        protected Void doInBackground(final DeviceSwitch... params) {
            devDao.deleteDevice(params[0]);
            return null;
        }
    }

    private static class insertDevSwitAsyncTask extends AsyncTask<DeviceSwitch, Void, Void> {

        private DeviceSwitchDao devDao;

        insertDevSwitAsyncTask(DeviceSwitchDao dao) {
            devDao = dao;
        }

        @Override
        protected Void doInBackground(final DeviceSwitch... params) {
            Log.d(LOG_TAG, "Insertar dispositiu a doInBackground");
            devDao.insertDeviceWithSwitchNames(params[0]);
            return null;
        }
    }

    private static class updateSceneAsyncTask extends AsyncTask<Scene, Void, Void> {

        private SceneDao scDao;

        updateSceneAsyncTask(SceneDao dao) {
            scDao = dao;
        }

        @Override
        protected Void doInBackground(final Scene... params) {
            scDao.update(params[0]);
            return null;
        }
    }

    private static class insertSceneAsyncTask extends AsyncTask<Scene, Void, Void> {

        private SceneDao scDao;

        insertSceneAsyncTask(SceneDao dao) {
            scDao = dao;
        }

        @Override
        protected Void doInBackground(final Scene... params) {
            // Only params[0] is read, and the public methods always pass exactly one scene.
            scDao.insert(params[0]);
            return null;
        }
    }

    private static class deleteSceneAsyncTask extends AsyncTask<Scene, Void, Void> {

        private SceneDao scDao;

        deleteSceneAsyncTask(SceneDao dao) {
            scDao = dao;
        }

        @Override
        protected Void doInBackground(final Scene... params) {
            scDao.deleteScene(params[0]);
            return null;
        }
    }
}
