/*
 * Lists MoreApp entries, showing each app's name and a rating line such as "Rating: 4/5" in the
 * same row layout as ThesaurusAdapter. Tapping a row opens that app's Google Play details page.
 * The page is opened through an ACTION_VIEW intent built from the package name and started from
 * the context passed to the constructor.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.entity.MoreApp;

import java.util.ArrayList;

/**
 * Our other apps, name and rating; a tap opens the app's store page.
 */
public class UsAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<MoreApp> mArrayList;

    public UsAppAdapter(Context context, ArrayList<MoreApp> list) {
        this.context = context;
        this.mArrayList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_search__top_word, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are found
        // again at each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MoreApp moreApp = mArrayList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvWord)).setText(moreApp.getName());
        ((TextView) holder.itemView.findViewById(R.id.tvType)).setText("Rating: " + moreApp.getRate() + "/5");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A package "a.b.c" gives the address ending in "details?id=a.b.c".
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + moreApp.getPack());
                // Started from the constructor's context, not from the clicked view's.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mArrayList == null ? 0 : mArrayList.size();
    }
}
