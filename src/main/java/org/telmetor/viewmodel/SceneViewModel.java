/*
 * Lets the UI list, add, delete and update scenes through a repository created from the
 * application context, with the scene list fetched once and shared by every caller.
 */
package org.telmetor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.telmetor.db.TelmetorRepository;
import org.telmetor.db.entity.Scene;

public class SceneViewModel extends AndroidViewModel {

    private TelmetorRepository mRepository;
    private LiveData<List<Scene>> mAllScenes;

    public SceneViewModel(Application application) {
        super(application);
        mRepository = new TelmetorRepository(application);
        mAllScenes = mRepository.getAllScenes();
    }

    public LiveData<List<Scene>> getAllScenes() {
        return mAllScenes;
    }

    /**
     * Callers supply only a name; the Scene object is built here, so its other fields keep
     * whatever the Scene constructor sets.
     */
    public void insertScene(String name) {
        Scene scene = new Scene(name);
        mRepository.insertScene(scene);
    }

    public void deleteScene(Scene scene){
        mRepository.deleteScene(scene);
    }

    public void updateScene(Scene scene){
        mRepository.updateScene(scene);
    }
}
