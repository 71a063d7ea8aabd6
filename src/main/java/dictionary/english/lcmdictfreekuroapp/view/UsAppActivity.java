/*
 * Lists other apps fetched through MoreAppInterator for the key "dictionary", with a progress bar
 * shown until the list arrives. onCreate binds the views, colours the top bar, gives the
 * RecyclerView its layout manager and starts the fetch. The success callback swaps the spinner for
 * the list and attaches a UsAppAdapter. The close icon finishes the activity.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.UsAppAdapter;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.MoreAppInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.MoreApp;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;

public class UsAppActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    public RecyclerView recyclerList;
    UsAppAdapter usAppAdapter;
    ProgressBar progressBar;
    RelativeLayout rlTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_app);
        initID();
        SetColorStatusBar();
        // The spinner is shown and the list hidden until onSuccess reverses both; the no-network
        // callback changes nothing, so the spinner stays visible.
        progressBar.setVisibility(View.VISIBLE);
        recyclerList.setVisibility(View.GONE);
        // The layout manager is attached before the fetch, so only the adapter has to be set when
        // the data arrives.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(llm);
        MoreAppInterator.GetListMoreApp(this, "dictionary", new LoadCallBackListenerOut<ArrayList<MoreApp>>() {
            @Override
            public void onSuccess(ArrayList<MoreApp> list) {
                recyclerList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                usAppAdapter = new UsAppAdapter(UsAppActivity.this, list);
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(usAppAdapter);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<MoreApp> list) {

            }
        });
    }

    /**
     * Parses the theme colour string from Session for the top bar, and on Lollipop and above for
     * the status bar too. The status bar colour needs the bar-background flag set and translucency
     * cleared.
     */
    private void SetColorStatusBar() {
        String s = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(s));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(s));
    }

    /**
     * rlTopBar must be bound here before SetColorStatusBar uses it in onCreate.
     */
    private void initID() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        ivClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so a single id check is enough.
        if (v.getId() == R.id.ivClose) finish();
    }
}
