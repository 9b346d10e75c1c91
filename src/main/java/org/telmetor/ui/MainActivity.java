package org.telmetor.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.telmetor.R;
import org.telmetor.db.entity.Scene;
import org.telmetor.viewmodel.SceneViewModel;

/**
 * The launcher: lists the scenes and creates new ones.
 */
public class MainActivity extends AppCompatActivity {

    private SceneViewModel mSceneViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        final SceneListAdapter adapter = new SceneListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSceneViewModel = ViewModelProviders.of(this).get(SceneViewModel.class);
        mSceneViewModel.getAllScenes().observe(this, new Observer<List<Scene>>() {
            @Override
            public void onChanged(List<Scene> scenes) {
                adapter.setScenes(scenes);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewSceneDialog();
            }
        });
    }

    /**
     * Save stores a new scene with the typed name.
     */
    public void showNewSceneDialog() {
        View mView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_new_scene, null);
        final EditText editText = mView.findViewById(R.id.dialogEdit);

        AlertDialog alertDialogAndroid = new AlertDialog.Builder(MainActivity.this)
                .setView(mView)
                .setCancelable(false)
                .setPositiveButton("Guardar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {
                        mSceneViewModel.insertScene(editText.getText().toString());
                    }
                })
                .setNegativeButton("Cancel·lar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        dialogBox.cancel();
                    }
                })
                .create();
        alertDialogAndroid.setTitle("Nova escena");
        alertDialogAndroid.show();
    }
}
