/*
 * RecyclerView adapter that shows one row per Scene name. setScenes replaces the cached list and
 * redraws every row. Tapping a row's text opens SceneActivity with the tapped Scene under the
 * "sceneSelected" extra.
 */
package org.telmetor.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.telmetor.R;
import org.telmetor.db.entity.Scene;

public class SceneListAdapter extends RecyclerView.Adapter<SceneListAdapter.SceneViewHolder> {
    private static final String LOG_TAG = SceneListAdapter.class.getSimpleName();


    /**
     * The holder is an inner class, so onClick reads the adapter's current mScenes directly.
     */
    class SceneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final String SCENE_ID =
                "org.telmetor.ui.scenelistadapter.extra.MESSAGE";
        private final TextView sceneItemView;
        final SceneListAdapter mAdapter;

        private SceneViewHolder(View itemView, SceneListAdapter adapter) {
            super(itemView);
            sceneItemView = itemView.findViewById(R.id.textSceneItem);
            this.mAdapter = adapter;
            // The listener sits on the text view, so only taps on the text open the scene.
            sceneItemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Get the position of the item that was clicked.
            int mPosition = getLayoutPosition();
            // Use that to access the affected item in mScenes.
            Scene scene = mScenes.get(mPosition);

            Log.d(LOG_TAG,"Nom escena: " + scene.getName());
            Log.d(LOG_TAG,"Id escena: " + (scene.getId()));

            Context context= view.getContext();
            Intent intent = new Intent(context,SceneActivity.class);
            intent.putExtra("sceneSelected", scene);
            context.startActivity(intent);
        }
    }

    private final LayoutInflater mInflater;
    /**
     * Null until setScenes is called; getItemCount reports 0 rows while it is null.
     */
    private List<Scene> mScenes; // Cached copy of scenes

    SceneListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View mItemView = mInflater.inflate(R.layout.scene_item, parent, false);
        return new SceneViewHolder(mItemView, this);
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        // Guards binds that could run before any list is set.
        if (mScenes != null) {
            Scene current = mScenes.get(position);
            holder.sceneItemView.setText(current.getName());
        }
    }

    void setScenes(List<Scene> scenes){
        mScenes = scenes;

        // Rebinds every row on each call, with no per-item change tracking.
        notifyDataSetChanged();
    }


    // getItemCount() is called many times, and when it is first called,
    // mScenes has not been updated (means initially, it's null, and we can't return null).
    @Override
    public int getItemCount() {
        if (mScenes != null)
            return mScenes.size();
        else return 0;
    }

    /**
     * The caller must pass a position inside the current list after setScenes has run; there is no
     * null or range check.
     */
    public Scene getSceneAtPosition(int position) {
        return mScenes.get(position);
    }
}
