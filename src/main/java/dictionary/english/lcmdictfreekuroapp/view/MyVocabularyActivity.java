/*
 * Lists the user's vocabulary groups in a RecyclerView and applies group changes through
 * MyVocabularyInterator. onResume loads the groups and installs a fresh adapter. Tapping a group
 * opens MyVocabularyDetailActivity with the group as an extra, and its more button offers rename
 * or delete. Add, rename and delete all pass the shared reload callback, so a successful change
 * reloads the whole list. AskName handles both adding and renaming.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.VocabularyGroupAdapter;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.MyVocabularyInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyGroup;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;

import java.util.ArrayList;

/**
 * The vocabulary groups: add, rename, delete, and open one to see its entries.
 */
public class MyVocabularyActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    TextView tvAddGroup;
    public RecyclerView recyclerList;
    MyVocabularyInterator myVocabularyInterator;

    /**
     * One callback serves add, update and delete. Success rebuilds the list from storage, while a
     * no-network result leaves the list as it was.
     */
    final LoadCallBackListenerOut<Boolean> reload = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean ok) {
            LoadGroup();
        }

        @Override
        public void onErrorNoNetwork(Boolean ok) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vocabulary);
        InitId();
        ColorTopBar();
        myVocabularyInterator = new MyVocabularyInterator(this);
        // The layout manager is set once here. The adapter is replaced on each load, which first
        // runs from onResume after onCreate.
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
    }

    // Reloaded on every return, since the entries screen changes the counts.
    @Override
    protected void onResume() {
        super.onResume();
        LoadGroup();
    }

    private void LoadGroup() {
        myVocabularyInterator.GetListVocabularyGroup(new LoadCallBackListenerOut<ArrayList<VocabularyGroup>>() {
            @Override
            public void onSuccess(ArrayList<VocabularyGroup> list) {
                // Each load builds a new adapter that fully replaces the old one and its items.
                recyclerList.setAdapter(new VocabularyGroupAdapter(MyVocabularyActivity.this, list, new VocabularyGroupAdapter.VocabularyGroupAdapterListener() {
                    @Override
                    public void click_item(VocabularyGroup vocabularyGroup, int position) {
                        Intent intent = new Intent(MyVocabularyActivity.this, MyVocabularyDetailActivity.class);
                        // Passed as an extra, so VocabularyGroup must be a type putExtra accepts,
                        // Serializable or Parcelable.
                        intent.putExtra("GROUP", vocabularyGroup);
                        startActivity(intent);
                    }

                    @Override
                    public void click_more(final VocabularyGroup vocabularyGroup, int position, ImageView view) {
                        // Item 0 is rename and item 1 is delete, and the which check below depends
                        // on this order.
                        String[] items = {getString(R.string.vocabulary_rename), getString(R.string.vocabulary_delete)};
                        new AlertDialog.Builder(MyVocabularyActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any index other than 0 deletes the group at once, with no second
                                // confirmation.
                                if (which == 0) AskName(vocabularyGroup);
                                else myVocabularyInterator.DeleteVocabularyGroup(vocabularyGroup, reload);
                            }
                        }).show();
                    }
                }));
            }

            @Override
            public void onErrorNoNetwork(ArrayList<VocabularyGroup> list) {
            }
        });
    }

    /**
     * Asks a group name: a new group when vocabularyGroup is null, else that group's new name.
     */
    private void AskName(final VocabularyGroup vocabularyGroup) {
        final EditText etName = new EditText(this);
        etName.setSingleLine(true);
        // When renaming, the field starts with the current name; a new group starts with an empty
        // field.
        if (vocabularyGroup != null) etName.setText(vocabularyGroup.getName());
        new AlertDialog.Builder(this).setTitle(R.string.vocabulary_group_name).setView(etName)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString().trim();
                        // Input that is empty after trimming, such as "   ", is ignored, and the
                        // dialog closes with no change.
                        if (name.length() == 0) return;
                        // A new group gets id 0, the "ic_group" icon and 0 for the other four
                        // numbers. A rename keeps the group's id and icon but also sends those
                        // four numbers as 0.
                        if (vocabularyGroup == null)
                            myVocabularyInterator.AddVocabularyGroup(new VocabularyGroup(0, name, "ic_group", 0, 0, 0, 0), reload);
                        else
                            myVocabularyInterator.UpdateVocabularyGroup(new VocabularyGroup(vocabularyGroup.getId(), name, vocabularyGroup.getIcon(), 0, 0, 0, 0), reload);
                    }
                }).show();
    }

    private void InitId() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvAddGroup = (TextView) findViewById(R.id.tvAddGroup);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        ivClose.setOnClickListener(this);
        tvAddGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both actions share this handler; any other view id does nothing.
        if (v.getId() == R.id.ivClose) finish();
        else if (v.getId() == R.id.tvAddGroup) AskName(null);
    }
}
